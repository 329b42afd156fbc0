/*
 * A read-only holder filled from the server reply. It has only getters, so each field keeps what
 * the parser set, and a field missing from the reply stays null or 0.
 */
package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * The header of a comic's detail page.
 */
public class ComicThemeEntity {

    private String title;
    private String thumb;
    private String desc;
    private String author;
    /**
     * Popularity, as text.
     */
    private String sum;
    /**
     * The follow count arrives as a number, unlike sum, which arrives as text and is shown as
     * sent.
     */
    private int follow_sum;
    /**
     * 1 = chapter rows show thumbnails.
     */
    private int have_content_thumb;
    /**
     * Category names.
     */
    private List<String> categories;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getSum() {
        return sum;
    }

    public int getFollow_sum() {
        return follow_sum;
    }

    public int getHave_content_thumb() {
        return have_content_thumb;
    }

    public List<String> getCategories() {
        return categories;
    }
}
