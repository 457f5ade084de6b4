package com.espressif.esptouch.calculateapp.config;

/**
 * App-wide settings: the logged-in account and the reward-ad code id handed to the ad SDK.
 */
public class config {
    public static String account;
    public static String mMediaId = "900000001";
}
