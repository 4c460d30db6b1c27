/*
 * assistActivity attaches a global layout listener to the first child of the activity's content
 * frame. On each layout pass the listener compares the visible window bottom with the root height.
 * It then either shrinks the child to end at the visible bottom or restores the child's original
 * height. The listener keeps the instance alive, so callers need not hold it.
 */
package com.solvera.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式状态栏下软键盘弹出时，把内容区高度缩到键盘上方，避免输入框被挡住
 */
public class SoftHideKeyBoardUtil {

    private final View content;
    private final ViewGroup.LayoutParams params;
    private final int contentHeight;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    /**
     * The activity's content view must already be set, or there is no child here to resize.
     */
    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        content = frameLayout.getChildAt(0);
        params = content.getLayoutParams();
        contentHeight = params.height;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeContent);
    }

    private void resizeContent() {
        Rect rect = new Rect();
        content.getWindowVisibleDisplayFrame(rect);
        int usableHeight = rect.bottom;
        // usableHeightPrevious starts at 0, so the first pass always runs. Later passes return
        // early when nothing changed, which keeps the requestLayout below from repeating.
        if (usableHeight == usableHeightPrevious) return;
        int rootHeight = content.getRootView().getHeight();
        // A loss of more than a quarter of the root height is taken as the keyboard. With a 1920
        // px root and a visible bottom of 1100, 820 > 480, so the height becomes 1100 minus the
        // child's top in the window.
        if (rootHeight - usableHeight > rootHeight / 4) {
            int[] location = new int[2];
            content.getLocationInWindow(location);
            params.height = usableHeight - location[1];
        } else {
            // Restores the height captured at construction, which may be a MATCH_PARENT or
            // WRAP_CONTENT constant.
            params.height = contentHeight;
        }
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
