/*
 * Implements the album picker's image loader with Glide. An album file is loaded by its path
 * through the same overload that takes a URL.
 */
package com.solvera.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册选图时用 Glide 加载图片
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // The request is tied to the image view's context through Glide.with.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
