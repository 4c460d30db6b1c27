/*
 * Builds a view animation that moves a view between two screen rectangles, either forward from
 * source to target or in reverse back to source. tanslateScaleAnim compares the two sizes. It
 * either makes a plain translation by the left/top difference, or hands off to scaleAnim.
 * scaleAnim scales about a computed pivot and adds a translation on any axis whose size is
 * unchanged.
 */
package com.solvera.utils.animation;

import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 平移动画帮助类
 */
public class TranslateAnimHelper {

    /**
     * 平移或缩放动画
     *
     * @param forward      转场方向，从源到目标
     * @param sourceBounds 源对象区域
     * @param targetBounds 目标对象区域
     * @return 平移或缩放动画
     */
    public static Animation tanslateScaleAnim(boolean forward, Rect sourceBounds, Rect targetBounds) {
        float scaleX = targetBounds.width() * 1.0f / sourceBounds.width();
        float scaleY = targetBounds.height() * 1.0f / sourceBounds.height();
        Animation anim;
        if (scaleX != 1f || scaleY != 1f) {//大小缩放
            anim = scaleAnim(forward, sourceBounds, targetBounds);
        } else {//只移动
            if (forward) {//两个可移动控件有相同大小时,转场动画直接移到指定位置
                float toXDelta = targetBounds.left - sourceBounds.left;
                float toYDelta = targetBounds.top - sourceBounds.top;
                anim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE, 0, Animation
                        .ABSOLUTE, toYDelta);
            } else {//反向,直接回到源位置
                // Reverse starts at the source's offset from the target and ends at zero; e.g.
                // source left 100 and target left 300 give fromX -200.
                float toXDelta = -(targetBounds.left - sourceBounds.left);
                float toYDelta = -(targetBounds.top - sourceBounds.top);
                anim = new TranslateAnimation(Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toYDelta,
                        Animation.ABSOLUTE, 0);
            }
        }
        return anim;
    }

    /**
     * 缩放动画
     *
     * @param forward      转场方向，从源到目标
     * @param sourceBounds 源对象区域
     * @param targetBounds 目标对象区域
     * @return 缩放动画
     */
    public static Animation scaleAnim(boolean forward, Rect sourceBounds, Rect targetBounds) {
        Animation anim;
        float scaleX = targetBounds.width() * 1.0f / sourceBounds.width();
        float scaleY = targetBounds.height() * 1.0f / sourceBounds.height();

        // The pivot is the point the scale leaves fixed, chosen so the scaled right edge lands on
        // target.right; e.g. source left 0 width 100 and target 100..300 give scaleX 2 and pivot
        // -100, so local 0 maps to 100 and local 100 maps to 300.
        if (forward) {//如果大小不同，转场动画做一个缩放动画，并直接移到指定位置
            //xTemp、yTemp 为缩放中心点
            float xTemp = scaleX == 1f ? 0 : (targetBounds.right - sourceBounds.left - sourceBounds.width() * scaleX) / (1 - scaleX);
            float yTemp = scaleY == 1f ? 0 : (targetBounds.bottom - sourceBounds.top - sourceBounds.height() * scaleY) / (1 - scaleY);
            anim = new ScaleAnimation(1, scaleX, 1, scaleY, Animation.ABSOLUTE, xTemp, Animation.ABSOLUTE, yTemp);
        } else {
            float scaleXX = 1f / scaleX;
            float scaleYY = 1f / scaleY;
            // Reverse starts at 1/scale, so the view is drawn at source size, with a pivot that
            // places its left edge at the source's offset from the target.
            float xT = scaleX == 1f ? 0 : (sourceBounds.left - targetBounds.left) / (1 - scaleXX);
            float yT = scaleY == 1f ? 0 : (sourceBounds.top - targetBounds.top) / (1 - scaleYY);
            anim = new ScaleAnimation(scaleXX, 1, scaleYY, 1, Animation.ABSOLUTE, xT, Animation.ABSOLUTE, yT);
        }
        // An axis whose size is unchanged has pivot 0 and cannot move under scaling, so its
        // left/top offset is added as a separate translation inside a set that shares one
        // interpolator.
        float dx = scaleX == 1f ? targetBounds.left - sourceBounds.left : 0;
        float dy = scaleY == 1f ? targetBounds.top - sourceBounds.top : 0;
        if (dx != 0 || dy != 0) {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(anim);
            set.addAnimation(forward ? new TranslateAnimation(0, dx, 0, dy) : new TranslateAnimation(-dx, 0, -dy, 0));
            anim = set;
        }
        return anim;
    }
}
