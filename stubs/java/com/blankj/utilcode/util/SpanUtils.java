// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * Stand-in for blankj utilcode's {@code SpanUtils}: the members the app calls. Text and images are
 * appended in turn; each {@code set...} call styles the part appended last; {@link #create()} builds
 * the spanned text and, for {@link #with(TextView)}, sets it on the TextView.
 */
public final class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    // the part appended last, not yet in mBuilder
    private boolean mHasPart;
    private CharSequence mText;
    private Drawable mImage;
    private int mAlign;
    private int mForegroundColor;
    private int mLineHeight;
    private int mLineHeightAlign;

    private SpanUtils(final TextView textView) {
        mTextView = textView;
        reset();
    }

    /** Builds a text for this TextView: {@link #create()} sets it there. */
    public static SpanUtils with(final TextView textView) {
        return new SpanUtils(textView);
    }

    /** Appends text. */
    public SpanUtils append(final CharSequence text) {
        applyLast();
        mHasPart = true;
        mText = text == null ? "" : text;
        return this;
    }

    /** Appends the drawable of this resource id, aligned in the line as asked ({@code ALIGN_*}). */
    public SpanUtils appendImage(@DrawableRes final int resourceId, final int align) {
        applyLast();
        mHasPart = true;
        Context context = mTextView != null ? mTextView.getContext() : Utils.getApp();
        mImage = ContextCompat.getDrawable(context, resourceId);
        if (mImage != null) mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());
        mAlign = align;
        return this;
    }

    /** The color of the part appended last. */
    public SpanUtils setForegroundColor(@ColorInt final int color) {
        mForegroundColor = color;
        return this;
    }

    /** The height in pixels of the lines of the part appended last, with the text aligned in it. */
    public SpanUtils setLineHeight(final int lineHeight, final int align) {
        mLineHeight = lineHeight;
        mLineHeightAlign = align;
        return this;
    }

    /** The spanned text; set on the TextView given to {@link #with(TextView)}. */
    public SpannableStringBuilder create() {
        applyLast();
        if (mTextView != null) mTextView.setText(mBuilder);
        return mBuilder;
    }

    private void applyLast() {
        if (mHasPart) {
            int start = mBuilder.length();
            if (mImage != null) {
                mBuilder.append("<img>");
                mBuilder.setSpan(new AlignedImageSpan(mImage, mAlign), start, mBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (mText != null) {
                mBuilder.append(mText);
            }
            int end = mBuilder.length();
            if (end > start) {
                if (mForegroundColor != COLOR_DEFAULT) {
                    mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (mLineHeight != -1) {
                    mBuilder.setSpan(new AlignedLineHeightSpan(mLineHeight, mLineHeightAlign), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        reset();
    }

    private void reset() {
        mHasPart = false;
        mText = null;
        mImage = null;
        mAlign = ALIGN_BOTTOM;
        mForegroundColor = COLOR_DEFAULT;
        mLineHeight = -1;
        mLineHeightAlign = ALIGN_BOTTOM;
    }

    /** Gives the lines at least this height, the text placed at the top, center or bottom of it. */
    static final class AlignedLineHeightSpan implements LineHeightSpan {
        private final int height;
        private final int align;

        AlignedLineHeightSpan(final int height, final int align) {
            this.height = height;
            this.align = align;
        }

        @Override
        public void chooseHeight(final CharSequence text, final int start, final int end,
                                 final int spanstartv, final int v, final Paint.FontMetricsInt fm) {
            int need = height - (fm.descent - fm.ascent);
            if (need > 0) {
                if (align == ALIGN_TOP) {
                    fm.descent += need;
                } else if (align == ALIGN_CENTER) {
                    fm.descent += need / 2;
                    fm.ascent -= need - need / 2;
                } else {
                    fm.ascent -= need;
                }
            }
            need = height - (fm.bottom - fm.top);
            if (need > 0) {
                if (align == ALIGN_TOP) {
                    fm.bottom += need;
                } else if (align == ALIGN_CENTER) {
                    fm.bottom += need / 2;
                    fm.top -= need - need / 2;
                } else {
                    fm.top -= need;
                }
            }
        }
    }

    /** Draws a drawable in the text, at the bottom, baseline, center or top of its line. */
    static final class AlignedImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int align;

        AlignedImageSpan(final Drawable drawable, final int align) {
            this.drawable = drawable;
            this.align = align;
        }

        @Override
        public int getSize(final Paint paint, final CharSequence text, final int start, final int end,
                           final Paint.FontMetricsInt fm) {
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.top = pfm.top;
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.bottom = pfm.bottom;
                int need = rect.height() - (pfm.bottom - pfm.top);
                if (need > 0) {
                    if (align == ALIGN_TOP) {
                        fm.descent += need;
                        fm.bottom += need;
                    } else if (align == ALIGN_CENTER) {
                        fm.top -= need / 2;
                        fm.ascent -= need / 2;
                        fm.bottom += need - need / 2;
                        fm.descent += need - need / 2;
                    } else {
                        fm.top -= need;
                        fm.ascent -= need;
                    }
                }
            }
            return rect.right;
        }

        @Override
        public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                         final float x, final int top, final int y, final int bottom, final Paint paint) {
            Rect rect = drawable.getBounds();
            float transY;
            if (align == ALIGN_TOP) {
                transY = top;
            } else if (align == ALIGN_CENTER) {
                transY = top + (bottom - top - rect.height()) / 2f;
            } else if (align == ALIGN_BASELINE) {
                transY = y - rect.height();
            } else {
                transY = bottom - rect.height();
            }
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
