package com.garvotec.eggplant.model.entity;

/**
 * A reason for reporting a post.
 */
public class ReportContentEntity {

    /**
     * id is the key of the reason; content is only its display text.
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
