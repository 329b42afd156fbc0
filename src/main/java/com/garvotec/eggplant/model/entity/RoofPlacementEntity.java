package com.garvotec.eggplant.model.entity;

/**
 * A post pinned to a topic: the post id and its text.
 */
public class RoofPlacementEntity {

    /**
     * id is the pinned post's id, not the topic's.
     */
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
