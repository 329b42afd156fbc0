package com.garvotec.eggplant.config;

/**
 * The release channels of the app. The channel in force has the value "1"; code compares with
 * {@code "1".equals(AppChanel.X.getValue())}.
 */
public enum AppChanel {
    /**
     * Only this constant holds "1"; swapping the two values changes the channel in force.
     */
    EGGPLANT("1"),
    HAPPY("0");

    private final String value;

    AppChanel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
