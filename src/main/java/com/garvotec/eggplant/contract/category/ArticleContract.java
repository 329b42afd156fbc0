/*
 * Declares the view, presenter and model roles for liking an article and counting its plays, on
 * top of the XContract base interfaces. The view's onArticleLiked takes the same id, type and
 * liked values as the presenter's likeArticle.
 */
package com.garvotec.eggplant.contract.category;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface ArticleContract {

    interface ArticleView extends XContract.View {
        void onArticleLiked(int id, int type, int liked);
    }
    
    interface ArticlePresenter extends XContract.Presenter {
        //喜欢
        void likeArticle(int id, int type, int liked);
        
        //增加播放次数
        void addPlayNum(int id);
    }
    
    interface ArticleModel extends XContract.Model {
        //点赞或取消点赞
        void catArticleGood(int id, int type, CompositeDisposable cd, NetRequestListener<Result> l);

        //增加播放数量
        void catAddPlayNum(int id, CompositeDisposable cd, NetRequestListener<Result> l);
    }
}
