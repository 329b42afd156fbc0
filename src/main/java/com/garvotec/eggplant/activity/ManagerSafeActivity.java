/*
 * Shows which third-party accounts (WeChat, Weibo, QQ) and which phone number are linked to the
 * user's account, and lets the user link, unlink or change them. The presenter delivers an
 * AccountSafeEntity through showAccountSafe, which caches each status in fields and fills the
 * labels. onViewClicked reads those cached statuses and picks one of three paths: unlinking
 * through a confirmation dialog, starting a third-party login via login, or opening the phone and
 * password screens. A successful third-party login reaches loginListener, which hands the
 * platform's identifier to the presenter for binding. Until showAccountSafe has run, every cached
 * status is 0 and so counts as not linked.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.AccountSafeContract;
import com.garvotec.eggplant.model.entity.AccountSafeEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.ManagerSafePresenter;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.xdialog.OnXDialogClickListener;
import com.xdialog.XDialog;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

public class ManagerSafeActivity extends BaseActivity<ManagerSafePresenter> implements AccountSafeContract.View {
    /**
     * Status value that marks an item as linked; setBindStatus, showAccountSafe and onViewClicked
     * treat any other value, including the default 0, as not linked.
     */
    public static final int STATUS_BOUND = 1;

    // 第三方登录平台类型
    private static final int PLATFORM_QQ = 1;
    /**
     * These platform codes must match what LoginUtil reports back through result.getPlatform(), since the
     * login callback switches on them.
     */
    private static final int PLATFORM_WECHAT = 3;
    private static final int PLATFORM_WEIBO = 5;

    /**
     * Statuses cached from the last showAccountSafe call; onViewClicked reads them to decide
     * whether a tap unlinks or starts a link.
     */
    private int qqStatus;
    private int weiboStatus;
    private int wechatStatus;
    private int mobileStatus;
    private int passwordStatus;

    @BindView(R.id.tvWXStatus)
    TextView mTvWXStatus;
    @BindView(R.id.tvSinaStatus)
    TextView mTvSinaStatus;
    @BindView(R.id.tvQQStatus)
    TextView mTvQQStatus;
    @BindView(R.id.tvTelStatus)
    TextView mTvTelStatus;
    @BindView(R.id.btnSina)
    View mBtnSina;
    @BindView(R.id.tvPwdStatus)
    TextView mTvPwdStatus;

    public static void start(Context context) {
        Intent intent = new Intent(context, ManagerSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_manager_safe;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // 隐藏微博绑定入口
        if (TextUtils.isEmpty("")) {
            mBtnSina.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the out_bind string for STATUS_BOUND and the no_bind string for every other value, so
     * a status of 0 shows no_bind.
     */
    public void setBindStatus(TextView textView, int status) {
        textView.setText(status == STATUS_BOUND ? R.string.out_bind : R.string.no_bind);
    }

    @Override
    public void showAccountSafe(AccountSafeEntity accountSafe) {
        qqStatus = accountSafe.getQq();
        weiboStatus = accountSafe.getWeibo();
        wechatStatus = accountSafe.getWechat();
        mobileStatus = accountSafe.getMobile();
        passwordStatus = accountSafe.getPassword();
        setBindStatus(mTvWXStatus, wechatStatus);
        setBindStatus(mTvSinaStatus, weiboStatus);
        setBindStatus(mTvQQStatus, qqStatus);
        // The phone label shows the stored user's number only when the phone is linked and a user
        // is stored; otherwise it keeps whatever text it already had.
        if (mobileStatus == STATUS_BOUND) {
            UserEntity user = SPUtil.getUser();
            if (user != null) {
                mTvTelStatus.setText(user.getMobile());
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks the presenter to refresh each time the stopped activity comes back to the
        // foreground, such as on return from the bind-phone or change-password screens it
        // launches.
        presenter.refreshAccountSafe();
    }

    @OnClick({R.id.btnSina, R.id.btnWX, R.id.btnQQ, R.id.btnPhoneTel, R.id.btnChangePwd})
    public void onViewClicked(View view) {
        // Only the three third-party cases fall through to login(type); every other case returns
        // first, so type is always assigned before it is used.
        final String type;
        switch (view.getId()) {
            case R.id.btnSina:
                type = "weibo";
                if (weiboStatus == STATUS_BOUND) { unbind(type); return; }
                break;
            case R.id.btnWX:
                type = "wechat";
                if (wechatStatus == STATUS_BOUND) { unbind(type); return; }
                break;
            case R.id.btnQQ:
                type = "qq";
                if (qqStatus == STATUS_BOUND) { unbind(type); return; }
                break;
            case R.id.btnPhoneTel:
                if (mobileStatus == STATUS_BOUND) {
                    // 修改手机绑定流程
                    ChangeBindPhoneActivity.startChangeBindPhone(this);
                } else {
                    BindPhoneActivity.startBindPhone(this);
                }
                return;
            case R.id.btnChangePwd:
                if (mobileStatus != STATUS_BOUND) { // 没有绑定手机，就提示要绑定
                    ToastUtil.getInstance().show(R.string.please_to_bind_phone);
                    return;
                }
                ChangePwdActivity.start(this);
                return;
            default:
                return;
        }
        // Example: tapping btnWX while wechatStatus is 0 sets type to "wechat" and breaks out of
        // the switch, and login("wechat") then starts a WeChat login.
        login(type);
    }

    /**
     * 解除绑定的弹框
     */
    private void unbind(final String type) {
        String typeName = "";
        switch (type) {
            case "qq":
                typeName = getString(R.string.qq);
                break;
            case "wechat":
                typeName = getString(R.string.weixin);
                break;
            case "weibo":
                typeName = getString(R.string.sina);
                break;
        }
        // The negative button carries the out_bind label and performs the unlink, while the
        // positive button is the cancel choice; only the negative button gets a listener here.
        new XDialog(this)
                .setMessage("您确认要解除" + typeName + "绑定吗？")
                .setNegativeText(getString(R.string.out_bind))
                .setPositiveText(getString(R.string.cancel))
                .setNegativeListener(new OnXDialogClickListener() {
                    @Override
                    public void onClick(XDialog dialog) {
                        dialog.dismiss();
                        switch (type) {
                            case "qq": // 解绑qq
                                presenter.unbindThirdLogin(ManagerSafePresenter.PLATFORM_QQ);
                                break;
                            case "wechat": // 解绑微信
                                presenter.unbindThirdLogin(ManagerSafePresenter.PLATFORM_WECHAT);
                                break;
                            case "weibo": // 解绑微博
                                presenter.unbindThirdLogin(ManagerSafePresenter.PLATFORM_WEIBO);
                                break;
                        }
                    }
                })
                .show();
    }

    private void login(String type) {
        // loginType stays -1 for any type other than the three keys, and the second switch then
        // starts no login.
        int loginType = -1;
        switch (type) {
            case "qq":
                loginType = PLATFORM_QQ;
                break;
            case "wechat":
                loginType = PLATFORM_WECHAT;
                break;
            case "weibo":
                loginType = PLATFORM_WEIBO;
                break;
        }
        switch (loginType) {
            case PLATFORM_QQ:
            case PLATFORM_WECHAT:
            case PLATFORM_WEIBO:
                LoginUtil.login(this, loginType, loginListener, false);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the result of LoginUtil.login. On success it sends a platform-specific identifier
     * to the presenter: the union ID for WeChat, the access token for QQ and the user ID for
     * Weibo. Each identifier is paired with the presenter's own platform constant.
     */
    final LoginListener loginListener = new LoginListener() {
        @Override
        public void loginCancel() {
            ToastUtil.getInstance().show("登录取消");
            Log.i("TAG", "登录取消");
        }

        @Override
        public void loginSuccess(LoginResult result) {
            LogUtil.log("登录成功：" + result.toString());
            // A platform code outside the three cases matches nothing, so no bind request is sent.
            switch (result.getPlatform()) {
                case PLATFORM_WECHAT: // 绑定微信
                    presenter.bindThirdLogin(result.getToken().getUnionid(), ManagerSafePresenter.PLATFORM_WECHAT, null);
                    break;
                case PLATFORM_QQ: // 绑定QQ
                    presenter.bindThirdLogin(result.getToken().getAccessToken(), ManagerSafePresenter.PLATFORM_QQ, null);
                    break;
                case PLATFORM_WEIBO: // 绑定微博
                    presenter.bindThirdLogin(result.getToken().getUserId(), ManagerSafePresenter.PLATFORM_WEIBO, null);
                    break;
            }
        }

        @Override
        public void loginFailure(Exception e) {
            ToastUtil.getInstance().show("登录失败");
            Log.i("TAG", "登录失败");
        }
    };

}
