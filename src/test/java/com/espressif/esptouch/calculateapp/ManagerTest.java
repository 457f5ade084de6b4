/*
 * Drives the manager side through Robolectric, starting each time from LoginActivity and the
 * manager login screen. The open helper logs in as admin/123456 and returns one tab of
 * ManagerActivity: tab 0 lists the question bank, tab 1 lists questions that users asked. The
 * tests act through list selection, the button2/button3/button1 buttons and their dialogs. They
 * compare rows as the list shows them, and the "subject" table as read through
 * MainActivity.MyHelper, against a snapshot taken before the change. The last test also posts a
 * question from the user side and reads the reply back there.
 */
package com.espressif.esptouch.calculateapp;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The manager's jobs: log in, delete, add and edit questions, reply to users' questions. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest extends AppTestSupport {
    /**
     * The order is what type4 and fields rely on: index i is the i-th dialog field, so the result
     * field is last.
     */
    private static final int[] FIELDS = {R.id.text, R.id.text1, R.id.text2, R.id.text3, R.id.text4};

    /**
     * Tapping the login screen's manager button starts the manager login, which next returns.
     */
    private static ManLoginActivity manLogin() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.manager);
        return next(login);
    }

    /** Logs in as admin from the app's start and returns the root of the given tab's page. */
    private static View open(int tab) {
        // Each call logs in from a new LoginActivity, so the page it returns reloads from the
        // database; the add test relies on this to see a stored question.
        ManLoginActivity m = manLogin();
        type(m, R.id.editText1, "admin");
        type(m, R.id.editText2, "123456");
        tap(m, R.id.button);
        ManagerActivity manager = next(m);
        return page(manager, tab).getView();
    }

    private static ListView lv(View page) {
        return page.findViewById(R.id.lv);
    }

    private static void pick(ListView lv, int position) {
        // Builds the row through the adapter and uses the position as the id, so the clicked row
        // does not have to be laid out.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /**
     * Flattens a row to text depth first: a ViewGroup joins its children's texts with single
     * spaces, then trims. It expects every leaf to be a TextView.
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return s.toString().trim();
    }

    private static String row(ListView lv, int position) {
        return text(lv.getAdapter().getView(position, null, lv));
    }

    /** The edit/add dialog's five fields: section, number1, symbol, number2, result. */
    private static String fields() {
        StringBuilder s = new StringBuilder();
        for (int id : FIELDS) {
            s.append(((EditText) dialog().findViewById(id)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Fills only the first values.length fields. With four values the result field stays empty for
     * fillAndConfirm to set.
     */
    private static void type4(String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) dialog().findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    /**
     * Reads every row of "subject" straight from the database and joins its first six columns. For
     * example, the third seeded question reads "3 章节1 30 + 22 52".
     */
    private static List<String> subjects() {
        SQLiteDatabase db = new MainActivity.MyHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.query("subject", null, null, null, null, null, null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                s.append(c.getString(i)).append(' ');
            }
            rows.add(s.toString().trim());
        }
        c.close();
        db.close();
        return rows;
    }

    @Test
    public void refusesEmptyOrWrongPairAndListsSeededQuestionsForAdmin() {
        ManLoginActivity m = manLogin();
        // With both fields empty the same refusal is expected as for a wrong password.
        tap(m, R.id.button);
        assertEquals("管理员账号或密码错误", toast());
        ShadowToast.reset();
        type(m, R.id.editText1, "admin");
        type(m, R.id.editText2, "654321");
        tap(m, R.id.button);
        assertEquals("管理员账号或密码错误", toast());
        // A refused login must not start any activity.
        assertNull(shadowOf(m).getNextStartedActivity());

        ListView lv = lv(open(0));
        // The seeded bank holds 20 questions; the row at index 2 is 30 + 22 = 52.
        assertEquals(20, lv.getCount());
        assertEquals("属于章节:章节1 30 + 22 =52", row(lv, 2));
    }

    @Test
    public void deletesSelectedQuestion() {
        // Snapshot taken before the delete, so the expected table is this list minus one row.
        List<String> rows = subjects();
        View page = open(0);
        ListView lv = lv(page);
        pick(lv, 4);
        tap(page.findViewById(R.id.button2));
        answer(BUTTON_POSITIVE);

        // The row that was at index 5 moves up to index 4, and the table equals the snapshot
        // without its fifth row, so only the selected question was removed.
        assertEquals(19, lv.getCount());
        assertEquals("属于章节:章节1 11 * 2 =22", row(lv, 4));
        rows.remove(4);
        assertEquals(rows, subjects());
    }

    /** Delete or edit with the selection past the list's end, as after deleting the last row. */
    @Test
    public void nothingLeftToDeleteOrEditIsRefused() {
        View page = open(0);
        ListView lv = lv(page);
        // Deleting the last row, index 19, leaves the selection at 19, which is now one past the
        // end of the 19 remaining rows.
        pick(lv, 19);
        tap(page.findViewById(R.id.button2));
        answer(BUTTON_POSITIVE);
        tap(page.findViewById(R.id.button2));
        answer(BUTTON_POSITIVE);
        assertEquals("未选择题目", toast());
        tap(page.findViewById(R.id.button3));
        // Editing with the same out-of-range selection is refused as well, after the dialog is
        // confirmed.
        fillAndConfirm(R.id.text4, "1");
        assertEquals("未选择题目", toast());
        // Both the table and the list still hold 19 rows, so neither refused action changed
        // anything.
        assertEquals(19, subjects().size());
        assertEquals(19, lv.getCount());
    }

    @Test
    public void addedQuestionShowsOnReopening() {
        tap(open(0).findViewById(R.id.button1));
        type4("章节7", "7", "+", "8");
        fillAndConfirm(R.id.text4, "15");
        assertEquals("已成功添加", toast());

        // Reopening the page reloads the bank, and the new question is appended after the 20
        // seeded ones, at index 20.
        ListView lv = lv(open(0));
        assertEquals(21, lv.getCount());
        assertEquals("属于章节:章节7 7 + 8 =15", row(lv, 20));
    }

    /** Edit works on the selected row, also the first, and on no other. */
    @Test
    public void editsExactlyTheSelectedRow() {
        List<String> rows = subjects();
        View page = open(0);
        ListView lv = lv(page);
        pick(lv, 2);
        tap(page.findViewById(R.id.button3));
        // The edit dialog opens prefilled with the selected row's fields.
        assertEquals("章节1 30 + 22 52", fields());
        fillAndConfirm(R.id.text4, "53");

        pick(lv, 0);
        tap(page.findViewById(R.id.button3));
        assertEquals("章节1 100 + 100 200", fields());
        fillAndConfirm(R.id.text4, "201");
        assertEquals("已成功修改", toast());

        // Only indexes 2 and 0 of the snapshot change, so the edits touched no other row.
        rows.set(2, "3 章节1 30 + 22 53");
        rows.set(0, "1 章节1 100 + 100 201");
        assertEquals(rows, subjects());
    }

    @Test
    public void managerReplyReachesAskingUser() {
        MainActivity main = enter("10001", "123456");
        menu(main, R.id.item1);
        fillAndConfirm(R.id.editText, "怎么算除法");

        ListView lv = lv(open(1));
        assertEquals(1, lv.getCount());
        // The time text changes from run to run, so everything from " 提问时间:" on is cut off before
        // comparing.
        assertEquals("提问用户:10001 提问内容:怎么算除法", row(lv, 0).replaceAll(" 提问时间:.*", ""));
        // Picking a question opens the reply dialog that fillAndConfirm fills and confirms.
        pick(lv, 0);
        fillAndConfirm(R.id.editText, "先乘后除");

        // On the user side, menu item2 shows the replies in a dialog list.
        menu(main, R.id.item2);
        ListView replies = dialog().findViewById(R.id.lv);
        assertEquals(1, replies.getCount());
        assertEquals("先乘后除", row(replies, 0));
    }
}
