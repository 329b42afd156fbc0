/*
 * Presenter for editing the user's profile: it sends avatar uploads and nickname/sex updates
 * through the model and, on success, writes the changes into the user cached by SPUtil. Both
 * requests register with the disposables container that start() recreates, so start() is expected
 * to run before either call.
 */
package com.garvotec.eggplant.presenter;

import android.text.TextUtils;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.UserInfoContract;
import com.garvotec.eggplant.model.ImproveUserInfoModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class ImproveUserInfoPresenter extends BasePresenter<UserInfoContract.View, ImproveUserInfoModel> implements UserInfoContract.Presenter {

    /**
     * 头像上传
     */
    @Override
    public void uploadAvatar(File image) {
        model.catUploadAvatar(image, disposables, new NetRequestListener<Result<String>>() {

            @Override
            public void success(Result<String> result) {
                // The returned data string becomes the cached user's thumb; the cached user is
                // patched with it rather than fetched again.
                UserEntity me = SPUtil.getUser();
                if (me != null) {
                    me.setThumb(result.getData());
                }
                SPUtil.saveUser(me);
            }

            @Override
            public void error(String message) {
                ToastUtil.getInstance().show(message);
            }
        });
    }

    @Override
    public void updateUserInfo(String nickname, int sex) {
        model.catUpdateUserInfo(nickname, sex, disposables, new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                // The cache is patched from the request arguments, not from the returned
                // UserEntity. An empty nickname leaves the stored one as is while sex is always
                // written, so updateUserInfo("", 2) changes only sex.
                UserEntity me = SPUtil.getUser();
                if (!TextUtils.isEmpty(nickname) && me != null) {
                    me.setNickname(nickname);
                }
                if (me != null) {
                    me.setSex(sex);
                }
                SPUtil.saveUser(me);
                view.showUpdateSuccess();
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
