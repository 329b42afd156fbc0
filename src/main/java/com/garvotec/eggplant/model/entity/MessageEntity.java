package com.garvotec.eggplant.model.entity;

/**
 * A message to the user. article_id, when not null, is the post it points to.
 */
public class MessageEntity {

    private String title;
    private String content;
    private String createTime;
    private String article_id;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Text, not a number; test for null before treating it as a post id.
     */
    public String getArticle_id() {
        return article_id;
    }
}
