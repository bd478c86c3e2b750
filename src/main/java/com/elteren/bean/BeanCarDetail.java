package com.elteren.bean;

import java.io.Serializable;

/**
 * A car's parameters as ConfigureMessActivity shows them. carModel 1-6, transmissionCase 1-3 and
 * emissionStandard 1-5 are codes; the dates are epoch milliseconds; prices are in yuan.
 */
public class BeanCarDetail implements Serializable {
    public String carBrand;
    public String carSellPrice;
    public String carModel;
    public String carColor;
    public String transmissionCase;
    public String traveMileage;
    public String automobileDisplacement;
    public String emissionStandard;
    public String carArea;
    public String carProductionDate;
    public String carRegisterDate;
    public String isTurbocharging;
    public String engine;
    public String vinNum;
    public String engineNum;
}
