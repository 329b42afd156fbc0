/*
 * Unchecked exception that carries only a message.
 */
package com.garvotec.eggplant.exception;

public class NetworkException extends RuntimeException {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

}
