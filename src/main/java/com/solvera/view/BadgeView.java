/*
 * The constructor puts a text badge in the target's place in its parent. A new FrameLayout takes
 * the target's index and layout params and holds both the target and the badge. The badge starts
 * hidden. Position, margins and colour are set through the setters and applied when show builds
 * fresh FrameLayout params with the chosen gravity.
 */
package com.solvera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 显示在目标控件角上的数字角标
 */
public class BadgeView extends AppCompatTextView {

    /**
     * Indexed by position minus 1, to match the 1-5 numbering of setBadgePosition.
     */
    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};

    /**
     * 2 is the top-right corner.
     */
    private int badgePosition = 2;
    private int marginH;
    private int marginV;

    /**
     * 把target放进一个FrameLayout，角标盖在它上面
     */
    public BadgeView(Context context, View target) {
        super(context);
        // Both margins and the horizontal padding default to 5 dp.
        marginH = marginV = dipToPixels(5);
        int padding = dipToPixels(5);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setBadgeBackgroundColor(Color.RED);
        setVisibility(GONE);

        // The target must already be attached to a ViewGroup parent, or this cast or the calls
        // after it fail.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target is removed before it goes into the container, since a view can have only one
        // parent.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target);
        // The badge is added after the target so it is drawn on top.
        container.addView(this);
    }

    public int dipToPixels(int dip) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75 + 0.5 = 14.25, giving 14 px.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param position 1左上 2右上 3左下 4右下 5居中
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        marginH = horizontal;
        marginV = vertical;
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dipToPixels(9));
        setBackground(background);
    }

    public void show(boolean animate) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                GRAVITIES[badgePosition - 1]);
        params.setMargins(marginH, marginV, marginH, marginV);
        setLayoutParams(params);
        setVisibility(VISIBLE);
        if (animate) {
            // The badge starts transparent and animates to fully opaque.
            setAlpha(0f);
            animate().alpha(1f);
        }
    }
}
