package com.garvotec.eggplant.model.entity;

/**
 * A banner of the topic home; a click opens url.
 */
public class TopicBannerEntity {

    private String title;
    private String img;
    /**
     * A click opens url; img is only the picture shown.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
