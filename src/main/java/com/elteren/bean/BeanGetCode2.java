package com.elteren.bean;

/**
 * An x1 command with a phone and code: smsLoginComp.send and smsLoginComp.login (LoginActivity).
 */
public class BeanGetCode2 {
    public String cmd;
    public BeanInfo data;
    public BeanHead header;
}
