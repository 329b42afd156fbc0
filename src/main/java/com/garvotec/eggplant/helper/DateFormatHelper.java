/*
 * Formats times as "yyyy-MM-dd HH:mm:ss" through one shared SimpleDateFormat held in a lazily
 * created singleton. Timestamps given in seconds are changed to milliseconds before formatting,
 * and the date-only form is cut from the full string.
 */
package com.garvotec.eggplant.helper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatHelper {

    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
    private static DateFormatHelper instance;
    private DateFormatHelper() {}

    public static DateFormatHelper getInstance(){
        if(instance==null){
            synchronized(DateFormatHelper.class){
                instance = new DateFormatHelper();
            }
        }
        return instance;
    }

    public String formatTimestamp(long timestamp){
        // Input is in seconds: 1 becomes 1000 ms. The device's default time zone applies, because
        // only the locale is set.
        return formatter.format(timestamp*1000);
    }

    public String format(Object obj){
        return formatter.format(obj);
    }

    public String formatDate(long timestamp){
        // Keeps the text before the first space, so only the "yyyy-MM-dd" part is returned.
        return formatTimestamp(timestamp).split(" ")[0];
    }
}
