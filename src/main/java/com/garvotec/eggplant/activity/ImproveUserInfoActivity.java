/*
 * Lets the user set an avatar, nickname and sex, then submits them through
 * ImproveUserInfoPresenter. Tapping the head opens a popup whose camera or album choice is stored
 * in cameraRequested. The generated dispatcher then checks camera and storage permissions and
 * calls openCameraOrGallery. ImagePickHelper receives the activity results and reports a path,
 * which is shown in mImgHead and uploaded at once. The finish button sends the trimmed nickname
 * and sex value, and showUpdateSuccess closes the screen through BooActivityManager. imageSelector
 * is created in onInitCircle and is used by onListenerCircle and onActivityResult.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.UserInfoContract;
import com.garvotec.eggplant.popupwindow.PicSelectPopupWindow;
import com.garvotec.eggplant.presenter.ImproveUserInfoPresenter;
import com.garvotec.eggplant.util.BooActivityManager;
import com.garvotec.eggplant.util.PermissionHelper;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.SoftKeyUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.util.ImagePickHelper;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stub.StubApp;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * description: 完善资料界面
 */
@RuntimePermissions
public class ImproveUserInfoActivity extends BaseActivity<ImproveUserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.rbMan)
    RadioButton mRbMan;
    @BindView(R.id.rbWoman)
    RadioButton mRbWoman;
    @BindView(R.id.sexGroup)
    RadioGroup mSexGroup;
    @BindView(R.id.btFinish)
    ImageView btFinish;
    @BindView(R.id.layoutImproveInfo)
    RelativeLayout layoutImproveInfo;
    /**
     * The most recently picked image, set by the path callback just before it is uploaded.
     */
    private  File photoFile;

    static {
        StubApp.interface11(4958);
    }

    /**
     * Anything other than rbMan checked, including no selection (id -1), gives 2. For example,
     * rbMan gives 1, while rbWoman or nothing gives 2.
     */
    private int getSexValue() {
        return mSexGroup.getCheckedRadioButtonId() == R.id.rbMan ? 1 : 2;
    }

    private PicSelectPopupWindow avatarPopup;

    private ImagePickHelper imageSelector;

    /**
     * Builds the popup once and reuses it. Both choices set cameraRequested first and then run the
     * same permission check. openCameraOrGallery reads that flag, possibly only after the user has
     * answered the system permission dialog.
     */
    private void showAvatarPopup() {
        if (avatarPopup == null) {
            avatarPopup = new PicSelectPopupWindow(ImproveUserInfoActivity.this);
            avatarPopup.setListener(new PicSelectPopupWindow.OnPicSelectListener() {
                @Override
                public void onCamera() {
                    cameraRequested = true;
                    ImproveUserInfoActivityPermissionsDispatcher.checkCameraPermissions(ImproveUserInfoActivity.this);
                }

                @Override
                public void onAlbum() {
                    cameraRequested = false;
                    ImproveUserInfoActivityPermissionsDispatcher.checkCameraPermissions(ImproveUserInfoActivity.this);
                }
            });
        }
        avatarPopup.showWithDim();
    }



    /**
     * Set by the avatar popup and read by openCameraOrGallery: true opens the camera, false the
     * album.
     */
    private boolean cameraRequested;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImproveUserInfoActivity.class));
    }

    public int layoutId() {
        return R.layout.activity_improve_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker, which reports a chosen image through the path
        // callback set in onListenerCircle.
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closing goes through BooActivityManager rather than super.onBackPressed, the same way as
        // the btnBlack case in onViewClicked.
        BooActivityManager.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup exists only if the avatar was tapped at least once.
        if (avatarPopup != null) {
            avatarPopup.release();
        }

        // Deletes the picture library's cache files for this context when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    public void onInitCircle()
    {
        super.onInitCircle();
        imageSelector = new ImagePickHelper(this);
    }

    @Override
    public void onListenerCircle()
    {
        super.onListenerCircle();
        imageSelector.setPathCallback(new ImagePickHelper.ImagePathCallback() {
            @Override
            public void onImagePathPicked(String imagePath)
            {
                // Shows the picked image at once, then hands the file to the presenter for upload.
                PicLoad.loadAvatar(ImproveUserInfoActivity.this, imagePath, mImgHead);
                photoFile = new File(imagePath);
                presenter.uploadAvatar(photoFile);
            }
        });

        // Posting defers the call until the button is attached and has been through layout.
        btFinish.post(new Runnable() {
            @Override
            public void run()
            {
                SoftKeyUtil.adjustForKeyboard(layoutImproveInfo,btFinish,0);
            }
        });
    }

    /**
     * Runs only once camera and storage permissions are held; a true cameraRequested opens the
     * camera, false the gallery.
     */
    @NeedsPermission({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void openCameraOrGallery() {
        if (cameraRequested) {
            imageSelector.openAvatarPicker();
        } else {
            imageSelector.openAvatarGalleryPicker();
        }
    }

    /**
     * Goes straight on to the system request without showing the user any explanation.
     */
    @OnShowRationale({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void showRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void showPermissionDenied() {
        ToastUtil.getInstance().show("没有权限，无法打开！");
        // Reached from the dispatcher when a request result is denied or a rationale request is
        // cancelled.
        PermissionHelper.handleDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and calls openCameraOrGallery when every
        // permission is granted, and showPermissionDenied otherwise.
        ImproveUserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick({R.id.btnBlack, R.id.imgHead, R.id.btFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBlack:
                BooActivityManager.getInstance().finishCurrentActivity();
                break;
            case R.id.imgHead:
                showAvatarPopup();
                break;
            case R.id.btFinish:
                // The nickname is trimmed and may be empty; sex is 1 or 2 from getSexValue.
                // Success comes back through showUpdateSuccess.
                presenter.updateUserInfo(mEtNickName.getText().toString().trim(), getSexValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdateSuccess() {
        ToastUtil.getInstance().showRes(R.string.update_info_success);
        BooActivityManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void showAvatar(String avatarPath)
    {
        // Only toasts the given path; mImgHead was already set when the image was picked.
        ToastUtil.getInstance().show(avatarPath);
    }
}
