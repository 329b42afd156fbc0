// Stand-in for ImageWatcher (com.github.ielse.imagewatcher, an app-specific fork), not served: only the members this app calls.
package com.github.ielse.imagewatcher;

import android.os.Environment;

import java.io.File;

public class FileHelper {

    /**
     * Returns the path of the folder of that name under the public DCIM directory, creating it
     * when missing. The path has no trailing separator.
     */
    public static String getSaveDir(String folderName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
