/*
 * Screen-size helpers: two ways to read the status bar height in pixels, a scale factor relative
 * to a 480x800 layout, and the display density.
 */
package com.solvera.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.solvera.App;

import java.lang.reflect.Field;

public class SizeUtils
{

    /**
     * 状态栏高度1
     * 
     * @return 提示返回值：  获取失败   -1
     **/
    public static int getHeight()
    {
        int statusBarHeight = -1;
        int temp = -1;
        try
        {
            // Reflection on the framework's internal dimen class yields the status_bar_height
            // resource id; any failure, such as a missing class or field, is caught and leaves -1.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            temp = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = App.getInstance().getResources().getDimensionPixelSize(temp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 状态栏高度2
     * 
     * @return 提示返回值：  获取失败   -1
     **/
    public static int getHeight1()
    {
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = App.getInstance().getResources()
                                  .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so -1 is kept in that case.
        if (resourceId > 0)
        {
            //根据资源ID获取响应的尺寸值      
            statusBarHeight1 = App.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    /**
     * 获取相对480x800的缩放比例
     * 
     * @param mActivity 传入页面
     **/
    public static float getRatio(Activity mActivity)
    {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float ratio = 1;
        float mScreenWidth = 480;
        float mScreenHeight = 800;
        float ratioWidth = (float)screenWidth / mScreenWidth;
        float ratioHeight = screenHeight / mScreenHeight;
        // The smaller ratio lets a 480x800 layout fit both ways, e.g. 1080x1920 gives 2.25 and
        // 2.4, so 2.25 is returned.
        ratio = Math.min(ratioWidth, ratioHeight);
        if (ratioWidth != ratioHeight)
        {
            if (ratio == ratioWidth)
            {
                Math.round((screenHeight - mScreenHeight * ratio) / 2);
            }
            else
            {
                Math.round((screenWidth - mScreenWidth * ratio) / 2);
            }
        }

        return ratio;

    }

    public static float getDensity(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        // Density is pixels per dp, e.g. 2.0 means one dp covers two pixels.
        return context.getResources().getDisplayMetrics().density;
    }

}
