package com.garvotec.eggplant.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic home, three levels deep: tabs {title, list} hold sections {title, list} which hold
 * topics {id, title, thumb}. In a tab's grid a section is a title row (topicType 1) and a topic a
 * card (topicType 2); the topic type is the item type.
 */
public class HomeTopicEntity implements MultiItemEntity {

    private int id;
    private String title;
    private String thumb;
    private int topicType;
    private List<HomeTopicEntity> list;
    /**
     * Set only on an ad card put in by the client.
     */
    private AdEntity adEntity;

    @Override
    public int getItemType() {
        // A section not yet passed through buildToItemList keeps its parsed topicType, 0 when the
        // key is absent, which matches neither the title row nor the card.
        return topicType;
    }

    /**
     * Marks this section as a title row and returns its topics as cards.
     */
    public List<HomeTopicEntity> buildToItemList() {
        // Set before the loop, so the section becomes a title row even when list is null and
        // nothing is returned.
        topicType = 1;
        List<HomeTopicEntity> items = new ArrayList<>();
        if (list != null) {
            for (HomeTopicEntity topic : list) {
                // Topics are changed in place, not copied. Called on a tab, it would mark the tab
                // 1 and its sections 2, so call it on sections.
                topic.setTopicType(2);
                items.add(topic);
            }
        }
        return items;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public List<HomeTopicEntity> getList() {
        return list;
    }

    public void setList(List<HomeTopicEntity> list) {
        this.list = list;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
