package com.garvotec.eggplant.model.entity;

/**
 * What the account is bound to; each value is 1 when bound (or set) and 0 when not.
 */
public class AccountSafeEntity {

    private int qq;
    private int weibo;
    private int wechat;
    private int mobile;
    /**
     * Also a flag, not the password itself: 1 when one is set.
     */
    private int password;

    public int getQq() {
        return qq;
    }

    public int getWeibo() {
        return weibo;
    }

    public int getWechat() {
        return wechat;
    }

    public int getMobile() {
        return mobile;
    }

    public int getPassword() {
        return password;
    }
}
