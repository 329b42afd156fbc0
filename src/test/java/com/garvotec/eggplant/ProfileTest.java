/*
 * Robolectric checks of the profile, settings and logout, account security, phone binding and
 * password change. Taps, typing, toasts, dialogs and the next started screen come from
 * AccountTest's static helpers. The local helpers add pickPicture, which plays a picker round
 * trip, plus popup clicks and reading labels. Each case logs in, acts on a screen and then checks
 * the stored user from SPUtil, the toasts shown, or the labels a screen shows after reloading from
 * the server.
 */
package com.garvotec.eggplant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotec.eggplant.activity.BindPhoneActivity;
import com.garvotec.eggplant.activity.ChangeBindPhoneActivity;
import com.garvotec.eggplant.activity.ChangePwdActivity;
import com.garvotec.eggplant.activity.EditNicknameSexSummeryActivity;
import com.garvotec.eggplant.activity.EditUserInfoActivity;
import com.garvotec.eggplant.activity.ImproveUserInfoActivity;
import com.garvotec.eggplant.activity.ManagerSafeActivity;
import com.garvotec.eggplant.activity.SetActivity;
import com.garvotec.eggplant.model.LoginModel;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.garvotec.eggplant.util.SPUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;

import static com.garvotec.eggplant.AccountTest.click;
import static com.garvotec.eggplant.AccountTest.clickDialog;
import static com.garvotec.eggplant.AccountTest.next;
import static com.garvotec.eggplant.AccountTest.toast;
import static com.garvotec.eggplant.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 and 14-19: the profile, settings and logout, account security, phone and password. */
public class ProfileTest extends AppTest {

    /** The picker stand-in answers the screen's last request with a picture; returns the request. */
    static Intent pickPicture(Activity screen) throws IOException {
        // A small temporary file gives the upload a real path to read; its bytes are never checked
        // here.
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setPictureType("image/png");
        // The selection goes into a static field on the picker class, so it must be in place
        // before the picker is built below.
        PictureSelectorActivity.nextSelection = Collections.singletonList(media);
        // Consumes the screen's latest started intent, which has to be the picker request that the
        // preceding tap caused.
        Intent request = shadowOf(screen).getNextStartedActivity();
        // Only create() runs on the picker, which is enough for it to set its result code and
        // result intent.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request).create().get();
        // receiveResult hands that result to the screen's onActivityResult under the request's own
        // request code.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The request goes back to the caller so it can check extras such as the camera flag.
        return request;
    }

    static void popupClick(int id) {
        // Clicks inside the most recently shown popup window of the application; this throws when
        // no popup has been shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void completeTheProfileWithACameraAvatarNicknameAndSex() throws IOException {
        login("13800000001", "123456");
        ImproveUserInfoActivity improve = Robolectric.setupActivity(ImproveUserInfoActivity.class);
        click(improve, R.id.imgHead);
        popupClick(R.id.btnMyAlbum);
        ShadowActivity.PermissionsRequest asked = shadowOf(improve).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, one for each of the two permissions the album entry is expected
        // to request.
        improve.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        // A refused request only shows this toast and opens no picker.
        assertTrue(toast("没有权限，无法打开！"));

        // With both permissions granted in advance, the camera entry starts the picker directly,
        // so the started intent can be read at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(improve, R.id.imgHead);
        popupClick(R.id.btnCamera);
        assertTrue(pickPicture(improve).getBooleanExtra("camera", false));
        // After the upload, the stored user's thumb holds the server's /files/ path instead of the
        // local file.
        await(() -> SPUtil.getUser().getThumb().contains("/files/"));
        type(improve, R.id.etNickName, "新茄子");
        click(improve, R.id.rbWoman);
        click(improve, R.id.btFinish);
        await(improve::isFinishing);
        assertTrue(toast("资料修改成功"));
        assertEquals("新茄子", SPUtil.getUser().getNickname());
        // Sex 2 is the value stored when the rbWoman option is chosen.
        assertEquals(2, SPUtil.getUser().getSex());
    }

