/*
 * Uploads the media of a new post and then submits the post. uploadFiles resets the shared state
 * and fills a stack with the files. For images it uploads them one after another through
 * uploadFile. For videos it first renders a frame of each file with Glide and uploads that frame
 * as a cover via uploadBitmapPost, and the file chain starts once every cover URL is in
 * fileUrlMap. Each file success pops the next file, and after the last one pushPost sends the
 * collected URLs. The four collections are shared by these callbacks and are cleared only in
 * uploadFiles.
 */
package com.garvotec.eggplant.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.PushPostActivity;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.PostContract;
import com.garvotec.eggplant.model.PushPostModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class PushPostPresenter extends BasePresenter<PostContract.View, PushPostModel> implements PostContract.Presenter {
    /**
     * URLs returned by file uploads, in upload order; the final post sends them in this order.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Cover URL for each video file, filled by the cover upload callbacks.
     */
    private Map<File, String> fileUrlMap = new HashMap<>();

    /**
     * 等待上传的栈
     */
    private Stack<File> pendingFiles = new Stack<>();
    /**
     * Maps each uploaded file URL back to its file, so a video URL can be paired with its cover
     * URL in fileUrlMap.
     */
    private Map<String, File> urlToFile = new HashMap<>();

    /**
     * Uploads one video's cover bitmap and records its URL against the file. The file uploads
     * start only once every file still on the stack has a cover URL.
     */
    @Override
    public void uploadBitmapPost(Bitmap bitmap, final File file, String content, final String topic) {
        model.catUploadBitmap(bitmap, disposables, new NetRequestListener<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                fileUrlMap.put(file, data.getData());
                // The counter shows covers done over files waiting; for example, the second of
                // three covers finished gives "(2/3)".
                view.showUploadInfo(String.format("(%s/%s)正在上传封面...", fileUrlMap.size(), pendingFiles.size()));
                // The return below leaves only this callback, so covers that finish early just
                // wait; the last cover to arrive passes the check and starts the chain.
                for (File f : pendingFiles) {
                    if (!fileUrlMap.containsKey(f)) {
                        return;
                    }
                }

                // The chain is started as TYPE_VIDEO because covers are made only on the video
                // path.
                uploadFile(pendingFiles.pop(), PushPostActivity.TYPE_VIDEO, content, topic);
            }

            @Override
            public void error(String msg) {
                // A failed cover leaves fileUrlMap incomplete, so the file chain never starts;
                // only the upload overlay is hidden.
                view.setUploadOverlayVisible(false);
            }
        });
    }

    /**
     * Uploads one file and, on success, calls itself with the next popped file, so uploads run one
     * at a time in stack order.
     */
    @Override
    public void uploadFile(final File file, final int type, final String content, final String topic) {
        view.showUploadProgress(0);
        // The total is files waiting plus this one plus files done. With three files the first
        // call shows 0 of 2+1+0=3 and the second shows 1 of 1+1+1=3.
        view.showProgress(uploadedUrls.size(), pendingFiles.size() + 1 + uploadedUrls.size());
        model.catUploadFile(file, type, disposables, new NetRequestListener<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                // Recorded before the URL is added, so the cover lookup after the last upload can
                // find every file.
                urlToFile.put(data.getData(), file);

                uploadedUrls.add(data.getData());
                if (!pendingFiles.empty()) {
                    uploadFile(pendingFiles.pop(), type, content, topic);
                } else {
                    // The array is sized to the list so toArray fills and returns it.
                    String[] upload = new String[uploadedUrls.size()];
                    if (type == PushPostActivity.TYPE_IMAGE) {
                        pushPost(topic, content, null, null, uploadedUrls.toArray(upload));
                    }

                    // 类型为 1 时同时提交每个文件对应的封面
                    if (type == PushPostActivity.TYPE_VIDEO) {
                        String[] covers = new String[uploadedUrls.size()];
                        for (int i = 0; i < uploadedUrls.size(); i++) {
                            // URL to file to cover, so covers[i] belongs to the video at the same
                            // index.
                            covers[i] = fileUrlMap.get(urlToFile.get(uploadedUrls.get(i)));
                        }
                        pushPost(topic, content, uploadedUrls.toArray(new String[uploadedUrls.size()]), covers, null);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // A failed upload stops the chain; the remaining files stay on the stack until the
                // next uploadFiles clears them.
                view.setUploadOverlayVisible(false);
            }
        });
    }

    /**
     * Submits the post with either videos and covers or images set, depending on the upload type,
     * and the others null. The cast in success requires the view to be an Activity.
     */
    @Override
    public void pushPost(String topicIds, String content, String[] videos, String[] covers, String[] images) {
        // showPostingWait shows the wait dialog, which the result observer closes on either answer;
        // only a success closes the screen.
        view.showPostingWait();
        model.catPushPost(topicIds, content, videos, covers, images, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result data) {
                ((Activity) view).finish();
            }
            @Override
            public void error(String msg) {
                super.error(msg);
                view.setUploadOverlayVisible(false);
            }
        });
    }

    /**
     * Starts a new post upload, resetting all state shared with the callbacks before any request
     * is made.
     */
    @Override
    public void uploadFiles(List<File> files, final int type, final String content, final String topic) {
        // Reverses the caller's list in place. Pushing the reversed list and popping from the top
        // restores the original order: [a, b, c] becomes a stack with a on top, so a, b, c upload
        // in that order.
        Collections.reverse(files);
        // Cleared here so a new attempt does not mix with URLs or covers left from an earlier one.
        pendingFiles.clear();
        uploadedUrls.clear();
        fileUrlMap.clear();
        urlToFile.clear();

        pendingFiles.addAll(files);
        if (type == PushPostActivity.TYPE_VIDEO) {
            view.showUploadInfo(String.format("(%s/%s)正在上传封面...", 0, pendingFiles.size()));
            // One Glide request per file; covers can finish in any order, which is why
            // uploadBitmapPost checks that all are present.
            for (final File file : pendingFiles) {
                SimpleTarget<Bitmap> bitmapSimpleTarget = new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        uploadBitmapPost(bitmap, file, content, topic);
                    }
                };

                // Glide's frame option takes microseconds, so 1000000L picks the frame at one
                // second; the bitmap is center-cropped to 400 by 400.
                Glide.with(App.getContext()).asBitmap().load(file).apply(new RequestOptions().error(R.mipmap.default_square)
                        .frame(1000000L).centerCrop()).into(bitmapSimpleTarget);
            }
        } else {
            // Images need no cover, so the upload chain starts at once.
            uploadFile(pendingFiles.pop(), type, content, topic);
        }
    }

    /**
     * A new CompositeDisposable is created after super.start; every model call in this class is
     * given it, so start must run before any upload.
     */
    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
