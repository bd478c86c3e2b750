package com.elteren.bean;

/**
 * The request of a page of a user's list (COLLECTION, BUSINESSLIST).
 */
public class BeanCollection {
    public String uid;
    public String pageNo;
    public String pageSize;
}
