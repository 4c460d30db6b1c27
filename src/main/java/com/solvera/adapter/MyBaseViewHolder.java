/*
 * Extends the adapter library's BaseViewHolder with chainable setters. Each setter looks up a
 * child view by id through getView, changes its text, image, visibility, state, colour or
 * listener, and returns this so a whole row can be bound in one chain. Image loading goes through
 * Glide: a default drawable serves as both placeholder and error image, and an optional cache
 * signature rotates every three minutes. The holder adds no state of its own, so the setters can
 * be called in any order. Every lookup and cast assumes the layout holds a view of the matching
 * type under that id.
 */
package com.solvera.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvera.R;
import com.solvera.view.MeasureListView;

/**
 * @描述 BaseViewHolder的扩展
 * 简便添加或修改ViewHolder中View的内容
 */
public class MyBaseViewHolder extends BaseViewHolder {

    public MyBaseViewHolder(View view) {
        super(view);
    }

    /**
     * Applies the same clickable flag to every listed id; a null array leaves the holder
     * untouched.
     */
    public MyBaseViewHolder setClickable(boolean bool, int... viewId) {
        if (viewId == null)
            return this;
        for (int i : viewId) {
            getView(i).setClickable(bool);
        }
        return this;
    }

    /**
     * 设置TXTView 内容
     */
    public MyBaseViewHolder setText(String value, int viewId) {
        TextView view = getView(viewId);
        // Null becomes an empty string, so a recycled row never keeps text from the item it showed
        // before.
        value = value == null ? "" : value;
        view.setText(value);
        return this;
    }

    /**
     * 设置TXTView 内容
     */
    public MyBaseViewHolder setText(CharSequence value, int viewId) {
        TextView view = getView(viewId);
        value = value == null ? "" : value;
        view.setText(value);
        return this;
    }
    /**
     * 设置TXTView 提示文字
     */
    public MyBaseViewHolder setHint(String value, int viewId) {
        TextView view = getView(viewId);
        // Null clears the hint rather than leaving the hint of the previous row in place.
        value = value == null ? "" : value;
        view.setHint(value);
        return this;
    }
    /**
     * 设置TXTView 提示文字
     */
    public MyBaseViewHolder setHint(CharSequence value, int viewId) {
        TextView view = getView(viewId);
        value = value == null ? "" : value;
        view.setHint(value);
        return this;
    }
    /**
     * 为ImagView 设置图片
     */
    public MyBaseViewHolder setImageResouce(int drwableId, int layoutId) {
        ImageView view = getView(layoutId);
        view.setImageResource(drwableId);
        return this;
    }

    /**
     * @param drwableId 图片资源
     * @param layoutId  要设置的控件 id
     * @return ViewHolder
     */
    public MyBaseViewHolder setImageBitmap(Bitmap drwableId, int layoutId) {
        ImageView view = getView(layoutId);
        view.setImageBitmap(drwableId);
        return this;
    }

    /**
     * 控件不显示
     */
    public MyBaseViewHolder setViewGone(int layoutId) {
        getView(layoutId).setVisibility(View.GONE);
        return this;
    }

    /**
     * 控件不显示
     */
    public MyBaseViewHolder setViewGone(int... layoutId) {
        // A null array is a no-op; otherwise each id is hidden with GONE, which also frees its
        // layout space.
        if (layoutId == null)
            return this;
        for (int i = 0; i < layoutId.length; i++) {
            getView(layoutId[i]).setVisibility(View.GONE);
        }
        return this;
    }

    public MyBaseViewHolder setViewVisible(int layoutId) {
        getView(layoutId).setVisibility(View.VISIBLE);
        return this;
    }

