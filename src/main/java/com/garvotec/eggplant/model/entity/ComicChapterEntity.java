package com.garvotec.eggplant.model.entity;

/**
 * A chapter row of a comic's chapter list. A row carrying an AdEntity is an ad put in by the
 * client.
 */
public class ComicChapterEntity {

    private int workId;
    private int chapterId;
    private String title;
    private String thumb;
    /**
     * 1 = a paid chapter.
     */
    private int status;
    /**
     * Seconds.
     */
    private long createDate;
    /**
     * Read count.
     */
    private int sum;
    /**
     * Non-null only on an ad row made by the client; the chapter fields of such a row are not
     * filled from the answer.
     */
    private AdEntity adEntity;

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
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

    /**
     * Only parsing fills status, createDate and sum, as nothing here writes them; absent keys
     * leave 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Seconds, unlike WorkEntity's milliseconds: multiply by 1000 for a millisecond clock, e.g.
     * 1500000000 becomes 1500000000000.
     */
    public long getCreateDate() {
        return createDate;
    }

    public int getSum() {
        return sum;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
