/*
 * Callback pair that reports a visibility flag and an enabled flag separately.
 */
package com.garvotec.eggplant.listener;

public interface BooleanStateListener {
    void onVisibleChanged(boolean show);
    void onEnabledChanged(boolean enabled);
}
