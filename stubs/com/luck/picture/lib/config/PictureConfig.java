/*
 * Plain stand-in, written for this app, for the PictureSelector library (com.luck.picture.lib),
 * which no registry serves: the constants the app passes to it.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /**
     * Request code of the picker; the app's onActivityResult matches it.
     */
    public static final int CHOOSE_REQUEST = 188;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
