/*
 * Plain stand-in, written for this app, for the PictureSelector library (com.luck.picture.lib),
 * which no registry serves. Camera and gallery are devices: this hands on to Android's own camera
 * and picker apps and turns their answer into LocalMedia files.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a camera or gallery request for an activity. The request in flight is kept here, so that
 * {@link #obtainMultipleResult} can turn the answer into files and add it to the earlier picks.
 */
public final class PictureSelector {

    /**
     * The request started last: the app context (for the cache folder), the selection mode, the
     * maximum count and the pictures picked before.
     */
    static Context sContext;
    static int sSelectionMode = PictureConfig.MULTIPLE;
    static int sMaxSelectNum = 9;
    static List<LocalMedia> sSelected = new ArrayList<>();

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        this.mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * A photo from the camera app.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true, mimeType);
    }

    /**
     * Pictures (with videos for ofAll) from the system picker.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false, mimeType);
    }

    /**
     * The pictures of the answer, each copied to a JPEG file in the app's cache: in multiple mode
     * after the ones passed to selectionMedia, up to maxSelectNum in all. Empty when the answer
     * holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (sSelectionMode == PictureConfig.MULTIPLE && sSelected != null) {
            result.addAll(sSelected);
        }
        if (data == null || sContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            File file = copyToCache(uri);
            if (file != null) {
                result.add(new LocalMedia(uri.toString(), file.getAbsolutePath()));
            }
        }
        // The camera app answers without a file: the photo comes as a small bitmap.
        Bundle extras = data.getExtras();
        Object photo = extras == null ? null : extras.get("data");
        if (uris.isEmpty() && photo instanceof Bitmap && result.size() < sMaxSelectNum) {
            File file = newCacheFile();
            if (writeJpeg((Bitmap) photo, file)) {
                result.add(new LocalMedia(file.getAbsolutePath(), file.getAbsolutePath()));
            }
        }
        return result;
    }

    private static File newCacheFile() {
        File dir = new File(sContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "picked_" + System.nanoTime() + ".jpg");
    }

    /**
     * Copies the picture to a cache file, re-encoded as JPEG when it decodes as an image.
     */
    private static File copyToCache(Uri uri) {
        File file = newCacheFile();
        try {
            Bitmap bitmap;
            try (InputStream in = sContext.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                return writeJpeg(bitmap, file) ? file : null;
            }
            try (InputStream in = sContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
