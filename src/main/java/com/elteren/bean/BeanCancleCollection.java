/*
 * A user id and a car id, both held as strings.
 */
package com.elteren.bean;

public class BeanCancleCollection {
    public String uid;
    public String carid;
}
