package com.elteren.bean;

import java.io.Serializable;

/**
 * A message of the message centre. msgtype: 1, 2 service notes, 3 an offer to sign, 4-6 bills.
 */
public class BeanMsg implements Serializable {
    public String msgtype;
    public String title;
    public String content;
    /** Epoch milliseconds */
    public String createTime;
}
