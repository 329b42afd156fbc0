/*
 * Model for completing the user's profile. It sends nickname and sex together in one modify-info
 * request after validating the nickname, and uploads an avatar file. Both go through ModelHelper
 * observers on the Http singleton, with the user id taken from SPUtil.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.UserInfoContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class ImproveUserInfoModel implements UserInfoContract.Model {
    @Override
    public void catUpdateUserInfo(String nickname, int sex, CompositeDisposable compositeDisposable, NetRequestListener<Result<UserEntity>> listener) {
        // A non-null result is an error message. It goes to listener.error and the method returns,
        // so no request is sent.
        String verify = VerifyInputUtil.validateNickname(nickname);
        if (verify != null) {
            listener.error(verify);
            return;
        }
        Observer<Result<UserEntity>> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // Unlike the separate calls in EditNicknameSexSummeryModel, both fields are filled here;
        // sex goes as its decimal string, so 2 becomes "2".
        Http.getInstance().postUserModifyInfo(SPUtil.getUserId(), nickname, String.valueOf(sex), observer);
    }

    @Override
    public void catUploadAvatar(File imgFile, CompositeDisposable compositeDisposable, NetRequestListener<Result<String>> listener) {
        Observer<Result<String>> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // The same avatar upload as EditUserInfoModel: the file only, through the default observer
        // variant.
        Http.getInstance().postModifyAvatar(imgFile, observer);
    }
}
