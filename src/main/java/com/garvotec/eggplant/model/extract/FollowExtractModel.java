/*
 * Sends comic follow, unfollow and followed-id requests through the Http singleton, each answer
 * going to a ModelHelper result observer built from the caller's CompositeDisposable and listener.
 * Nothing is held between calls, so the three methods can run in any order or at once.
 */
package com.garvotec.eggplant.model.extract;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.category.FollowContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Following and unfollowing comics, and the ids of the comics the user follows; the models of the
 * screens with follow buttons extend it.
 */
public class FollowExtractModel implements FollowContract.FollowModel {

    @Override
    public void catFollow(int id, CompositeDisposable disposable, NetRequestListener<Result<String>> listener) {
        Http.getInstance().postFollow(id, ModelHelper.createResultObserver(disposable, listener, true));
    }

    @Override
    public void catUnFollow(int id, CompositeDisposable disposable, NetRequestListener<Result<String>> listener) {
        // Same observer setup as catFollow, so both answer a Result<String>.
        Http.getInstance().postUnFollow(id, ModelHelper.createResultObserver(disposable, listener, true));
    }

    @Override
    public void catFollowIds(CompositeDisposable disposable, NetRequestListener<Result<List<Integer>>> listener) {
        // Delivers the followed comics' ids in the listener's Result<List<Integer>>.
        Http.getInstance().getFollowIds(ModelHelper.createResultObserver(disposable, listener, true));
    }
}
