package com.elteren.bean;

/**
 * The data of the SMS login commands.
 */
public class BeanInfo {
    public String phone;
    public String code;
}
