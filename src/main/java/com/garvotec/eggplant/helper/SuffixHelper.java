/*
 * Tells whether a file name ends in ".gif", case-insensitively: "a.GIF" is true, and names shorter
 * than 5 characters, ".gif" included, are false.
 */
package com.garvotec.eggplant.helper;

import androidx.annotation.NonNull;

public class SuffixHelper {
    public static final String GIF_SUFFIX = ".gif";
    public static boolean isGif(@NonNull String filename){
        if (filename.length() < 5) {
            return false;
        } else if(GIF_SUFFIX.equals(filename.substring(filename.length() - 4).toLowerCase())){
            return true;
        }
        return false;
    }
}
