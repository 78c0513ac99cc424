/*
 * Formats doubles to two decimals with HALF_UP, so 0.125 gives "0.13", where the default HALF_EVEN
 * would give "0.12".
 */
package com.elvatro.saler.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * 保留两位小数（四舍五入），如 85.6 得到 "85.60"
     */
    public static String formatNumber(double number) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
