/*
 * Drives the login, verification-code, register, find-password and set-password screens in
 * Robolectric against the test server that AppTest sets up. Each test types into fields, clicks,
 * and polls with await for a toast, a finishing screen or a saved user, since answers arrive off
 * the main thread. Codes come from server.code for the phone. Success is checked through SPUtil's
 * saved user, or by logging in again through AppTest.login with the new password. The next helper
 * takes from the queue of started activities, so each call gets the following screen in start
 * order.
 */
package com.garvotec.eggplant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garvotec.eggplant.activity.ImproveUserInfoActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.RegisterOrFindActivity;
import com.garvotec.eggplant.activity.SetPasswordActivity;
import com.garvotec.eggplant.activity.VerificationCodeLoginActivity;
import com.garvotec.eggplant.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-11 and 13: log in by password, code or QQ, register, find and set a password. */
public class AccountTest extends AppTest {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper, where ButterKnife's click debouncing re-arms. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean toast(String text) {
        // Only the newest toast counts, so a wait passes only while the expected text is the
        // latest one. With no toast yet the comparison is false rather than failing.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Builds the activity the app started last, from its intent. */
    static <T extends Activity> T next(Class<T> type) {
        // The intent is passed on so the built screen gets its extras; setup then runs it up to
        // resumed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A wrong screen class fails here instead of later, on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a dialog with the text and clicks it: the last match, as the buttons follow the message. */
    static void clickDialog(String text) {
        // Filled across polls, as findViewsWithText appends; the wait stops once any view contains
        // the text.
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void passwordLoginSavesTheUserAndCloses() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.etAccount, "13800000001");
        type(login, R.id.etPassword, "654321");
        click(login, R.id.btnLogin);
        // The wrong password must show the error toast and keep the screen open before the right
        // one is tried.
        await(() -> toast("账号或密码错误"));
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);
        // Waiting on finishing first means the success toast has been shown by the time it is
        // checked.
        await(login::isFinishing);
        assertTrue(toast("登录成功"));
        assertEquals("13800000001", SPUtil.getUser().getMobile());
    }

    @Test
    public void codeLoginOfANewPhoneLeadsToSettingAPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Switches to code login before the phone and code fields are used.
        click(login, R.id.btnVerifyLogin);
        type(login, R.id.etVerifyAccount, "13900000009");
        click(login, R.id.btnGetVerifyCode);
        await(() -> toast("验证码已发送"));
        type(login, R.id.etVerifyCode, "000000");
        click(login, R.id.btnViewVerifyLogin);
        // A wrong code is refused first; then the code the server issued for this phone is used.
        await(() -> toast("验证码错误"));
        type(login, R.id.etVerifyCode, server.code("13900000009"));
        click(login, R.id.btnViewVerifyLogin);
        // A phone with no password leads to a dialog; choosing its set-password button finishes
        // the login screen and starts SetPasswordActivity.
        clickDialog("立即设置");
        assertTrue(login.isFinishing());

        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.etPassword, "abc");
        click(set, R.id.btnSetPassword);
        // Three characters fail the length check without a request, so no await is needed.
        assertTrue(toast("密码长度为6-16位"));
        type(set, R.id.etPassword, "pass123");
        click(set, R.id.btnSetPassword);
        await(set::isFinishing);
        assertTrue(toast("密码设置成功"));
        // Logging in again with the new password proves the server stored it.
        assertEquals("13900000009", login("13900000009", "pass123").getMobile());
    }

    @Test
    public void codeLoginScreenLogsInAndStopsItsCountdownOnABadPhone() {
        // Started through its launch helper so the screen is built from the same intent the app
        // would start it with.
        VerificationCodeLoginActivity.launch(RuntimeEnvironment.getApplication(), VerificationCodeLoginActivity.TYPE_LOGIN);
        VerificationCodeLoginActivity screen = next(VerificationCodeLoginActivity.class);
        Button getCode = screen.findViewById(R.id.btnGetVerifyCode);
        // A seven-digit number is refused locally and the code button stays enabled, so no
        // countdown has started.
        type(screen, R.id.etVerifyAccount, "1380000");
        click(screen, R.id.btnGetVerifyCode);
        assertTrue(toast("请输入正确的手机号"));
        assertTrue(getCode.isEnabled());
        type(screen, R.id.etVerifyAccount, "13800000002");
        click(screen, R.id.btnGetVerifyCode);
        await(() -> toast("验证码已发送"));
        // Once a code is sent, the button stays disabled while its countdown runs.
        assertFalse(getCode.isEnabled());
        type(screen, R.id.etVerifyCode, server.code("13800000002"));
        click(screen, R.id.btnViewVerifyLogin);
        await(screen::isFinishing);
        assertTrue(toast("登录成功"));
        assertEquals("13800000002", SPUtil.getUser().getMobile());
    }

    @Test
    public void qqLoginOfANewAccountGoesOnToTheProfile() {
        // Registers an installed package under that name so the app finds it installed and its
        // third-party login can go ahead.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btnQQLogin);
        await(login::isFinishing);
        next(ImproveUserInfoActivity.class);
        // A user saved through this path has type 1.
        assertEquals(1, SPUtil.getUser().getType());
    }

    @Test
    public void registerWithACodeThenCompleteTheProfile() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btnRegister);
        RegisterOrFindActivity register = next(RegisterOrFindActivity.class);
        type(register, R.id.etTel, "13900000001");
        click(register, R.id.btnGetCode);
        await(() -> toast("验证码已发送"));
        type(register, R.id.etCode, server.code("13900000001"));
        type(register, R.id.etPassword, "abcdef");
        click(register, R.id.btnNext);
        // Registering saves the user before the profile screen opens; the saved phone is checked
        // after that.
        await(() -> SPUtil.getUser() != null);
        next(ImproveUserInfoActivity.class);
        assertEquals("13900000001", SPUtil.getUser().getMobile());
    }

    @Test
    public void registeringAKnownPhoneOffersToLogInWithIt() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btnRegister);
        RegisterOrFindActivity register = next(RegisterOrFindActivity.class);
        type(register, R.id.etTel, "13800000001");
        click(register, R.id.btnGetCode);
        // An already registered phone brings up a dialog instead of a code. Its option closes
        // registration and hands the phone back to the login field.
        clickDialog("其他账号登录");
        assertTrue(register.isFinishing());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.etAccount)).getText().toString());
    }

    @Test
    public void findPasswordSetsANewOne() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btnFindPwd);
        RegisterOrFindActivity find = next(RegisterOrFindActivity.class);
        type(find, R.id.etTel, "13900000005");
        click(find, R.id.btnGetCode);
        // Find-password first refuses a phone with no account, then sends a code for a known one.
        await(() -> toast("该手机号未注册"));
        type(find, R.id.etTel, "13800000002");
        click(find, R.id.btnGetCode);
        await(() -> toast("验证码已发送"));
        type(find, R.id.etCode, server.code("13800000002"));
        type(find, R.id.etPassword, "newpass1");
        click(find, R.id.btnNext);
        await(find::isFinishing);
        assertTrue(toast("密码找回成功"));
        // A fresh login with the new password confirms that the server changed it.
        assertEquals("13800000002", login("13800000002", "newpass1").getMobile());
    }
}
