/*
 * Shows the wrong-answer count that MainActivity.accounterrornumber holds and saves it to the
 * accounterrornumber table of RegisteredActivity.MyHelper's database, keyed by
 * LoginActivity.account and the current date. All the work happens once, in onCreate, so both
 * statics must already be set when the screen opens.
 */
package com.espressif.esptouch.calculateapp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Activity.RegisteredActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the account's count of wrong answers (MainActivity.accounterrornumber, set by Layout3) and
 * records it as today's "accounterrornumber" row for LoginActivity.account.
 */
public class AccountErrorActivity extends AppCompatActivity {
    private TextView text;
    RegisteredActivity.MyHelper myHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_error);
        text = findViewById(R.id.text);
        text.setText("错题数量：" + MainActivity.accounterrornumber);

        // The date has no time part, so every visit on one day matches the same row: a second
        // visit that day overwrites count, and the next day starts a new row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        myHelper = new RegisteredActivity.MyHelper(this);
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("count", MainActivity.accounterrornumber);
        // Updates today's row for the account, or inserts one if there is none yet.
        if (db.update("accounterrornumber", values, "account=? AND date=?",
                new String[]{LoginActivity.account, date}) == 0) {
            // account and date are added only for the insert, since the update already matched on
            // them; values still carries count from above.
            values.put("account", LoginActivity.account);
            values.put("date", date);
            db.insert("accounterrornumber", null, values);
        }
        db.close();
    }
}
