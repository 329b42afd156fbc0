package com.garvotec.eggplant.model.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A comic in a list. It is also a row of the local reading history (SQLHelper), keyed by the
 * comic id; there subTitle and chapter_id hold the last chapter read.
 */
public class WorkEntity implements Comparable<WorkEntity> {

    /**
     * BY_MYSELF: the key is the comic's own id, not one made by the database, so history has one
     * row per comic.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private String title;
    private String thumb;
    private String author;
    /**
     * The first category name, shown as a tag.
     */
    private String category;
    /**
     * Read count.
     */
    private int sum;
    /**
     * 1 = the viewer follows this comic.
     */
    private int isFollow;
    private String subTitle;
    private int chapter_id;
    /**
     * Milliseconds.
     */
    private long createDate;
    /**
     * When the comic was last read, in milliseconds; set only in the local history.
     */
    @Column("history_date")
    private long historyDate;
    /**
     * Selection in the history edit mode; never stored or sent.
     */
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public int getSum() {
        return sum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * Milliseconds, unlike the seconds in ComicChapterEntity and CommentEntity, e.g. 1500000000 s
     * is 1500000000000 ms.
     */
    public long getCreateDate() {
        return createDate;
    }

    /**
     * Set it, in milliseconds, before saving to history, as compareTo sorts by it. It is stored in
     * column history_date, so renaming that column leaves saved values unread.
     */
    public void setHistoryDate(long historyDate) {
        this.historyDate = historyDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The most recently read comic comes first.
     */
    @Override
    public int compareTo(WorkEntity other) {
        // The arguments are swapped so the larger date sorts first: 2000 comes before 1000.
        // Long.compare cannot overflow as subtracting two longs into an int could. Equal dates
        // give 0, so a stable sort keeps ties in order.
        return Long.compare(other.historyDate, historyDate);
    }
}
