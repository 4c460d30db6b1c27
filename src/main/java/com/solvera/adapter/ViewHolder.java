/*
 * A self-contained holder for ListView-style adapters. get either reuses the holder stored in a
 * recycled row's tag or inflates a new row, and getView caches child lookups by id in a
 * SparseArray so findViewById runs once per id per row. The setters fetch a child through that
 * cache, change it and mostly return this for chaining. Image loads go through Glide with the
 * row's own context. Row and holder are linked through setTag, so an adapter should return
 * getConvertView as its row view.
 */
package com.solvera.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvera.R;
import com.solvera.view.MeasureListView;

public class ViewHolder {
    /**
     * Child views by id, filled lazily by getView and kept for the life of the row.
     */
    private final SparseArray<View> mViews;

    /**
     * The layout the row was inflated from, used by get to decide whether a recycled row can be
     * reused.
     */
    private int layoutId;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mViews = new SparseArray<View>();
        // Inflated against parent so its layout params apply, but not attached; the list adds the
        // row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.layoutId = layoutId;
        //setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // With no recycled row a new one is inflated; a recycled row is reused only if it came
        // from the same layout, so a list mixing two layouts inflates afresh when the layouts
        // differ. A recycled row's tag must hold a ViewHolder.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder.getLayoutId() == layoutId) {
                return (ViewHolder) convertView.getTag();
            }
            return new ViewHolder(context, parent, layoutId, position);
        }
    }

    public int getLayoutId() {
        return layoutId;
    }

    public <T extends View> T getView(int viewId) {
        //先从缓存中取view
        View view = mViews.get(viewId);
        // The first request for an id searches the row and later ones hit the cache; a null result
        // is stored but reads back as null, so a missing id is searched again each time.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException follows at the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }


    public ViewHolder setText(String str, int id) {
        TextView readContent = getView(id);
        // Null becomes an empty string; the SpannableString and CharSequence overloads pass their
        // value through unchanged.
        str = str == null ? "" : str;
        readContent.setText(str);
        return this;
    }

    public ViewHolder setText(final SpannableString str, int id) {
        TextView readContent = getView(id);
        readContent.setText(str);
        return this;
    }

    public ViewHolder setText(CharSequence str, int id) {
        TextView readContent = getView(id);
        readContent.setText(str);
        return this;
    }

    /**
     * 为ImagView 设置图片
     */
    public ViewHolder setImageResouce(int drwableId, int layoutId) {
        ImageView view = getView(layoutId);
        view.setImageResource(drwableId);
        return this;
    }

    /**
     * @param drwableId 图片资源
     * @param layoutId  要设置的控件 id
     */
    public ViewHolder setImageBitmap(Bitmap drwableId, int layoutId) {
        ImageView view = getView(layoutId);
        view.setImageBitmap(drwableId);
        return this;
    }

    /**
     * 控件不显示
     */
    public ViewHolder setViewGone(int layoutId) {
        getView(layoutId).setVisibility(View.GONE);
        return this;
    }

    /**
     * 控件不显示
     */
    public ViewHolder setViewGone(int... layoutId) {
        // A null array is a no-op; otherwise each id is set to GONE.
        if (layoutId == null)
            return this;
        for (int i = 0; i < layoutId.length; i++) {
            getView(layoutId[i]).setVisibility(View.GONE);
        }
        return this;
    }

    public ViewHolder setViewVisible(int layoutId) {
        getView(layoutId).setVisibility(View.VISIBLE);
        return this;
    }

    public ViewHolder setViewVisible(int... layoutId) {
        if (layoutId == null)
            return this;
        for (int i = 0; i < layoutId.length; i++) {
            getView(layoutId[i]).setVisibility(View.VISIBLE);
        }
        return this;
    }
    /**
     * Takes a raw visibility constant first and the id second.
     */
    public ViewHolder setViewVisible(int visibility ,int layoutId) {
        getView(layoutId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setViewAdapter(BaseAdapter dapter, int layoutId) {
        // The id must point at a MeasureListView, or the cast fails.
        MeasureListView listview = (MeasureListView) getView(layoutId);
        listview.setAdapter(dapter);
        return this;
    }

    public ViewHolder setBackgroud(int color , int layoutId) {
        View view = getView(layoutId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setImageResouce(String path, int layoutId) {
        ImageView view = getView(layoutId);
        // Decoded synchronously on the calling thread; a null bitmap from an unreadable file
        // clears the image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Unlike most setters, this one and the two after it return nothing, so they end a chain.
     */
    public void setCheckBox(boolean check, int layoutId) {
        CheckBox view = getView(layoutId);
        view.setChecked(check);
    }

    public void setCheckBoxOnCheckLinsi(CompoundButton.OnCheckedChangeListener listen,
                                        int layoutId) {
        CheckBox view = getView(layoutId);
        view.setOnCheckedChangeListener(listen);
    }

    public void setEnabled(boolean enabled, int layoutId) {
        getView(layoutId).setEnabled(enabled);
    }


    public ViewHolder setImgeUrls(String url, int layoutId) {
        // The default background drawable serves as both placeholder and error image.
        return setImgeUrls(url, R.drawable.defualt_bg, layoutId);
    }

    public ViewHolder setHeadImageUrls(String url, int layoutId) {
        return setImgeUrls(url, R.mipmap.icon_head, layoutId);
    }

    public ViewHolder setImgeUrls(String url, int defualt, int layoutId) {
        ImageView view = getView(layoutId);
        RequestOptions options = new RequestOptions();
        options.placeholder(defualt);
        options.error(defualt);
        // Glide is started from the row's own context, so callers need not pass one in.
        Glide.with(mConvertView.getContext()).load(url).apply(options).into(view);
        return this;
    }

    public ViewHolder setImage(Uri uri, int layoutId) {
        ImageView view = getView(layoutId);
        // No placeholder or error image is set here.
        Glide.with(mConvertView.getContext()).load(uri).into(view);
        return this;
    }

    public ViewHolder settextColor(int res, int id) {

        TextView textView = getView(id);
        textView.setTextColor(res);
        return this;
    }

    public ViewHolder settextColor(ColorStateList color, int id) {

        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setOnClick(int res, View.OnClickListener listener) {


        // A null listener leaves any existing click listener in place instead of clearing it.
        if (listener != null) {

            getView(res).setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // False uses INVISIBLE, keeping the view's space; the next overload behaves the same and
        // differs only in argument order.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setVisible(boolean visible, int viewId) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    @Deprecated
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Unlike setOnClick, a null listener here clears the existing one.
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
