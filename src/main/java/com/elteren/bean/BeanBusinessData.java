package com.elteren.bean;

/**
 * A business offer awaiting the user's signature (BUSINESSLIST); prices in yuan.
 */
public class BeanBusinessData {
    public String bid;
    public String carid;
    public String licensePlate;
    public String ownName;
    public String carBrand;
    public String carBuyPrice;
    public String finalAmount;
}
