package com.elteren.bean;

/**
 * A car model or style: its name and id.
 */
public class BeanCarStyle {
    public String Name;
    public String Id;
}
