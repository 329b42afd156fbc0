/*
 * Holds the comics part of the combined search answer from Api.searchAll.
 */
package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * The combined search result.
 */
public class SearchAllEntity {

    private List<WorkEntity> comic;

    public List<WorkEntity> getComic() {
        return comic;
    }
}
