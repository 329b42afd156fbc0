/*
 * Probes the package manager for three fixed client package names and reports which are missing.
 * The answer is a fixed-length array whose order, QQ then WeChat then Weibo, is the only link
 * between an entry and its client.
 */
package com.garvotec.eggplant.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WECHAT = "com.tencent.mm";
    private static final String WEIBO = "com.sina.weibo";

    /**
     * Which third-party login buttons to hide: [0] QQ, [1] WeChat, [2] Weibo; true means that
     * client is not installed.
     */
    public static boolean[] checkThirdClients(Context context) {
        PackageManager pm = context.getPackageManager();
        // Keep this order in step with the index rules callers rely on.
        return new boolean[]{
                !isInstalled(pm, QQ),
                !isInstalled(pm, WECHAT),
                !isInstalled(pm, WEIBO)
        };
    }

    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            // Flags 0 ask for no extra data, because only the lookup succeeding matters;
            // NameNotFoundException is the not-installed case.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
