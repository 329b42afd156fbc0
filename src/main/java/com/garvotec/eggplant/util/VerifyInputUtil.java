package com.garvotec.eggplant.util;

import android.text.TextUtils;

/**
 * Local checks of the account forms. Each returns the message to show, or null when the input is
 * fine.
 */
public class VerifyInputUtil {
    /**
     * Example: "13800000001" passes; "1380000" (7 digits) and "23800000001" fail.
     */
    private static final String PHONE_PATTERN = "^1\\d{10}$";
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;
    /**
     * Same limit as the nickname editor (EditNicknameSexSummeryActivity).
     */
    private static final int NICKNAME_MAX_LENGTH = 9;

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static String validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        if (!phone.matches(PHONE_PATTERN)) {
            return "请输入正确的手机号";
        }
        return null;
    }

    /**
     * Only presence is checked here, not length or digits.
     */
    public static String validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        return null;
    }

    public static String validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        // Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail. Length counts UTF-16
        // chars.
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            return "密码长度为" + PASSWORD_MIN_LENGTH + "-" + PASSWORD_MAX_LENGTH + "位";
        }
        return null;
    }

    /**
     * Checks the first password, then that the second one repeats it.
     */
    public static String validatePasswordMatch(String password, String again) {
        String error = validatePassword(password);
        if (error != null) {
            return error;
        }
        // password is non-null here because validatePassword passed; a null again is reported as a
        // mismatch.
        if (!password.equals(again)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    public static String validateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return "请输入昵称";
        }
        // Counts UTF-16 chars, so a character outside the BMP takes two of the nine.
        if (nickname.length() > NICKNAME_MAX_LENGTH) {
            return "昵称最多" + NICKNAME_MAX_LENGTH + "个字";
        }
        return null;
    }
}
