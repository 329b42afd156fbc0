// Stand-in for ProgressManager (me.jessyan.progressmanager), not served: only the members this app calls.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    /**
     * Called on the main thread. The same ProgressInfo object is passed, updated, for every
     * report of one request.
     */
    void onProgress(ProgressInfo progressInfo);

    /**
     * Called on the thread that sends the request when writing its body fails.
     */
    void onError(long id, Exception e);
}
