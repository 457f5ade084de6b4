package com.espressif.esptouch.calculateapp;

import com.espressif.esptouch.calculateapp.Activity.RegisteredActivity;

/**
 * Sign-up with an email address as the account.
 */
public class EmailRegActivity extends RegisteredActivity {
    @Override
    protected String column() {
        return "email";
    }
}
