package apiserver;

import com.google.gson.JsonObject;

/** Lets tests change the stand-in server's data where a case needs other data than data.json. */
public final class ServerData {
    private ServerData() {
    }

    public static JsonObject version(ApiServer server) {
        return server.state.version;
    }
}
