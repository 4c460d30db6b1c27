/*
 * A dialog fragment shown at the bottom of the screen that lists text items under an optional grey
 * title, set up through Builder before show. Builder writes the title, item texts and per-item
 * listeners straight into the fragment's fields. onCreateDialog turns them into one TextView per
 * item. A tap dismisses the dialog, then runs that item's own listener, then the shared listener
 * with the item's text and position.
 */
package com.solvera.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的菜单
 */
public class BottomMenuDialog extends DialogFragment {

    private String title;
    /**
     * items and listeners are parallel lists that addItem keeps the same length, so one position
     * indexes both.
     */
    private final List<String> items = new ArrayList<>();
    private final List<View.OnClickListener> listeners = new ArrayList<>();
    /**
     * Receives every item click, after the item's own listener.
     */
    private onItemClickListener onItemClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The title row gets no click listener, so tapping it does nothing.
        if (title != null) {
            TextView tvTitle = newItem(title);
            tvTitle.setTextColor(Color.GRAY);
            layout.addView(tvTitle);
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so the lambda captures this row's index, not the loop
            // variable.
            final int position = i;
            TextView tvItem = newItem(items.get(i));
            tvItem.setOnClickListener(v -> {
                // Dismissal is requested before either callback runs.
                dismiss();
                if (listeners.get(position) != null)
                    listeners.get(position).onClick(v);
                if (onItemClickListener != null)
                    onItemClickListener.onClick(items.get(position), position);
            });
            layout.addView(tvItem);
        }
        Dialog dialog = new AlertDialog.Builder(getContext()).setView(layout).create();
        // Only the window's gravity moves the dialog to the bottom; the content is an ordinary
        // AlertDialog view.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private TextView newItem(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14 dp of padding on every side, for example 42 px at density 3.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public boolean isShowing() {
        // Returns false while no dialog exists.
        return getDialog() != null && getDialog().isShowing();
    }

    public interface onItemClickListener {
        void onClick(String text, int position);
    }

    public static class Builder {
        /**
         * Each Builder creates exactly one fragment, and show returns that same instance.
         */
        private final BottomMenuDialog dialog = new BottomMenuDialog();

        public Builder addTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder addItem(String item, View.OnClickListener listener) {
            dialog.items.add(item);
            dialog.listeners.add(listener);
            return this;
        }

        public Builder addItems(String... items) {
            return addItems(Arrays.asList(items));
        }

        public Builder addItems(List<String> items) {
            for (String item : items)
                addItem(item, null);
            return this;
        }

        public Builder setOnItemClickListener(onItemClickListener listener) {
            dialog.onItemClickListener = listener;
            return this;
        }

        public BottomMenuDialog show(FragmentManager manager) {
            // The fixed tag lets the fragment be found again in the FragmentManager.
            dialog.show(manager, "BottomMenuDialog");
            return dialog;
        }
    }
}
