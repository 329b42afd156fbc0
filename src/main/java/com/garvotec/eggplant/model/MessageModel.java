/*
 * Fetches the message list for one message type, passing type straight to Http.httpMessages and
 * delivering the result to the listener through a ModelHelper observer. The type value is not
 * checked here, so any int reaches the request.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.contract.MessageContract;
import com.garvotec.eggplant.model.entity.MessageEntity;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MessageModel implements MessageContract.Model {
    @Override
    public void catMessages(int type, CompositeDisposable disposable, final NetRequestListener<Result<List<MessageEntity>>> listener) {
        Observer observer = ModelHelper.createResultObserver(disposable, listener, true);
        Http.getInstance().httpMessages(type, observer);
    }
}