    @Test
    public void settingsOpenAccountSecurityAndLogOut() {
        login("13800000001", "123456");
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        click(set, R.id.btnManagerSafe);
        assertEquals(ManagerSafeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Logging out finishes the screen, shows a toast and removes the stored user, so getUser
        // returns null.
        click(set, R.id.btnLoginOut);
        await(set::isFinishing);
        assertTrue(toast("已退出登录"));
        assertNull(SPUtil.getUser());
    }

    @Test
    public void accountSecurityBindsWechatAndUnbindsQq() {
        login("13800000003", "111111");
        ManagerSafeActivity safe = Robolectric.setupActivity(ManagerSafeActivity.class);
        // This account starts with tvQQStatus showing the unbind label and tvWXStatus showing the
        // unbound one.
        await(() -> "解绑".equals(text(safe, R.id.tvQQStatus)));
        assertEquals("未绑定", text(safe, R.id.tvWXStatus));
        assertEquals("13800000003", text(safe, R.id.tvTelStatus));
        // Binding through btnWX needs no dialog, while unbinding through btnQQ below needs a
        // confirmation.
        click(safe, R.id.btnWX);
        await(() -> "解绑".equals(text(safe, R.id.tvWXStatus)));
        click(safe, R.id.btnQQ);
        clickDialog("解绑");
        await(() -> "未绑定".equals(text(safe, R.id.tvQQStatus)));
        assertTrue(toast("解绑成功"));
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneThenChangesItsPasswordWithACode() {
        // Logs in straight through LoginModel.catLogin instead of a screen; only success is
        // handled, so a failed login leaves the await below unmet.
        new LoginModel().catLogin(null, "qq-new", null, new CompositeDisposable(), new NetRequestListenerImp<Result<UserEntity>>() {
            @Override
            public void success(Result<UserEntity> result) {
                SPUtil.saveUser(result.getData());
            }
        });
        await(() -> SPUtil.getUser() != null);
        ManagerSafeActivity safe = Robolectric.setupActivity(ManagerSafeActivity.class);
        await(() -> "解绑".equals(text(safe, R.id.tvQQStatus)));
        click(safe, R.id.btnChangePwd);
        // Changing the password is refused while the account has no phone.
        assertTrue(toast("请先绑定手机号"));
        click(safe, R.id.btnPhoneTel);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.etTel, "13900000002");
        click(bind, R.id.btnGetCode);
        await(() -> toast("验证码已发送"));
        // server.code returns the verification code the server issued for that number.
        type(bind, R.id.etCode, server.code("13900000002"));
        type(bind, R.id.etPassword, "bind123");
        click(bind, R.id.btnBind);
        await(bind::isFinishing);
        assertTrue(toast("绑定成功"));

        // A fresh screen is opened so the phone label is loaded from the server after the binding.
        ManagerSafeActivity again = Robolectric.setupActivity(ManagerSafeActivity.class);
        await(() -> "13900000002".equals(text(again, R.id.tvTelStatus)));
        click(again, R.id.btnPhoneTel);
        assertEquals("13900000002", text(next(ChangeBindPhoneActivity.class), R.id.tvTel));
        click(again, R.id.btnChangePwd);
        ChangePwdActivity pwd = next(ChangePwdActivity.class);
        click(pwd, R.id.btnGetCode);
        await(() -> toast("验证码已发送"));
        type(pwd, R.id.etCode, server.code("13900000002"));
        type(pwd, R.id.etPassword, "changed1");
        // A mismatched repeat is caught locally, so the toast is already there right after the
        // click.
        type(pwd, R.id.etAgainPassword, "changed2");
        click(pwd, R.id.btnConfirmChange);
        assertTrue(toast("两次输入的密码不一致"));
        type(pwd, R.id.etAgainPassword, "changed1");
        click(pwd, R.id.btnConfirmChange);
        await(pwd::isFinishing);
        assertTrue(toast("密码修改成功"));
        // Logging in with the new password proves the server stored it, and it returns the newly
        // bound phone.
        assertEquals("13900000002", login("13900000002", "changed1").getMobile());
    }

    @Test
    public void editTheAvatarNicknameAndSex() throws IOException {
        login("13800000001", "123456");
        EditUserInfoActivity edit = Robolectric.setupActivity(EditUserInfoActivity.class);
        assertEquals("昵称  茄子君", text(edit, R.id.tvNickname));
        click(edit, R.id.imgHead);
        pickPicture(edit);
        await(() -> SPUtil.getUser().getThumb().contains("/files/"));

        click(edit, R.id.tvNickname);
        EditNicknameSexSummeryActivity nick = next(EditNicknameSexSummeryActivity.class);
        EditText name = nick.findViewById(R.id.etNickName);
        name.setText("123456789");
        // The nickname field holds 9 characters at most: the tenth is dropped and the counter
        // reads (9/9).
        name.append("0");
        assertEquals("123456789", name.getText().toString());
        assertEquals("(9/9)", text(nick, R.id.tvEditNum));
        name.setText("");
        click(nick, R.id.btnEditSave);
        // An empty nickname is reported in tvErrMessage and the screen stays open.
        assertEquals("请输入昵称", text(nick, R.id.tvErrMessage));
        name.setText("小茄子");
        click(nick, R.id.btnEditSave);
        await(nick::isFinishing);
        assertEquals("小茄子", SPUtil.getUser().getNickname());

        click(edit, R.id.tvSex);
        EditNicknameSexSummeryActivity sex = next(EditNicknameSexSummeryActivity.class);
        // The sex screen saves and finishes as soon as an option is picked, without a save button.
        click(sex, R.id.rbWoman);
        await(sex::isFinishing);
        assertEquals(2, SPUtil.getUser().getSex());
    }

    @Test
    public void aWechatBindThatFailsOnTheNetworkSaysSo() {
        login("13800000001", "123456");
        ManagerSafeActivity safe = Robolectric.setupActivity(ManagerSafeActivity.class);
        await(() -> "13800000001".equals(text(safe, R.id.tvTelStatus)));
        // A null active network makes the screen see no connection, so the bind fails with a toast
        // and the status stays unbound.
        shadowOf((ConnectivityManager) safe.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(safe, R.id.btnWX);
        await(() -> toast("网络连接失败，请检查网络"));
        assertEquals("未绑定", text(safe, R.id.tvWXStatus));
    }
}
