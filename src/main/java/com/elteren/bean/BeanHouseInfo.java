/*
 * Serializable, so it can be an Intent extra. MainActivity fills it from the same JSON array as
 * BeanHouseInfo2, with housePrice in place of money.
 */
package com.elteren.bean;

import java.io.Serializable;

/**
 * A rental house as HouseXiangQingActivity shows it.
 */
public class BeanHouseInfo implements Serializable {
    public String houseId;
    public String houseName;
    public String num1;
    public String num2;
    public String tag;
    public String houseType;
    public String housePrice;
    public String houseMj;
    public String houseContent;
    public String houseAdd;
}
