package com.garvotec.eggplant.model.entity;

/**
 * The envelope of every server answer: {code, msg, data, isEnd, page}. Code 200 is success; see
 * ModelHelper for the other codes.
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;
    /**
     * 1 on the last page of a plain paged list.
     */
    private int isEnd;
    /**
     * The page this answer holds, echoed by some paged lists.
     */
    private int page;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Read data only after code is 200; on other codes it may be null.
     */
    public T getData() {
        return data;
    }

    /**
     * Lists that don't set it leave 0, which reads as not the last page.
     */
    public int getIsEnd() {
        return isEnd;
    }

    public int getPage() {
        return page;
    }
}
