package com.drarara.radosgw.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP请求头中的GMT日期格式
 */
public class GMTDateFormatter {

    private static final String GMT_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe.
     */
    public static String formatGMT(Date date) {
        // Locale.ENGLISH keeps names like Mon and Jan in English whatever the default locale is.
        SimpleDateFormat format = new SimpleDateFormat(GMT_PATTERN, Locale.ENGLISH);
        // Without the GMT zone, the literal GMT label would be stuck onto local time.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
