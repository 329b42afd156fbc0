/*
 * Supplies a do-nothing version of every SearchContract.SearchView callback on top of a
 * BaseActivity driven by SearchPresenter, so a concrete search screen overrides only the callbacks
 * it uses. Each void callback has an empty body. The int and long getters return 0 and getKeyword
 * returns null, so a subclass that does not override a getter passes those values to whoever reads
 * it.
 */
package com.garvotec.eggplant.activity;

import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.SearchContract;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.SearchAllEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.SearchPresenter;

import java.util.List;

public abstract class BaseSearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {
    @Override
    public void showTopicInfo(String title, String img, int number, int isFollow, String introduce) {

    }

    @Override
    public void showData(List<CircleMsgEntity> entity, boolean hasMore) {

    }

    /**
     * Zero is the fallback for both getType and getTopicId. SearchActivity keeps its own type
     * field but does not override this getter.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void showRefreshError(String t) {

    }

    @Override
    public int getTopicId() {
        return 0;
    }

    /**
     * Returns null. SearchActivity hands its keyword straight to presenter.search rather than
     * through this getter.
     */
    @Override
    public String getKeyword() {
        return null;
    }

    @Override
    public long getTargetUserId() {
        return 0;
    }

    @Override
    public void showPageData(List<CircleMsgEntity> entity, int pageIndex, boolean hasMore) {

    }

    @Override
    public void showLoadEnd() {
    }

    @Override
    public void showHotSearch(List<WorkEntity> entity) {

    }

    @Override
    public void onArticleBought(int articleId, int position) {
    }

    @Override
    public void onArticleDeleted(int articleId, int position) {
    }

    @Override
    public void showArticlePrice(ComicContentEntity.PriceBean price, int articleId, int position) {
    }

    @Override
    public void showResult(SearchAllEntity entity) {

    }

    @Override
    public void showAd(AdEntity entity) {

    }

    @Override
    public void showError(String t) {

    }

    @Override
    public void onArticleLiked(int likeStatus, int articleId, int position) {
    }
}
