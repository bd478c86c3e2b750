package com.elteren.bean;

/**
 * The GETCODE request; isRegist "2" asks for a password reset code.
 */
public class BeanSendMess {
    public String phone;
    public String isRegist;
}
