/*
 * Runs the VIP purchase screen. Setup fills the user header from stored user info, configures the
 * ad WebView and builds a horizontal product list. The presenter then delivers products, the
 * privilege page and a payment result through the PayContract.View callbacks. Tapping a product
 * selects it, and the purchase button opens a pay popup for it. Confirming the popup sends the
 * selected product id and pay-type id to the presenter, and showPayWay opens the returned pay URL
 * in another app. selectedProduct and selectedPayType carry state between these steps, and
 * closePage outlives recreation through the auto-save helper.
 */
package com.garvotec.eggplant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.PayWayListAdapter;
import com.garvotec.eggplant.adapter.WalletAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.PayContract;
import com.garvotec.eggplant.dialog.RechangingDialog;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.model.entity.PayWayEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.entity.VipPrivilegeEntity;
import com.garvotec.eggplant.popupwindow.PayPopupWindow;
import com.garvotec.eggplant.presenter.WalletPresenter;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stub.StubApp;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class PurchaseVipActivity extends BaseActivity<WalletPresenter> implements PayContract.View {
    private static boolean firstLaunch = true;
    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.tvVipInfo)
    TextView mTvVipInfo;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnPurchaseVip)
    Button mBtnPurchaseVip;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    @BindView(R.id.wv_ad)
    WebView mWvAd;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    private WalletAdapter walletAdapter;
    //支付弹窗
    private PayPopupWindow payPopup;
    /**
     * Set from the first product the server flags as selected, or from a tap in the list. While it
     * is null, the purchase button only shows a prompt.
     */
    public PayProductEntity selectedProduct;
    /**
     * Set to the first pay type each time the popup opens and replaced when a pay type is tapped;
     * onPay sends its id.
     */
    private PayProductEntity.PayTypeEntity selectedPayType;

    /**
     * Read from the launching intent and written to and read from the saved-state Bundle by
     * PurchaseVipActivityAutoSaveState.
     */
    @AutoRestore
    boolean closePage;

    static {
        StubApp.interface11(5019);
    }

    /**
     * Makes the ad WebView show a page at its full content height inside the outer layout: its own
     * scrolling and zoom are off, and after each page finishes loading the view is remeasured and
     * its height is fixed. Cached content is used when present, otherwise the network.
     */
    private void initWebView() {
        mWvAd.setScrollContainer(false);
        mWvAd.setVerticalScrollBarEnabled(false);
        mWvAd.setHorizontalScrollBarEnabled(false);
        WebSettings settings = mWvAd.getSettings();
        settings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        // 缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("utf-8");
        mWvAd.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posted so the measurement runs after the current pass on the UI thread, once the
                // finished page has content to measure.
                mWvAd.post(new Runnable() {
                    @Override
                    public void run() {
                        //直接通过加载出来的内容，动态设置webview显示的高度
                        mWvAd.measure(0, 0);
                        int measuredHeight = mWvAd.getMeasuredHeight();

                        // Width fills the parent and height is fixed to the measured value. The
                        // 8dp top margin is converted for screen density, for example 16px at
                        // density 2.0. These new params replace any margins set in the layout.
                        LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredHeight);
                        wvParams.topMargin = ScreenUtils.dip2px(PurchaseVipActivity.this, 8.0F);
                        mWvAd.setLayoutParams(wvParams);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every web link loads in this same WebView rather than another app; links of any
                // other scheme are dropped.
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PurchaseVipActivity.class);
        context.startActivity(intent);

    }

    @SuppressLint("DefaultLocale")
    private void showPayPopup(PayProductEntity payProductEntity) {
        if (payProductEntity == null) {
            ToastUtil.getInstance().showShort("请选择一个套餐");
            return;
        }
        if (payPopup == null) {
            payPopup = new PayPopupWindow(this);
        }
        // onPay reads the fields selectedProduct and selectedPayType, not the argument; the only
        // call site passes selectedProduct.
        payPopup.setListener(new PayPopupWindow.OnPayListener() {
            @Override
            public void onPay() {
                WaitHelper.show3(PurchaseVipActivity.this);
                presenter.loadPayWay(selectedProduct.getId(), selectedPayType.getId());
            }
        });
        payPopup.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置支付类型
        if (payWayAdapter == null) {
            payWayAdapter = new PayWayListAdapter();
        }
        // Makes the pay-type list single-choice: every entry is unchecked, then the tapped one is
        // checked and stored, and the whole list is redrawn.
        payWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayProductEntity.PayTypeEntity> datas = payWayAdapter.getData();
                for (PayProductEntity.PayTypeEntity payTypeEntity : datas) {
                    payTypeEntity.setChecked(false);
                }
                PayProductEntity.PayTypeEntity payTypeEntity = datas.get(position);
                payTypeEntity.setChecked(true);
                selectedPayType = payTypeEntity;
                payWayAdapter.notifyDataSetChanged();
            }
        });
        // Returns before the list, title and price are set, so the popup is not shown for a
        // product that has no pay types.
        if (CommonUtils.isEmpty(payProductEntity.getPayTypeEntityList())) {
            return;
        }
        // Checks the first pay type and unchecks the rest, so the first entry is the default. Each
        // pass also sets selectedPayType to the first entry and gives the adapter the full list.
        // For example, with three types, index 0 ends checked, 1 and 2 unchecked, and
        // selectedPayType is the first.
        for (int i = 0; i < payProductEntity.getPayTypeEntityList().size(); i++) {
            List<PayProductEntity.PayTypeEntity> datas = payProductEntity.getPayTypeEntityList();
            if (i == 0) {
                datas.get(0).setChecked(true);
            } else {
                datas.get(i).setChecked(false);
            }
            selectedPayType = payProductEntity.getPayTypeEntityList().get(0);
            payWayAdapter.setNewData(payProductEntity.getPayTypeEntityList());
        }
        payPopup.recyclerView.setAdapter(payWayAdapter);
        payPopup.titleView.setText(payProductEntity.getTitle());
        payPopup.priceView.setText(payProductEntity.getAmount());
        payPopup.showWithDim();
    }

    @Override
    public void showPayWay(PayWayEntity payWayEntity) {
        if (payWayEntity != null) {
            new RechangingDialog(this).show();
            if (TextUtils.isEmpty(payWayEntity.getPayUrl())) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payWayEntity.getPayUrl()));//Url 就是你要打开的网址
                startActivity(intent);
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showVipPrivilege(VipPrivilegeEntity vipPrivilegeEntity) {
        // Appends a fixed path and query to the help base that was returned, so a base X becomes
        // X/index.html?src=privilege.
        mWvAd.loadUrl(vipPrivilegeEntity.getVipHelp() + "/index.html?src=privilege");
    }

    @Override
    public void showPayProducts(List<PayProductEntity> payProductEntities) {
        if (!CommonUtils.isEmpty(payProductEntities)) {
            for (int i = 0; i < payProductEntities.size(); i++) {
                PayProductEntity product = payProductEntities.get(i);
                if (product.isSelected()) {
                    selectedProduct = product;
                    break;
                }
            }
            walletAdapter.setNewData(payProductEntities);
        }
    }
    public int layoutId() {
        return R.layout.activity_purchase_vip;
    }

    @Override
    public void onBeforeCreateCircle() {
        statusBarEnabled = false;
        StatusBarUtil.setTranslucentForImageView(this, (View) null);
        StatusBarUtil.setLightMode(this);
    }


    public void onClickVipBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            PurchaseVipActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
    }

    private PayWayListAdapter payWayAdapter;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        initWebView();
        WaitHelper.show3(this);
        walletAdapter = new WalletAdapter();
        walletAdapter.checkMode = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        walletAdapter.bindToRecyclerView(mRecyclerView);
        // With no stored user, the header shows a default avatar, a default name and a prompt to
        // bind, and the time label keeps its layout text. With a stored user, the label reads
        // "ID：" followed by the id, and the time line shows a tip when the expiry is empty,
        // otherwise the formatted expiry.
        UserEntity userEntity = SPUtil.getUserInfo();
        if (userEntity == null) {
            mImgHead.setImageResource(R.mipmap.default_head);
            mTvNickname.setText(R.string.default_name);
            mTvVipInfo.setText(R.string.bind_get_more);
        } else {
            PicLoad.loadHead(this, userEntity.getUserface(), mImgHead);
            mTvVipInfo.setText(String.format("ID：%s", userEntity.getId()));
            mTvNickname.setText(userEntity.getNickname());
            if (TextUtils.isEmpty(userEntity.getVipeTime())) {
                mTvTime.setText(R.string.vip_tips);
            } else {
                mTvTime.setText(String.format(getString(R.string.vip_time), userEntity.getVipeTime()));
            }
        }
        // Once a mobile number is bound, the bind label reads as bound and is made unclickable.
        if (SPUtil.isMobileBound()) {
            mTvBind.setText("已绑定");
            mTvBind.setClickable(false);
        } else {
            mTvBind.setText("绑定手机");
            mTvBind.setClickable(true);
        }

    }


    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // Defaults to false when the intent has no "close_page" extra.
        closePage = intent.getBooleanExtra("close_page", false);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // The last product in the list is left out of selection. Any other tap acts as single
        // choice: every product gets flag 2, the tapped one gets 1 and becomes selectedProduct.
        // For example, with four products, tapping index 3 does nothing and tapping index 1
        // selects that product.
        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (position == walletAdapter.getData().size() - 1) {
                    // 最后一项不参与选择
                } else {
                    List<PayProductEntity> datas = walletAdapter.getData();

                    for (PayProductEntity payProductEntity : datas) {
                        payProductEntity.setIsSelected(2);
                    }
                    PayProductEntity payProductEntity = datas.get(position);
                    payProductEntity.setIsSelected(1);
                    selectedProduct = payProductEntity;
                    walletAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    @OnClick({R.id.imgHead, R.id.tvNickname, R.id.tvVipInfo, R.id.tv_bind, R.id.btnPurchaseVip, R.id.tv_change_detail, R.id.tv_change_help})
    public void onViewClicked(View view) {
        // Only four of the bound ids have a case, so taps on the head, the nickname and the VIP
        // info reach no case and do nothing. The bind, record and help taps return early on a fast
        // repeated click.
        switch (view.getId()) {
            case R.id.btnPurchaseVip:
                // While no product has been selected, this only shows a toast.
                showPayPopup(selectedProduct);
                break;
            case R.id.tv_bind:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Opens verification-code login in bind mode.
                VerificationCodeLoginActivity.launch(this, VerificationCodeLoginActivity.TYPE_BIND);
                break;
            case R.id.tv_change_detail:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                RechangeRecordActivity.start(this);
                break;
            case R.id.tv_change_help:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                RechangeHelpOrConstactCoustomerServiceActivity.start(this, RechangeHelpOrConstactCoustomerServiceActivity.TYPE_HELP);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes closePage into the outgoing Bundle, where onCreate reads it back after
        // recreation.
        PurchaseVipActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);

    }
}
