package com.garvotec.eggplant.model.net;

/**
 * Receives the outcome of a request: the result, or an error message to show.
 */
public interface NetRequestListener<T> {

    void success(T data);

    /**
     * NetRequestListenerImp only logs this, so override it where a failure must change the screen.
     */
    void error(String message);
}
