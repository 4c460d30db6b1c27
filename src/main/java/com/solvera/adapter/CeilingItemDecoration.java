/*
 * Draws a coloured group header above each row that starts a new group in a RecyclerView and keeps
 * the current group's header pinned at the top while scrolling. Group membership comes only from
 * ObtainTextCallback: rows whose texts compare equal as strings form one group. getItemOffsets
 * reserves header space above each group's first row, onDraw paints headers into that space, and
 * onDrawOver paints the pinned header last so it covers the rows. The constructors convert dp/sp
 * inputs to pixels once and precompute the text baseline that both draw passes reuse.
 */
package com.solvera.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import com.solvera.R;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.resources.ResourceUtil;

/**
 * 吸顶效果
 */
public class CeilingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset from a header's top edge to the text baseline, so the text sits vertically centred in
     * a header of itemDecorationHeight pixels.
     */
    private float mTextBaseLine;

    /**
     * Screen width in pixels, taken once at construction; headers and lines in onDraw span this
     * width rather than the RecyclerView's own width.
     */
    private int width;
    private Paint paint;
    private Paint linePaint;
    private int itemDecorationHeight;  //悬浮View 的高度
    private float padingLeft; //最悬浮View 的padingLeft
    private ObtainTextCallback callback;
    private TextPaint textPaint;
    /**
     * Off by default; when set, a separator line is drawn along the bottom edge of each header.
     */
    private boolean drawLine;

    /**
     * Uses white background, blue text, 30dp height, 16dp left padding and 14sp text.
     */
    public CeilingItemDecoration(
            Context context, ObtainTextCallback callback) {
        this(context, ResourceUtil.getColor(R.color.white_color), ResourceUtil
                .getColor(R.color.blue_color), 30, 16, 14, callback);
    }

    public CeilingItemDecoration(
            Context context,
            int itemDecorationHeight, ObtainTextCallback callback) {
        this(context, ResourceUtil.getColor(R.color
                .white_color), ResourceUtil.getColor(R.color.blue_color), itemDecorationHeight, 16, 14, callback);
    }

    public CeilingItemDecoration(
            Context context,
            int itemDecorationHeight,
            int bcolor, ObtainTextCallback callback) {
        this(context, bcolor, ResourceUtil.getColor(R.color.blue_color), itemDecorationHeight,
                16, 14, callback);
    }


    /**
     * Returns this so it can be chained after the constructor.
     */
    public CeilingItemDecoration setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        return this;
    }

    public CeilingItemDecoration(
            Context context,
            int itemDecorationHeight,
            int bcolor,
            int tcolor, ObtainTextCallback callback) {
        this(context, bcolor, tcolor, itemDecorationHeight,
                16, 14, callback);
    }

    /**
     * Height and left padding are taken in dp and text size in sp; all are converted to pixels
     * here, so later drawing works only in pixels.
     */
    public CeilingItemDecoration(
            Context mContext,
            int colorBackForment,
            int colorTextForement, int itemDecorationHeight, int padingLeft, int textSize, ObtainTextCallback
                                         mObtainTextCallback) {

        // 初始话其宽度,为了canvas绘制矩形
        DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
        width = outMetrics.widthPixels;

        // 初始化
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // 背景
        paint.setColor(colorBackForment);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 背景
        linePaint.setColor(ResourceUtil.getColor(R.color
                .background));
        linePaint.setStrokeWidth(2);
        // 高度
        this.itemDecorationHeight = DensityUtils.dp2px
                (itemDecorationHeight);
        // padingLeft
        this.padingLeft = DensityUtils.dp2px(padingLeft);

        this.callback = mObtainTextCallback;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(colorTextForement);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(DensityUtils.sp2px(textSize));
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);

        Paint.FontMetrics mFontMetrics = textPaint.getFontMetrics();
        float mTextHeight = mFontMetrics.bottom - mFontMetrics.top;
        // Example: if the height converts to 60px and the metrics are top -30, bottom 8, descent
        // 7, text height is 38 and the baseline is 60/2 - 7 + 38/2 = 42. The height division is
        // integer division.
        mTextBaseLine = this.itemDecorationHeight / 2 - mFontMetrics.descent + mTextHeight / 2;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                       RecyclerView.State state) {
        final int count = parent.getChildCount();
        final int size = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        linePaint.setStrokeWidth(2);
        for (int i = 0; i < count; i++) {
            final View view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);

            // Rows before the last always pass; the last row gets a header only when its text is
            // non-empty. Because | evaluates both operands, getText is called for every visible
            // child.
            if (!(position < size - 1 | (size >= 1 && !StringUtils.isEmptys(callback
                    .getText
                            (position).toString()))))
                continue;

            if (isFirstInGroup(position)) {
                final CharSequence txt = callback.getText(position);
                // The header occupies the band between the row's top and itemDecorationHeight
                // above it, which is the space getItemOffsets reserved.
                final Rect clipBounds = new Rect(0, view.getTop() - itemDecorationHeight,
                        width, view.getTop());
                c.drawRect(0, view.getTop() - itemDecorationHeight,
                        width, view.getTop(), paint);
                paint.setTextAlign(Paint.Align.CENTER);

                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The baseline also subtracts the row's top margin, so margins shift the text but
                // not the background band.
                c.drawText(txt, 0, txt.length(), padingLeft, view
                        .getTop() - lp.topMargin - itemDecorationHeight + mTextBaseLine, textPaint);

                if (drawLine)
                    c.drawLine(0, clipBounds.bottom, width, clipBounds.bottom, linePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
                           RecyclerView.State state) {
        // 在当前展示的第一个Item 的 position
        final int child = parent.getChildAdapterPosition(parent.getChildAt(0));
        // 最后一个条目的 position
        final int size = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        // The callback must return non-null text, since every result is converted with toString.
        final CharSequence currentTag = callback.getText(child);
        if (size <= 0 || currentTag.toString().isEmpty())      //无需吸顶
            return;
        // Compared with the current text to see whether the topmost row is the last of its group.
        final CharSequence nextTag = callback.getText(child + 1);
        boolean flag = false;
        // 和下一个条目的text 不相同, 则表示同一组的最后一个了。
        if (!currentTag.toString().equals(nextTag.toString())) {
            final View child1 = parent.getChildAt(0);
            // 最后一个Item 已经在当前可视界面的顶部下面了。 则相对于父布局进行Y轴 偏移
            if (child1.getTop() + child1.getMeasuredHeight() < itemDecorationHeight) {
                canvas.save();
                flag = true;
                canvas.translate(0, child1.getTop() + child1.getMeasuredHeight() -
                        itemDecorationHeight);
            }
        } // 主要是为了 最后一个 头部显示另一组的问题
        // 画出 layout_manager 的区域。距离 paddingLeft paddingTop
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + itemDecorationHeight;
        if (drawLine) {
        canvas.drawLine(0, bottom, width, bottom, linePaint);
        }
        //将悬浮View 先画出来
        canvas.drawRect(left, top, right, bottom, paint);
        canvas.drawText(currentTag, 0, currentTag.length(), padingLeft, top + mTextBaseLine,
                textPaint);
        // Restores only when save was called above, keeping save and restore paired.
        if (flag) {
            canvas.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int size = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        final CharSequence text = callback.getText(position);
        // Same condition as onDraw, so space is reserved exactly where a header will be drawn.
        if (!(position < size - 1 | (size >= 1 && !text.toString().isEmpty())))

            return;

        if (isFirstInGroup(position))
            outRect.top = itemDecorationHeight;

    }

    /**
     * Position 0 always starts a group; any other position starts one when its text differs from
     * the previous row's text.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        } else {
            final CharSequence prevGroup = callback.getText(position - 1);
            final CharSequence group = callback.getText(position);
            return !(prevGroup.toString().equals(group.toString()));
        }
    }

    /**
     * Supplies the group label for an adapter position; equal labels put rows in the same group.
     */
    public interface ObtainTextCallback {
        public CharSequence getText(int position);
    }


}
