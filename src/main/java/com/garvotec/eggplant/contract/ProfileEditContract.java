/*
 * Declares the contract for editing a profile's nickname, sex and summary. Each presenter method
 * has a model counterpart: nickname and sex answer with a Result<UserEntity>, and the summary call
 * with a Result<String>. The view shows loading, messages and a text count, and is told of a
 * change through onModified.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface ProfileEditContract {
    interface ProfileEditPresenter extends XContract.Presenter {
        void modifyNickname(String nickname);
        void modifySex(int sex);
        void modifySummary(String summary);
    }

    interface ProfileEditModel extends XContract.Model {
        void catModifyNickname(String nickname, CompositeDisposable disposable, NetRequestListener<Result<UserEntity>> listener);
        void catModifySex(int sex, CompositeDisposable disposable, NetRequestListener<Result<UserEntity>> listener);
        /**
         * Unlike the other two model calls, its Result carries a String, not a UserEntity.
         */
        void catModifySummery(String summery, CompositeDisposable disposable, NetRequestListener<Result<String>> listener);
    }

    interface ProfileEditView extends XContract.View {
        /**
         * Shows how many characters of the allowed maximum are used.
         */
        void updateTextCount(int curLength, int maxLength);
        void showLoading();
        void hideLoading();

        void showMessage(String msg);
        /**
         * getType returns an int whose values are not defined in this contract.
         */
        int getType();
        void showNicknameEditor();
        void onModified();
    }
}
