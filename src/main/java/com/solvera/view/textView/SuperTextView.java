/*
 * Builds a list-row view in code: an optional left icon, a vertical stack of top, main and bottom
 * left texts, a centered text, and a right text placed before a right icon. The constructor adds
 * the children to the RelativeLayout and links them through generated ids. The top and bottom left
 * texts and the left icon start hidden, and the right icon starts as an arrow. Each setter changes
 * one child and returns this, so calls can be chained; the getters hand out the inner views for
 * changes the setters do not cover.
 */
package com.solvera.view.textView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvera.R;

/**
 * 左(上/中/下)、中、右三段文字加左右图标的条目控件
 */
public class SuperTextView extends RelativeLayout {

    private ImageView leftIconIV;
    private LinearLayout leftLayout;
    private TextView leftTopTV;
    private TextView leftTV;
    private TextView leftBottomTV;
    private TextView centerTV;
    private TextView rightTV;
    private ImageView rightIconIV;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10dp margin spaces the outer icons from the edges and the left stack from the icon.
        int margin = dp(10);

        leftIconIV = new ImageView(context);
        // A generated id lets RIGHT_OF refer to the icon; the icon starts GONE until setLeftIcon
        // is given a drawable.
        leftIconIV.setId(View.generateViewId());
        leftIconIV.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = margin;
        addView(leftIconIV, params);

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftTopTV = newTextView(context, 14);
        leftTopTV.setVisibility(GONE);
        leftTV = newTextView(context, 15);
        // The main left text is kept to one line unless setLeftTvMultipleLines is called.
        leftTV.setSingleLine(true);
        leftBottomTV = newTextView(context, 12);
        leftBottomTV.setVisibility(GONE);
        leftLayout.addView(leftTopTV);
        leftLayout.addView(leftTV);
        leftLayout.addView(leftBottomTV);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RIGHT_OF, leftIconIV.getId());
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = margin;
        addView(leftLayout, params);

        centerTV = newTextView(context, 15);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered in the whole row, without reference to the left or right children.
        params.addRule(CENTER_IN_PARENT);
        addView(centerTV, params);

        rightIconIV = new ImageView(context);
        // Needs an id because rightTV is placed LEFT_OF it.
        rightIconIV.setId(View.generateViewId());
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        params.rightMargin = margin;
        addView(rightIconIV, params);
        // Runs only after rightIconIV is assigned and added, since it sets the default arrow on
        // that view.
        setRightIconDrawable();

        rightTV = newTextView(context, 14);
        rightTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(LEFT_OF, rightIconIV.getId());
        params.addRule(CENTER_VERTICAL);
        // A 5dp gap between the right text and the right icon.
        params.rightMargin = dp(5);
        addView(rightTV, params);
    }

    private TextView newTextView(Context context, int sp) {
        TextView textView = new TextView(context);
        // Sizes given here are in sp, while the setSize setters below take pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, for example 10dp at density 2.75 gives 27.5 + 0.5, which is
        // 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTV.setText(string);
        return this;
    }

    public SuperTextView setLeftString(int resId) {
        leftTV.setText(resId);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence string) {
        // Setting the text also makes the top line visible, and no setter hides it again.
        leftTopTV.setText(string);
        leftTopTV.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence string) {
        leftBottomTV.setText(string);
        leftBottomTV.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setLeftBottomTVColor(int color) {
        leftBottomTV.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftBottomSize(int size) {
        // The size is in pixels, not sp.
        leftBottomTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        centerTV.setTextColor(color);
        return this;
    }

    public SuperTextView setCenterTextIsBold(boolean bold) {
        // Fake bold changes the paint directly, and a paint change does not redraw on its own,
        // hence invalidate.
        centerTV.getPaint().setFakeBoldText(bold);
        centerTV.invalidate();
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerTV.setText(string);
        return this;
    }

    public String getLeftString() {
        // Returns "" when no text is set, never null.
        return leftTV.getText().toString();
    }

    public SuperTextView setRightString(CharSequence string) {
        rightTV.setText(string);
        return this;
    }

    public SuperTextView setRightString(int resId) {
        rightTV.setText(resId);
        return this;
    }

    public String getRightString() {
        return rightTV.getText().toString();
    }

    public SuperTextView setRightHint(String hint) {
        rightTV.setHint(hint);
        return this;
    }

    public SuperTextView setRightHint(int resId) {
        rightTV.setHint(resId);
        return this;
    }

    public SuperTextView setLeftSize(int size) {
        leftTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public SuperTextView setLeftTVColor(int color) {
        leftTV.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftTextIsBold(boolean bold) {
        leftTV.getPaint().setFakeBoldText(bold);
        leftTV.invalidate();
        return this;
    }

    public SuperTextView setLeftIcon(Drawable drawable) {
        leftIconIV.setImageDrawable(drawable);
        // A null drawable hides the icon, so the left stack moves back toward the edge.
        leftIconIV.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightSize(int size) {
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        return setRightTVColor(color);
    }

    public SuperTextView setRightTextIsBold(boolean bold) {
        rightTV.getPaint().setFakeBoldText(bold);
        rightTV.invalidate();
        return this;
    }

    public SuperTextView setRightHintColor(int color) {
        rightTV.setHintTextColor(color);
        return this;
    }

    public SuperTextView setRightTVColor(int color) {
        rightTV.setTextColor(color);
        return this;
    }

    public SuperTextView setRightSingLines() {
        return setRightSingLines(true);
    }

    public SuperTextView setRightSingLines(boolean single) {
        rightTV.setSingleLine(single);
        // A single line ends in an ellipsis, and turning it off also removes the ellipsis.
        rightTV.setEllipsize(single ? android.text.TextUtils.TruncateAt.END : null);
        return this;
    }

    public SuperTextView setLeftMaxWidth() {
        // Caps the width at the screen width in pixels.
        leftTV.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        return this;
    }

    public SuperTextView setRightMaxWidth() {
        rightTV.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        return this;
    }

    public SuperTextView setLeftTvMarginLeft(int margin) {
        ((LayoutParams) leftLayout.getLayoutParams()).leftMargin = dp(margin);
        leftLayout.requestLayout();
        return this;
    }

    public SuperTextView setLeftTvMultipleLines() {
        leftTV.setSingleLine(false);
        return this;
    }

    public SuperTextView setLeftWidth(int width) {
        // The width is in pixels, or a LayoutParams constant such as WRAP_CONTENT.
        leftLayout.getLayoutParams().width = width;
        leftLayout.requestLayout();
        return this;
    }

    public SuperTextView setLeftTVGone() {
        leftTV.setVisibility(GONE);
        return this;
    }

    /**
     * 恢复默认的右侧箭头
     */
    public SuperTextView setRightIconDrawable() {
        return setRightIconDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_right_arrows));
    }

    public SuperTextView setRightIconDrawable(Drawable drawable) {
        rightIconIV.setImageDrawable(drawable);
        // A null drawable hides the icon.
        rightIconIV.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        // Uses the view's own click listener and passes this view to the callback; null removes
        // click handling.
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
        return this;
    }

    public TextView getLeftTV() {
        return leftTV;
    }

    public TextView getLeftBottomTV() {
        return leftBottomTV;
    }

    public TextView getRightTV() {
        return rightTV;
    }

    public ImageView getLeftIconIV() {
        return leftIconIV;
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }
}
