/*
 * Handles sign-in for the app's user role, plus guest entry and the jumps to manager login and to
 * phone or email registration. On start it reads the spUtils preferences and, if both a stored
 * account and the password marker are non-empty, goes straight to MainActivity. The login button
 * accepts either a fixed reserved account, which it also writes into the user database, or any row
 * of the user table whose account and password match the typed text. The static flag and account
 * are read by MainActivity to choose guest or full mode and to key per-user data.
 */
package com.espressif.esptouch.calculateapp.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.espressif.esptouch.calculateapp.EmailRegActivity;
import com.espressif.esptouch.calculateapp.ManLoginActivity;
import com.espressif.esptouch.calculateapp.PhoneRegActivity;
import com.espressif.esptouch.calculateapp.R;
import com.espressif.esptouch.calculateapp.config.config;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText edit1, edit2;
    private Button btn1;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Guest-mode marker shared with MainActivity. It is cleared each time this screen is created
     * and set only by the guest button, so a normal login after a guest visit opens MainActivity
     * in full mode.
     */
    public static  boolean flag;
    /**
     * The current user's account, read directly by MainActivity. Being static, it keeps the last
     * login's value until overwritten and is null until a login or a stored login sets it. The
     * password is filled only by the database match path.
     */
    public static   String account ,password;//保存帐号密码
    Intent intent;
    RegisteredActivity.MyHelper myHelper;
    RadioButton userbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        flag = false;
        btn1 = findViewById(R.id.button);
        userbtn=findViewById(R.id.userbtn);

        edit1 = findViewById(R.id.editText1);
        edit2 = findViewById(R.id.editText2);
        // The editor and sp both point at the spUtils file. The startup check, the save after
        // login and MainActivity's logout all use the same two keys.
        edit = getSharedPreferences("spUtils",MODE_PRIVATE).edit();

        sp = getSharedPreferences("spUtils",MODE_PRIVATE);
        String tempAccount=sp.getString("account","");
        String tempPassword=sp.getString("password","");
        // Both values must be non-empty. Logout in MainActivity writes empty strings, which sends
        // the user through this form again.
        if(!tempAccount.isEmpty()&&!tempPassword.isEmpty())
            {
                account = config.account = tempAccount;
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                // finish() does not end onCreate, so the listeners below are still set up before
                // the activity is destroyed.
                finish();
            }
        myHelper = new RegisteredActivity.MyHelper(LoginActivity.this);
        btn1.setOnClickListener(this);
        findViewById(R.id.manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(LoginActivity.this, ManLoginActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.login2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guest entry: only the flag changes, the stored login is left untouched, and this
                // screen stays in the back stack.
                flag = true;
                intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.reg1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(LoginActivity.this, PhoneRegActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.reg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(LoginActivity.this, EmailRegActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 将登录用户名信息保存在 SharedPreferences
     */
    private void saveLoginStatus(boolean status, String userName) {
        //loginInfo表示文件名
        SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE);
        // This is written only from the database match path, into a separate loginInfo file. The
        // reserved-account path does not call it.
        SharedPreferences.Editor editor = sp.edit();
        //存入boolean类型的登录状态
        editor.putBoolean("isLogin", status);
        //存入登录状态时的用户名
        editor.putString("loginUserName", userName);
        //提交修改
        editor.commit();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.button:
                String temp1 = edit1.getText().toString();
                String temp2 = edit2.getText().toString();
                // The radio button acts as the agreement check. Without it no credentials are
                // examined.
                if(userbtn.isChecked())
                {
		    //预留账号
                    if(temp1.equals("10001")&&temp2.equals("123456"))
                    {
                        // The reserved pair is inserted on every such login. It goes first into
                        // userinformation with only the account, then into user with account and
                        // password, because values still holds the account when the password is
                        // added. Repeated logins therefore add repeated rows.
                        SQLiteDatabase db = myHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("account","10001");
                        db.insert("userinformation",null,values);
                        values.put("password","123456");
                        db.insert("user",null,values);
                        db.close();

                        // The static account and config.account are kept equal so that both
                        // readers see the same user.
                        account = config.account = "10001";
                        edit.putString("account",temp1);
                        // Only a mark that a login is kept: the start checks that it is set, never its value.
                        edit.putString("password","saved");
                        edit.commit();
                            intent = new Intent(this,MainActivity.class);
                            startActivity(intent);
                    }
                    else {
                        if (temp1.isEmpty() || temp2.isEmpty()) {
                            Toast.makeText(this, "请输入账号或者密码并填写登录类型", Toast.LENGTH_LONG).show();
                        } else {
                            SQLiteDatabase db = myHelper.getReadableDatabase();
                            // Reads the whole user table and compares in Java. Column index 1 must
                            // equal the typed account and index 2 the typed password, exactly and
                            // case-sensitively.
                            Cursor cursor = db.query("user", null, null, null, null, null, null);
                            if (cursor.getCount() == 0) {
                                Toast.makeText(this, "密码错误或账号不存在", Toast.LENGTH_SHORT).show();
                            } else {
                                boolean mytemp = false;
                                if (cursor.moveToFirst()) {
                                    do {
                                        if (temp1.equals(cursor.getString(1)) && temp2.equals(cursor.getString(2))) {
                                            account = cursor.getString(1);
                                            password = cursor.getString(2);
                                            mytemp = true;
                                            saveLoginStatus(true, account);
                                            edit.putString("account",account);
                                            // The password itself is not kept on the device.
                                            edit.putString("password","saved");
                                            edit.commit();
                                            config.account = account;
                                            intent = new Intent(this, MainActivity.class);
                                            startActivity(intent);
                                            // break leaves the do-while at the first match, so
                                            // only one MainActivity is started even when duplicate
                                            // rows exist.
                                            break;
                                        }
                                    } while (cursor.moveToNext());
                                }
                                // Reached with mytemp still false when a full scan found no
                                // matching row.
                                if (!mytemp)
                                    Toast.makeText(this, "密码错误或账号不存在", Toast.LENGTH_SHORT).show();
                            }
                            // The cursor and database are closed after the loop on both the match
                            // and no-match paths.
                            cursor.close();
                            db.close();
                        }
                    }
                }
                else
                    Toast.makeText(this,"请先同意协议",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
