// Stand-in for OpenInstall (com.fm.openinstall.listener AppWakeUpAdapter), not served: only the members this app calls.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