    public MyBaseViewHolder setViewVisibles(int... layoutId) {
        if (layoutId == null)
            return this;
        for (int i = 0; i < layoutId.length; i++) {
            getView(layoutId[i]).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Takes a raw visibility constant (VISIBLE, INVISIBLE or GONE) first and the id second, the
     * reverse of the boolean overload below.
     */
    public MyBaseViewHolder setViewVisible(int visibility, int layoutId) {
        getView(layoutId).setVisibility(visibility);
        return this;
    }

    /**
     * True shows the view and false uses GONE, so it takes no space; setViewInvisible instead
     * keeps the space.
     */
    public MyBaseViewHolder setViewVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MyBaseViewHolder setViewVisible(boolean visible, int... viewId) {
        // Each id is routed through the single-id boolean overload, so the same GONE rule applies
        // to all of them.
        for (int i : viewId) {
            setViewVisible(i, visible);
        }
        return this;
    }

    public MyBaseViewHolder setViewInvisible(int viewId, boolean visible) {
        // False maps to INVISIBLE, so the view keeps its place in the layout and its neighbours do
        // not shift.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public MyBaseViewHolder setViewAdapter(BaseAdapter dapter, int layoutId) {
        // The id must point at a MeasureListView; any other view type fails the cast here.
        MeasureListView listview = (MeasureListView) getView(layoutId);
        listview.setAdapter(dapter);
        return this;
    }

    public MyBaseViewHolder setBackgroudDrawable(Drawable d, int layoutId) {
        View view = getView(layoutId);
        view.setBackground(d);
        return this;
    }
    public MyBaseViewHolder setBackgroud(int color , int layoutId) {
        View view = getView(layoutId);
        view.setBackgroundColor(color);
        return this;
    }

    public MyBaseViewHolder setImageResouce(String path, int layoutId) {
        ImageView view = getView(layoutId);
        // Decodes the file on the calling thread; BitmapFactory returns null for a missing or
        // undecodable file, which leaves the ImageView with no image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        view.setImageBitmap(bitmap);
        return this;
    }

    public MyBaseViewHolder setCheckBox(boolean check, int layoutId) {
        CheckBox view = getView(layoutId);
        view.setChecked(check);
        return this;
    }

    public MyBaseViewHolder setCheckBoxOnCheckListener(CompoundButton.OnCheckedChangeListener listen,
                                                       int... layoutId) {
        // One listener is shared by every listed checkbox, and each id must resolve to a CheckBox.
        for (int l : layoutId) {
            CheckBox view = getView(l);
            view.setOnCheckedChangeListener(listen);
        }
        return this;
    }

    public MyBaseViewHolder setEnabled(boolean enabled, int layoutId) {
        getView(layoutId).setEnabled(enabled);
        return this;
    }

    public MyBaseViewHolder setEnabled(boolean enabled, int... layoutId) {
        for (int i : layoutId)
            setEnabled(enabled, i);
        return this;
    }

    public MyBaseViewHolder setImageDrawable(Drawable drawable, int layoutId) {
        ImageView view = getView(layoutId);
        view.setImageDrawable(drawable);
        return this;
    }

    public MyBaseViewHolder setImgeUrls(Context context, String url, int layoutId) {
        // Uses the default background drawable as placeholder and error image, with normal Glide
        // caching.
        return setImgeUrls(context, url, R.drawable.defualt_bg, layoutId, false);
    }

    /**
     * 限制缓存  每三分钟刷新一次此图片
     */
    public MyBaseViewHolder setImgeUrlsLimitCache(Context context, String url, int layoutId) {
        return setImgeUrls(context, url, R.drawable.defualt_bg, layoutId, true);
    }

    /**
     * Same loading path, but the head icon serves as placeholder and error image.
     */
    public MyBaseViewHolder setHeadImageUrls(Context context, String url, int layoutId) {
        return setImgeUrls(context, url, R.mipmap.icon_head, layoutId, false);
    }

    public MyBaseViewHolder setImgeUrls(Context context, String url, int defualt, int layoutId) {
        return setImgeUrls(context, url, defualt, layoutId, false);
    }

    public MyBaseViewHolder setImgeUrls(Context context, String url, int defualt, int layoutId, boolean LimitCache) {
        ImageView view = getView(layoutId);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url);
        // The same resource is shown while the image loads and again if the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(defualt).error(defualt);
        drawableRequestBuilder.apply(requestOptions);
        // With the limit on, the signature joins Glide's cache key, so a cached copy of the same
        // URL is reused only until the three-minute window of getSignatureKey rolls over; after
        // that the image is fetched again.
        if (LimitCache)
            drawableRequestBuilder.apply(RequestOptions.signatureOf(new ObjectKey(getSignatureKey())));
        drawableRequestBuilder.into(view);
        return this;
    }

    private Long getSignatureKey() {
        // Integer division by 180000 ms yields a number that changes once every three minutes; for
        // example 360000 ms and 539999 ms both give 2, and 540000 ms gives 3.
        return System.currentTimeMillis() / (180 * 1000L);
    }

    public MyBaseViewHolder setImage(Context context, String uri, int layoutId) {
        ImageView view = getView(layoutId);
        // Loads with no placeholder or error image, so the view keeps whatever it showed until the
        // load finishes.
        Glide.with(context).load(uri).into(view);
        return this;
    }
    public MyBaseViewHolder setImage(Context context, String uri, int layoutId, int defualtRes) {
        ImageView view = getView(layoutId);
        RequestOptions mRequestOption=new RequestOptions().error(defualtRes).placeholder(defualtRes);
        Glide.with(context).load(uri).apply(mRequestOption).into(view);
        return this;
    }

    /**
     * Fills the ImageView with a flat ColorDrawable built from a colour value, not from a drawable
     * resource id.
     */
    public MyBaseViewHolder setImageColor(int res, int id) {

        ((ImageView) getView(id)).setImageDrawable(new ColorDrawable(res));

        return this;
    }

    public MyBaseViewHolder settextColor(int res, int id) {

        TextView textView = (TextView) getView(id);
        // res is passed to setTextColor as a colour value, not a resource id, so a colour resource
        // must be resolved before calling.
        textView.setTextColor(res);
        return this;
    }

    public MyBaseViewHolder settextColor(ColorStateList color, int id) {

        TextView view = (TextView) getView(id);
        view.setTextColor(color);
        return this;
    }

    @Override
    public MyBaseViewHolder setChecked(int viewId, boolean checked) {
        // For a view that is not Checkable the call does nothing instead of throwing.
        View view = getView(viewId);
        // View unable cast to Checkable
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * @deprecated use {@link #addOnClickListener(int)} instead
     */
    @Deprecated
    public MyBaseViewHolder setOnClickListener(View.OnClickListener listener, int... viewId) {
        View view;
        // Ids whose view comes back null are skipped, so an id absent from the layout does not
        // throw.
        for (int i : viewId) {
            view = getView(i);
            if (view != null) view.setOnClickListener(listener);
        }
        return this;
    }
}
