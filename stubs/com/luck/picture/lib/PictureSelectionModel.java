/*
 * Plain stand-in, written for this app, for the PictureSelector library (com.luck.picture.lib),
 * which no registry serves: the options of one camera or gallery request. The system's camera and
 * picker apps have their own screens, so the options about look and preview are taken and not used.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final boolean mCamera;
    private final int mMimeType;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = 9;
    private List<LocalMedia> mSelected = new ArrayList<>();

    PictureSelectionModel(Activity activity, boolean camera, int mimeType) {
        this.mActivity = activity;
        this.mCamera = camera;
        this.mMimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    /**
     * Picked pictures are always stored as JPEG files (see PictureSelector.obtainMultipleResult).
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /**
     * Pictures picked before; in multiple mode the result starts with them.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.mSelected = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /**
     * Starts the system camera or picker; its answer comes to the activity's onActivityResult with
     * this request code.
     */
    public void forResult(int requestCode) {
        PictureSelector.sContext = mActivity.getApplicationContext();
        PictureSelector.sSelectionMode = mSelectionMode;
        PictureSelector.sMaxSelectNum = mMaxSelectNum;
        PictureSelector.sSelected = mSelected;
        Intent intent;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mMimeType == PictureMimeType.ofAll()) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType("image/*");
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode == PictureConfig.MULTIPLE);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
