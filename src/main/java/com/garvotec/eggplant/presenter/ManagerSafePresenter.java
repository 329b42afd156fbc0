package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.AccountSafeContract;
import com.garvotec.eggplant.model.ManagerSafeModel;
import com.garvotec.eggplant.model.entity.AccountSafeEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

public class ManagerSafePresenter extends BasePresenter<AccountSafeContract.View, ManagerSafeModel> implements AccountSafeContract.Presenter {
    public static final String PLATFORM_WECHAT = "wechat";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WEIBO = "weibo";

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Account-safe info is loaded as soon as the presenter starts.
        bindWechat();
    }

    @Override
    public void bindWechat() {
        // Despite the name this only fetches the account-safe state; the bind and unbind calls
        // below use it to refresh.
        model.catAccountSafe(disposables, new NetRequestListener<Result<AccountSafeEntity>>() {
            @Override
            public void success(Result<AccountSafeEntity> result) {
                view.showAccountSafe(result.getData());
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void bindQq() {
        // Goes through the unbind request with type "qq".
        sendPhoneCode(PLATFORM_QQ);
    }

    @Override
    public void bindPhone(String accessToken) {
        // The token is passed as openId, with no password or type.
        bindThirdLogin(null, accessToken, null);
    }

    @Override
    public void changePassword(String newPass) {
        // Sent with only the password set, through the same bind request.
        bindThirdLogin(newPass, null, null);
    }

    @Override
    public void bindThirdLogin(String password, String openId, String type) {
        model.catBindThirdLogin(openId, password, type, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {
                bindWechat();
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void unbindThirdLogin(String type) {
        sendPhoneCode(type);
    }

    @Override
    public void refreshAccountSafe() {
        bindWechat();
    }


    @Override
    public void loadAccountSafe() {
        bindWechat();
    }

    @Override
    public void sendPhoneCode(String type) {
        model.catUnBunding(type, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {
                // Every success shows the unbind message whatever the type was.
                ToastUtil.getInstance().showRes(R.string.unbind_success);
                bindWechat();
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }
}
