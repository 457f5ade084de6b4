/*
 * Tests practice through Robolectric after entering as account 10001. The slide helper taps the
 * 习题中心 slider so that Layout2.number holds the question count. chapter and menu item3 start a
 * SubjectActivity, which solve answers by computing the shown question's result. After a run the
 * tests check the score text, the 错题集 page, the history list behind menu item4 and, for a count of
 * 0, the "userwork" table.
 */
package com.espressif.esptouch.calculateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Layout.Layout2;
import com.espressif.esptouch.calculateapp.Layout.Layout3;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends AppTestSupport {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the slider of 习题中心 where it means n questions. */
    private static void slide(Layout2 practice, int n) {
        Slider slider = practice.getView().findViewById(R.id.slider);
        // The track is split into 30 equal steps from its left padding, so n = 3 falls at padding
        // + 3 × width / 30.
        float x = slider.getTrackSidePadding() + n * slider.getTrackWidth() / 30f;
        drag(slider, x, x, slider.getHeight() / 2f);
        // Layout2.number is the static count the practice screens read, so it is checked right
        // after the tap.
        assertEquals(n, Layout2.number);
        assertEquals("做题个数:" + n + "个", text(practice.getView(), R.id.number));
    }

    /** Taps the chapter row of 习题中心 and brings up the practice it starts. */
    private static SubjectActivity chapter(MainActivity main, Layout2 practice, int row) {
        ListView list = practice.getView().findViewById(R.id.lv);
        // getChildAt needs the row to be laid out and visible; the tap on it starts
        // SubjectActivity, which next returns.
        tap(list.getChildAt(row));
        return next(main);
    }

    /** Answers the shown question right or wrong, and returns it. */
    private static String solve(SubjectActivity s, boolean right) {
        String question = text(s, R.id.question);
        // Expects the question as space-separated "a op b ..." text; any op other than +, - or *
        // is treated as integer division. For example "30 + 22 = ?" gives 52.
        String[] q = question.split(" ");
        int a = Integer.parseInt(q[0]);
        int b = Integer.parseInt(q[2]);
        int r = q[1].equals("+") ? a + b : q[1].equals("-") ? a - b : q[1].equals("*") ? a * b : a / b;
        // A wrong answer is r + 1, which never equals r.
        type(s, R.id.answer, String.valueOf(right ? r : r + 1));
        tap(s, R.id.submit);
        assertEquals(right ? "回答正确" : "回答错误，正确答案：" + r, toast());
        return question;
    }

    private static TextView historyRow(MainActivity main, int row) {
        menu(main, R.id.item4);
        ListView list = next(main).findViewById(R.id.lv);
        View item = list.getChildAt(row);
        // The second line must be a date and time: a four-digit year, then two-digit month and
        // day, then hh:mm:ss.
        assertTrue(text(item, android.R.id.text2).matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d:\\d\\d"));
        return item.findViewById(android.R.id.text1);
    }

    /** A chapter of three, two right and one wrong: score, the mistake in 错题集, the record. */
    @Test
    public void chapterScoresKeepsMistakeAndRecord() {
        MainActivity main = enter("10001", "123456");
        Layout2 practice = page(main, 1);
        // Three questions: with two right and one wrong, the expected score is 2/3.
        slide(practice, 3);
        SubjectActivity s = chapter(main, practice, 0);
        assertEquals("章节1", s.getTitle());
        assertEquals("第1/3题", text(s, R.id.score));
        solve(s, true);
        solve(s, true);
        // The wrongly answered question text is kept to compare with the 错题集 row.
        String wrong = solve(s, false);
        assertEquals("答题结束", text(s, R.id.question));
        assertEquals("章节1 得分:2/3", text(s, R.id.score));
        assertFalse(s.findViewById(R.id.submit).isEnabled());

        Layout3 errors = page(main, 2);
        ListView list = errors.getView().findViewById(R.id.lv);
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        // The book row splits the question over three text fields, so " = ?" is added back to
        // compare it with the question text.
        assertEquals(wrong, text(row, R.id.text1) + " " + text(row, R.id.text2) + " "
                + text(row, R.id.text3) + " = ?");
        assertEquals("章节1 得分:2/3", historyRow(main, 0).getText().toString());
    }

    /** 作业 asks three questions and its score is recorded. */
    @Test
    public void homeworkScoresAndIsRecorded() {
        MainActivity main = enter("10001", "123456");
        // The count set on 习题中心 also governs 作业.
        slide(page(main, 1), 3);
        menu(main, R.id.item3);
        SubjectActivity work = next(main);
        assertEquals("作业", work.getTitle());
        assertEquals("第1/3题", text(work, R.id.score));
        for (int i = 0; i < 3; i++) {
            solve(work, true);
        }
        assertEquals("作业 得分:3/3", text(work, R.id.score));
        assertEquals("作业 得分:3/3", historyRow(main, 0).getText().toString());
    }

    /** None at 0; a chapter or 作业 with fewer questions than the count asks what it has. */
    @Test
    public void questionCountIsCappedBySliderAndBank() {
        MainActivity main = enter("10001", "123456");
        Layout2 practice = page(main, 1);
        // At a count of 0 the practice shows no question, disables submit and writes no record to
        // "userwork".
        slide(practice, 0);
        SubjectActivity none = chapter(main, practice, 0);
        assertEquals("没有题目", text(none, R.id.question));
        assertFalse(none.findViewById(R.id.submit).isEnabled());
        try (SQLiteDatabase db = new MainActivity.MyHelper(main).getReadableDatabase()) {
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "userwork"));
        }

        slide(practice, 5);
        // Chapter row 1 holds two questions, fewer than the 5 asked, so the practice is capped at
        // 2.
        assertEquals("第1/2题", text(chapter(main, practice, 1), R.id.score));
        slide(practice, 30);
        menu(main, R.id.item3);
        // 作业 asks at most 20 even when the slider says 30.
        assertEquals("第1/20题", text(next(main), R.id.score));
    }
}
