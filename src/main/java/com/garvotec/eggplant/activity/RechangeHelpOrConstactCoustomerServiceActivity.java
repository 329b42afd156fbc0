/*
 * Shows either a recharge help page or a customer-service chat page inside a WebView, chosen by an
 * int extra that start puts into the intent. onInitCircle reads that extra into type, sets the
 * title, shows the customer-service link only on the help page, and configures the WebView without
 * loading anything. The page is loaded later, when showRechargeHelp receives the entity, and it
 * uses type to pick the URL, so onInitCircle must have run first. Tapping the customer-service
 * link opens another instance of this activity in customer-service mode.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.RechargeHelpContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.RechangeHelpEntity;
import com.garvotec.eggplant.presenter.RechangeHelpPresenter;
import com.garvotec.eggplant.widget.NoScrollWebView;

public class RechangeHelpOrConstactCoustomerServiceActivity extends BaseActivity<RechangeHelpPresenter> implements RechargeHelpContract.View {
    public static final int TYPE_HELP = 1;
    public static final int TYPE_CUSTOMER_SERVICE = 2;
    @BindView(R.id.wv_content)
    NoScrollWebView mWbContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_coustomer_service)
    TextView mTvCoustomerService;
    /**
     * Any value other than TYPE_HELP is handled as customer service, including the field's default
     * of 0.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RechangeHelpOrConstactCoustomerServiceActivity.class);
        // The type travels under the "BIND_DATA" key, which onInitCircle reads back.
        intent.putExtra("BIND_DATA", type);
        context.startActivity(intent);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to 1, which is TYPE_HELP. With a null intent the title is
            // never set and type stays 0, so the customer-service URL is loaded.
            type = intent.getIntExtra("BIND_DATA", 1);
            if (type == TYPE_HELP) {
                mTvTitle.setText(R.string.rechange_help);
                mTvCoustomerService.setVisibility(View.VISIBLE);
            } else {
                mTvTitle.setText(R.string.contact_customer_service);
                mTvCoustomerService.setVisibility(View.GONE);

            }
        }
        WaitHelper.show3(this);
        mWbContent.setScrollContainer(false);
        mWbContent.setVerticalScrollBarEnabled(false);
        mWbContent.setHorizontalScrollBarEnabled(false);
        // 允许JS
        WebSettings webSettings = mWbContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        // Cached content is used whenever present, even if stale, and the network is hit only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Keeps every web link navigation inside this WebView instead of handing it to another
        // app; links of any other scheme are dropped.
        mWbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }


    @OnClick({R.id.tv_coustomer_service})
    public void Onclick(View view) {
        // Only one id is handled, so any other view id does nothing.
        switch(view.getId()){
            case R.id.tv_coustomer_service:
                // Opens a new instance in customer-service mode and does not finish this one.
                start(this, TYPE_CUSTOMER_SERVICE);
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_rechange_help;
    }

    /**
     * This method is public and takes a View, the signature an android:onClick layout attribute
     * needs; it ends the activity.
     */
    public void onClickRechangeBack(View view) {
        finish();
    }

    @Override
    public void showRechargeHelp(RechangeHelpEntity rechargeHelp) {
        // A null entity is ignored, leaving the WebView blank and the wait indicator as it was.
        if (null == rechargeHelp) return;
        if (type == TYPE_HELP) {
            // The path is appended with its own slash, so a domain "abc" yields
            // "abc/index.html?src=loadhelp", and a domain ending in "/" would yield a double
            // slash.
            mWbContent.loadUrl(rechargeHelp.getH5domin() + "/index.html?src=loadhelp");
        } else {
            mWbContent.loadUrl(rechargeHelp.getKefuChat());
        }
    }
}
