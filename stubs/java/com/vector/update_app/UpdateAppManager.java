// Stand-in for update-app (com.vector.update_app UpdateAppManager), not served: only the members this app calls.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the update URL and, when a newer version is offered, shows the update prompt.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final boolean post;
    private final Map<String, String> params;
    private final int themeColor;
    private final int topPic;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
        post = builder.post;
        params = builder.params;
        themeColor = builder.themeColor;
        topPic = builder.topPic;
    }

    /**
     * Asks the update URL through the HttpManager and reports the answer to the callback.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    updateApp = callback.parseJson(result);
                } catch (RuntimeException e) {
                    // An answer the callback cannot parse counts as "no new version".
                    updateApp = null;
                }
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
                callback.onAfter();
            }

            @Override
            public void onError(String error) {
                callback.noNewApp();
                callback.onAfter();
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, params, httpCallback);
        }
    }

    /**
     * Shows the update prompt for the version found by checkNewApp. Its button opens the apk URL.
     */
    public void showDialogFragment() {
        if (activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder("是否升级到" + updateApp.getNewVersion() + "版本？\n\n");
        if (!TextUtils.isEmpty(updateApp.getTargetSize())) {
            message.append("新版本大小：").append(updateApp.getTargetSize()).append("\n\n");
        }
        if (updateApp.getUpdateLog() != null) {
            message.append(updateApp.getUpdateLog());
        }
        // A plain AlertDialog stands in for the update prompt, and its button hands the apk URL to
        // whichever app handles ACTION_VIEW, unlike update-app, which shows its own dialog
        // fragment and downloads the apk itself with a progress display.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(updateApp.isAllowChoose())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateApp.getApkFileUrl())));
                    }
                });
        if (topPic != 0) {
            ImageView topView = new ImageView(activity);
            topView.setAdjustViewBounds(true);
            topView.setImageResource(topPic);
            builder.setCustomTitle(topView);
        }
        if (updateApp.isAllowChoose()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        }
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private int themeColor;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
