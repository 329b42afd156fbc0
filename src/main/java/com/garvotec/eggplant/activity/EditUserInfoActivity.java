/*
 * Lets the user change the avatar and the home background by picking a picture, and opens one
 * shared editor for the nickname, sex and summary rows. A single ImagePickHelper serves both
 * pictures: pick stores the target in pickingAvatar, and the path callback reads it to choose the
 * upload. onActivityResult hands the picker its result, and onResume asks the presenter to show
 * the stored user again.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.AvatarUploadContract;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.EditUserInfoPresenter;
import com.garvotec.eggplant.util.ImagePickHelper;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ToastUtil;

import java.io.File;

/**
 * The own profile: a picked picture becomes the avatar or the home background; the nickname, sex
 * and summary rows open their editor.
 */
public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresenter> implements AvatarUploadContract.AvatarUploadView {
    /**
     * Made in onInitCircle; onListenerCircle sets its callback, so it has to exist by then.
     */
    private ImagePickHelper imagePicker;
    /**
     * Which picture the running pick is for: true the avatar, false the home background.
     */
    private boolean pickingAvatar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        imagePicker = new ImagePickHelper(this);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        imagePicker.setPathCallback(path -> {
            // The avatar is only uploaded here; the background is first shown from the local path
            // and then uploaded.
            if (pickingAvatar) {
                presenter.uploadAvatar(new File(path));
            } else {
                PicLoad.loadCover(this, path, findViewById(R.id.imgCover));
                presenter.uploadImage(new File(path));
            }
        });
        findViewById(R.id.imgHead).setOnClickListener(v -> pick(true));
        findViewById(R.id.imgCover).setOnClickListener(v -> pick(false));
        findViewById(R.id.tvNickname).setOnClickListener(v -> EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_NICKNAME));
        findViewById(R.id.tvSex).setOnClickListener(v -> EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_SEX));
        findViewById(R.id.tvSummary).setOnClickListener(v -> EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_SUMMARY));
    }

    private void pick(boolean avatar) {
        // Set before the picker opens, since the callback reads it only when the picked path
        // arrives.
        pickingAvatar = avatar;
        imagePicker.openAvatarGalleryPicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached user again, e.g. after the nickname or sex editor.
        presenter.showStoredUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker gets its result only through this call, and only then does the path callback
        // run.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showUser(UserEntity user) {
        // A null user leaves the rows as they are.
        if (user == null) {
            return;
        }
        // Only avatar, nickname and sex are filled here; any sex value other than 1 shows as
        // female.
        PicLoad.loadAvatar(this, user.getThumb(), findViewById(R.id.imgHead));
        ((TextView) findViewById(R.id.tvNickname)).setText("昵称  " + user.getNickname());
        ((TextView) findViewById(R.id.tvSex)).setText(user.getSex() == 1 ? "性别  男" : "性别  女");
    }

    @Override
    public void onUploadError(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    public void onClickEditUserInfoBack(View view) {
        finish();
    }
}
