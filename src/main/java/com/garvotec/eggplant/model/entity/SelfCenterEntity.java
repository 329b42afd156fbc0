package com.garvotec.eggplant.model.entity;

/**
 * The current user's profile page ("my center"). An empty entity (id 0) stands for no profile.
 */
public class SelfCenterEntity {

    /**
     * An empty profile still comes as an object, so test for id 0 rather than for null.
     */
    private long id;
    private String userface;
    /**
     * 1 = the user is an author and has works.
     */
    private int isAuthor;
    /**
     * VIP expiry; null when the user is not a VIP.
     */
    private String vipeTime;
    private int fansNum;
    private int praiseNum;
    private int xcoin;
    private int integral;
    private int works;
    private int articleNum;
    private String sign;
    /**
     * Number of unread messages.
     */
    private int haveMsg;

    public long getId() {
        return id;
    }

    public String getUserface() {
        return userface;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public String getVipeTime() {
        return vipeTime;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getXcoin() {
        return xcoin;
    }

    public int getIntegral() {
        return integral;
    }

    public int getWorks() {
        return works;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public String getSign() {
        return sign;
    }

    /**
     * A count, not a flag: 0 means none, 3 means three unread.
     */
    public int getHaveMsg() {
        return haveMsg;
    }
}
