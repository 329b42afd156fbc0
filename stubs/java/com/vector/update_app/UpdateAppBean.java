// Stand-in for update-app (com.vector.update_app UpdateAppBean), not served: only the members this app calls.
package com.vector.update_app;

import java.io.Serializable;

/**
 * The parsed answer of the update URL.
 */
public class UpdateAppBean implements Serializable {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private String targetSize;
    private boolean allowChoose = true;

    /**
     * "Yes" means a newer version is offered.
     */
    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    /**
     * False makes the update compulsory: the prompt cannot be put off.
     */
    public boolean isAllowChoose() {
        return allowChoose;
    }

    public UpdateAppBean setAllowChoose(boolean allowChoose) {
        this.allowChoose = allowChoose;
        return this;
    }
}
