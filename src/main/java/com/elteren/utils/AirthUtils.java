package com.elteren.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AirthUtils {

    /** v1 / v2 to two decimals, rounded half up */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
