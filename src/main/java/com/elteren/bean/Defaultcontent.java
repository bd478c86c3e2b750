package com.elteren.bean;

/**
 * What the share panel shares. The image is left empty: nothing is fetched for it.
 */
public class Defaultcontent {
    public static String title = "乐乐租";
    public static String text = "好车好房，尽在乐乐租";
    public static String imageurl = "";
}
