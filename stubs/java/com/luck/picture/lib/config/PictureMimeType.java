// Stand-in for PictureSelector (com.luck.picture.lib, v2.2.x API), not served: only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /**
     * The media kind that lists pictures only.
     */
    public static int ofImage() {
        return 1;
    }

    public static boolean isGif(String pictureType) {
        return "image/gif".equalsIgnoreCase(pictureType);
    }
}
