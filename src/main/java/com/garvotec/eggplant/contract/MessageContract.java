package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.MessageEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Messages are fetched one page at a time.
 */
public interface MessageContract {
    interface Model extends XContract.Model {
        void catMessages(int page, CompositeDisposable subscription, NetRequestListener<Result<List<MessageEntity>>> listener);
    }
    interface Presenter extends XContract.Presenter {
        /**
         * index is the page number passed on as page to catMessages.
         */
        void loadMessages(int index);
    }
    interface View extends XContract.View {
        void showMessages(List<MessageEntity> list);
    }
}
