/*
 * Draws a capture-time watermark onto an image file, and finds or creates a MediaStore content URI
 * for an image file. The two static methods are independent of each other.
 */
package com.solvera.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ImageUtils;
import com.solvera.utils.resources.BitmapUtils;

import java.io.File;

public class FileUtil {

    public static FileUtil getInstash() {
        // Returns a new object on each call; the class has no fields, so nothing is shared.
        return new FileUtil();
    }

    public static void addTextWatermark(String filePath, String time) {
        Bitmap base = ImageUtils.getBitmap(filePath);
        if (base == null) {
            return;
        }
        double ratio = 0.03;

        // Text size is 3% of the width: a 1000-pixel-wide image gets 30-pixel text.
        float textSize = (float) (base.getWidth() * ratio);

        // The last two arguments are textSize and height minus textSize, so a 1000×800 image
        // passes 30 and 770.
        Bitmap b = BitmapUtils.addTextWatermark(base, String.format("拍摄于%2s", time),
                textSize, Color.BLACK,textSize, base.getHeight() - textSize);
        if (b != null) {
            // Overwrites the source file as JPEG; if no watermarked bitmap came back, the file is
            // left unchanged.
            ImageUtils.save(b, filePath, Bitmap.CompressFormat.JPEG, true);
        }
    }


    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // A matching MediaStore row is reused through its _ID; otherwise an existing file is
        // inserted as a new row, and a missing file gives null.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }

    }

}
