/*
 * A RecyclerView item decoration that adds empty space of a fixed size after every item except the
 * last. The space goes below items in vertical lists and to their right in horizontal ones, and
 * nothing is drawn. The Builder only carries the size, which defaults to 1.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for Fondesa's RecyclerViewDivider (the first commit holds only its extension/ViewExtensions.kt):
 * a divider between the items of a RecyclerView; the app only uses it as a space of the given size.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, as item offsets are measured in pixels.
     */
    private final int size;

    private RecyclerViewDivider(int size) {
        this.size = size;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void addTo(RecyclerView recyclerView) {
        // Removing first means calling addTo twice on the same list leaves a single copy of this
        // decoration.
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A non-linear layout manager, or none, is treated as vertical. GridLayoutManager extends
        // LinearLayoutManager, so it follows its own orientation.
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get no offset, and the last
        // item is skipped so the list has no trailing gap.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (isVertical(parent)) {
            // Only bottom or right is set; the other sides keep the values RecyclerView passed in.
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    public static class Builder {
        /**
         * Used when size is never called.
         */
        private int size = 1;

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * Returns the builder unchanged; the decoration is always empty space.
         */
        public Builder asSpace() {
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(size);
        }
    }
}
