package com.garvotec.eggplant.model.entity;

/**
 * A followed comic row of FollowedAdapter.
 */
public class AttentionCollectEntity {

    private String thumb;
    private String title;
    /**
     * How often the comic was read.
     */
    private int sum;
    /**
     * 1 = followed.
     */
    private int isFollow;

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A count for display, not an id.
     */
    public int getSum() {
        return sum;
    }

    /**
     * Compare with 1; it is an int, not a boolean.
     */
    public int getIsFollow() {
        return isFollow;
    }
}
