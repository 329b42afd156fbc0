package com.garvotec.eggplant.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.EditUserInfoActivity;
import com.garvotec.eggplant.activity.FollowedActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.activity.MessageActivity;
import com.garvotec.eggplant.activity.MyArticleActivity;
import com.garvotec.eggplant.activity.MyCommentActivity;
import com.garvotec.eggplant.activity.OwnWorksActivity;
import com.garvotec.eggplant.activity.PurchaseVipActivity;
import com.garvotec.eggplant.activity.RechangeHelpOrConstactCoustomerServiceActivity;
import com.garvotec.eggplant.activity.SetActivity;
import com.garvotec.eggplant.activity.UserListActivity;
import com.garvotec.eggplant.activity.VerificationCodeLoginActivity;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.config.AppChanel;
import com.garvotec.eggplant.contract.SelfCenterContract;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.helper.ShareHelper;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.SelfCenterEntity;
import com.garvotec.eggplant.model.entity.SignEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.HomeMyselfPresenter;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.view_holder.CheckDetailViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.wave.MultiWaveHeader;

public class HomeMyselfFragment extends BaseFragment<HomeMyselfPresenter> implements SelfCenterContract.View {

    private CheckDetailViewHolder checkDetailViewHolder;
    @BindView(R.id.waveHeader)
    MultiWaveHeader mMultiWaveHeader;
    @BindView(R.id.imgSelfBanner)
    ImageView mImgSelfBanner;
    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.imgAuthor)
    ImageView mImgAuthor;
    @BindView(R.id.btnGoLogin)
    TextView mBtnGoLogin;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.btnWorks)
    View mBtnWorks;
    @BindView(R.id.imgMember)
    ImageView mImgMember;
    @BindView(R.id.tvUserID)
    TextView mTvUserID;
    @BindView(R.id.tvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.tvPraisesNum)
    TextView mTvPraisesNum;
    @BindView(R.id.tvCoinNum)
    TextView mTvCoinNum;
    @BindView(R.id.tvWorksNum)
    TextView mTvWorksNum;
    @BindView(R.id.tvIntegralNum)
    TextView mTvIntegralNum;
    @BindView(R.id.tvPost)
    TextView mTvPost;
    @BindView(R.id.btnCheckIn)
    View mBtnCheckIn;
    @BindView(R.id.viewHasMsg)
    View mViewHasMsg;
    @BindView(R.id.imgCheckIn)
    ImageView mImgCheckIn;
    @BindView(R.id.imgCheckInGirl)
    ImageView mImgCheckInGirl;
    @BindView(R.id.tvAutograph)
    TextView tvAutograph;
    @BindView(R.id.layoutCenterBar)
    LinearLayout mLayoutCenterBar;
    @BindView(R.id.vipBuy)
    ConstraintLayout mVipBuy;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_coustomer_service)
    TextView mTvCoustomerService;
    @BindView(R.id.tipButtonBarMyMsg)
    View tipButtonBarMyMsg;


    /**
     * Rebuilds the header from the locally stored user on every resume, so a login or logout made
     * in another screen shows up here without waiting for the server profile.
     */
    private void refreshUserView() {
        // 如果没登录就显示点击登录
        UserEntity userEntity = SPUtil.getUser();
        // With no stored user the header falls back to the default avatar and name, and the ID
        // line tells the user they are not logged in.
        if (userEntity == null) {
            mImgHead.setImageResource(R.mipmap.default_head);
            mTvNickname.setText(R.string.default_name);
            mTvUserID.setText(R.string.you_no_login);
        } else {
            // The EGGPLANT channel shows the thumb image and the idnumber field, while other
            // channels show userface and the numeric id. Only non-EGGPLANT channels update the
            // login label and the member button text.
            if ("1".equals(AppChanel.EGGPLANT.getValue())) {
                PicLoad.loadImage(getActivity(),userEntity.getThumb(), mImgHead);
                mTvUserID.setText(String.format("ID：%s", userEntity.getIdnumber()));

            } else {
                PicLoad.loadImage(getActivity(),userEntity.getUserface(), mImgHead);
                mTvUserID.setText(String.format("ID：%s", userEntity.getId()));
                mTvLogin.setText(SPUtil.isLogin() ? getString(R.string.already_login) : getString(R.string.immediately_login));
                // An empty or null VIP time means the user has never had membership, so the button
                // offers to open one instead of renewing.
                if (TextUtils.isEmpty(userEntity.getVipeTime())) {
                    mBtnGoLogin.setText(R.string.open_memeber);
                } else {
                    mBtnGoLogin.setText(getString(R.string.continue_member));
                }
            }
            mTvNickname.setText(userEntity.getNickname());
        }

        // Channel layout switch: HAPPY hides the centre bar and shows the VIP purchase box, login
        // and customer-service entries, and every other channel does the reverse. This runs
        // whether or not a user is stored.
        if ("1".equals(AppChanel.HAPPY.getValue())) {
            mLayoutCenterBar.setVisibility(View.GONE);
            mVipBuy.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvCoustomerService.setVisibility(View.VISIBLE);
        } else {
            mLayoutCenterBar.setVisibility(View.VISIBLE);
            mVipBuy.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.GONE);
            mTvCoustomerService.setVisibility(View.GONE);
        }
    }

    private SelfCenterEntity selfCenterEntity;
    /**
     * True until showSelfCenter has stored a profile with a non-zero id. Handlers that need the
     * profile id return early while this holds.
     */
    private boolean isUserInfoEmpty(){
        return selfCenterEntity == null || selfCenterEntity.getId() == 0;
    }

    @Override
    public void showPraiseDialog() {
        // Opens the praise-count dialog. It reads both the stored user and
        // selfCenterEntity, so its only caller first checks login and isUserInfoEmpty.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_praise);
        TextView tv = dialog.findViewById(R.id.content);
        tv.setText(String.format("\"%s\"共获得 %s 个赞", SPUtil.getUser().getNickname(), selfCenterEntity.getPraiseNum()));
        Button btn = dialog.findViewById(R.id.btnConfirm);
        btn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showNotSignedState() {
        // Puts the check-in entry back in the not-yet-signed state and turns the tab's check-in
        // tip on. It is the inverse of showSignState.
        MainActivity.setCheckInTip(getContext(), true);
        mImgCheckInGirl.setImageResource(R.mipmap.bg_check_in);
        mImgCheckIn.setImageResource(R.drawable.ic_check_in_start);
    }

    @Override
    public void showSelfCenter(SelfCenterEntity selfCenterEntity) {
        PicLoad.loadImage(getActivity(), selfCenterEntity.getUserface(), mImgHead);
        // The profile is kept so the fans, follow and praise handlers can use its id and counts
        // later.
        this.selfCenterEntity = selfCenterEntity;
        // Every profile load pushes the profile id into the app-wide session id.
        App.getInstance().setSessionId(selfCenterEntity.getId());
        mBtnWorks.setVisibility(selfCenterEntity.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        mImgAuthor.setVisibility(selfCenterEntity.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        // Any non-null VIP time, including an empty string, picks the VIP badge. This differs from
        // refreshUserView, which treats empty as not a member.
        mImgMember.setImageResource(selfCenterEntity.getVipeTime() != null ? R.mipmap.ic_members_vip : R.mipmap.ic_members_normal);
        mTvFansNum.setText(String.valueOf(selfCenterEntity.getFansNum()));
        mTvPraisesNum.setText(String.valueOf(selfCenterEntity.getPraiseNum()));
        mTvCoinNum.setText(String.valueOf(selfCenterEntity.getXcoin()));
        mTvIntegralNum.setText(String.valueOf(selfCenterEntity.getIntegral()));
        mTvWorksNum.setText(String.valueOf(selfCenterEntity.getWorks()));
        mTvPost.setText(String.valueOf(selfCenterEntity.getArticleNum()));
        tvAutograph.setText(TextUtils.isEmpty(selfCenterEntity.getSign()) ? getString(R.string.user_sign) : selfCenterEntity.getSign());
        App.getInstance().setSignature(TextUtils.isEmpty(selfCenterEntity.getSign()) ? "" : selfCenterEntity.getSign());
        // The tab badge in MainActivity and the local dot are both driven by haveMsg, so they
        // always agree after a load.
        if (selfCenterEntity.getHaveMsg() > 0) {
            MainActivity.setMessageTip(getContext(), true);
        } else {
            MainActivity.setMessageTip(getContext(), false);
        }
        mViewHasMsg.setVisibility(selfCenterEntity.getHaveMsg() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignInfo(SignEntity signEntity) {
        // The holder is kept in a field so that showSignState can later update the same dialog's
        // day display. Its callback starts the sign request.
        checkDetailViewHolder = new CheckDetailViewHolder(getActivity(), signEntity, view -> {
            presenter.sign();
        });
        // The dialog first opens with the days drawn as not signed today, and the presenter's
        // reply then updates it.
        checkDetailViewHolder.updateDays(false);
        CheckDetailViewHolder.Companion.showIn(getActivity(), checkDetailViewHolder);
    }

    @Override
    public void showSignState(boolean isSigned) {
        // Any sign-state reply switches the entry to the finished images and clears the tab tip,
        // whatever isSigned is. Only the dialog's day display uses the flag.
        MainActivity.setCheckInTip(getContext(), false);
        mImgCheckInGirl.setImageResource(R.mipmap.bg_checked_in);
        mImgCheckIn.setImageResource(R.drawable.ic_check_in_finish);
        // Null when no sign dialog has been created yet, for example when the state arrives before
        // showSignInfo.
        if (checkDetailViewHolder != null) {
            checkDetailViewHolder.updateDays(isSigned);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_myself;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Three newline-separated rows, one per wave layer, in the comma-separated format that
        // MultiWaveHeader parses.
        mMultiWaveHeader.setWaves("70,25,1.4,1.4,-26\n100,5,1.4,1.2,15\n420,0,1.15,1,-10");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume, not start, is where the local view is refreshed, so it also runs when returning
        // from screens that changed the stored user.
        refreshUserView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. The EGGPLANT channel loads sign info and the other channels load
        // the profile through loadSelfCenter.
        if ("1".equals(AppChanel.EGGPLANT.getValue())) {
            presenter.loadSignInfo();
        } else {
            presenter.loadSelfCenter();
        }
    }

    public void refreshData() {
        // Skipped while the fragment is hidden or before the presenter exists, so an external
        // refresh cannot act on a tab that is not visible.
        if (presenter == null || isHidden()) return;
        presenter.loadSignInfo();
    }

    /**
     * Only views whose ids are listed here are routed to this method. Adding a case below also
     * requires adding that view's id to this list.
     */
    @OnClick({R.id.tvUserID, R.id.tvNickname, R.id.vipBuy, R.id.imgHead, R.id.btnIntegral, R.id.btnWorks,
            R.id.btnPost, R.id.tv_login, R.id.btnShare, R.id.btnSet, R.id.btnCheckIn, R.id.btnGoHome, R.id.btnMyMsg,
            R.id.btnMyFollow, R.id.btnMyComments, R.id.btnPraises, R.id.btnFans,
            R.id.tv_coustomer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnIntegral: {
                if (App.isLoggedIn()){
                    // When logged in, points shows only a coming-soon toast.
                    ToastUtil.getInstance().show("敬请期待");
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnPost: {
                if (App.isLoggedIn()){
                    MyArticleActivity.start(getActivity());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnCheckIn: {
                if (App.isLoggedIn()){
                    // The wait indicator is shown before the request, and the presenter's reply is
                    // expected to close it.
                    WaitHelper.show3(getActivity());
                    presenter.refreshSignInfo();
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnPraises: {
                if (App.isLoggedIn()){
                    // The return leaves the whole method, which is the same as break here because
                    // no code follows the switch.
                    if (isUserInfoEmpty()) return;
                    showPraiseDialog();
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnMyMsg: {
                if (App.isLoggedIn()){
                    MessageActivity.start(getActivity());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnFans: {
                if (App.isLoggedIn()){
                    if (isUserInfoEmpty()) return;
                    UserListActivity.start(getActivity(), UserListContract.Type.FANS, selfCenterEntity.getId());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnWorks: {
                if (App.isLoggedIn()){
                    OwnWorksActivity.start(getActivity());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            case R.id.btnShare: {
                // Share is available whether or not the user is logged in. The cast requires the
                // host activity to be a BaseActivity.
                ShareHelper.share((BaseActivity) getActivity(), "1");
                break;
            }
            case R.id.btnSet: {
                SetActivity.start(getActivity());
                break;
            }
            case R.id.vipBuy: {
                // The fast-click check stops a double tap from opening two purchase screens.
                if (CommonUtils.isFastClick()){
                    return;
                }
                PurchaseVipActivity.start(getActivity());
                break;
            }

            // Customer service and login have no login check and start their screens directly.
            case R.id.tv_coustomer_service:
                RechangeHelpOrConstactCoustomerServiceActivity.start(getActivity(), 2);
                break;

            case R.id.tv_login:
                VerificationCodeLoginActivity.launch(getActivity(), 1);
                break;

            case R.id.btnMyFollow: {
                if (App.isLoggedIn()){
                    if (isUserInfoEmpty()) return;
                    FollowedActivity.start(getActivity(), selfCenterEntity.getId());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }      break;
            }

            // 点击去编辑个人信息
            case R.id.imgHead:
            case R.id.tvNickname:
            case R.id.tvUserID: {
                if (App.isLoggedIn()){
                    EditUserInfoActivity.start(getActivity());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
            // 我的评论
            case R.id.btnMyComments: {
                if (App.isLoggedIn()){
                    MyCommentActivity.start(getActivity());
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }

                break;
            }
        }
    }
}
