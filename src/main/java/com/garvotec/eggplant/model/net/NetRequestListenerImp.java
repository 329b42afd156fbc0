package com.garvotec.eggplant.model.net;

import com.garvotec.eggplant.util.LogUtil;

/**
 * A listener that only has to handle success. Errors are just logged: the server's message has
 * already been shown by the result observer (ModelHelper).
 */
public abstract class NetRequestListenerImp<T> implements NetRequestListener<T> {

    @Override
    public void error(String message) {
        // Nothing reaches the view from here. Override this where a failed request must change the
        // screen.
        LogUtil.e("request error: " + message);
    }
}
