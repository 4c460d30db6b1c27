/*
 * Backs a contact-picker list. It binds SortModel rows into a recycled row layout, shows a letter
 * header on the first row of each letter group, and tracks ticked contacts in the public map.
 * getView asks getSectionForPosition and getPositionForSection whether the row starts its group.
 * It also calls getcheckboxEnabled to disable contacts whose mobile number is in the phones list,
 * and isCheckd to read the tick from the map. The list must already be grouped by sort letter for
 * the headers to fall at group starts; updateListView swaps the list and redraws.
 */
package com.solvera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solvera.R;
import com.solvera.bean.SortModel;
import com.solvera.utils.ColorUtils;
import com.solvera.view.MyTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    /**
     * Selection state keyed by model; a missing key counts as unticked, and lookups depend on the
     * model's equals and hashCode.
     */
    public Map<SortModel, Boolean> map = new HashMap<SortModel, Boolean>();
    private Context mContext;
    /**
     * Contacts that may not be picked, matched against rows by mobile number in
     * getcheckboxEnabled.
     */
    private List<SortModel> phones;
    private final boolean isSingleElection;

    public SortAdapter(Context mContext, List<SortModel> list, List<SortModel> phones,
                       boolean isSingleElection) {
        this.isSingleElection = isSingleElection;
        this.mContext = mContext;
        this.list = list;
        this.phones = phones;

    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        SortModel mContent = list.get(position);
        // A fresh row is inflated and its child views are stored in the tag; a recycled row reuses
        // the stored holder, so every field below is reset on each bind.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_contacts, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvPhone = (TextView) view.findViewById(R.id.phone);
            viewHolder.tvhead = (MyTextView) view.findViewById(R.id.tv_head);
            viewHolder.cb_add_checkbox = (CheckBox) view.findViewById(R.id.cb_add_checkbox);
            viewHolder.img_head = (ImageView) view.findViewById(R.id.img_head);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // Only the first row of a letter group shows the header; for example, with sort letters A,
        // A, B the header appears on rows 0 and 2.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        if (isSingleElection)
            viewHolder.cb_add_checkbox.setVisibility(View.GONE);
        boolean enabled = getcheckboxEnabled(mContent);
        viewHolder.cb_add_checkbox.setEnabled(enabled);
        // The box itself takes no touches; its tick comes only from the map through isCheckd.
        viewHolder.cb_add_checkbox.setClickable(false);
        viewHolder.tvhead.setText(mContent.getSmallName());
        // The head colour is picked through ColorUtils.cindex at the row position, not at random
        // as getColor does.
        viewHolder.tvhead.setColor(ColorUtils.colors[ColorUtils.cindex[position]]);
        viewHolder.tvhead.setVisibility(View.VISIBLE);
        viewHolder.img_head.setVisibility(View.GONE);
        SortModel sort = list.get(position);
        viewHolder.cb_add_checkbox.setChecked(isCheckd(sort));
        viewHolder.tvTitle.setText(sort.getName());
        viewHolder.tvPhone.setText(sort.getMobile());

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter, tvTitle, tvPhone;
        CheckBox cb_add_checkbox;
        MyTextView tvhead;
        ImageView img_head;
    }

    public boolean getcheckboxEnabled(SortModel mContent) {
        // With no excluded phones every contact is selectable; otherwise a row whose mobile equals
        // any excluded mobile is disabled.
        if (phones == null || phones.isEmpty()) {
            return true;
        }
        for (SortModel phone : phones) {
            if (mContent.getMobile().equals(phone.getMobile())) {
                return false;
            }
        }
        return true;

    }

    public String getSelectCount() {
        Collection<Boolean> count = map.values();
        if (count == null)
            return "0";
        int i = 0;
        // Counts only true entries, since unticked contacts may remain in the map as false; the
        // total is returned as text.
        for (Boolean b : count) {
            if (b) {
                i++;
            }
        }

        return "" + i;
    }

    public boolean isCheckd(SortModel pS) {
        boolean isRight = false;
        if (map.containsKey(pS)) {
            isRight = map.get(pS);
        }
        return isRight;
    }

    public List<SortModel> getContacts() {
        Set<SortModel> set = map.keySet();
        List<SortModel> contacts = new ArrayList<>();
        // Collects ticked contacts in the map's hash order, not in list order.
        for (SortModel p : set) {
            boolean checkd = isCheckd(p);
            if (checkd) {

                contacts.add(p);

            }

        }
        return contacts;
    }

    public int getColor(int position) {
        int colorPosition = new Random().nextInt(ColorUtils.colors.length);
        int color = ColorUtils.colors[colorPosition];
        return color;
    }


    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the first sort letter; for example 'A' gives 65.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Upper-cases the letter before comparing, and returns the first matching index, or -1
            // when no row starts with that letter.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Takes the upper case of the first non-blank character, so " bob" gives "B" and "7x"
        // gives "#"; a blank or empty string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section label objects are supplied to the list.
        return null;
    }
}
