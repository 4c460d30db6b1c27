// Stand-in for com.goyourfly.multi_picture.MultiPictureView (MultiPictureView library, not served in a form that fits): only the members this app calls, written from its callers.
package com.goyourfly.multi_picture;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures (three a row) loaded through the shared ImageLoader. With an add
 * callback it ends with an add tile; with a delete callback each picture has a delete button.
 */
public class MultiPictureView extends GridLayout {

    public interface ImageLoader {
        void loadImage(ImageView image, Uri uri);
    }

    public interface AddClickCallback {
        void onAddClick(View view);
    }

    public interface DeleteClickCallback {
        void onDeleted(View view, int index);
    }

    public interface ItemClickCallback {
        void onItemClicked(View view, int index, ArrayList<Uri> uris);
    }

    private static ImageLoader imageLoader;

    private final ArrayList<Uri> list = new ArrayList<>();
    private AddClickCallback addClickCallback;
    private DeleteClickCallback deleteClickCallback;
    private ItemClickCallback itemClickCallback;

    public MultiPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setList(List<Uri> uris) {
        list.clear();
        list.addAll(uris);
        refresh();
    }

    public void setAddClickCallback(AddClickCallback callback) {
        addClickCallback = callback;
        refresh();
    }

    public void setDeleteClickCallback(DeleteClickCallback callback) {
        deleteClickCallback = callback;
        refresh();
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        itemClickCallback = callback;
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int index = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                if (itemClickCallback != null) itemClickCallback.onItemClicked(v, index, new ArrayList<>(list));
            });
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (deleteClickCallback != null) {
                ImageView delete = new ImageView(getContext());
                delete.setImageResource(android.R.drawable.ic_delete);
                delete.setOnClickListener(v -> deleteClickCallback.onDeleted(v, index));
                cell.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            addCell(cell);
            if (imageLoader != null) imageLoader.loadImage(image, list.get(i));
        }
        if (addClickCallback != null) {
            ImageView add = new ImageView(getContext());
            add.setScaleType(ImageView.ScaleType.CENTER);
            add.setImageResource(android.R.drawable.ic_input_add);
            add.setOnClickListener(v -> addClickCallback.onAddClick(v));
            addCell(add);
        }
    }

    private void addCell(View cell) {
        LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
        params.width = 0;
        params.height = (int) (80 * getResources().getDisplayMetrics().density);
        addView(cell, params);
    }
}
