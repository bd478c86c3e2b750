/*
 * Holds a user id and a bid, both as strings.
 */
package com.elteren.bean;

public class BeanNoSign {
    public String uid;
    public String bid;
}
