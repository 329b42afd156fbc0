package com.garvotec.eggplant.model;

import android.graphics.Bitmap;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.PostContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * Posting model: JSON-encodes array arguments with Gson and handles uploads.
 */
public class PushPostModel implements PostContract.Model {

    @Override
    public void catPushPost(String topicIds, String content, String[] videos, String[] covers, String[] images, CompositeDisposable disposable, NetRequestListener<Result> listener) {
        final Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Gson gson = new Gson();
        // Empty or null arrays become null rather than "[]".
        String videoJson = null, coverJson = null;
        if (videos != null && videos.length > 0) {
            videoJson = gson.toJson(videos);
            // covers is encoded only when videos is present, so it is dropped when there are no
            // videos. If covers itself is null, Gson writes "null".
            coverJson = gson.toJson(covers);
        }
        String imageJson = null;
        if (images != null && images.length > 0) {
            // Images are checked on their own, apart from videos; a post with no videos can still
            // carry images.
            imageJson = gson.toJson(images);
        }

        Http.getInstance().postCirclePushPost(topicIds, content, videoJson, coverJson, imageJson, observer);
    }

    @Override
    public void catUploadBitmap(Bitmap bitmap, CompositeDisposable disposable, NetRequestListener<Result<String>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().postCircleBitmap(bitmap, observer);
    }

    /**
     * subType is passed through to the upload unchanged.
     */
    @Override
    public void catUploadFile(File file, int subType, CompositeDisposable disposable, NetRequestListener<Result<String>> listener) {
        final Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().postCircleFile(file, subType, observer);
    }
}
