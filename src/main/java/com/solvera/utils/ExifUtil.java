/*
 * Stamps a destination image with the source photo's EXIF capture time, drawing it as a text
 * watermark and copying it into the destination's EXIF date. An IOException is only printed and
 * stops the remaining steps.
 */
package com.solvera.utils;

import android.media.ExifInterface;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExifUtil {

    public static void copyExifs(String srcPath, String destPath){
        try {
            String srcTime = null;

                ExifInterface srcExif = new ExifInterface(srcPath);
                srcTime = srcExif.getAttribute(ExifInterface.TAG_DATETIME);
                if (!StringUtils.isEmpty(srcTime)) {
                    // Parses EXIF's colon-separated date and re-renders it in TimeUtils' default
                    // pattern, so the watermark and the destination tag both get that form.
                    srcTime = TimeUtils.millis2String(TimeUtils.string2Millis(srcTime, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())));
                }

            // With no source date, the current time is drawn instead, and the EXIF write below is
            // skipped.
            FileUtil.addTextWatermark(destPath, StringUtils.isEmpty(srcTime) ? TimeUtils.getNowString() : srcTime);
                if (!StringUtils.isEmpty(srcTime)) {
                    ExifInterface destExif = new ExifInterface(destPath);
                    destExif.setAttribute(ExifInterface.TAG_DATETIME, srcTime);
                    destExif.saveAttributes();
                }
        } catch (IOException e) {
            e.printStackTrace();
        }



    }
}
