/*
 * Tests the 错题集 page (tab 2) of MainActivity. practiseWrong fills it by answering every question
 * of some chapters with -1, then the tests read its visible rows and delete a row with a leftward
 * drag across it. Other tests open the count screen behind the page's btn and check its text, the
 * "accounterrornumber" row for the account and today's date, and the static
 * MainActivity.accounterrornumber, including after a logout, a second account's entry and a
 * guest's entry in a fresh process.
 */
package com.espressif.esptouch.calculateapp;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Activity.RegisteredActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WrongAnswerBookTest extends AppTestSupport {

    /** Practises the chapters at these rows of 习题中心, answering every question wrong. */
    private static void practiseWrong(MainActivity main, int... chapters) {
        // Page 1 is 习题中心; each listed row c is tapped in turn to start its practice.
        ListView list = ((Fragment) page(main, 1)).requireView().findViewById(R.id.lv);
        for (int c : chapters) {
            tap(list.getChildAt(c));
            SubjectActivity s = next(main);
            // Submit is disabled once the practice ends, so the loop answers every question; -1 is
            // wrong for each of them, as 100+100 and 20-11 show.
            while (s.findViewById(R.id.submit).isEnabled()) {
                type(s, R.id.answer, "-1");
                tap(s, R.id.submit);
            }
        }
    }

    private static ListView book(MainActivity main) {
        return ((Fragment) page(main, 2)).requireView().findViewById(R.id.lv);
    }

    /** The rows the book shows, as "100+100", sorted. */
    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        // Reads the visible children, not the adapter, so every row must be on screen.
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.add(text(lv.getChildAt(i)));
        }
        // Sorting makes the check independent of the order in which the book lists its rows.
        Collections.sort(rows);
        return rows;
    }

    private static String text(View row) {
        // The leading "" makes + join the three texts as strings.
        return "" + ((TextView) row.findViewById(R.id.text1)).getText()
                + ((TextView) row.findViewById(R.id.text2)).getText()
                + ((TextView) row.findViewById(R.id.text3)).getText();
    }

    /** Swipes leftward across the first row showing {@code text}. */
    private static void swipe(ListView lv, String text) {
        // The loop has no end condition: the text must be on a visible row.
        for (int i = 0; ; i++) {
            View row = lv.getChildAt(i);
            if (text(row).equals(text)) {
                // Drags from 20 px short of the right edge to x = 20 at the row's vertical middle,
                // the leftward gesture the list treats as its delete action.
                drag(lv, lv.getWidth() - 20, 20, row.getTop() + row.getHeight() / 2f);
                return;
            }
        }
    }

    @Test
    public void wrongAnswersAreListedAndSwipingRemovesOnlyThatRow() {
        MainActivity main = enter("10001", "123456");
        practiseWrong(main, 1, 2); // 章节2: 100+100, 20-11; 章节3: 100+100
        ListView lv = book(main);
        assertEquals(List.of("100+100", "100+100", "20-11"), rows(lv));

        View row = lv.getChildAt(0);
        // A rightward drag across a row must not delete anything, so the count stays 3.
        drag(lv, 20, lv.getWidth() - 20, row.getTop() + row.getHeight() / 2f);
        assertEquals(3, lv.getCount());

        swipe(lv, "100+100");
        assertEquals("已成功删除", toast());
        assertEquals(List.of("100+100", "20-11"), rows(lv));
        // A newly started MainActivity shows the same two rows, so the deletion was stored.
        assertEquals(List.of("100+100", "20-11"), rows(book(start(MainActivity.class))));
    }

    @Test
    public void countIsShownAndKeptAsTodaysOneRow() {
        MainActivity main = enter("10001", "123456");
        practiseWrong(main, 1);
        ListView lv = book(main);
        View btn = ((View) lv.getParent()).findViewById(R.id.btn);
        tap(btn);
        // 章节2 has two questions, both answered wrong, so the count screen shows 2.
        assertEquals("错题数量：2", ((TextView) next(main).findViewById(R.id.text)).getText().toString());

        swipe(lv, "20-11");
        tap(btn);
        assertEquals("错题数量：1", ((TextView) next(main).findViewById(R.id.text)).getText().toString());
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // Asks for the row of account 10001 dated today; after the count changed from 2 to 1 there
        // is still one row, holding 1.
        try (Cursor c = new RegisteredActivity.MyHelper(main).getReadableDatabase().query("accounterrornumber",
                new String[]{"count"}, "account='10001' AND date=?", new String[]{today}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }

        // Resetting the static and starting MainActivity again must load 1 back from the table.
        MainActivity.accounterrornumber = 0;
        start(MainActivity.class);
        assertEquals(1, MainActivity.accounterrornumber);
    }

    /** Another account entering after a logout starts from its own count, kept as one dated row. */
    @Test
    public void nextAccountStartsFromItsOwnTodaysRow() {
        MainActivity main = enter("10001", "123456");
        practiseWrong(main, 1);
        book(main);
        menu(main, R.id.item5); // 退出登录
        signUp(R.id.reg1, "13600000000", "pw1");
        // Entering as the new account and logging out leaves the static count at 0, not the 1
        // carried over from 10001.
        menu(enter("13600000000", "pw1"), R.id.item5);
        assertEquals(0, MainActivity.accounterrornumber);
        enter("13600000000", "pw1");
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // After two entries the new account still has one row, dated today, with count 0.
        try (Cursor c = new RegisteredActivity.MyHelper(main).getReadableDatabase().query("accounterrornumber",
                new String[]{"count", "date"}, "account='13600000000'", null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            assertEquals(today, c.getString(1));
        }
    }

    @Test
    public void guestEntersAfterTodaysCountWasKept() {
        MainActivity main = enter("10001", "123456");
        tap(((Fragment) page(main, 2)).requireView().findViewById(R.id.btn));
        next(main);
        menu(main, R.id.item5); // 退出登录
        freshProcess(); // the app is started again
        LoginActivity login = start(LoginActivity.class);
        // login2 enters as a guest, who is shown only the 讨论区 tab.
        tap(login, R.id.login2);
        TabLayout tabs = next(login).findViewById(R.id.tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("讨论区", tabs.getTabAt(0).getText().toString());
    }
}
