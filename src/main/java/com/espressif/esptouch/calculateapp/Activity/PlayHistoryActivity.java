/*
 * Reads every row of the userwork table, where SubjectActivity.finishWork stores each finished
 * practice, and shows them in a two-line list with the score text above its time. Rows appear in
 * the order the query returns them, with no sorting.
 */
package com.espressif.esptouch.calculateapp.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.espressif.esptouch.calculateapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists every row of "userwork", showing its context and time.
 */
public class PlayHistoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        setTitle("做题记录");

        List<Map<String, String>> rows = new ArrayList<>();
        SQLiteDatabase db = new MainActivity.MyHelper(this).getReadableDatabase();
        Cursor cursor = db.query("userwork", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Map<String, String> row = new HashMap<>();
            // Columns are read by position, so the userwork table must keep context second and
            // time third.
            row.put("context", cursor.getString(1));
            row.put("time", cursor.getString(2));
            rows.add(row);
        }
        cursor.close();
        db.close();

        ListView lv = findViewById(R.id.lv);
        // The key array and the id array pair up by index: context goes to text1 and time goes to
        // text2.
        lv.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"context", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
