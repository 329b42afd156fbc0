package com.garvotec.eggplant.model.entity;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

/**
 * A circle post. It is also a row of the local post history (SQLHelper), keyed by the article id;
 * there the images and videos are kept as JSON text in imgJson and videoJson.
 */
public class CircleMsgEntity {

    /**
     * Set by hand from the server's article id, so a post has at most one history row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int articleId;
    /**
     * The author's user id; 0 = no home page.
     */
    private long userId;
    private String nickname;
    private String userface;
    private String text;
    /**
     * Images, or null for a post without images.
     */
    @Ignore
    private List<ImgBean> img;
    /**
     * Videos, or null for a post without videos.
     */
    @Ignore
    private List<VideoBean> video;
    private int playnum;
    /**
     * Up to three topics.
     */
    private List<TopicsBean> topics;
    /**
     * Named as the JSON key is spelled; with no SerializedName, renaming the field breaks parsing.
     */
    private int commemtNum;
    private int likenum;
    /**
     * 1 = the viewer liked this post.
     */
    private int likeStatus;
    /**
     * 0 free, 1 paid and not bought, 2 paid and bought.
     */
    private int status;
    /**
     * How many users bought this post.
     */
    private int buySum;
    /**
     * Own posts: 0 in review, 1 approved, 2 refused.
     */
    private int checkStatus;
    /**
     * A page of first-level comments; sent with the post's details only.
     */
    @Ignore
    private ResultListBean<List<CommentBean>> commentList;
    /**
     * The stored form of img, which is not a column; nothing here converts between them, so set
     * this before a save and parse it after a load.
     */
    private String imgJson;
    /**
     * Likewise the stored form of video.
     */
    private String videoJson;
    /**
     * When the post was last viewed, in milliseconds; set only in the local history.
     */
    @Column("history_date")
    private long historyDate;
    /**
     * An ad row put in by the client.
     */
    private transient boolean ad;
    /**
     * Selection in the history edit mode.
     */
    private transient boolean checked;

    public int getArticleId() {
        return articleId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public int getPlaynum() {
        return playnum;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public int getCommemtNum() {
        return commemtNum;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    /**
     * Change together with setLikenum so the shown count and state agree.
     */
    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBuySum() {
        return buySum;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * Null for a post read back from the history, as the field is not stored.
     */
    public ResultListBean<List<CommentBean>> getCommentList() {
        return commentList;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public String getVideoJson() {
        return videoJson;
    }

    public void setVideoJson(String videoJson) {
        this.videoJson = videoJson;
    }

    /**
     * There is no getter; the value is stored in the history_date column, the name history queries
     * must use.
     */
    public void setHistoryDate(long historyDate) {
        this.historyDate = historyDate;
    }

    /**
     * Gson skips the transient field, so a parsed post is never an ad; only setAd marks one.
     */
    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    /**
     * Transient as well, so a fresh parse clears any selection.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One image: a thumbnail and the full picture.
     */
    public static class ImgBean {

        private String thumb;
        private String img;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * One video and its cover picture.
     */
    public static class VideoBean {

        private String url;
        private String thumb;

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * A topic of the post; id 0 is a topic without a page.
     */
    public static class TopicsBean {

        private int id;
        private String topic;

        public int getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }
    }

    /**
     * A first-level comment on a post, also a row of the user's own comments (post comments carry
     * commetId and articleId, comic comments id, work_id and chapter_id).
     */
    public static class CommentBean {

        private int id;
        /**
         * Spelled as the JSON key; renaming it breaks parsing.
         */
        private int commetId;
        /**
         * The commenter's user id, as text.
         */
        private String uid;
        private String nickname;
        private String userface;
        /**
         * The JSON key is text; the X is only in the Java name, so keep the annotation when
         * renaming.
         */
        @SerializedName("text")
        private String textX;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String creattime;
        /**
         * Likewise read from the key likenum.
         */
        @SerializedName("likenum")
        private int likenumX;
        /**
         * 1 = the viewer liked this comment.
         */
        private int likeStatus;
        /**
         * The first replies, as a preview.
         */
        private List<ReplyListBean> reply_list;
        /**
         * The full count, which can exceed the size of reply_list, as that holds only a preview.
         */
        private int reply_num;
        /**
         * 0 when the post is gone.
         */
        private int articleId;
        private int work_id;
        private int chapter_id;

        public int getId() {
            return id;
        }

        public int getCommetId() {
            return commetId;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserface() {
            return userface;
        }

        public String getTextX() {
            return textX;
        }

        public String getCreattime() {
            return creattime;
        }

        public int getLikenumX() {
            return likenumX;
        }

        public void setLikenumX(int likenumX) {
            this.likenumX = likenumX;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        /**
         * Change together with setLikenumX so count and state agree.
         */
        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }

        public int getReply_num() {
            return reply_num;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getWork_id() {
            return work_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        /**
         * A reply shown under a comment.
         */
        public static class ReplyListBean {

            private String username;
            private String content;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
