// Stand-in for com.allen.library.SuperTextView (SuperTextView library, not served in a form that fits): only the members this app calls, written from its callers.
package com.allen.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row holding a left, a center and a right text. */
public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final TextView leftTV;
    private final TextView centerTV;
    private final TextView rightTV;

    /**
     * The stub reads none of the library's custom XML attributes from attrs, so the left, center
     * and right texts start empty with default colors whatever the layout sets. The library sets
     * up its texts from those attributes.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTV = new TextView(context);
        centerTV = new TextView(context);
        centerTV.setGravity(Gravity.CENTER);
        rightTV = new TextView(context);
        rightTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(centerTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTV.setText(text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerTV.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTV.setText(text);
        return this;
    }

    public String getLeftString() {
        return leftTV.getText().toString();
    }

    public String getRightString() {
        return rightTV.getText().toString();
    }

    public SuperTextView setLeftTextColor(int color) {
        leftTV.setTextColor(color);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        centerTV.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightTV.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftTextIsBold(boolean bold) {
        leftTV.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public SuperTextView setRightTextIsBold(boolean bold) {
        rightTV.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        rightTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
        return this;
    }

    public TextView getLeftTextView() {
        return leftTV;
    }

    public TextView getCenterTextView() {
        return centerTV;
    }

    public TextView getRightTextView() {
        return rightTV;
    }
}
