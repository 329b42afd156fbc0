/*
 * Stores and reads the "own_buy" flag in shared preferences through SPUtil with the app context; a
 * read with nothing stored gives false.
 */
package com.garvotec.eggplant.helper;

import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.util.SPUtil;

public class AutoBuyHelper {

    public static void setOwnBuy(boolean is) {
        SPUtil.put(App.getAppContext(),"own_buy",!is);
    }

    public static boolean isOwnBuy() {
        return (boolean) SPUtil.get(App.getAppContext(), "own_buy", false);
    }
}
