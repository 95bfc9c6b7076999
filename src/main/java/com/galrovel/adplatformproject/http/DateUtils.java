package com.galrovel.adplatformproject.http;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats the time in milliseconds with the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getFormatDayTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
