// Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout, not served in a form that fits): only the members this app calls, written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/** A row of tabs, each a title, an icon and a message badge, built from CustomTabEntity items. */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * In this stub, iconVisible starts false, so icons stay hidden until setIconVisible(true) is
     * called; the library's CommonTabLayout shows icons by default.
     */
    private boolean iconVisible;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * In this stub, an empty list just leaves the row with no tabs; the library's setTabData
     * throws IllegalStateException when the list is null or empty.
     */
    public void setTabData(ArrayList<CustomTabEntity> entities) {
        tabEntities.clear();
        tabEntities.addAll(entities);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setGravity(Gravity.CENTER);
            msg.setVisibility(GONE);
            LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            msgParams.gravity = Gravity.TOP;
            tab.addView(title);
            tab.addView(new ImageView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(msg, msgParams);
            int position = i;
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= tabEntities.size()) currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setIconVisible(boolean visible) {
        iconVisible = visible;
        updateTabs();
    }

    public TextView getTitleView(int position) {
        return (TextView) tab(position).getChildAt(0);
    }

    public ImageView getIconView(int position) {
        return (ImageView) tab(position).getChildAt(1);
    }

    public TextView getMsgView(int position) {
        return (TextView) tab(position).getChildAt(2);
    }

    /** Shows the badge of a tab with the number, or as a plain dot when the number is not positive. */
    public void showMsg(int position, int num) {
        TextView msg = getMsgView(position);
        msg.setText(num > 0 ? String.valueOf(num) : "");
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    /** Places the badge of a tab: margins in dp from the title/icon. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = getMsgView(position);
        LayoutParams params = (LayoutParams) msg.getLayoutParams();
        float density = getResources().getDisplayMetrics().density;
        params.leftMargin = (int) (leftPadding * density);
        params.bottomMargin = (int) (bottomPadding * density);
        msg.setLayoutParams(params);
    }

    private LinearLayout tab(int position) {
        return (LinearLayout) getChildAt(position);
    }

    /**
     * This stub only bolds the selected title and swaps its icon; it draws no indicator, underline
     * or divider and sets no text colours, unlike the library's CommonTabLayout.
     */
    private void updateTabs() {
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            tab(i).setSelected(selected);
            getTitleView(i).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = getIconView(i);
            if (iconVisible && icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
            }
        }
    }
}
