// Stand-in for ShareUtil (me.shaohui.shareutil ShareConfig), not served: only the members this app calls.
package me.shaohui.shareutil;

/**
 * Settings used by the share dialog.
 */
public class ShareConfig {
    private String shareUrl;

    public ShareConfig shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
