/*
 * Home-screen presenter that checks for an app update and loads a dialog ad. checkVersion builds
 * an UpdateAppManager that posts type=android to the version endpoint, parses the reply into an
 * UpdateAppBean by comparing version codes, and shows the library's update dialog when a newer
 * build exists. loadDialogAd hands the ad request to AdListener, which reads this presenter's
 * view.
 */
package com.garvotec.eggplant.presenter;

import android.app.Activity;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.VersionContract;
import com.garvotec.eggplant.model.MainModel;
import com.garvotec.eggplant.util.VersionUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.UpdateAppHttpUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：主页面数据服务层
 */
public class MainPresenter extends BasePresenter<VersionContract.View, MainModel> implements VersionContract.Presenter {
    /**
     * Set to true inside parseJson and never cleared in this class, so once a reply has been
     * parsed every later checkVersion call returns at once.
     */
    private boolean updateChecking;

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void checkVersion(Activity activity) {
        if (updateChecking) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", "android");

        new UpdateAppManager
                .Builder()
                .setActivity(activity)
                .setUpdateUrl(System.getProperty("eggplant.update.url", "https://api.app.example/") + "Version")
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(true)
                .setParams(params)
                .setThemeColor(0xff191919)
                .setTopPic(R.mipmap.lib_update_app_top_bg)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    public void noNewApp() {
                        // 不处理
                    }

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        updateChecking = true;
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            // Each <br> in the update log becomes a newline, and one more newline
                            // is appended at the end.
                            String updateLog = dataObj.optString("updatelog").replaceAll("\\<br\\>", "\n") + "\n";
                            // A missing versioncode reads as 0; e.g. a reply with 12 against an
                            // installed 11 gives Yes, while 11 against 11 gives No.
                            int newVersionCode = dataObj.optInt("versioncode", 0);
                            int currentVersionCode = VersionUtil.getVersionCode(activity);
                            String hasUpdate = newVersionCode > currentVersionCode ? "Yes" : "No";
                            updateAppBean
                                    .setUpdate(hasUpdate)
                                    .setNewVersion(dataObj.optString("version"))
                                    .setApkFileUrl(dataObj.optString("apkurl"))
                                    .setUpdateLog(updateLog)
                                    .setTargetSize(dataObj.optString("filesize"))
                                    .setAllowChoose(dataObj.optInt("constraint") == 0);
                        } catch (JSONException e) {
                            // On a JSON error the bean is returned with whatever fields were set
                            // before the failure.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onAfter() {
                        // 不处理
                    }

                    @Override
                    public void onBefore() {
                        // 不处理
                    }
                });
    }

    @Override
    public void loadDialogAd() {
        model.catDialogAd(disposables, new AdListener(this));
    }
}
