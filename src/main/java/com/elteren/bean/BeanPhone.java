package com.elteren.bean;

/**
 * The data of the card binding: the holder's name, phone, ID number and card number.
 */
public class BeanPhone {
    public String name;
    public String phone;
    public String idNumber;
    public String bankCard;
}
