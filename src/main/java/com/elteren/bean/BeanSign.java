/*
 * Holds a bid, a car id and a user id, all as strings.
 */
package com.elteren.bean;

public class BeanSign {
    public String bid;
    public String carid;
    public String uid;
}
