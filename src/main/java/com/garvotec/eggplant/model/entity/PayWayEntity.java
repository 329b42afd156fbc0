package com.garvotec.eggplant.model.entity;

/**
 * An order created for a payment; payUrl is the page that takes the payment.
 */
public class PayWayEntity {

    /**
     * The only field kept from the order answer; null when the key is absent.
     */
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
