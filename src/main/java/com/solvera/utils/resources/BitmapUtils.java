package com.solvera.utils.resources;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.solvera.App;
import com.solvera.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

public class BitmapUtils {

    /**
     * number caps how many images can be chosen. currentSelected appears already checked. Cancel
     * shows the result as a toast.
     */
    public static void start(Context context, int number, ArrayList<AlbumFile> currentSelected,
                             Action<ArrayList<AlbumFile>> action) {
        Widget widget = Widget.newDarkBuilder(context)
                .statusBarColor(ResourceUtil.getColor(R.color.blue_color))
                .toolBarColor(ResourceUtil.getColor(R.color.blue_color))
                .navigationBarColor(Color.BLACK)
                .mediaItemCheckSelector(Color.WHITE, ResourceUtil.getColor(R.color.blue_color))
                .build();
        Album.image(context) // Image selection.
                .multipleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(3)
                .selectCount(number)
                .checkedList(currentSelected)
                .onResult(action)
                .onCancel(result -> ToastUtils.showShort(result))
                .start();
    }

    /**
     * 安装应用的路径
     *
     * @param i    安装意图
     * @param file apk 文件
     */
    public static void setApkUri(Intent i, File file) {
        Uri data;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT > 23) {
            data = FileProvider.getUriForFile(App.getInstance(), "com.solvera.provider", file);
            i.setDataAndType(data, "application/vnd.android.package-archive");
            // Without this read grant the installer cannot open the content uri.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
            i.setDataAndType(data, "application/vnd.android.package-archive");
        }
    }


    /**
     * 根据图片文件获取媒体库中的 content:// uri，
     * 媒体库中没有时插入一条记录；文件不存在时返回 null。
     *
     * @param targetFile 图片文件
     */
    public static Uri getImageContentUri(Context context, File targetFile) {
        String filePath = targetFile.getAbsolutePath();
        // Looks up the media store row whose DATA path equals this file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (targetFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                // Registers the file in the media store. insert may return null.
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 灰度处理：用饱和度为0的颜色矩阵把图片绘制成灰度图
     *
     * @param bmSrc 源图片
     */

    public static Bitmap bitmap2Gray(Bitmap bmSrc) {
//        获取位图尺寸
        int width, height;
        height = bmSrc.getHeight();
        width = bmSrc.getWidth();
//        创建相同尺寸的位图用于保存灰度图

        Bitmap bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
//        创建一个相同尺寸的灰度画布
        Canvas canvas = new Canvas(bmpGray);
//        创建画笔
        Paint paint = new Paint();
//        给画笔设值RGB分量变成一样的
        ColorMatrix colorMatrix = new ColorMatrix();
//        设置饱和度为0,设置后则RGB变成相同的了,因为灰色的本质时RGB分量都一样
        colorMatrix.setSaturation(0);
//        给画笔设置过滤器
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

        paint.setColorFilter(colorMatrixColorFilter);
//        在灰度画布上根据指定位图和画笔进行绘制
        canvas.drawBitmap(bmSrc, 0f, 0f, paint);

        return bmpGray;
    }

    /**
     * 在线性灰度级别处理：
     * 以人眼的灵敏度为标准，提高每个分量的亮度
     * <p>
     * R=1.1*R+50.0     G=1.1*G+50.0     B=1.1*B+50.0
     *
     * @param image 源图片
     * @return 处理后的图片
     */
    public static Bitmap lineGrey(Bitmap image) {
        // Gets the width and height of the image
        int width = image.getWidth();
        int height = image.getHeight();

        // Create output sized bitmap
        Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);

        // Go through each pixel
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Get the color of the pixel
                int pixel = image.getPixel(x, y);
                // Transparency of ARGB
                int alpha = pixel & 0xFF000000;

                int red = (pixel & 0x00FF0000) >> 16;
                int green = (pixel & 0x0000FF00) >> 8;
                int blue = pixel & 0x000000FF;

                // Changing Brightness Linear Greyscale conversion
                //线性灰度级别处理
                red = (int) (1.1 * red + 50.0);
                green = (int) (1.1 * green + 50.0);
                blue = (int) (1.1 * blue + 50.0);

                // This keeps the pixel within the RGB range (0-255)
                red = (red < 255 ? red : 255);
                green = (green < 255 ? green : 255);
                blue = (blue < 255 ? blue : 255);

                // New color
                int color = alpha | red << 16 | green << 8 | blue;

                // Sets pixel at x,y to color
                bitmap.setPixel(x, y, color);
            }
        }

        // Returns a Bitmap with the brightness updated
        return bitmap;
    }

    /**
     * 二值化处理，阈值 95
     */
    public Bitmap gray2Binary(Bitmap graymap) {
        // 得到图形的宽度和高度
        // Gets the width and height of the image
        int width = graymap.getWidth();
        int height = graymap.getHeight();

        // 创建目标二值图像（位图）
        // Create output sized bitmap
        Bitmap binarymap = graymap.copy(Bitmap.Config.ARGB_8888, true);

        // 依次循环，对图像的像素进行处理
        //Go through each pixel
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // 得到当前像素的值
                //Get the color of the pixel
                int pixel = binarymap.getPixel(i, j);
                // Transparency of ARGB
                int alpha = pixel & 0xFF000000;

                float r1 = (pixel & 0x00FF0000) >> 16;
                float g1 = (pixel & 0x0000FF00) >> 8;
                float b1 = pixel & 0x000000FF;
                // The weights sum to 1, giving luminance in 0..255. Example: grey (100,100,100)
                // gives 100, above 95, so it turns white.
                int rgb1 = (int) (r1 * 0.3 + g1 * 0.59 + b1 * 0.11);

                // 计算当前像素的灰度值
                // Calculate the brightness of pixel (i, j)
                float gray = rgb1;
                // 二值化
                // Binarization
                if (gray > 95) {
                    gray = 255;
                } else {
                    gray = 0;
                }

                int grey = (int) gray;
                // Pixel of final output
                int color = alpha | grey << 16 | grey << 8 | grey;
                // Sets pixel at x,y to color
                // 设置新图像的 当前像素值
                binarymap.setPixel(i, j, color);

            }

        }
        return binarymap;
    }

    public static Bitmap addTextWatermark(Bitmap src, String content, float textSize, int color, float x, float y) {
        // Drawing goes on a mutable copy, so src is left unchanged. y is the text baseline.
        Bitmap ret = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        new Canvas(ret).drawText(content, x, y, paint);
        return ret;
    }
}
