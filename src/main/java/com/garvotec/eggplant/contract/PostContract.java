package com.garvotec.eggplant.contract;

import android.graphics.Bitmap;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;
import java.util.List;

/**
 * 动态发布契约
 */
public interface PostContract {
    /**
     * Post publishing contract; files are uploaded first, then the post is sent with the returned
     * URLs.
     */
    interface Model extends XContract.Model {
        /**
         * Each upload returns one String, which goes into the photos or videos array of
         * catPushPost.
         */
        void catUploadFile(File file, int type, CompositeDisposable subscription, NetRequestListener<Result<String>> listener);
        void catUploadBitmap(Bitmap bitmap, CompositeDisposable subscription, NetRequestListener<Result<String>> listener);
        /**
         * videos, covers and images are arrays of URLs from earlier uploads.
         */
        void catPushPost(String topicIds, String content, String[] videos, String[] covers, String[] images, CompositeDisposable subscription, NetRequestListener<Result> listener);
    }
    interface Presenter extends XContract.Presenter {
        void uploadFile(File file, int type, String content, String topicIds);
        /**
         * Uploads several files, then publishes; content and topic ids are kept so the post can be
         * sent once all uploads finish.
         */
        void uploadFiles(List<File> files, int type, String content, String topicIds);
        void uploadBitmapPost(Bitmap bitmap, File file, String content, String topicIds);
        void pushPost(String topicIds, String content, String[] videos, String[] covers, String[] images);
    }
    interface View extends XContract.View {
        void showPostingWait();
        /**
         * current and total count the uploaded files, for example 2 of 5.
         */
        void showProgress(int current, int total);
        /**
         * Shows the upload overlay while uploads run, which also blocks back navigation.
         */
        void setUploadOverlayVisible(boolean visible);
        void showUploadInfo(String info);
        void showUploadProgress(int index);
    }
}
