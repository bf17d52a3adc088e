/*
 * Plain stand-in, written for this app, for the PictureSelector library (com.luck.picture.lib),
 * which no registry serves: the kinds of media a picker may offer.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Images and videos.
     */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
