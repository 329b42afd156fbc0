// Stand-in for OpenInstall (com.fm.openinstall OpenInstall), not served: only the members this app calls.
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Install tracking is an outside service; this stand-in only reads wake-up links locally.
 */
public class OpenInstall {

    /**
     * When the intent was opened by a link, reports the link's "channel" query parameter and its
     * other query parameters (as a JSON object) to the adapter; otherwise does nothing.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent.getData();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        String channel = uri.getQueryParameter("channel");
        JSONObject data = new JSONObject();
        for (String name : uri.getQueryParameterNames()) {
            if (!"channel".equals(name)) {
                try {
                    data.put(name, uri.getQueryParameter(name));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        adapter.onWakeUp(new AppData(channel == null ? "" : channel, data.toString()));
    }
}
