/*
 * Filled from the server reply. likenum and likeStatus are the only fields with setters, so a like
 * toggled on screen can update the row in place while everything else stays as sent.
 */
package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * A reply under a first-level post comment.
 */
public class CommentDetailEntity {

    private int id;
    /**
     * The replier's user id.
     */
    private int fromUid;
    private String username;
    private String userface;
    private String content;
    private String createTime;
    private int likenum;
    /**
     * 1 = the viewer liked this reply.
     */
    private int likeStatus;
    /**
     * The user this reply answers; empty when it answers the comment itself.
     */
    private List<ToUserinfoBean> toUserinfo;

    public int getId() {
        return id;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserface() {
        return userface;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikenum() {
        return likenum;
    }

    /**
     * Change this together with setLikeStatus so the count and the state agree; for example,
     * liking a reply at 4 sets the status to 1 and the count to 5.
     */
    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<ToUserinfoBean> getToUserinfo() {
        return toUserinfo;
    }

    /**
     * Only the answered user's id and username are kept, enough to show who the reply is addressed
     * to.
     */
    public static class ToUserinfoBean {

        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
