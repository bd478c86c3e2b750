package com.elteren.bean;

/**
 * A collected car (COLLECTION), with the phone number to call about it.
 */
public class BeanCollectionList extends BeanCarDetail {
    public String carid;
    public String phone;
}
