package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * A category of the topic picker with its topics.
 */
public class TopicEntity {

    private String categoryTitle;
    /**
     * Null when the key is absent, so test for it before listing topics.
     */
    private List<ListBean> list;
    /**
     * Whether this is the selected category; never sent.
     */
    private transient boolean selected;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Transient, so it starts false on every parsed object and the picker has to mark one category
     * itself.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One topic.
     */
    public static class ListBean {

        private int topicId;
        private String topicTitle;
        /**
         * Number of posts.
         */
        private int topicNum;
        private String topicThumb;

        public int getTopicId() {
            return topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public String getTopicThumb() {
            return topicThumb;
        }
    }
}
