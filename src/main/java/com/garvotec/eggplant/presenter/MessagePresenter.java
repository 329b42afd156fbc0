/*
 * Presenter for the message list: loadMessages asks the model for messages of the given type and
 * hands the list unchanged to the view, toasting any error message. start() only recreates the
 * disposables container and loads nothing, so the view has to call loadMessages itself.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.MessageContract;
import com.garvotec.eggplant.model.MessageModel;
import com.garvotec.eggplant.model.entity.MessageEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View, MessageModel> implements MessageContract.Presenter {

    @Override
    public void loadMessages(int type) {
        model.catMessages(type, disposables, new NetRequestListener<Result<List<MessageEntity>>>() {
            @Override
            public void success(Result<List<MessageEntity>> result) {
                // The list is neither filtered nor sorted here.
                view.showMessages(result.getData());
            }
            @Override
            public void error(String message) {
                ToastUtil.getInstance().show(message);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
