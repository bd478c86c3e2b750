package com.elteren.bean;

/**
 * A row of the car list (CARLIST).
 */
public class CarResponseListBean extends BeanCarDetail {
    public String carid;
    public boolean isFavorite;
}
