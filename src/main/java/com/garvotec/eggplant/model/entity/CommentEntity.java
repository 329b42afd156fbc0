/*
 * Filled from the server reply. num and isPraise have setters, so the like count and the liked
 * state can change in place while the other fields stay as sent.
 */
package com.garvotec.eggplant.model.entity;

/**
 * A comment on a comic chapter.
 */
public class CommentEntity {

    private int id;
    private String nickname;
    /**
     * Avatar.
     */
    private String thumb;
    private String content;
    /**
     * Seconds.
     */
    private long createDate;
    /**
     * Like count.
     */
    private int num;
    /**
     * 1 = the viewer liked this comment.
     */
    private int isPraise;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }

    /**
     * The value is in seconds, so multiply it by 1000 before using it as Java milliseconds; for
     * example, 1 becomes 1000.
     */
    public long getCreateDate() {
        return createDate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
