// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for blankj utilcode's {@code ImageUtils}: the members the app calls. */
public final class ImageUtils {

    private ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** Decodes the image file; null when the path is blank or the file is not an image. */
    public static Bitmap getBitmap(final String filePath) {
        if (isSpace(filePath)) return null;
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Writes the bitmap to the file (replacing it) in this format at full quality; recycles the
     * bitmap afterwards when asked. True on success.
     */
    public static boolean save(final Bitmap src, final String filePath, final Bitmap.CompressFormat format,
                               final boolean recycle) {
        if (isSpace(filePath)) return false;
        return save(src, new File(filePath), format, recycle);
    }

    /**
     * Writes the bitmap to the file (replacing it) in this format at full quality; recycles the
     * bitmap afterwards when asked. True on success.
     */
    public static boolean save(final Bitmap src, final File file, final Bitmap.CompressFormat format,
                               final boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) return false;
        if (file == null) return false;
        if (file.exists() && !file.delete()) return false;
        File parent = file.getParentFile();
        if (parent != null && !FileUtils.createOrExistsDir(parent)) return false;
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = src.compress(format, 100, os);
            if (recycle && !src.isRecycled()) src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }
}
