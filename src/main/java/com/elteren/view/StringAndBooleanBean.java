package com.elteren.view;

/**
 * A word shown in the search screen's grids.
 */
public class StringAndBooleanBean {
    public String mText;
}
