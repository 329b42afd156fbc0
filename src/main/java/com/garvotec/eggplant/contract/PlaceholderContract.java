/*
 * Declares empty Model, Presenter and View layers on the xmvp XContract base types.
 */
package com.garvotec.eggplant.contract;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * 占位契约，各层接口暂无方法
 */
public interface PlaceholderContract {

    interface Model extends XContract.Model {

    }
    interface Presenter extends XContract.Presenter {

    }
    interface View extends XContract.View {

    }
}
