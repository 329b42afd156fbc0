/*
 * Gives access to an ImageWatcherHelper used to show images full screen.
 */
package com.garvotec.eggplant.activity;

public interface ImageWatcherProvider {
    com.github.ielse.imagewatcher.ImageWatcherHelper getImageWatcher();
}
