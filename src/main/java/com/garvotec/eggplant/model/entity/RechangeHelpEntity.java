package com.garvotec.eggplant.model.entity;

/**
 * Where the recharge help (base URL h5domin) and the customer service chat (kefuChat) are.
 */
public class RechangeHelpEntity {

    /**
     * Spelling follows the answer's key; renaming the field stops it being filled.
     */
    private String h5domin;
    private String kefuChat;

    public String getH5domin() {
        return h5domin;
    }

    public String getKefuChat() {
        return kefuChat;
    }
}
