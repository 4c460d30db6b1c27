// Stand-in for com.allen.library.SuperButton (SuperTextView library, not served in a form that fits): only the members this app calls, written from its callers.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** A button whose background is a shape built from the colors it is given. */
public class SuperButton extends Button {

    private int normalColor;
    private int pressedColor;
    private int strokeColor;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSelectorNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public SuperButton setShapeSelectorPressedColor(int color) {
        pressedColor = color;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Applies the colors set so far as the background. */
    public SuperButton setUseShape() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor != 0 ? pressedColor : normalColor));
        background.addState(new int[]{}, shape(normalColor));
        setBackground(background);
        return this;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        if (strokeColor != 0) shape.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
        return shape;
    }
}
