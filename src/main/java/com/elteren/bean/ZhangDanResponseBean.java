package com.elteren.bean;

import java.io.Serializable;

/**
 * One bill: its period (e.g. "2/6"), amount in yuan, due date (epoch milliseconds) and what it is for.
 */
public class ZhangDanResponseBean implements Serializable {
    public String period;
    public String amount;
    public long dueDate;
    public String purpose;
}
