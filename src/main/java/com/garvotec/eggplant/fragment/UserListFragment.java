/*
 * Shows a refreshable list of users of one list Type belonging to the user uid, and lets each row
 * be followed or unfollowed. The Type and uid come from the arguments bundle and reach the
 * presenter through getType and getUid. The follow button calls presenter.follow directly, and the
 * unfollow button calls presenter.unfollow only after a confirmation dialog; both pass the row
 * position and target uid. The presenter answers through onFollowed and onUnfollowed, which patch
 * that row in place or, for a follow outside the fans list, reload the whole list. A uid of 0
 * suppresses the initial load.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.UserHomeActivity;
import com.garvotec.eggplant.adapter.UserListAdapter;
import com.garvotec.eggplant.base.BaseRefreshFragment;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.FansEntity;
import com.garvotec.eggplant.presenter.UserListPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.xdialog.XDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class UserListFragment extends BaseRefreshFragment<FansEntity, UserListAdapter, UserListPresenter> implements UserListContract.UserListView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @AutoRestore
    UserListContract.Type type;
    /**
     * Is 0 when the argument is missing; onInitCircle then sends no request.
     */
    @AutoRestore
    long uid;

    public static UserListFragment newInstance(UserListContract.Type type, long uid) {
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 更新关注状态
     *
     * @param position 当前索引
     * @param uid      要更改的用户的id
     * @param status   要改的状态，true-关注，反之
     */
    private void updateFollowState(int position, long uid, boolean status) {
        // A position past the current data, for example after a refresh shortened the list, is
        // ignored.
        if(adapter.getData().size() <= position) return;
        FansEntity fansEntity = adapter.getData().get(position);
        // The row matches if either of its two ids equals the target. Example: following uid 42 on
        // a row whose uid is 42 sets status to 1 and raises fansNum from 10 to 11, and unfollowing
        // lowers it back to 10.
        if (fansEntity.getUid() - uid == 0 || fansEntity.getGzUid() - uid == 0) {
            fansEntity.setStatus(status ? 1 : 0);
            fansEntity.setFansNum(fansEntity.getFansNum() + (status ? 1 : -1));
        }
        // The whole list is redrawn even when no row matched.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取要（取消）关注的uid
     *
     * @param position 索引
     * @return uid
     */
    private long getTargetUid(int position) {
        FansEntity fansEntity = adapter.getData().get(position);
        // Fans rows are addressed by getUid and all other Types by getGzUid; updateFollowState
        // accepts either id.
        return type == UserListContract.Type.FANS ? fansEntity.getUid() : fansEntity.getGzUid();
    }

    @Override
    public void onFollowed(int position, long uid) {
        // Only the fans list is patched in place; any other Type reloads the whole list with the
        // refresh indicator shown.
        if (type == UserListContract.Type.FANS)
            updateFollowState(position, uid, true);
        else {
            refresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onUnfollowed(int position, long uid) {
        // Unfollowing patches the row in place for every Type.
        updateFollowState(position, uid, false);
    }

    @Override
    public UserListContract.Type getType() {
        return type;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    protected UserListAdapter createAdapter() {
        return new UserListAdapter(type);
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return refresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        super.onArgumentsHandle(bundle);
        type = (UserListContract.Type) bundle.getSerializable("type");
        uid = bundle.getLong("uid", 0);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        LayoutHelper.setEmptyView(adapter, type == UserListContract.Type.FANS ? R.mipmap.empty_fans : R.mipmap.empty_follows, 0);
        // Without a uid the list stays empty and no request is sent.
        if (uid == 0) return;
        refresh.setRefreshing(true);
        presenter.refreshData();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // A row click opens the same target uid that the follow buttons act on.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> UserHomeActivity.start(getActivity(), getTargetUid(position)));
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btnFollow:
                    WaitHelper.show3(getActivity());
                    presenter.follow(position, getTargetUid(position));
                    break;
                case R.id.btnWeFollow:
                    // Unfollowing asks for confirmation first; following does not.
                    new XDialog(getActivity())
                            .setMessage("是否取消关注")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setPositiveListener(dialog -> {
                                dialog.dismiss();
                                WaitHelper.show3(getActivity());
                                // The target uid is read when the dialog is confirmed, from the
                                // adapter data at that moment.
                                presenter.unfollow(position, getTargetUid(position));
                            })
                            .show();
                    break;
            }
        });
    }
}
