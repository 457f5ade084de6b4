/*
 * Runs a practice session: onCreate loads the questions, showQuestion displays the current one,
 * check grades it and moves on, and finishWork saves the score. index points at the question on
 * screen and right counts correct answers so far. Subclasses choose the question set through
 * getSection, and WorkActivity returns null there to take every chapter.
 */
package com.espressif.esptouch.calculateapp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Layout.Layout2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Asks up to Layout2.number questions of one chapter in random order, one at a time. Wrong answers
 * go to "errorsubject"; the final score goes to "userwork".
 */
public class SubjectActivity extends AppCompatActivity {
    /** Each entry holds number1, symbol, number2 and result. */
    private final List<String[]> questions = new ArrayList<>();
    private int index = 0;
    private int right = 0;
    private String name;
    MainActivity.MyHelper myHelper;
    TextView question;
    TextView score;
    EditText answer;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        question = findViewById(R.id.question);
        score = findViewById(R.id.score);
        answer = findViewById(R.id.answer);
        submit = findViewById(R.id.submit);
        myHelper = new MainActivity.MyHelper(this);

        // The chapter also names the session; without one, both the title and the saved score use
        // 作业.
        String section = getSection();
        name = section == null ? "作业" : section;
        setTitle(name);
        loadQuestions(section);

        // With no questions the button is disabled and no listener is set, so check never runs on
        // an empty list.
        if (questions.isEmpty()) {
            question.setText("没有题目");
            score.setText("没有题目");
            submit.setEnabled(false);
            return;
        }
        showQuestion();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
    }

    /** The chapter whose questions are asked; null means all chapters. */
    protected String getSection() {
        return getIntent().getStringExtra("data");
    }

    private void loadQuestions(String section) {
        SQLiteDatabase db = myHelper.getReadableDatabase();
        Cursor cursor = section == null
                ? db.query("subject", null, null, null, null, null, null)
                : db.query("subject", null, "section=?", new String[]{section}, null, null, null);
        while (cursor.moveToNext()) {
            // Columns 2 to 5 of subject are read by position as number1, symbol, number2 and
            // result, so the column order of the table must match.
            questions.add(new String[]{cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5)});
        }
        cursor.close();
        db.close();
        // Shuffling before trimming picks a random subset. With 12 stored questions and
        // Layout2.number at 5, subList(5, 12).clear() keeps five random ones; with 3 stored, all 3
        // stay.
        Collections.shuffle(questions);
        if (questions.size() > Layout2.number) {
            questions.subList(Layout2.number, questions.size()).clear();
        }
    }

    private void showQuestion() {
        String[] q = questions.get(index);
        question.setText(q[0] + " " + q[1] + " " + q[2] + " = ?");
        score.setText("第" + (index + 1) + "/" + questions.size() + "题");
        answer.setText("");
    }

    private void check() {
        String[] q = questions.get(index);
        // The answer is compared as text after trimming, so it must match the stored result
        // exactly: " 7 " counts for 7, but 7.0 does not.
        if (answer.getText().toString().trim().equals(q[3])) {
            right++;
            Toast.makeText(this, "回答正确", Toast.LENGTH_SHORT).show();
        } else {
            SQLiteDatabase db = myHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("account", LoginActivity.account);
            values.put("number1", q[0]);
            values.put("symbol", q[1]);
            values.put("number2", q[2]);
            values.put("result", q[3]);
            // Each wrong answer adds a row, so a question missed twice appears twice in
            // errorsubject.
            db.insert("errorsubject", null, values);
            db.close();
            Toast.makeText(this, "回答错误，正确答案：" + q[3], Toast.LENGTH_SHORT).show();
        }
        index++;
        if (index < questions.size()) {
            showQuestion();
        } else {
            // After the last question, finishWork disables the button, so check cannot read past
            // the end of the list.
            finishWork();
        }
    }

    private void finishWork() {
        // With 3 right out of 5 in the all-chapters session, the text reads 作业 得分:3/5, and the
        // same text goes both to userwork and to the screen.
        String text = name + " 得分:" + right + "/" + questions.size();
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("context", text);
        values.put("time", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis())));
        db.insert("userwork", null, values);
        db.close();
        question.setText("答题结束");
        score.setText(text);
        submit.setEnabled(false);
    }
}
