/*
 * Opens the manager screen only when both fields equal the fixed manager pair in the code; no
 * database is consulted. It reuses the sign-up layout and changes only the hint of the first
 * field.
 */
package com.espressif.esptouch.calculateapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Manager log-in, checked against the one reserved manager account.
 */
public class ManLoginActivity extends AppCompatActivity {
    private EditText edit1, edit2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        edit1 = findViewById(R.id.editText1);
        edit2 = findViewById(R.id.editText2);
        edit1.setHint("管理员账号");
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预留管理员账号
                if (edit1.getText().toString().equals("admin") && edit2.getText().toString().equals("123456")) {
                    // finish takes the log-in screen off the back stack, so leaving
                    // ManagerActivity does not return here. A mismatch keeps the typed text in
                    // place.
                    startActivity(new Intent(ManLoginActivity.this, ManagerActivity.class));
                    finish();
                } else {
                    Toast.makeText(ManLoginActivity.this, "管理员账号或密码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
