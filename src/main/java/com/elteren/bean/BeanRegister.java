package com.elteren.bean;

/**
 * The REGISTER request: yzm the SMS code, which the server checks, yqm the invitation code.
 */
public class BeanRegister {
    public String userName;
    public String passWord;
    public String yzm;
    public String yqm;
}
