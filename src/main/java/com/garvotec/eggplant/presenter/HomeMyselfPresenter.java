package com.garvotec.eggplant.presenter;

import android.text.TextUtils;

import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.SelfCenterContract;
import com.garvotec.eggplant.model.HomeMyselfModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.SelfCenterEntity;
import com.garvotec.eggplant.model.entity.SignEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.view_holder.CheckDetailViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.TimeZone;

/**
 * <p>
 * "我的"
 */

public class HomeMyselfPresenter extends BasePresenter<SelfCenterContract.View, HomeMyselfModel> implements SelfCenterContract.Presenter {
    /**
     * Errors are ignored here, so on failure the view keeps what it showed before.
     */
    public void loadSelfCenter() {
        model.catSelfCenter(
                disposables,
                new NetRequestListener<Result<SelfCenterEntity>>() {
                    @Override
                    public void success(Result<SelfCenterEntity> result) {
                        view.showSelfCenter(result.getData());
                    }

                    @Override
                    public void error(String message) {

                    }
                });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void checkSignToday() {
        // The stored sign timestamp is keyed by the user's id number plus "sign_today", and 0
        // means never signed.
        UserEntity user = SPUtil.getUser();
        if (user != null) {
            Long last = (Long) SPUtil.get(App.getAppContext(), user.getIdnumber() + "sign_today", 0L);
            if (last != null
                    && !last.equals(0L)) {
                // same day when both timestamps fall into the same local 24h slot
                long now = System.currentTimeMillis();
                TimeZone zone = TimeZone.getDefault();
                if ((last + zone.getOffset(last)) / 86400000L
                        == (now + zone.getOffset(now)) / 86400000L) {
                    view.showSignState(false);
                } else {
                    // When there is no user, no stored sign, or an older sign, the entry is shown
                    // as not yet signed.
                    view.showNotSignedState();
                }
                return;
            }
        }
        view.showNotSignedState();
    }

    @Override
    public void loadSignInfo() {
        checkSignToday();
        // Without a token, an empty SelfCenterEntity is shown and no request is sent.
        if (TextUtils.isEmpty(SPUtil.getToken())) {
            view.showSelfCenter(new SelfCenterEntity());
            return;
        }
        model.catSelfCenter(
                disposables,
                new NetRequestListener<Result<SelfCenterEntity>>() {
                    @Override
                    public void success(Result<SelfCenterEntity> result) {
                        view.showSelfCenter(result.getData());
                    }

                    @Override
                    public void error(String message) {

                    }
                });
    }

    @Override
    public void sign() {
        model.catSign(
                disposables,
                new NetRequestListenerImp<Result>() {
                    @Override
                    public void success(Result data) {
                        // Stores today as signed before the view is updated.
                        CheckDetailViewHolder.Companion.saveSignToday();
                        ToastUtil.getInstance().show(data.getMsg());
                        // Code 203 is treated as not signed, so the view gets false; any other
                        // success code gives true.
                        view.showSignState(
                                data.getCode() != 203
                        );
                        // Reloads sign info after signing, which reads the stored timestamp again
                        // and fetches the self center.
                        loadSignInfo();
                    }
                });
    }

    @Override
    public void refreshSignInfo() {
        model.catSignInfo(
                disposables,
                new NetRequestListenerImp<Result<SignEntity>>() {
                    @Override
                    public void success(Result<SignEntity> result) {
                        view.showSignInfo(result.getData());
                    }
                });
    }
}
