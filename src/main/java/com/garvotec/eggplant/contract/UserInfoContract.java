/*
 * Declares the MVP layers for editing the user's profile. Nickname and sex are sent together and
 * answered with a UserEntity. The avatar file is uploaded on its own and answered with a String,
 * which the View receives as the avatar URL.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

public interface UserInfoContract {
    interface Model extends XContract.Model {
        void catUpdateUserInfo(String nickName, int sex, CompositeDisposable subscription, NetRequestListener<Result<UserEntity>> listener);
        /**
         * A separate request from catUpdateUserInfo, so changing the avatar and changing the
         * nickname or sex are never sent together.
         */
        void catUploadAvatar(File avatar, CompositeDisposable subscriptions, NetRequestListener<Result<String>> listener);
    }
    interface Presenter extends XContract.Presenter {
        void updateUserInfo(String nickName, int sex);
        void uploadAvatar(File avatar);
    }
    interface View extends XContract.View {
        void showAvatar(String url);
        void showUpdateSuccess();
    }
}
