package com.espressif.esptouch.calculateapp;

import com.espressif.esptouch.calculateapp.Activity.RegisteredActivity;

/**
 * Sign-up with a phone number as the account.
 */
public class PhoneRegActivity extends RegisteredActivity {
    @Override
    protected String column() {
        return "phone";
    }
}
