package com.chu.edit.chu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the outside image editor, which is not rebuilt: it edits nothing, decodes the file and
 * hands back the bitmap, success being whether it decoded.
 */
public class ImgEditSDK {

    public interface OnEditCallback {
        void result(boolean success, Bitmap bitmap);
    }

    public static void Edit(Activity activity, String path, OnEditCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        callback.result(bitmap != null, bitmap);
    }
}
