/*
 * Account-security presenter: start() creates the disposables container and fetches the
 * account-safe state, and each bind or unbind that succeeds fetches it again so the view gets the
 * server's latest state. Several public methods are thin aliases ending in the same requests:
 * catBindThirdLogin, catUnBunding or fetchAccountSafe.
 */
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
    /**
     * Platform keys for unbinding; only the QQ key is used inside this class.
     */
    public static final String PLATFORM_WECHAT = "wechat";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WEIBO = "weibo";

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        fetchAccountSafe();
    }

    @Override
    public void fetchAccountSafe() {
        // This only fetches the account-safe state; the bind and unbind calls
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
    public void unbindQq() {
        unbindPlatform(PLATFORM_QQ);
    }

    @Override
    public void bindPhone(String accessToken) {
        // The token is passed as the platform, with no open id or nick name.
        bindThirdLogin(null, accessToken, null);
    }

    @Override
    public void changePassword(String newPass) {
        bindThirdLogin(newPass, null, null);
    }

    @Override
    public void bindThirdLogin(String openId, String platform, String nickName) {
        // The model takes platform first, then openId and nickName, so its argument order differs
        // from this method's own.
        model.catBindThirdLogin(platform, openId, nickName, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {
                // The bind result body is not read; success only triggers a refetch of the
                // account-safe state.
                fetchAccountSafe();
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void unbindThirdLogin(String platform) {
        unbindPlatform(platform);
    }

    /**
     * refreshAccountSafe and loadAccountSafe are both plain aliases of fetchAccountSafe.
     */
    @Override
    public void refreshAccountSafe() {
        fetchAccountSafe();
    }


    @Override
    public void loadAccountSafe() {
        fetchAccountSafe();
    }

    @Override
    public void unbindPlatform(String platform) {
        model.catUnBunding(platform, disposables, new NetRequestListener<Result>() {
            @Override
            public void success(Result result) {
                // The success toast is shown before the refetch starts, so it appears whatever
                // that fetch returns.
                ToastUtil.getInstance().showRes(R.string.unbind_success);
                fetchAccountSafe();
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }
}
