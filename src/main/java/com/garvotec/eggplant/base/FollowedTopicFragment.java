/*
 * Lists the topics the user follows, using BaseRefreshFragment with FollowedTopicPresenter and the
 * refresh_load layout. Tapping a row opens the topic's detail. Tapping its follow button asks for
 * confirmation and then unfollows. Any follow change reloads the list from page 1. The first load
 * happens lazily, only when the list is empty and a logged-in user is stored.
 */
package com.garvotec.eggplant.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.TopicDetailActivity;
import com.garvotec.eggplant.adapter.TopicAdapter;
import com.garvotec.eggplant.contract.MyTopicContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.RoofPlacementEntity;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.presenter.FollowedTopicPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.garvotec.eggplant.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xdialog.ConfirmDialog;

import java.util.List;

public class FollowedTopicFragment extends BaseRefreshFragment<TopicDetailEntity, TopicAdapter,
        FollowedTopicPresenter> implements MyTopicContract.MyTopicView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * This field hides the inherited refreshLayout. getRefreshLayout hands it back, so
     * onInitCircle copies it into the base field that the base class methods use.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected TopicAdapter createAdapter() {
        return new TopicAdapter();
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.yellow);
        return refreshLayout;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // This runs after super.onInitCircle because the adapter is created there.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows,0);
    }

    @Override
    public void onLazyLoad() {
        // An empty list is the condition for loading, so returning to a filled list does not
        // reload it, and nothing loads without a stored login user.
        if (presenter != null && adapter!= null && adapter.getData().size() == 0) {
            if (SPUtil.getLoginUser() == null) return;
            onRefresh();
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //跳转到话题详情
                TopicDetailActivity.start(getActivity(),adapter.getData().get(position).getTopic_id());
            }
        });

        //取消关注
        adapter.setOnItemChildClickListener((baseQuickAdapter,view,position) -> {
            // Only btnFollow is handled; clicks on other child views are ignored.
            switch (view.getId()){
                case R.id.btnFollow:
                    (new ConfirmDialog(getActivity())).setMessage(App.getAppContext().getString(R.string.cancel_follow)).setOnConfirmListener(dialog -> {
                        WaitHelper.show3(getActivity());
                        // The position captured at click time is read again when confirm is
                        // pressed.
                        presenter.unfollowTopic(adapter.getData().get(position).getTopic_id());
                        dialog.dismiss();
                    }).show();

                    break;
            }
        });
    }

    @Override
    public void showRoofPlacement(List<RoofPlacementEntity> entities) {

    }

    @Override
    public void onFollowChanged(boolean isFollow) {
        // A follow change reloads the list from page 1 instead of removing the single row.
        onRefresh();
    }
}
