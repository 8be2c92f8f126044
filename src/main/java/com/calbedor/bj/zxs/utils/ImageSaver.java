/*
 * Inserts a new MediaStore image row in Pictures, then writes the bitmap into it as a quality-100
 * JPEG. saveBitmapToGallery does the same thing under another name.
 */
package com.calbedor.bj.zxs.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a bitmap as a JPEG into the shared Pictures collection through MediaStore (Android 10
 * and later, no storage permission needed).
 */
public class ImageSaver {

    /**
     * Returns false for a null bitmap, for a failed insert, or when writing fails. In the last
     * case the inserted entry is deleted, so no empty picture remains.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29 onward.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached on every failure after the row exists; it removes the row so the gallery
        // does not list an empty file.
        resolver.delete(uri, null, null);
        return false;
    }

    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        return saveToGallery(context, bitmap);
    }
}
