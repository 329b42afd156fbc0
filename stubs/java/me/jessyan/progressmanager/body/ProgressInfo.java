// Stand-in for ProgressManager (me.jessyan.progressmanager), not served: only the members this app calls.
package me.jessyan.progressmanager.body;

/**
 * Progress of one request body. A later request gets a larger id.
 */
public class ProgressInfo {
    private final long id;
    private volatile long currentBytes;
    private volatile long contentLength;

    ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    /**
     * Bytes written as a whole percent of the content length; 0 while the length is unknown.
     */
    public int getPercent() {
        if (currentBytes <= 0 || contentLength <= 0) {
            return 0;
        }
        return (int) (100 * currentBytes / contentLength);
    }

    void setCurrentbytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
