/*
 * Plain stand-in, written for this app, for the PictureSelector library (com.luck.picture.lib),
 * which no registry serves: one picked picture.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * path is where the picture came from (a content: URI from the system picker); compressPath is a
 * file of this app holding the picture, which the app reads.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
