/*
 * Model that updates the user's nickname, sex or summary text, each with its own request. The user
 * id comes from SPUtil on every call. Nickname and sex share one modify-info request, which
 * receives null for whichever field is not being changed. The summary uses a separate sign
 * request.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.ProfileEditContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 更新昵称性别的model
 */
public class EditNicknameSexSummeryModel implements ProfileEditContract.ProfileEditModel {

    /**
     * @param nickname 选择的昵称
     */
    @Override
    public void catModifyNickname(String nickname, CompositeDisposable compositeDisposable, NetRequestListener<Result<UserEntity>> listener) {
        // A non-null result is an error message. It goes to listener.error and the method returns
        // before any request is made, so nothing is sent for a rejected nickname.
        String verify = VerifyInputUtil.validateNickname(nickname);
        if (verify != null) {
            listener.error(verify);
            return;
        }
        Observer<Result<UserEntity>> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // Only the nickname is set; the sex slot is null.
        Http.getInstance().postUserModifyInfo(SPUtil.getUserId(), nickname, null, observer);
    }

    /**
     * @param sex 选择的性别
     */
    @Override
    public void catModifySex(int sex, CompositeDisposable compositeDisposable, NetRequestListener<Result<UserEntity>> listener) {
        Observer<Result<UserEntity>> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // The mirror of the nickname call: nickname is null, and sex is sent as its decimal
        // string, so 1 becomes "1". No validation runs first.
        Http.getInstance().postUserModifyInfo(SPUtil.getUserId(), null, String.valueOf(sex), observer);
    }

    @Override
    public void catModifySummery(String summery, CompositeDisposable compositeDisposable, NetRequestListener<Result<String>> listener) {
        Observer<Result<String>> observer = ModelHelper.createDefaultResultObserver(compositeDisposable, listener);
        // The summary text is sent as given, without the check applied to nicknames.
        Http.getInstance().postEditSign(SPUtil.getUserId(), summery, observer);
    }
}
