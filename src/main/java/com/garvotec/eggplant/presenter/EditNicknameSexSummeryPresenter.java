/*
 * Edits the user's nickname, sex and summary through the model. For nickname and sex it also
 * updates the locally stored user on success. Those two share one listener built in start(): each
 * modify call stores its value in pendingValue before sending, and the listener reads that field
 * and the view's type to pick which stored field to change. The summary edit uses its own listener
 * and does not touch the stored user.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.activity.EditNicknameSexSummeryActivity;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.ProfileEditContract;
import com.garvotec.eggplant.model.EditNicknameSexSummeryModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

public class EditNicknameSexSummeryPresenter extends BasePresenter<ProfileEditContract.ProfileEditView, EditNicknameSexSummeryModel>
        implements ProfileEditContract.ProfileEditPresenter {

    /**
     * Created in start(), so modifyNickname and modifySex need start() to have run first.
     */
    private NetRequestListener<Result<UserEntity>> requestListener;
    /**
     * Value of the most recent nickname or sex request, kept as text so one field serves both.
     */
    private String pendingValue;

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // One listener serves both edits, so the view's getType value decides which field is
        // updated.
        requestListener = new NetRequestListener<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> data) {
                // Reads the stored user instead of using the response body.
                UserEntity userEntity = SPUtil.getUser();
                if (userEntity != null) {
                    // 6: nickname edited, 7: sex edited
                    switch (view.getType()) {
                        case EditNicknameSexSummeryActivity.TYPE_NICKNAME:
                            userEntity.setNickname(pendingValue);
                            break;
                        case EditNicknameSexSummeryActivity.TYPE_SEX:
                            // Sex travels as text and is parsed back: modifySex(1) stores "1",
                            // which becomes 1 here.
                            userEntity.setSex(Integer.parseInt(pendingValue));
                            break;
                    }
                }
                // Runs even when no stored user was found, and onModified follows in either case.
                SPUtil.saveUser(userEntity);
                view.onModified();
            }

            @Override
            public void error(String msg) {
                view.showMessage(msg);
            }
        };
    }

    @Override
    public void modifyNickname(String nickname) {
        // Must be set before the request so the shared listener sees this value when the response
        // arrives.
        pendingValue = nickname;
        model.catModifyNickname(nickname, disposables, requestListener);
    }

    @Override
    public void modifySummary(String summary) {
        model.catModifySummery(summary, disposables, new NetRequestListener<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                // Only notifies the view; failures are ignored.
                view.onModified();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void modifySex(int sex) {
        pendingValue = String.valueOf(sex);
        model.catModifySex(sex, disposables, requestListener);
    }

}
