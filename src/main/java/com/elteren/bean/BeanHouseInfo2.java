/*
 * Serializable, so MainActivity can pass it as the "info" extra. MainActivity's rows show
 * houseName, houseType and money; Gson fills each field from the matching key.
 */
package com.elteren.bean;

import java.io.Serializable;

/**
 * A rental house as CheLiangXiangQingActivity and OrderActivity show it.
 */
public class BeanHouseInfo2 implements Serializable {
    public String houseId;
    public String houseName;
    public String num1;
    public String num2;
    public String tag;
    public String houseType;
    public String money;
    public String houseMj;
    public String houseContent;
    public String houseAdd;
    public String smallUrl;
    public String releaseTime;
}
