/*
 * Builds a drop-down list of text items under an anchor view and reports which item was tapped.
 * Callers create it through creatBuilder, set gravity and listeners in a chained style, then call
 * show, which builds a fresh PopupWindow with one padded TextView per entry. A tap dismisses the
 * window first and then passes the item's position and data to the item listener.
 */
package com.solvera.view.Custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 锚定在控件下方的选项弹窗
 */
public class PopuWindowUtils {

    private final View anchor;
    private final List<PopuData> data;
    /**
     * Passed to showAsDropDown to place the list against the anchor; START lines it up with the
     * anchor's start edge.
     */
    private int gravity = Gravity.START;
    private OnItemClickListener onItemClickListener;
    private PopupWindow.OnDismissListener onDismissListener;

    private PopuWindowUtils(View anchor, List<PopuData> data) {
        this.anchor = anchor;
        this.data = data;
    }

    public static PopuWindowUtils creatBuilder(View anchor, List<PopuData> data) {
        return new PopuWindowUtils(anchor, data);
    }

    public PopuWindowUtils setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopuWindowUtils setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public PopuWindowUtils setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public void show(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the window focusable, so it takes key events such as back while
        // open.
        PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 12dp converted to pixels, for example 36 px at density 3; also sets the item padding and
        // elevation.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            TextView textView = new TextView(activity);
            textView.setText(data.get(i).getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            // The item listener field is read when the tap happens, so it may be null, and then
            // the tap only dismisses.
            textView.setOnClickListener(v -> {
                window.dismiss();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, data.get(position));
            });
            layout.addView(textView);
        }
        // An opaque white background gives the window its look and lets touches outside it close
        // it together with setOutsideTouchable.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        // Half the padding, so 6dp of elevation.
        window.setElevation(padding / 2f);
        window.setOnDismissListener(onDismissListener);
        window.showAsDropDown(anchor, 0, 0, gravity);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PopuData data);
    }

    public static class PopuData {
        private final String text;

        public PopuData(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
