/*
 * Shows a splash ad with a countdown ring, then opens MainActivity. onInitCircle registers the
 * wake-up listener and calls loadSplash, which asks the presenter for ad slot 1, or, in the HAPPY
 * channel with no saved user, for the user first. showUserInfo saves that user and then requests
 * the ad. showAd hands the result to handleAd, which draws the image and starts the timer. Leaving
 * takes a tap: tv_close opens MainActivity plainly, while the ad area opens it through startWithAd
 * with the ad.
 */
package com.garvotec.eggplant.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.config.AppChanel;
import com.garvotec.eggplant.contract.HomeContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.SplashPresenter;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.SPUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.jaeger.library.StatusBarUtil;
import com.stub.StubApp;

public class SplashActivity extends BaseActivity<SplashPresenter> implements HomeContract.HomeView {


    @BindView(R.id.progress)
    CircleProgress mCircleProgress;
    @BindView(R.id.imgAd)
    ImageView mImgAd;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    //banner数据
    private AdEntity adEntity;
    /**
     * Set only in handleAd, so it stays null when no ad was shown; that is why cancelCountDown
     * checks for null.
     */
    private CountDownTimer countDownTimer;

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        StubApp.mark();
        super.onCreate(bundle);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBeforeCreateCircle() {
        // Turns off the base class's translucent-status flag and instead lets the content draw
        // under a transparent status bar with dark icons.
        isTranslucentStatus = false;
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Reads OpenInstall wake-up data from the launching intent; onNewIntent does the same for
        // an intent delivered to an instance that is already running.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        loadSplash();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载banner
     */
    private void loadSplash() {
        // 判断渠道是否是幸福城
        if ("1".equals(AppChanel.HAPPY.getValue())) {
            // In the HAPPY channel the ad waits for a user: with none saved, initUserInfo runs
            // first, and showUserInfo requests the ad once a user arrives.
            if (SPUtil.getUserInfo() == null){
                presenter.initUserInfo();
            }else {
                presenter.loadAdAt(1);
            }
        } else {
            presenter.loadAdAt(1);
        }
    }

    /**
     * 页面跳转
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        cancelCountDown();
    }

    /**
     * 处理广告逻辑
     */
    private void handleAd(AdEntity data) {
        // A null ad skips the countdown and goes straight to MainActivity.
        if (data == null) {
            goToMain();
            return;
        }
        // Type 1 loads a still image and type 2 a GIF, each preferring the local copy over the
        // remote one; any other type loads nothing, but the countdown below still runs.
        if (data.getType() == 1) {
            Glide.with(this)
                    .load(data.getLocalImage() != null ?
                            data.getLocalImage() :
                            data.getImage())
                    .into(mImgAd);
        } else if (data.getType() == 2) {
            Glide.with(this)
                    .asGif()
                    .load(data.getLocalImage() != null ?
                            data.getLocalImage() :
                            data.getImage())
                    .into(mImgAd);
        }
        mCircleProgress.setVisibility(View.VISIBLE);
        mTvClose.setVisibility(View.GONE);
        // The ring counts whole seconds, rounded up: 5000 ms gives a max of 5, 5500 ms a max of 6.
        int maxProgress = (int) Math.ceil(data.getTimes() / 1000.0);
        mCircleProgress.setMax(maxProgress);
        mCircleProgress.setProgress(0);
        adEntity = data;
        // Ticks every 200 ms for the ad's whole duration, so the ring shows whole seconds left.
        // For a 5000 ms ad, a tick with 3800 ms left gives (5000 - 3800) / 1000 = 1 second
        // elapsed, and the ring shows 5 - 1 = 4.
        countDownTimer = new CountDownTimer(data.getTimes(), 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) ((adEntity.getTimes() - millisUntilFinished) / 1000);
                mCircleProgress.setProgress(maxProgress - progress);
            }

            @Override
            public void onFinish() {
                // The timer does not navigate by itself; after it ends, leaving needs a tap on
                // tv_close or on the ad.
                mCircleProgress.setProgress(0);
                mCircleProgress.setVisibility(View.GONE);
                mTvClose.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }


    @Override
    public void showAd(AdEntity data) {
        //处理广告逻辑
        handleAd(data);
    }

    @Override
    public void showUserInfo(UserEntity data) {
        // Second step of the HAPPY-channel start in loadSplash: the user is saved first, so the
        // SPUtil.getUserInfo check in onClick finds it when the ad is tapped.
        if (data != null) {
            SPUtil.saveUserInfo(data);
            presenter.loadAdAt(1);
        }
    }

    @OnClick({R.id.tv_close, R.id.btnCancel, R.id.adsFl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.adsFl: {
                // adEntity is set only by handleAd, so taps before an ad arrives, or after a null
                // ad, do nothing.
                if (adEntity == null)
                    return;
                // 判断渠道是否是幸福城
                if ("1".equals(AppChanel.HAPPY.getValue())) {
                    if (SPUtil.getUserInfo() == null){
                        // 未登录时不跳转
                    }else {
                        MainActivity.startWithAd(this, adEntity);
                        finish();
                        cancelCountDown();
                    }
                } else {
                    MainActivity.startWithAd(this, adEntity);
                    finish();
                    cancelCountDown();
                }

            }
            break;
            case R.id.tv_close: {
                goToMain();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that onTick and onFinish never run against the views of a destroyed
        // activity.
        cancelCountDown();
        wakeUpAdapter = null;
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道
            LogUtil.log("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            String channel = appData.getChannel();
            //获取自定义数据
            String data = appData.getData();
        }
    };
}
