/*
 * Starts single-file downloads with FileDownloader and can report percent progress and completion
 * to a caller. The save path is the target directory plus the last path segment of the URL. Each
 * call builds its own queue set and listener, adds one task to it and starts it at once.
 */
package com.garvotec.eggplant.helper;

import androidx.annotation.Nullable;

import com.github.ielse.imagewatcher.FileHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {

    public interface ProgressCallback{
        void onProgress(int progress,int max);
        void onComplete();
    }

    /**
     * The result takes everything from the last '/' of the URL, slash included, so "a/b.jpg" with
     * directory "/x" gives "/x/b.jpg". A URL with no '/' makes substring(-1) throw
     * StringIndexOutOfBoundsException.
     */
    public static String buildSavePath(String resourceUrl,@Nullable String path){
        String url=resourceUrl;
        if(path==null){
            // A null path selects the directory that FileHelper.getSaveDir returns for "qhmh".
            return FileHelper.getSaveDir("qhmh")+url.substring(url.lastIndexOf('/'));
        }
        else{
            return path+url.substring(url.lastIndexOf('/'));
        }
    }

    public static void downloadFile(String url,@Nullable ProgressCallback callback){
        downloadFile(url,callback,null);
    }

    public static void downloadFile(String url,@Nullable ProgressCallback callback,@Nullable String path) {
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void blockComplete(BaseDownloadTask task) {
                // Completion reaches the caller from blockComplete, and the completed hook below
                // does nothing.
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callback != null) {
                    // Progress is scaled to a 0–100 percent with max fixed at 100: 512 of 2048
                    // bytes gives 25. The float division means a total of 0 gives no
                    // ArithmeticException.
                    callback.onProgress((int) (soFarBytes * 1f / totalBytes * 100), 100);
                }
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable ex) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setTag(url)
                .setPath(buildSavePath(url,path));
        tasks.add(task);
        // A failed task is tried one more time before it counts as failed.
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

}
