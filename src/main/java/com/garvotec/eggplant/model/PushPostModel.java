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
    public void catPushPost(String title, String content, String[] images, String[] brief, String[] topics, CompositeDisposable disposable, NetRequestListener<Result> listener) {
        final Observer observer = ModelHelper.createDefaultResultObserver(disposable, listener);
        Gson gson = new Gson();
        // Empty or null arrays become null rather than "[]".
        String imageJson = null, briefJson = null;
        if (images != null && images.length > 0) {
            imageJson = gson.toJson(images);
            // brief is encoded only when images is present, so it is dropped when there are no
            // images. If brief itself is null, Gson writes "null".
            briefJson = gson.toJson(brief);
        }
        String topicJson = null;
        if (topics != null && topics.length > 0) {
            // Topics are checked on their own, apart from images; a post with no images can still
            // carry topics.
            topicJson = gson.toJson(topics);
        }

        Http.getInstance().postCirclePushPost(title, content, imageJson, briefJson, topicJson, observer);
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
