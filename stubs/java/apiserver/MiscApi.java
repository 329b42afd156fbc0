// Stand-in for the app's HTTP API server, not served: ad slots and the version check.
package apiserver;

import com.google.gson.JsonObject;

final class MiscApi {

    private MiscApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        server.on("ad", r -> ad(st, r.num("position", 0)));
        // The page a shared link opens: the app's download page on this host.
        server.on("share/url", r -> r.base() + "share/app.html");
        // The update check (UpdateAppManager) posts type=android to <host>/Version; Api.apiCheckVersion uses the same path.
        server.on("Version", r -> {
            if (!"android".equals(r.str("type"))) {
                throw Res.fail("不支持的平台");
            }
            return st.version;
        });
    }

    /** The ad of a slot, or {status: 0} when the slot has none. */
    static Object ad(State st, int position) {
        for (JsonObject ad : st.ads) {
            if (ad.get("position").getAsInt() == position) {
                JsonObject copy = ad.deepCopy();
                if (!copy.has("status")) {
                    copy.addProperty("status", 1);
                }
                return copy;
            }
        }
        return Res.map("status", 0);
    }
}
