/*
 * Runs the login screen, where a two-page ViewPager holds a password page and a verification-code
 * page, and two tab labels stay in step with the current page through the shared pwdLoginSelected
 * flag. The base-class lifecycle hooks drive setup: onBeforeCreateCircle registers with EventBus,
 * onInitCircle inflates the pages and creates the countdown helper, and onListenerCircle wires the
 * page and keyboard listeners, which onDestroy then releases. Clicks either start a third-party
 * login through LoginUtil or pass trimmed input to the presenter. The presenter answers through
 * the LoginContract.View callbacks, which dismiss the loading indicator and show a toast or
 * dialog, often finishing the activity.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.PairPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.LoginContract;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.LoginPresenter;
import com.garvotec.eggplant.util.EditTextHelper;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.PackageUtil;
import com.garvotec.eggplant.util.ReciprocalHelper;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.SoftKeyUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.util.UMengHelper;
import com.garvotec.eggplant.util.ViewUtil;
import com.stub.StubApp;
import com.xdialog.OnXDialogClickListener;
import com.xdialog.XDialog;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    @BindView(R.id.btnPwdLogin)
    TextView mBtnPwdLogin;
    @BindView(R.id.btnVerifyLogin)
    TextView mBtnVerifyLogin;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Lives inside the password page, not the activity layout, and is hidden while the soft
     * keyboard is shown.
     */
    View thirdLoginLayout;
    private View passwordView;
    private View verifyView;
    EditText accountEditText;
    EditText passwordEditText;
    EditText verifyAccountEditText;
    EditText verifyCodeEditText;
    ImageView loginButton;
    private Button getVerifyCodeButton;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.layoutLoginRootView)
    RelativeLayout mLayoutLoginRootView;
    @BindView(R.id.btnBlack)
    View btnBlack;
    /**
     * Pixel sizes, applied with COMPLEX_UNIT_PX so setTextSize does not scale them a second time.
     */
    private int bigTextSize;
    private int smallTextSize;
    /**
     * Runs the countdown on the get-code button; it is created in onInitCircle and cancelled by
     * hideLoading and onDestroy.
     */
    private ReciprocalHelper reciprocalHelper;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    static {
        StubApp.interface11(4971);
    }

    /**
     * getDimensionPixelSize rounds each dimension to whole pixels; both values must be set before
     * updateTabStyles first runs from a tab click or page change.
     */
    private void initTextSizes() {
        bigTextSize = getResources().getDimensionPixelSize(R.dimen.login_btn_text_size_big);
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.login_btn_text_size_small);
    }

    private void initViews() {
        // Passing the pager as parent with attachToRoot false gives the pages the pager's layout
        // params, while PairPagerAdapter adds them to the pager.
        passwordView = getLayoutInflater().inflate(R.layout.layout_login_password, mViewPager, false);
        verifyView = getLayoutInflater().inflate(R.layout.layout_login_verify, mViewPager, false);

        // Each lookup searches only its own page, so the password-page IDs must exist in
        // layout_login_password and the verify-page IDs in layout_login_verify.
        thirdLoginLayout = ViewUtil.findView(passwordView, R.id.layoutThirdLogin);
        loginButton = ViewUtil.findView(passwordView, R.id.btnLogin);
        accountEditText = ViewUtil.findView(passwordView, R.id.etAccount);
        passwordEditText = ViewUtil.findView(passwordView, R.id.etPassword);
        verifyAccountEditText = ViewUtil.findView(verifyView, R.id.etVerifyAccount);
        verifyCodeEditText = ViewUtil.findView(verifyView, R.id.etVerifyCode);

        EditTextHelper.setup(accountEditText, verifyAccountEditText, verifyCodeEditText);
        hideUnavailableThirdLogins(passwordView);
        initVerifyView(verifyView);
        // Page order matters: index 0 is the password page and index 1 the verify page, which the
        // tab handlers and onPageSelected both rely on.
        mViewPager.setAdapter(new PairPagerAdapter(passwordView, verifyView));
    }

    /**
     * Has exactly two states: the selected tab gets bold text, the underline drawable and the big
     * size, while the other gets normal text, a white background and the small size.
     */
    private void updateTabStyles() {
        if (pwdLoginSelected) {
            mBtnPwdLogin.setTypeface(Typeface.DEFAULT_BOLD);
            mBtnPwdLogin.setBackgroundResource(R.drawable.shape_login_text_line);
            mBtnPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
            mBtnVerifyLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            mBtnVerifyLogin.setBackgroundColor(Color.WHITE);
            mBtnVerifyLogin.setTypeface(Typeface.DEFAULT);
        } else {
            mBtnVerifyLogin.setTypeface(Typeface.DEFAULT_BOLD);
            mBtnVerifyLogin.setBackgroundResource(R.drawable.shape_login_text_line);
            mBtnVerifyLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
            mBtnPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            mBtnPwdLogin.setBackgroundColor(Color.WHITE);
            mBtnPwdLogin.setTypeface(Typeface.DEFAULT);
        }
    }

    @OnClick(R.id.btnPwdLogin)
    public void onMBtnPwdLoginClicked() {
        // Returns early when this tab is already selected, so a repeat click neither restyles nor
        // scrolls; setCurrentItem then fires onPageSelected, which sets the same flag again.
        if (pwdLoginSelected) {
            return;
        }
        pwdLoginSelected = true;
        updateTabStyles();
        mViewPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.btnVerifyLogin)
    public void onMBtnVerifyLoginClicked() {
        if (!pwdLoginSelected) {
            return;
        }
        pwdLoginSelected = false;
        updateTabStyles();
        mViewPager.setCurrentItem(1, true);
    }

    /**
     * Wires only the get-code and login buttons of the verify page; the password page is wired in
     * hideUnavailableThirdLogins.
     */
    private void initVerifyView(View view) {
        getVerifyCodeButton = view.findViewById(R.id.btnGetVerifyCode);
        setClickListeners(view, R.id.btnGetVerifyCode, R.id.btnViewVerifyLogin);
    }

    /**
     * With no stored user it opens the login screen at once. Otherwise the static flag allows only
     * one relogin dialog at a time across all activities, and the dismiss listener resets that
     * flag however the dialog closes.
     */
    public static void promptReloginIfNeeded(Activity activity) {
        if (SPUtil.getUserInfo() == null) {
            startLoginActivity(activity);
            return;
        }
        if (replayDialogShowing) {
            return;
        }
        replayDialogShowing = true;
        Dialog dialog = new XDialog(activity)
                .setNegativeText(activity.getString(R.string.cancel))
                .setPositiveText(activity.getString(R.string.confirm))
                .setMessage(activity.getString(R.string.replay_login_tips))
                .setPositiveListener(new OnXDialogClickListener() {
                    @Override
                    public void onClick(XDialog dialog) {
                        dialog.dismiss();
                        startLoginActivity(activity);
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                replayDialogShowing = false;
            }
        });
        dialog.show();
        // The stored user is cleared as soon as the dialog appears, so the user is logged out even
        // after Cancel, and any later call goes straight to the login screen.
        SPUtil.clearUserInfo();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
     * activity, which Android otherwise rejects.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only stops the verify-code countdown; the loading indicator is left as it is.
     */
    @Override
    public void hideLoading() {
        reciprocalHelper.cancel();
    }

    @Override
    public void showVerifyCodeSent() {
        ToastUtil.getInstance().showShort(R.string.request_code_success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers before the activity is created so onInputTelEvent can receive events; the matching
     * unregister is in onDestroy.
     */
    @Override
    public void onBeforeCreateCircle() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnQQLogin:
                UMengHelper.platform = UMengHelper.Platform.QQ;
                showLoading2();
                // The second argument selects the platform; loginListener.loginSuccess switches on
                // these same codes.
                LoginUtil.login(LoginActivity.this, 1, loginListener, false);
                break;
            case R.id.btnSinaLogin:
                UMengHelper.platform = UMengHelper.Platform.SINA;
                showLoading2();
                LoginUtil.login(LoginActivity.this, 5, loginListener, false);
                break;
            case R.id.btnWeiXinLogin:
                UMengHelper.platform = UMengHelper.Platform.WEIXIN;
                showLoading2();
                LoginUtil.login(LoginActivity.this, 3, loginListener, false);
                break;
            case R.id.btnLogin:
                showLoading2();
                UMengHelper.platform = UMengHelper.Platform.PHONE;
                // No validation happens here, so empty fields reach the presenter as empty
                // strings.
                presenter.loginWithPhone(accountEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
                break;
            case R.id.btnBlack:
                finish();
                break;
            case R.id.btnRegister:
                RegisterOrFindActivity.start(this, true);
                break;
            case R.id.btnFindPwd:
                RegisterOrFindActivity.start(this, false);
                break;
            case R.id.btnGetVerifyCode:
                // The countdown starts before the request is sent, so the button is locked even if
                // sending fails until hideLoading cancels the countdown.
                reciprocalHelper.start(this, getVerifyCodeButton);
                presenter.sendVerifyCode(verifyAccountEditText.getText().toString().trim());
                break;
            case R.id.btnViewVerifyLogin:
                UMengHelper.platform = UMengHelper.Platform.PHONE;
                showLoading2();
                presenter.loginWithVerifyCode(verifyAccountEditText.getText().toString().trim(),
                        verifyCodeEditText.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Cancel and failure dismiss the indicator themselves, while success leaves it up until the
     * presenter's reply reaches one of the view callbacks.
     */
    final LoginListener loginListener = new LoginListener() {
        @Override
        public void loginCancel() {
            ToastUtil.getInstance().showShort("登录取消");
            Log.i("TAG", "登录取消");
            dismissLoading();
        }
        @Override
        public void loginFailure(Exception e) {
            ToastUtil.getInstance().showShort("登录失败");
            Log.i("TAG", "登录失败");
            dismissLoading();
        }
        @Override
        public void loginSuccess(LoginResult loginResult) {
            LogUtil.log("登录成功：" + loginResult.toString());
            // Platform codes as passed to LoginUtil in onClick: 1 = QQ, 3 = WeiXin, 5 = Sina
            switch (loginResult.getPlatform()) {
                // Each platform sends one identifier in its own argument position (WeiXin union
                // ID, QQ access token, Sina user ID) and null for the other two.
                case 3:
                    presenter.thirdPartyLogin(loginResult.getToken().getUnionid(), null, null);
                    break;
                case 1:
                    presenter.thirdPartyLogin(null, loginResult.getToken().getAccessToken(), null);
                    break;
                case 5:
                    presenter.thirdPartyLogin(null, null, loginResult.getToken().getUserId());
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops it from updating the button after destruction, and
        // LoginUtil.recycle releases the pending third-party login state.
        super.onDestroy();
        reciprocalHelper.cancel();
        LoginUtil.recycle();
        EventBus.getDefault().unregister(this);
    }

    /**
     * checkThirdClients flags are read by index (0 QQ, 1 WeiXin, 2 Sina), where true hides that
     * button. The click listeners are still set on hidden buttons, so every ID must remain in the
     * layout.
     */
    private void hideUnavailableThirdLogins(View view) {
        boolean[] hideFlags = PackageUtil.checkThirdClients(LoginActivity.this);
        if (hideFlags[0]) {
            view.findViewById(R.id.btnQQLogin).setVisibility(View.GONE);
        }
        if (hideFlags[1]) {
            view.findViewById(R.id.btnWeiXinLogin).setVisibility(View.GONE);
        }
        if (hideFlags[2]) {
            view.findViewById(R.id.btnSinaLogin).setVisibility(View.GONE);
        }

        setClickListeners(view, R.id.btnRegister, R.id.btnFindPwd, R.id.btnLogin, R.id.btnWeiXinLogin, R.id.btnSinaLogin, R.id.btnQQLogin);
    }

    public int layoutId() {
        return R.layout.activity_login;
    }

    /**
     * findViewById returns null for an ID missing from parent, which makes setOnClickListener
     * throw, so every ID passed here must exist in that view.
     */
    private void setClickListeners(View parent, @IdRes int ... viewIds) {
        for (int id : viewIds) {
            parent.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Subscribes by type, so any String posted to the default bus lands here and replaces the
     * password-page account text on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputTelEvent(String account) {
        accountEditText.setText(account);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBlack).setOnClickListener(this);
        // Keeps the tab flag and styles in step when the user swipes instead of tapping a tab.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pwdLoginSelected = position == 0;
                updateTabStyles();
            }
        });
        SoftKeyUtil.addKeyboardListener(mLayoutLoginRootView, (visible, keyboardHeight) -> {
            if (visible) {
                thirdLoginLayout.setVisibility(View.GONE);
            } else {
                // Reshowing is delayed by 100 ms rather than done immediately, while hiding
                // happens at once.
                thirdLoginLayout.postDelayed(() -> thirdLoginLayout.setVisibility(View.VISIBLE), 100);
            }
        });
    }

    /**
     * Runs before the listener hook, so the pages, text sizes and countdown helper exist before
     * any click or page change can use them.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();
        initViews();
        initTextSizes();
        reciprocalHelper = new ReciprocalHelper();
    }

    /**
     * Dismisses the indicator, toasts the login-success message and finishes; showLoginSuccess
     * reuses it for the normal success path.
     */
    @Override
    public void showLoading() {
        dismissLoading();
        ToastUtil.getInstance().showShort(R.string.login_success);
        finish();
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtil.getInstance().showShort(message);
    }

    @Override
    public void showLoginSuccess(UserEntity user) {
        dismissLoading();
        // A user of type 1 is sent to ImproveUserInfoActivity; every other type takes the plain
        // success path through showLoading.
        if (user.getType() == 1) {
            ImproveUserInfoActivity.start(this);
            finish();
        } else {
            showLoading();
        }
    }

    @Override
    public void onLoginFailed() {
        dismissLoading();
        // Both buttons finish the login screen; the positive one opens SetPasswordActivity first.
        Dialog dialog = new XDialog(this)
                .setMessage(getString(R.string.set_login_password_next_you_can_login_by_tel_and_pwd))
                .setNegativeText(getString(R.string.next_tell_me))
                .setPositiveText(getString(R.string.set_up_immediately))
                .setNegativeListener(dialog1 -> {
                    finish();
                    dialog1.dismiss();
                })
                .setPositiveListener(dialog1 -> {
                    SetPasswordActivity.start(this);
                    finish();
                    dialog1.dismiss();
                });
        dialog.show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Static so it is shared by every caller of promptReloginIfNeeded; only that method and its
     * dismiss listener change it.
     */
    public static boolean replayDialogShowing;
    /**
     * True means the password page (index 0) is selected, which matches the pager's first page at
     * startup.
     */
    boolean pwdLoginSelected = true;

}
