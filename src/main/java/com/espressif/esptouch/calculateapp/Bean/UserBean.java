package com.espressif.esptouch.calculateapp.Bean;

/**
 * 用户信息
 */
public class UserBean {

    /**
     * 用户名
     * */
    public String userName;

    /**
     * 昵称
     * */
    public String nickName;

    /**
     * 性别
     * */
    public String sex;

    /**
     * 宣言
     * */
    public String signature;

    /**
     * 电话号码
     * */
    public String phonenum;
}
