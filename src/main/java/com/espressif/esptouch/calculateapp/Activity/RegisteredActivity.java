/*
 * Handles sign-up for both account kinds: onCreate wires the two fields and the button, register
 * validates and writes, and MyHelper owns the user.db schema that AccountErrorActivity also writes
 * to. The subclass's column() is read twice, once for the field hint and once for the
 * userinformation column filled at sign-up.
 */
package com.espressif.esptouch.calculateapp.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.espressif.esptouch.calculateapp.R;

/**
 * Sign-up screen shared by phone and email sign-up: an account (a phone number or an email
 * address) and a password. Subclasses say which userinformation column the account fills.
 */
public abstract class RegisteredActivity extends AppCompatActivity {
    private EditText edit1, edit2;
    MyHelper myHelper;

    /**
     * The userinformation column that the account is also written to: "phone" or "email".
     */
    protected abstract String column();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        edit1 = findViewById(R.id.editText1);
        edit2 = findViewById(R.id.editText2);
        // Any column name other than phone gets the email hint.
        edit1.setHint(column().equals("phone") ? "手机号" : "邮箱");
        myHelper = new MyHelper(this);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(edit1.getText().toString(), edit2.getText().toString());
            }
        });
    }

    private void register(String account, String password) {
        // Blank fields stop here before the database is opened, and the screen stays open.
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // An account counts as taken when any user row has the same text; the password plays no
        // part, so signing up an existing account with another password is refused as well.
        Cursor cursor = db.query("user", null, "account=?", new String[]{account}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {
            db.close();
            Toast.makeText(this, "该账号已注册", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("password", password);
        db.insert("user", null, values);
        // values is cleared so that the password does not go into userinformation. For a phone
        // sign-up of 13800000000, the new row has account and phone both set to 13800000000 and
        // its other columns empty.
        values.clear();
        values.put("account", account);
        values.put(column(), account);
        db.insert("userinformation", null, values);
        db.close();
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    public static class MyHelper extends SQLiteOpenHelper {

        public MyHelper(Context context) {
            // The database file is user.db at schema version 1, and onCreate below runs only when
            // that file does not exist yet.
            super(context, "user.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE user(userid INTEGER PRIMARY KEY AUTOINCREMENT,account VARCHAR(30),password VARCHAR(30))");
            db.execSQL("CREATE TABLE userinformation(userinformationid INTEGER PRIMARY KEY AUTOINCREMENT,account VARCHAR(30),phone VARCHAR(20),name VARCHAR(20),age INTEGER,email VARCHAR(30))");
            db.execSQL("CREATE TABLE accounterrornumber(accounterrornumberid INTEGER PRIMARY KEY AUTOINCREMENT,account VARCHAR(30),count INTEGER,date VARCHAR(20))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {

        }
    }
}
