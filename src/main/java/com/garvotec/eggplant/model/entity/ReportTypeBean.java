package com.garvotec.eggplant.model.entity;

/**
 * A reason for reporting a user.
 */
public class ReportTypeBean {

    /**
     * Same shape as ReportContentEntity, but these are reasons for reporting a user, not a post.
     */
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
