// Stand-in for update-app (com.vector.update_app UpdateCallback), not served: only the members this app calls.
package com.vector.update_app;

/**
 * Steps of UpdateAppManager.checkNewApp: onBefore, then parseJson and hasNewApp or noNewApp, then onAfter.
 */
public abstract class UpdateCallback {

    /**
     * Turns the answer of the update URL into a bean.
     */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * A newer version is offered; by default the update prompt is shown.
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /**
     * No newer version, or the update URL could not be asked.
     */
    protected void noNewApp() {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
