/*
 * A user's public profile as answered by Api.getUserHome, which takes the viewer's token and the
 * user's id; it has only getters, so every value stays as parsed from that answer.
 */
package com.garvotec.eggplant.model.entity;

/**
 * A user's public home page.
 */
public class UserHomeEntity {

    private String username;
    private String userface;
    private String cover_img;
    private String sign;
    private int articleNum;
    private int fansNum;
    /**
     * How many users this user follows.
     */
    private int gzNum;
    /**
     * 1 = the viewer follows this user.
     */
    private int gzStatus;

    public String getUsername() {
        return username;
    }

    public String getUserface() {
        return userface;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSign() {
        return sign;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getGzNum() {
        return gzNum;
    }

    /**
     * Any value other than 1 means the viewer does not follow this user.
     */
    public int getGzStatus() {
        return gzStatus;
    }
}
