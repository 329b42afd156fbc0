/*
 * Lists the works the user follows, using the home adapter in its MY mode. Lazy loading asks the
 * presenter for follows only when logged in; otherwise the empty view shows a login prompt, and
 * this fragment is given to it as the click listener. Row buttons unfollow through a confirm
 * dialog or follow at once, and a reported change removes that row.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ComicThemeActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.adapter.HomeAdapter;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.FollowContract;
import com.garvotec.eggplant.helper.UnFollowHelper;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.FollowedPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FollowedFragment extends BaseFragment<FollowedPresenter> implements FollowContract.FollowView, View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private HomeAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_followed;
    }

    @Override
    public void showFollows(List<WorkEntity> followEntities) {
        adapter.setNewData(followEntities);
    }

    @Override
    public void onFollowIdsLoaded(List<Integer> workIds) {

    }

    @Override
    public void onFollowChanged(int id, int position, int isFollow) {
        // The position may be out of date after a refresh: only a row still there with that id goes.
        if (position >= adapter.getData().size() || adapter.getData().get(position).getId() != id) return;
        // The removal is animated with notifyItemRemoved rather than redrawing the whole list.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onClick(View v) {
        // Set as the click listener of the logged-out empty view, so tapping that prompt opens the
        // login screen.
        LoginActivity.startLoginActivity(getActivity());
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeAdapter(C.Recommend.MY);
        adapter.bindToRecyclerView(mRecycler);
        // The empty view picks its image and, when logged out, its click handler from the login
        // state; onLazyLoad repeats this because the state can change after the view is built.
        if (App.isLoggedIn()) {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
        } else {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_login_follows, 0, this);
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
            WorkEntity followEntity = adapter.getData().get(position);
            // A followed work asks for confirmation before the presenter unfollows it; an
            // unfollowed one is followed straight away. The position is passed along so
            // onFollowChanged can find the row.
            if (followEntity.getIsFollow() == 1) {
                UnFollowHelper.showUnfollowDialog(getActivity(), followEntity.getId(), position, presenter);
            } else {
                presenter.followAt(followEntity.getId(), position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer field, because the listener's own adapter parameter shadows it.
                ComicThemeActivity.start(getActivity(), FollowedFragment.this.adapter.getData().get(position).getId());
            }
        });
    }


    @Override
    public void onLazyLoad(){
        if(App.isLoggedIn()){
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
            // If the presenter is not set yet, no load is started and the list stays as it was.
            if(presenter == null)return;
            presenter.loadFollows();
        }else{
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_login_follows, 0, this);
        }
    }
}
