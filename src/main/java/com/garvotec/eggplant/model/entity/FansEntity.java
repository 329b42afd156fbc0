package com.garvotec.eggplant.model.entity;

/**
 * A row of a fans or follows list.
 */
public class FansEntity {

    /**
     * The fan's user id (fans lists).
     */
    private long uid;
    /**
     * The followed user's id (follows lists).
     */
    private long gzUid;
    private String nickname;
    private String userface;
    /**
     * 1 = the viewer follows this row's user.
     */
    private int status;
    private int fansNum;

    /**
     * Which of uid and gzUid holds the row's user depends on the list kind; the other is 0 when
     * its key is absent.
     */
    public long getUid() {
        return uid;
    }

    public long getGzUid() {
        return gzUid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserface() {
        return userface;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A follow toggle changes status and fansNum together, e.g. status 0 to 1 takes fansNum 7 to
     * 8.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }
}
