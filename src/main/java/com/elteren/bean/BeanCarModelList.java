package com.elteren.bean;

/**
 * A car make in the brand list: its name, its initial letter, and whether it is the chosen one.
 */
public class BeanCarModelList {
    public String Name;
    public String Letter;
    public boolean isChoosed;
}
