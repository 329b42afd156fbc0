package com.garvotec.eggplant.model.entity;

/**
 * Where the VIP privilege pages are; vipHelp is their base URL.
 */
public class VipPrivilegeEntity {

    /**
     * A base URL only; the privilege pages are paths under it.
     */
    private String vipHelp;

    public String getVipHelp() {
        return vipHelp;
    }
}
