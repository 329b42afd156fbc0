// Stand-in for update-app (com.vector.update_app HttpManager), not served: only the members this app calls.
package com.vector.update_app;

import java.util.Map;

/**
 * Network access used by UpdateAppManager to ask the update URL.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
