package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * What the user owns of one comic.
 */
public class BoughtEntity {

    /**
     * 1 = the user follows the comic.
     */
    private int isFollow;
    /**
     * Above 1 every chapter is unlocked.
     */
    private int isVip;
    /**
     * Ids of the bought chapters.
     */
    private List<Integer> bought;

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Test with > 1, not != 0: a value of 1 does not unlock every chapter.
     */
    public int getIsVip() {
        return isVip;
    }

    public List<Integer> getBought() {
        return bought;
    }
}
