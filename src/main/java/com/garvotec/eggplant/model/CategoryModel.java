/*
 * Model for the category screen: it loads the list of categories and the works in one category.
 * Each call wraps the listener in a ModelHelper result observer with flag true and issues the
 * request on the Http singleton. Other behaviour is inherited from FollowExtractModel.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.CategoryContract;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.model.extract.FollowExtractModel;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CategoryModel extends FollowExtractModel implements CategoryContract.CategoryModel {
    @Override
    public void catCategories(CompositeDisposable compositeDisposable, NetRequestListener<Result<List<CategoryEntity>>> listener) {
        Observer<Result<List<CategoryEntity>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getCategories(observer);
    }

    /**
     * The four filter values and page reach the request unchanged and in the same order:
     * categoryId, buyType, overType, sortMode, page.
     */
    @Override
    public void catThisCategoryWork(int categoryId, int buyType, int overType, int sortMode, int page, CompositeDisposable compositeDisposable, NetRequestListener<Result<List<WorkEntity>>> listener) {
        Observer<Result<List<WorkEntity>>> observer = ModelHelper.createResultObserver(compositeDisposable, listener, true);
        Http.getInstance().getThisCategoryWork(categoryId, buyType, overType, sortMode, page, observer);
    }
}
