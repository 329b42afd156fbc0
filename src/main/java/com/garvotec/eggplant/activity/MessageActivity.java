/*
 * Hosts the message list in a single-tab pager and, on opening, posts a request to update the
 * messages' unread status. onInitCircle builds the one-fragment pager, links the tab strip to it,
 * and sends the request through an observer whose success handler does nothing. The observer is
 * created with disposables, which onDestroy disposes.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.fragment.MessageFragment;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {

    BaseFragment[] fragments;

    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void startFollowed(Context context) {
        Intent intent = new Intent(context, FollowedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes whatever subscriptions were added to disposables, which was handed to the
        // read-status observer in onInitCircle.
        disposables.dispose();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        fragments = new BaseFragment[1];
        // The MessageFragment type for the official message list.
        fragments[0] = MessageFragment.newInstance(MessageFragment.TYPE_OFFICIAL);
        // The titles array must line up with fragments index by index; here both have one entry.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragments,
                new String[]{"官方消息"});
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mTab.setViewPager(mViewPager);
        // 请求改变消息未读状态
        Observer observer = ModelHelper.createResultObserver(disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void success(Result result) {}
        }, true);
        // The response body is not used; only the request itself matters here.
        Http.getInstance().postUpdateUnReadStatus(observer);
    }

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void onclickMessageBack(View view) {
        finish();
    }
}
