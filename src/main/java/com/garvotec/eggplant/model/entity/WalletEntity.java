package com.garvotec.eggplant.model.entity;

/**
 * The user's coin balance.
 */
public class WalletEntity {

    /**
     * Whole coins, an int like the other xcoin fields.
     */
    private int xcoin;
}
