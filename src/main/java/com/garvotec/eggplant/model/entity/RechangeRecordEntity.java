/*
 * One recharge order as listed, a page at a time, by Api.getOrderList, with every value read-only.
 */
package com.garvotec.eggplant.model.entity;

/**
 * A recharge order.
 */
public class RechangeRecordEntity {

    private String orderNumber;
    private String orderState;
    private String orderAddTime;
    /**
     * A text amount; parse it before doing arithmetic.
     */
    private String orderCash;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderAddTime() {
        return orderAddTime;
    }

    public String getOrderCash() {
        return orderCash;
    }
}
