package com.garvotec.eggplant.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

public class CommonUtils {
    /**
     * Clicks closer together than this many milliseconds count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 1000;

    /**
     * Shared by every caller, so a click on one button also blocks a different button for a
     * second. Main thread only, since there is no locking.
     */
    private static long lastClickTime;

    /**
     * Current Unix time in seconds, as sent in the timestamp header.
     */
    public static String getTimestamp() {
        // Example: 1700000123456 ms gives "1700000123".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Request signature: lower-case hex MD5 of ip + timestamp + deviceId, joined with no
     * separator.
     */
    public static String getSign(String ip, String timestamp, String deviceId) {
        return md5(ip + timestamp + deviceId);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when the previous counted click was less than a second ago; the caller then drops
     * this one. Dropped clicks do not restart the interval.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // If the clock is set back, the difference is negative and clicks count as fast until the
        // clock passes the stored time again.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * URL-encodes text (UTF-8) before it is posted, so emoji and other characters survive the
     * server; formatContent turns it back.
     */
    public static String encode(String content) {
        if (content == null) {
            return null;
        }
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback is not expected to run.
            return content;
        }
    }

    /**
     * Decodes text stored by encode for display. Text that is not URL-encoded, and is therefore
     * not decodable, is shown as it is.
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        try {
            // The decoder also turns "+" into a space, so plain text containing "+" is shown with
            // a space.
            return URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return content;
        }
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff makes the byte unsigned and %02x keeps a leading zero, so the result is
                // always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
