/*
 * Drives a contact picker list grouped by letter. Each row shows an avatar or a coloured name
 * badge, the name, phone and a role tag, and in multi-select mode a checkbox. Selection lives in
 * the public map keyed by user id, seeded from the constructor's selected users. Rows only read
 * that map, so changing a pick means changing the map and refreshing the list. Section lookups
 * compare the first character of each initial name, which puts a letter header on the first row of
 * each group.
 */
package com.solvera.ui.user;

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
import com.solvera.bean.user.UserBean;
import com.solvera.utils.ColorUtils;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The rows shown; updateListView replaces it as a whole. It must not be null, because getCount
     * reads its size.
     */
    private List<UserBean> list = null;
    private Context mContext;
    /**
     * When true, every row hides its checkbox.
     */
    private boolean isSingle = false;
    /**
     * Keys are user ids, so the same user added twice counts once in getSelectCount and
     * getContacts.
     */
    public Map<Integer, UserBean> map = new HashMap<>();
    private final List<UserBean> users;

    public ContactAdapter(Context mContext, List<UserBean> list, List<UserBean> users, List<UserBean> slectUsers) {
        this.mContext = mContext;
        this.list = list;
        this.users = users;
        // A null selection list leaves the map empty; if two beans share an id, the later one
        // wins.
        if (slectUsers != null)
            for (UserBean user : slectUsers) {
                map.put(user.getUser_id(), user);
            }
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<UserBean> list) {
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

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final UserBean mContent = list.get(position);
        // Child views are inflated and cached only for a new row. Recycled rows reuse the holder
        // from the tag, so each field below must be set again for every position.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_contacts, null);
            viewHolder.tvTitle = convertView.findViewById(R.id.title);
            viewHolder.tvLetter = convertView.findViewById(R.id.catalog);
            viewHolder.tvPhone = convertView.findViewById(R.id.phone);
            viewHolder.tvhead = convertView.findViewById(R.id.tv_head);
            viewHolder.img_head = convertView.findViewById(R.id.img_head);
            viewHolder.tv_role = convertView.findViewById(R.id.tv_role);
            viewHolder.cb_add_checkbox = convertView.findViewById(R.id.cb_add_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        final UserBean mContact = list.get(position);
        // Sets a baseline of image shown and badge hidden before the avatar logic below runs for
        // this user.
        viewHolder.tvhead.setVisibility(View.GONE);
        viewHolder.img_head.setVisibility(View.VISIBLE);
        // Example: with initial names A, A, B, positions 0 and 2 show the letter header, and
        // position 1 hides it because the first index for 'A' is 0.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContact.getInitialName());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        if (isSingle) {
            viewHolder.cb_add_checkbox.setVisibility(View.GONE);
        } else {
            // The checkbox is not clickable, so it never toggles itself; its checked state comes
            // only from the map, and it is disabled for users found in users.
            viewHolder.cb_add_checkbox.setChecked(isCheckd(mContact));
            viewHolder.cb_add_checkbox.setEnabled(getcheckboxEnabled(mContent));
            viewHolder.cb_add_checkbox.setClickable(false);
        }
        if (mContent.isshowImg(viewHolder.img_head, viewHolder.tvhead)) {
            mContent.setImage(mContext, viewHolder.img_head);
        } else {
            // The colour is picked by row position through ColorUtils.cindex, so that array must
            // have an entry for every position.
            mContent.setColorAndName(viewHolder.tvhead, ColorUtils.colors[ColorUtils.cindex[position]]);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getUser_name());
        viewHolder.tvPhone.setText(this.list.get(position).getUser_phone());
        viewHolder.tv_role.setText(mContact.getRole_name());
        // Superusers get bt_color and everyone else gets text_color2; the same choice feeds the
        // text colour and the background shape.
        viewHolder.tv_role.setTextColor(ResourceUtil.getColor(mContact.isSuperuser()?R.color.bt_color:R.color.text_color2));
        viewHolder.tv_role.setBackground(ShapUtils.getShap(-1, DensityUtils.dp2px(10), ResourceUtil.getColor(!mContact.isSuperuser()?R.color.text_color2:R.color.bt_color),1));
        return convertView;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvPhone;
        TextView tv_role;
        ImageView img_head;
        MyTextView tvhead;
        CheckBox cb_add_checkbox;
    }

    /**
     * Returns false when this user's id appears in users. Example: if users holds id 7, the row
     * for id 7 is disabled. A null or empty users list enables every row.
     */
    public boolean getcheckboxEnabled(UserBean mContent) {
        if (users == null || users.isEmpty()) return true;
        for (UserBean user : users) {
            if (user.getUser_id() == mContent.getUser_id()) return false;
        }
        return true;
    }

    public boolean isCheckd(UserBean sort) {
        return map.containsKey(sort.getUser_id());
    }

    /**
     * The count comes back as a string ready for display, e.g. three picks give "3".
     */
    public String getSelectCount() {
        return map.size() + "";
    }

    public List<UserBean> getContacts() {
        // Returns a new list, so callers can change it without touching the map; the order follows
        // HashMap iteration, not row order.
        return new ArrayList<>(map.values());
    }

    private void setMaek(UserBean users, ImageView icon_img) {
        if (users.getRole_id() == 1) {
            icon_img.setImageResource(R.drawable.superuser_user_manage_red);
            icon_img.setVisibility(View.VISIBLE);
        } else if (users.getRole_id() == 2) {
            icon_img.setImageResource(R.drawable.managerr_user_manage);
            icon_img.setVisibility(View.VISIBLE);
        } else {
            icon_img.setVisibility(View.GONE);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // The section is the char code of the first character of the initial name, e.g. 'B' gives
        // 66; an empty initial name throws StringIndexOutOfBoundsException.
        return list.get(position).getInitialName().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan, so each call costs time in proportion to the list size, and getView makes
        // one call per row; -1 means no name matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getInitialName();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Example: " zhang" trims to "zhang" and gives "Z", while "123" gives "#"; a blank string
        // throws on substring.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the position and section mapping methods carry
        // data.
        return null;
    }
}
