package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * Daily check-in state: the consecutive days signed and the coins of each of the seven days.
 */
public class SignEntity {

    private int days;
    /**
     * Check the size before indexing by day; nothing here enforces seven entries.
     */
    private List<Integer> scoreList;

    public int getDays() {
        return days;
    }

    public List<Integer> getScoreList() {
        return scoreList;
    }
}
