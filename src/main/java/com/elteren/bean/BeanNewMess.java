package com.elteren.bean;

/**
 * The request of a page of messages (MESS).
 */
public class BeanNewMess {
    public String uid;
    public String pageNo;
    public String pageSize;
}
