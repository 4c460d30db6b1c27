/*
 * Adds a clear icon to an edit text: the icon sits in the right compound-drawable slot only while
 * the field has focus and holds text, and lifting a touch over it empties the field. The
 * constructor, focus changes and text changes all go through setClearIconVisible, which swaps only
 * the right slot and keeps the other three drawables. The view registers itself as its own focus
 * listener, so callers add an extra focus callback through addListener.
 */
package com.solvera.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 有焦点且有内容时右侧显示清除按钮的输入框
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private OnFocusChangeListener focusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slot 2 is the right drawable from XML, which keeps its bounds; the fallback icon gets
        // explicit bounds, a square of the text size, because setCompoundDrawables draws nothing
        // without bounds.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        super.setOnFocusChangeListener(this);
    }

    /**
     * 焦点变化时额外回调
     */
    public void addListener(OnFocusChangeListener listener) {
        // Holds a single extra listener; each call replaces the previous one.
        focusListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only while the icon is shown; the hit band runs from the start of the right
        // compound padding to the inner edge of the right padding, and the emptied text then hides
        // the icon through onTextChanged.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (focusListener != null)
            focusListener.onFocusChange(v, hasFocus);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor can report text before clearDrawable is assigned, hence the
        // null check; without focus the icon is left as it is.
        if (clearDrawable != null && hasFocus())
            setClearIconVisible(text.length() > 0);
    }
}
