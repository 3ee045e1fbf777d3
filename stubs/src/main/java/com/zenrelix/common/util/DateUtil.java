// Stand-in for the platform's date helper.
package com.zenrelix.common.util;

import cn.hutool.core.date.DateUnit;

import java.util.Date;

/**
 * Date formatting and day arithmetic.
 */
public class DateUtil {

    /** The date as "yyyy-MM-dd HH:mm:ss". */
    public static String dateFormat(Date date) {
        return cn.hutool.core.date.DateUtil.formatDateTime(date);
    }

    /** The date as "yyyy-MM-dd". */
    public static String daFormat(Date date) {
        return cn.hutool.core.date.DateUtil.formatDate(date);
    }

    /**
     * Number of one-day slots from start that begin before end: the time between them in days,
     * rounded up (negative or zero when end is not after start).
     */
    public static int getDiffDays(Date start, Date end) {
        long millis = cn.hutool.core.date.DateUtil.between(start, end, DateUnit.MS, false);
        return (int) Math.ceil((double) millis / DateUnit.DAY.getMillis());
    }

    /** -1 when first is before second, 0 when equal, 1 when after. */
    public static int dateCompare(Date first, Date second) {
        return Integer.signum(cn.hutool.core.date.DateUtil.compare(first, second));
    }

    /** The date moved by the given number of days, as a new Date. */
    public static Date getNextDay(Date date, int days) {
        return cn.hutool.core.date.DateUtil.offsetDay(date, days).toJdkDate();
    }
}
