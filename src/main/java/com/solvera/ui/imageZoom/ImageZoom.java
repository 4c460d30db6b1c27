/*
 * Opens a full-screen dialog that holds a ViewPager with one page per URL, starting at the given
 * position. Each page is an ImageView filled by Glide, and tapping any image closes the dialog.
 */
package com.solvera.ui.imageZoom;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 全屏查看图片，点击关闭
 */
public class ImageZoom {

    /**
     * The view argument is ignored; both public overloads only forward to the private show.
     */
    public static void show(Context context, int position, List<String> urls, View view) {
        show(context, position, urls);
    }

    public static void show(Context context, int position, List<String> urls, List<? extends View> views) {
        show(context, position, urls);
    }

    private static void show(Context context, int position, List<String> urls) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list's current size on every call.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, which is the object instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView iv = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(urls.get(i)).into(iv);
                // Tapping any page closes the whole dialog.
                iv.setOnClickListener(v -> dialog.dismiss());
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so the position is checked against the page count; ViewPager
        // clamps values that are out of range.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
