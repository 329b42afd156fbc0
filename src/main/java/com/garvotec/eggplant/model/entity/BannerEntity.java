package com.garvotec.eggplant.model.entity;

/**
 * A home banner. tag: 1 no action, 2 open comic work_id, 3 open chapter chapter_id of it,
 * 4 open url. Ads put into the banner carry their AdEntity instead.
 */
public class BannerEntity {

    private String thumb;
    private int tag;
    private int work_id;
    private int chapter_id;
    private String url;
    /**
     * Set only on ads inserted by the client, which are tagged 4.
     */
    private AdEntity adEntity;

    public String getThumb() {
        return thumb;
    }

    /**
     * The only setter besides setAdEntity, so a banner's target can change only by becoming an ad.
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getTag() {
        return tag;
    }

    public int getWork_id() {
        return work_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getUrl() {
        return url;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    /**
     * Makes this banner an inserted ad; it is tagged 4 so the next refresh can remove it.
     */
    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
        // This overwrites any tag from the server; check adEntity before treating tag 4 as a plain
        // url.
        this.tag = 4;
    }
}
