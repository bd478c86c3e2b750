package com.elteren.bean;

/**
 * The FORGET_PASS request: the phone and its new password.
 */
public class BeanForget {
    public String userName;
    public String passWord;
}
