/*
 * View helpers for screens: visibility and click listeners on groups of views, a search EditText
 * with an inline icon hint, an adapter empty view sized after layout, and inflated label-value
 * rows. The getAndSetTv overloads inflate a row with getSuperTextView and pass it to the matching
 * SetTv overload. SetTv fills the left and right text and, from whether a listener is given,
 * derives clickability, the right icon and the right hint.
 */
package com.solvera.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvera.R;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.utils.span.CenterAlignImageSpan;
import com.solvera.view.ClearEditText;
import com.solvera.view.textView.SuperTextView;

public class ViewUtils {
    /**
     * Applies the same visibility constant to every non-null view; null entries are skipped, but a
     * null array throws.
     */
    public static void setVisibility(int gone, View... view) {
        for (View item : view) {
            if (item == null)
                continue;
            item.setVisibility(gone);
        }
    }


    /**
     * 设置输入框
     *
     * @param editText
     * @param hint
     */
    public static void initEditText(EditText editText, String hint) {
        // The "[icon] " placeholder text carries the image; the span covers all but its trailing
        // space, so the icon replaces "[icon]" and one space separates it from the hint.
        String image = "[icon] ";
        SpannableString ss = new SpannableString(image + hint);
        Drawable searchIcon = ResourceUtil.getDrawable(R.mipmap.icon_search3);
        searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
        ss.setSpan(new CenterAlignImageSpan(searchIcon), 0, image.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(35f), null, 0));
        editText.setHint(ss);
        editText.setIncludeFontPadding(false);
        // Only ClearEditText gets the focus behavior: when focused or non-empty it shows the plain
        // hint left-aligned with the icon as the left compound drawable, and when unfocused and
        // empty it returns to the centered icon hint. The existing right compound drawable (index
        // 2) is kept each time.
        if (editText instanceof ClearEditText) {
            ((ClearEditText) editText).addListener((v, hasFocus) -> {
                boolean isnull = editText.getText().toString().isEmpty();
                editText.setGravity(hasFocus == true || !isnull ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
                editText.setHint(hasFocus == true || !isnull ? hint : ss);
                editText.setCompoundDrawables(hasFocus == true || !isnull ? searchIcon : null, null, editText.getCompoundDrawables()[2], null);
            });
        }
        // The search action hides the keyboard and consumes the event; other actions return false
        // so their default handling still runs.
        editText.setOnEditorActionListener((tv, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(tv);
                return true;
            }
            return false;
        });

    }

    public static void setEmptyView(Activity activity, BaseQuickAdapter adapter, LinearLayout linearLayout, RecyclerView recycler_view_devicers_list) {
        setEmptyView(activity.getLayoutInflater(), adapter, linearLayout, recycler_view_devicers_list);
    }

    public static void setEmptyView(LayoutInflater inflater, BaseQuickAdapter adapter, LinearLayout linearLayout, RecyclerView recycler_view_devicers_list) {
        adapter.setHeaderAndEmpty(true);
        // Heights are 0 before layout, so the empty view is built on the first global layout pass
        // and the listener then removes itself, running once. E.g. a 1600 px list, 168 px action
        // bar and 200 px header give a 1232 px empty view.
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Inflated without a parent, so the LayoutParams set next fix its size.
                View emptyView = inflater.inflate(R.layout.empty_layout, null);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        recycler_view_devicers_list.getHeight() - BarUtils.getActionBarHeight() - linearLayout.getHeight()));
                adapter.setEmptyView(emptyView);
                linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    public static void addViews(LinearLayout linearLayout, View... views) {
        for (View item : views) {
            if (item != null)
                linearLayout.addView(item);
        }
    }

    public static LinearLayout getEditTextView(LayoutInflater layoutInflater, String name) {
        return getEditTextView(layoutInflater, name, "", "");
    }

    public static LinearLayout getEditTextView(LayoutInflater layoutInflater, String name, String value) {
        return getEditTextView(layoutInflater, name, value, "");
    }

    public static LinearLayout getEditTextView(LayoutInflater layoutInflater, String name, String value, String hint) {
        // Inflated without a parent, then given match-parent width and a 40dp height.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_edittext_view, null);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.SizeUtils.dp2px(40f)));
        TextView tvName = linearLayout.findViewById(R.id.tvName);
        EditText etValue = linearLayout.findViewById(R.id.etValue);
        tvName.setText(name);
        etValue.setText(value);
        // A null or empty hint falls back to the please_enter string.
        etValue.setHint(hint == null ? layoutInflater.getContext().getString(R.string.please_enter) : (hint.isEmpty() ? layoutInflater.getContext().getString(R.string.please_enter) : hint));
        // As in initEditText, the search action only hides the keyboard and is consumed.
        etValue.setOnEditorActionListener((tv, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(etValue);
                return true;
            }
            return false;
        });
        return linearLayout;
    }

    public static LinearLayout getEditSearchView(LayoutInflater layoutInflater, String hint) {
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_head, null);
        EditText etValue = linearLayout.findViewById(R.id.et_search);
        // Applies the search styling to the header's et_search field.
        ViewUtils.initEditText(etValue, hint);
        return linearLayout;
    }

    public static SuperTextView getSuperTextView(LayoutInflater layoutInflater) {
        SuperTextView superTextView = (SuperTextView) layoutInflater.inflate(R.layout.item_supertextview, null);

        superTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40f)));
        return superTextView;
    }

    public static SuperTextView SetTv(SuperTextView superTextView, String left) {
        // Shorthand with an empty right string and no listener.
        return SetTv(superTextView, left, "");
    }

    public static SuperTextView SetTv(SuperTextView superTextView, String left, String right) {
        return SetTv(superTextView, left, right, null);
    }

    public static SuperTextView SetTv(SuperTextView superTextView, String left, String right, View.OnClickListener onClickListener) {
        // Passing a listener turns the right icon on; without one hasIcon is false.
        return SetTv(superTextView, left, right, onClickListener != null, onClickListener);

    }

    public static SuperTextView SetTv(SuperTextView superTextView, String left, String right, boolean hasIcon, View.OnClickListener onClickListener) {
        // A null row gives null; otherwise the row is forced visible before it is filled.
        if (superTextView == null)
            return null;
        superTextView.setVisibility(View.VISIBLE);
        superTextView.setLeftString(left)
                .setRightString(right)
                .setOnClickListener(onClickListener);
        // Only rows with a listener are clickable and show the Please_Select hint on the right;
        // rows without one get "" as the hint.
        superTextView.setClickable(onClickListener != null);
        if (!hasIcon) {
            superTextView.setRightIconDrawable(null);
        } else {
            superTextView.setRightIconDrawable();
        }
        superTextView.setRightHint(onClickListener != null ? superTextView.getContext().getString(R.string.Please_Select) : "");

        return superTextView;

    }


    public static SuperTextView getAndSetTv(LayoutInflater layoutInflater, String left) {
        SuperTextView superTextView = getSuperTextView(layoutInflater);
        return SetTv(superTextView, left);
    }

    public static SuperTextView getAndSetTv(LayoutInflater layoutInflater, String left, String right) {
        SuperTextView superTextView = getSuperTextView(layoutInflater);
        return SetTv(superTextView, left, right);
    }

    public static SuperTextView getAndSetTv(LayoutInflater layoutInflater, String left, String right, View.OnClickListener onClickListener) {
        SuperTextView superTextView = getSuperTextView(layoutInflater);
        return SetTv(superTextView, left, right, onClickListener);
    }

    public static SuperTextView getAndSetTv(LayoutInflater layoutInflater, String left, String right, boolean hasIcon, View.OnClickListener onClickListener) {
        SuperTextView superTextView = getSuperTextView(layoutInflater);
        return SetTv(superTextView, left, right, hasIcon, onClickListener);
    }

    /**
     * Sets one listener on every view; unlike setVisibility, a null entry throws.
     */
    public static void setOnClickListener(View.OnClickListener onClickListener, View... items) {
        for (View view : items) {
            view.setOnClickListener(onClickListener);
        }
    }

    public static void setLayoutVisibility(View view) {
        setLayoutVisibilityAndScroll(view, null);
    }

    public static void setLayoutVisibilityAndScroll(View view, RecyclerView recycler_layout) {
        // Toggles between VISIBLE and GONE; any other state, INVISIBLE included, becomes VISIBLE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Only an expand with a RecyclerView given scrolls it back to its first item; collapsing
        // leaves it where it is.
        if (view.getVisibility() == View.VISIBLE && recycler_layout != null) {
            recycler_layout.scrollToPosition(0);
        }

    }
}
