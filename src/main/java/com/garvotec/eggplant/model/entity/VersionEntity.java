package com.garvotec.eggplant.model.entity;

/**
 * The latest app version. constraint 0 lets the user skip the update.
 */
public class VersionEntity {

    private String version;
    private int versioncode;
    private String updatelog;
    private String apkurl;
    private String filesize;
    /**
     * 0 lets the user skip the update; other values do not.
     */
    private int constraint;
}
