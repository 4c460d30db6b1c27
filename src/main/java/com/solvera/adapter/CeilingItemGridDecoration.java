/*
 * Groups RecyclerView rows by a name from OnGroupListener, drawing a labelled 24dp header bar
 * above the first row of each group and a 1dp strip above every other row. getItemOffsets reserves
 * that space, onDraw fills it, and onDrawOver paints a header for the topmost row's group at the
 * top of the list. When the next group's first row is about to reach the top, the pinned header
 * shrinks to the topmost row's bottom edge instead of sliding away.
 */
package com.solvera.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.solvera.R;

public class CeilingItemGridDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "DividerItemDecoration";
    private Context context;
    private OnGroupListener listener;

    private Paint piderPaint;
    private Paint textPaint;
    private Paint topDividerPaint;

    /**
     * Header bar height in pixels, converted from 24dp in the constructor.
     */
    private int groupDividerHeight;  //header height
    /**
     * Height of the strip drawn above non-first rows, converted from 1dp.
     */
    private int itemDividerHeight;   //item divider height


    private int piderPaddingLeft; //divider left padding
    private int piderPaddingRight; //divider right padding

    public CeilingItemGridDecoration(Context context, OnGroupListener listener) {
        this.context = context;
        this.listener = listener;
        // Sizes are fixed in dp here; dp2Px needs the context field assigned on the line before.
        groupDividerHeight = dp2Px(24);
        itemDividerHeight = dp2Px(1);
        initPaint();
    }

    private void initPaint() {
        piderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piderPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        piderPaint.setStyle(Paint.Style.FILL);

        topDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topDividerPaint.setColor(Color.parseColor("#9924f715"));
        topDividerPaint.setStyle(Paint.Style.FILL);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sp2Px(14));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                                       state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // A row with a null group name, including when no listener is set, gets no offset and no
        // header space.
        if (getGroupName(pos) == null) {
            return;
        }
        if (pos == 0 || isGroupFirst(pos)) {
            outRect.top = groupDividerHeight;
        } else {
            // Matches the strip height onDraw paints for non-first rows.
            outRect.top = dp2Px(1);                               //设置顶部偏移量
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view);
            int top = view.getTop();
            int left = parent.getPaddingLeft();
            // Holds the right padding amount, not a coordinate; the right edge is computed below
            // as view width minus this value.
            int right = parent.getPaddingRight();

            if (isGroupFirst(index)) {
                // Despite its name, this is the upper edge of the header band, since it lies
                // groupDividerHeight above the row's top.
                int bottom = top - groupDividerHeight;
                Log.d(TAG, "onDraw: top = " + bottom + ",bottom = " + top);
                canvas.drawRect(left + piderPaddingLeft, bottom,
                        view.getWidth() - right - piderPaddingRight, top, piderPaint);

                // Centres text vertically: ascent is negative, so subtracting half of
                // descent+ascent moves the baseline below the band's midpoint. Example: band 100
                // to 148, ascent -13, descent 4 gives 124 + 4.5 = 128.5.
                float baseLineY = (bottom + top) / 2.0F - (textPaint.descent() + textPaint.ascent
                        ()) / 2;
                canvas.drawText(getGroupName(index), left + dp2Px(10), baseLineY, textPaint);
            } else {
                // Non-first rows get a strip of itemDividerHeight directly above them.
                top = top - itemDividerHeight; //底部画布的Top坐标
                canvas.drawRect(left + piderPaddingLeft, top,
                        view.getWidth() - right - piderPaddingRight, view.getTop(), piderPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View childView = parent.getChildAt(0);
        if (childView == null) {
            return;
        }
        int index = parent.getChildAdapterPosition(childView);
        String groupName = getGroupName(index);
        int left = parent.getPaddingLeft();
        int right = childView.getWidth() - parent.getPaddingRight();
        // The full-height header is drawn unless the topmost row's bottom is within the header
        // height and the next row starts a new group.
        if (childView.getBottom() > groupDividerHeight || !isGroupFirst(index + 1)) {
            canvas.drawRect(left, 0, right, groupDividerHeight, piderPaint);
            float baseLineY = groupDividerHeight / 2.0F - (textPaint.descent() + textPaint.ascent()
            ) / 2;
            canvas.drawText(groupName, left + dp2Px(10), baseLineY, textPaint);
        } else {
            // Example: header 48px and topmost row bottom 30 with a new group next: the bar spans
            // 0 to 30 and the text is centred on 15, so the header shrinks as the row scrolls out.
            canvas.drawRect(left, 0, right, childView.getBottom(), piderPaint);
            float baseLineY = childView.getBottom() / 2.0F - (textPaint.descent() + textPaint
                    .ascent()) / 2;
            canvas.drawText(groupName, left + dp2Px(10), baseLineY, textPaint);
        }

    }

    /**
     * Returns null when no listener is set; callers treat null as "no group".
     */
    public String getGroupName(int postion) {
        if (listener != null) {
            return listener.getGroupName(postion);
        }
        return null;
    }

    private boolean isGroupFirst(int position) {
        if (position == 0) {
            return true;
        }
        String preGroupName = getGroupName(position - 1);
        String groupName = getGroupName(position);
        // TextUtils.equals treats two null names as equal, so consecutive unnamed rows count as
        // one group.
        if (TextUtils.equals(preGroupName, groupName)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The cast truncates the scaled value toward zero.
     */
    private int dp2Px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    private int sp2Px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context
                .getResources().getDisplayMetrics());
    }

    public interface OnGroupListener {
        String getGroupName(int postionX);
    }
}
