package com.garvotec.eggplant.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.activity.HtmlActivity;

import java.io.Serializable;

/**
 * An ad of one slot. Status 0 means the slot has no ad. A click runs {@link #handle(Context)},
 * which jumps by jump_type: 2 opens the comic book_id, 3 opens chapter chapter_id of it, and any
 * other type opens url in the web screen.
 */
public class AdEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read the other fields only when this is not 0.
     */
    private int status;
    /**
     * Splash media: 1 image, 2 gif.
     */
    private int type;
    private String image;
    /**
     * A cached copy of image on the device, or null.
     */
    private String localImage;
    /**
     * How long the ad shows, in milliseconds.
     */
    private int times;
    /**
     * Author name, text and avatar of the ad row in the circle feed.
     */
    private String userName;
    private String userTitle;
    private String userPic;
    private String url;
    private int book_id;
    private int chapter_id;
    /**
     * Any value other than 2 or 3, including the default 0, opens url.
     */
    private int jump_type;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getLocalImage() {
        return localImage;
    }

    public int getTimes() {
        return times;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getUserPic() {
        return userPic;
    }

    /**
     * Only the jump fields have setters; they decide where handle() goes.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    /**
     * Opens the ad's target.
     */
    public void handle(Context context) {
        switch (jump_type) {
            case 2:
                ComicThemeActivity.start(context, book_id);
                break;
            // This uses book_id too; chapter_id alone does not open the reader.
            case 3:
                ComicReadActivity.start(context, book_id, chapter_id);
                break;
            default:
                // With no url a click does nothing.
                if (!TextUtils.isEmpty(url)) {
                    HtmlActivity.start(context, url);
                }
                break;
        }
    }
}
