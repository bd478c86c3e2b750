package com.elteren.bean;

/**
 * The request of a page of cars (CARLIST): by brand, or by price from beginPrice to endPrice.
 */
public class CarListRequestBean {
    public int pageSize;
    public int pageNo;
    public float beginPrice;
    public String endPrice;
    public String carBrand;
}
