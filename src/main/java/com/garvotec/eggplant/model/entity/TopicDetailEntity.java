package com.garvotec.eggplant.model.entity;

import java.util.List;

/**
 * A topic with one page of its posts ({title, thumb, topic_desc, topicNum, is_follow, list, page,
 * pagecount}); also a row of the followed topics ({topic_id, title, thumb}).
 */
public class TopicDetailEntity {

    /**
     * Filled only in followed-topic rows; a topic detail answer leaves it 0, so keep the id used
     * to ask for the topic.
     */
    private int topic_id;
    private String title;
    private String thumb;
    private String topic_desc;
    /**
     * Number of posts.
     */
    private int topicNum;
    /**
     * 1 = the viewer follows the topic.
     */
    private int is_follow;
    /**
     * One page of posts; page >= pagecount marks the last, as in ResultListBean.
     */
    private List<CircleMsgEntity> list;
    private int page;
    private int pagecount;

    public int getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public List<CircleMsgEntity> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
