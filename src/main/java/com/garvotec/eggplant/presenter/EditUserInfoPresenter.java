/*
 * Uploads an avatar or an image file, and shows the locally stored user. An avatar upload writes
 * the returned string into the stored user's thumb and shows that user. An image upload is two
 * chained requests, the second taking the first one's result. A failure of any of these requests
 * goes to onUploadError.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.AvatarUploadContract;
import com.garvotec.eggplant.model.EditUserInfoModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class EditUserInfoPresenter extends BasePresenter<AvatarUploadContract.AvatarUploadView, EditUserInfoModel>
        implements AvatarUploadContract.AvatarUploadPresenter {
    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void uploadAvatar(File avatarFile) {
        model.catUploadAvatar(avatarFile, disposables, new NetRequestListener<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                UserEntity userEntity = SPUtil.getUser();
                if (userEntity != null) {
                    // The returned string becomes the new thumb before the user is saved back.
                    userEntity.setThumb(data.getData());
                    SPUtil.saveUser(userEntity);
                }
                // Runs whether or not a stored user existed, so the view may receive null.
                view.showUser(userEntity);
            }

            @Override
            public void error(String msg) {
                view.onUploadError(msg);
            }
        });
    }

    @Override
    public void uploadImage(final File imgFile) {
        model.catUploadPath(imgFile, 2, disposables, new NetRequestListener<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                // Nested in the first success, so it starts only once the first upload's result is
                // known; it joins the same disposables container.
                model.catUploadUrl(data.getData(), disposables, new NetRequestListener<Result>() {
                    @Override
                    public void success(Result data) {

                    }

                    @Override
                    public void error(String msg) {
                        view.onUploadError(msg);
                    }
                });
            }

            @Override
            public void error(String msg) {
                view.onUploadError(msg);
            }
        });
    }

    @Override
    public void showStoredUser() {
        // Sends no request; it shows whatever SPUtil currently holds, which may be null, as the
        // other methods allow.
        view.showUser(SPUtil.getUser());
    }

}
