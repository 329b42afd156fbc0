package com.garvotec.eggplant.base;

import android.app.Application;
import android.content.Context;

import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.util.SPUtil;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application. Besides the app-wide context it keeps two values of the signed-in user for
 * the running process: the profile id (session id) and the signature text.
 */
public class App extends Application {
    private static App instance;

    /**
     * Profile id of the signed-in user, set whenever the "me" page loads its profile; 0 when
     * unknown.
     */
    private long sessionId;
    /**
     * Signature text of the signed-in user; "" when there is none.
     */
    private String signature = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters return null until this line has run.
        instance = this;
        SQLHelper.init(this);
        FileDownloader.setup(this);
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Logged in means a user token is cached, the same test Http uses before authorised calls.
     */
    public static boolean isLoggedIn() {
        // Any cached token counts, even if the server has stopped accepting it.
        return SPUtil.getToken() != null;
    }

    public static App getSession() {
        return instance;
    }

    /**
     * True when userId is the signed-in user's own profile id.
     */
    public boolean isCurrentUser(long userId) {
        // A sessionId of 0 never matches. Before the "me" page loads, no id counts as the user's
        // own, and after logout none does.
        return isLoggedIn() && sessionId != 0 && userId == sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        // Kept only in memory. A new process starts again at 0 until the profile is loaded.
        this.sessionId = sessionId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
