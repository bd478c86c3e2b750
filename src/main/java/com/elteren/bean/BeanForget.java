package com.elteren.bean;

/**
 * The FORGET_PASS request: the phone, its new password and yzm the SMS code, which the server checks.
 */
public class BeanForget {
    public String userName;
    public String passWord;
    public String yzm;
}
