/*
 * Declares the account security screen's MVP layers on the xmvp XContract base types. Each Model
 * call takes the caller's CompositeDisposable and a listener typed to its Result. The Presenter
 * exposes the bind and unbind actions, and the View shows the loaded AccountSafeEntity.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.AccountSafeEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface AccountSafeContract {
    interface Model extends XContract.Model {
        void catAccountSafe(CompositeDisposable subscription, NetRequestListener<Result<AccountSafeEntity>> listener);
        void catUnBunding(String type, CompositeDisposable subscription, NetRequestListener<Result> listener);
        /**
         * The argument order is openThirdType before openId, the reverse of the Presenter's
         * bindThirdLogin, so a forwarding caller has to swap the first two arguments.
         */
        void catBindThirdLogin(String openThirdType, String openId, String nickName, CompositeDisposable subscription, NetRequestListener<Result> listener);
    }
    interface Presenter extends XContract.Presenter {
        void loadAccountSafe();
        void fetchAccountSafe();
        void unbindQq();
        void bindPhone(String phone);
        void unbindPlatform(String platform);
        void bindThirdLogin(String openId, String openThirdType, String nickName);
        /**
         * The platform is the binding type handed to catUnBunding.
         */
        void unbindThirdLogin(String platform);
        void changePassword(String pass);
        void refreshAccountSafe();
    }
    interface View extends XContract.View {
        void showAccountSafe(AccountSafeEntity data);
    }
}
