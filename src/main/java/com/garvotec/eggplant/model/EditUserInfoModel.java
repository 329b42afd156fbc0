/*
 * Model for the user's images. It uploads an avatar file, uploads an image file for a circle post,
 * and records a background image URL. Each request is wired through a ModelHelper observer and
 * sent on the Http singleton.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.AvatarUploadContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class EditUserInfoModel implements AvatarUploadContract.AvatarUploadModel {
    /**
     * 上传头像图片文件
     */
    @Override
    public void catUploadAvatar(File imgFile, CompositeDisposable compositeDisposable, NetRequestListener<Result<String>> listener) {
        // The avatar request carries only the file; no user id is passed with it.
        Observer<Result<String>> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        Http.getInstance().postModifyAvatar(imgFile, observer);
    }

    /**
     * 上传圈子图片文件
     */
    @Override
    public void catUploadPath(File file, int imgFlag, CompositeDisposable compositeDisposable, NetRequestListener<Result<String>> listener) {
        // Unlike the other two uploads, this one uses the flagged observer with true, and it
        // forwards imgFlag alongside the file.
        Observer<Result<String>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().postCircleFile(file, imgFlag, observer);
    }

    /**
     * 上传背景图片的 url
     */
    @Override
    public void catUploadUrl(String url, CompositeDisposable compositeDisposable, NetRequestListener<Result> listener) {
        Observer<Result> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // Sends a URL that has already been obtained, not a file, together with the stored user id
        // from SPUtil.
        Http.getInstance().postPersonalBackground(SPUtil.getUserId(), url, observer);
    }
}
