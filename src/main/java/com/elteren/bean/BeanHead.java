package com.elteren.bean;

/**
 * The header of an x1 command: the logged-in user's id.
 */
public class BeanHead {
    public String uid;
}
