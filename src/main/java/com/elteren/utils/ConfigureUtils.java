/*
 * Checks a mobile number's form and formats a millisecond time as a day.
 */
package com.elteren.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConfigureUtils {

    /** An 11-digit mainland mobile number starting with 1 */
    public static boolean isMobileNo(String mobiles) {
        // matches must fit the whole string, so a 12-digit string fails.
        return mobiles != null && mobiles.matches("1\\d{10}");
    }

    /** yyyy-MM-dd */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
