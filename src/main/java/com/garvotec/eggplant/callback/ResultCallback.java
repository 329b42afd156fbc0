package com.garvotec.eggplant.callback;

/**
 * Receives the result of an action; the result may be null.
 */
public interface ResultCallback<T> {

    /**
     * Implementations must cope with a null result.
     */
    void onResult(T result);
}
