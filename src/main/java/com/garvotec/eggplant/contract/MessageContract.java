/*
 * Declares the MVP layers of the message list. The Presenter loads messages of one type through
 * the Model, whose listener receives a List of MessageEntity for the View to show.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.MessageEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Messages are fetched by type.
 */
public interface MessageContract {
    interface Model extends XContract.Model {
        /**
         * Unlike the paged list contracts, this call takes no page and answers with a bare List,
         * not a ResultListBean.
         */
        void catMessages(int type, CompositeDisposable subscription, NetRequestListener<Result<List<MessageEntity>>> listener);
    }
    interface Presenter extends XContract.Presenter {
        /**
         * type is the message type passed on to catMessages.
         */
        void loadMessages(int type);
    }
    interface View extends XContract.View {
        void showMessages(List<MessageEntity> list);
    }
}
