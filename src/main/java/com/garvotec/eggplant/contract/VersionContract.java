/*
 * Declares the MVP layers for the version check and a dialog ad. The Model fetches a VersionEntity
 * and an AdEntity. The Presenter's checkVersion takes an Activity, while the View offers only its
 * Context.
 */
package com.garvotec.eggplant.contract;

import android.app.Activity;
import android.content.Context;

import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.VersionEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface VersionContract {
    interface Model extends XContract.Model {
        void catCheckVersion(CompositeDisposable subscription, NetRequestListener<Result<VersionEntity>> listener);
        void catDialogAd(CompositeDisposable subscription, NetRequestListener<Result<AdEntity>> listener);
    }
    interface Presenter extends XContract.Presenter {
        /**
         * The Activity is passed in directly, because the View exposes only a Context.
         */
        void checkVersion(Activity activity);
        void loadDialogAd();
    }
    interface View extends XContract.View {
        Context getContext();
    }
}
