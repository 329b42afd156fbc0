package com.garvotec.eggplant.model.extract;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.category.ArticleContract;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Post likes and play counts, shared by the models of the screens that list posts.
 */
public class ArticleGoodExtractModel implements ArticleContract.ArticleModel {

    /**
     * type is the post's current like status: 1 unlikes it.
     */
    @Override
    public void catArticleGood(int id, int type, CompositeDisposable disposable, NetRequestListener<Result> listener) {
        // type goes through unchanged as the status before the tap. The server reads 1 as unlike,
        // so passing the wanted status instead would invert the toggle.
        Http.getInstance().postArticleGood(id, type, ModelHelper.createDefaultResultObserver(disposable, listener));
    }

    @Override
    public void catAddPlayNum(int id, CompositeDisposable disposable, NetRequestListener<Result> listener) {
        // Api sends only the post id for this call, with no token field beside it.
        Http.getInstance().postAddPlayNum(id, ModelHelper.createDefaultResultObserver(disposable, listener));
    }
}
