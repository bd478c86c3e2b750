package com.elteren.bean;

/**
 * The x1 command that binds a bank card: tianjiComp.bankFourValidate (BankActivity).
 */
public class BeanGetCode3 {
    public String cmd;
    public BeanPhone data;
    public BeanHead header;
}
