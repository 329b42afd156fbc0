// Stand-in for ShareUtil's ShareDialog (me.shaohui.shareutil.share), not served: only the members this app calls.
package me.shaohui.shareutil.share;

import android.app.Activity;
import android.app.AlertDialog;

import me.shaohui.shareutil.ShareManager;

/**
 * Lists the share targets under the shared text and link. Sharing is an outside service, so
 * choosing a target only closes the dialog.
 */
public class ShareDialog {
    private static final String[] TARGETS = {"QQ", "QQ空间", "微信", "朋友圈", "微博"};

    public enum Share {
        APP
    }

    private final Activity activity;
    private final String content;

    public ShareDialog(Activity activity, Share share, String content) {
        this.activity = activity;
        this.content = content;
    }

    public void show() {
        String shareUrl = ShareManager.CONFIG.getShareUrl();
        new AlertDialog.Builder(activity)
                .setTitle(shareUrl == null ? content : content + "\n" + shareUrl)
                .setItems(TARGETS, (dialog, which) -> {
                    // Nothing is sent anywhere; choosing a target only closes the dialog.
                })
                .show();
    }
}
