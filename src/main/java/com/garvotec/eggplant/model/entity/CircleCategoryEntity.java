package com.garvotec.eggplant.model.entity;

/**
 * A tab of the circle. type selects the posts shown (and their ad slot); type 2 is the picture
 * circle.
 */
public class CircleCategoryEntity {

    /**
     * The tab's id; type, not id, decides which posts the tab shows.
     */
    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
