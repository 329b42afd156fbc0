/*
 * Hosts two comment lists for a work chapter in tabs, newest and hottest, plus an input box for
 * posting a new comment. workId and chapterId come from intent extras and survive recreation
 * through the saved-state helper. They are passed both to the list fragments and to the post
 * request. A successful post refreshes both lists, so the new comment shows in whichever tab is
 * open.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.fragment.CommentsFragment;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.SoftKeyUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.stub.StubApp;

import io.github.prototypez.savestate.core.annotation.AutoRestore;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentsActivity extends BaseActivity {

    private static boolean enabled = true;
    @AutoRestore
    int workId;
    @AutoRestore
    int chapterId;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.editComment)
    EditText mEditComment;
    /**
     * Filled in onInitCircle. sendComment and refreshComments cast entries 0 and 1 to
     * CommentsFragment, so the array must exist before either runs.
     */
    private BaseFragment[] fragments;

    static {
        StubApp.interface11(4918);
    }

    private void sendComment() {
        // Leading and trailing whitespace is trimmed, so an entry of only spaces shows the prompt
        // toast and sends nothing.
        String content = mEditComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().show(R.string.please_input_comment);
            return;
        }
        // The text is encoded with CommonUtils.encode before sending. The response is checked for
        // code 200, and any other code shows the server's message.
        Http.getInstance().postComment(workId, chapterId, CommonUtils.encode(content), new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Result s) {
                if (200 == s.getCode()) {
                    ToastUtil.getInstance().show(R.string.comment_success);
                    ((CommentsFragment) fragments[0]).onRefresh();
                    ((CommentsFragment) fragments[1]).onRefresh();
                } else {
                    ToastUtil.getInstance().show(s.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error delivered here shows a generic network toast and leaves both lists
                // unrefreshed.
                ToastUtil.getInstance().show(R.string.error_network);
            }

            @Override
            public void onComplete() {
            }

        });
        // The box is cleared and the keyboard hidden right after the request starts, not after it
        // succeeds, so the typed text is gone even when the post fails.
        mEditComment.setText("");
        SoftKeyUtil.hideKeyboard(this);
    }

    /**
     * The ids go in as the int extras "work_id" and "chapter_id", which onIntentHandle reads back.
     */
    public static void start(Context context, int workId, int chapterId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("work_id", workId);
        context.startActivity(intent);
    }

    public void refreshComments() {
        ((CommentsFragment) fragments[0]).onRefresh();
        ((CommentsFragment) fragments[1]).onRefresh();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after super.onCreate returns, so the saved ids replace any values set
            // during that call.
            CommentsActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        fragments = new BaseFragment[2];
        // Type 1 feeds the first tab and type 2 the second; this order must match the titles array
        // below.
        fragments[0] = CommentsFragment.newInstance(1, workId, chapterId);
        fragments[1] = CommentsFragment.newInstance(2, workId, chapterId);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"最新评论", "最热评论"});
        mViewPager.setAdapter(tabPagerAdapter);
        mTab.setViewPager(mViewPager);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra yields 0 for either id.
        workId = intent.getIntExtra("work_id", 0);
        chapterId = intent.getIntExtra("chapter_id", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The ids are written before super.onSaveInstanceState, so they end up in the same bundle
        // as the framework's state.
        CommentsActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.btnBack, R.id.btnSendComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSendComment:
                sendComment();
                break;
            default:
                break;
        }
    }
}
