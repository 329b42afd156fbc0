package com.garvotec.eggplant.presenter.extract;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.category.FollowContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.extract.FollowExtractModel;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import java.util.List;

/**
 * Follow buttons of a comic screen. The ids the user follows are loaded once and kept up to date by
 * follow and unfollow, so later pages of a list can be marked without another request.
 */
public abstract class FollowExtractPresenter<V extends FollowContract.FollowView, M extends FollowExtractModel>
        extends BasePresenter<V, M> implements FollowContract.FollowPresenter {
    /**
     * The followed comic ids, or null until loaded.
     */
    private List<Integer> followIds;

    @Override
    public void follow(int id) {
        // Position 0 stands in when the caller has no row, and the view gets that 0 back.
        followAt(id, 0);
    }

    @Override
    public void followAt(final int id, final int pos) {
        model.catFollow(id, disposables, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                // Only an already loaded list is changed. The contains check keeps a repeated
                // follow from adding the id twice.
                if (followIds != null && !followIds.contains(id)) {
                    followIds.add(id);
                }
                // 1 is the new state: followed.
                view.onFollowChanged(id, pos, 1);
            }
        });
    }

    @Override
    public void unfollow(int id) {
        unfollowAt(id, 0);
    }

    @Override
    public void unfollowAt(final int id, final int pos) {
        model.catUnFollow(id, disposables, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void success(Result<String> data) {
                // Before the ids load, nothing is kept here; the later load brings the current
                // ids.
                if (followIds != null) {
                    // Integer.valueOf selects remove(Object). remove(int) would drop the element
                    // at index id instead, or throw.
                    followIds.remove(Integer.valueOf(id));
                }
                // 0 is the new state: not followed.
                view.onFollowChanged(id, pos, 0);
            }
        });
    }

    @Override
    public void loadFollowIds() {
        model.catFollowIds(disposables, new NetRequestListenerImp<Result<List<Integer>>>() {
            @Override
            public void success(Result<List<Integer>> data) {
                // This replaces the cache wholesale. If the answer holds no data, followIds stays
                // null and applyFollowState reports not loaded.
                followIds = data.getData();
                view.onFollowIdsLoaded(followIds);
            }
        });
    }

    /**
     * Marks the works with the follow ids already loaded; false when none are loaded yet.
     */
    protected boolean applyFollowState(List<WorkEntity> works) {
        // Works stay unmarked until the ids arrive, and the caller then waits for
        // onFollowIdsLoaded. An empty works list returns true with nothing set.
        if (followIds == null) {
            return false;
        }
        for (WorkEntity work : works) {
            // Every work is set, 0 included, so an earlier 1 is cleared. The cost grows as works
            // times followed ids, since contains scans the list.
            work.setIsFollow(followIds.contains(work.getId()) ? 1 : 0);
        }
        return true;
    }

    /**
     * (Re)loads the follow ids; the view marks its rows when they arrive.
     */
    protected void loadFollowState() {
        // This always sends a new request, even when ids are already held.
        loadFollowIds();
    }
}
