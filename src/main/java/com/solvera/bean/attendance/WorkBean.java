/*
 * Models a work shift as an expandable list header whose children are the users assigned to it. It
 * uses the list adapter library's expandable and multi-type item interfaces. The shift treats
 * work_name "rest" as a rest day, which gets a fixed display name and no time range. Each member
 * supplies what a row needs to show a head avatar: either a remote picture loaded with Glide or a
 * text badge of the last two characters of the name.
 */
package com.solvera.bean.attendance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;
import com.solvera.bean.user.UserBean;
import com.solvera.view.MyTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkBean extends AbstractExpandableItem<WorkBean.UsersBean> implements MultiItemEntity,Serializable {
    private String work_id;
    private String start_time;
    private String end_time;
    private String work_name;
    private int size;
    private List<UsersBean> users;
    /**
     * Public flag that setUsers sets to true when members arrive; nothing in this class sets it
     * back to false.
     */
    public boolean expand;

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getWork_name() {
        // Only the exact lowercase "rest" is replaced with a fixed display label; any other name,
        // including null, is returned as is.
        return "rest".equals(work_name)? "休息" :work_name;
    }

    public void setWork_name(String work_name) {
        this.work_name = work_name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * Builds a new UserBean for each member from its id and name, in list order; a null users list
     * gives an empty list.
     */
    public ArrayList<UserBean> getSelectUsers() {
        ArrayList<UserBean> userList = new ArrayList<>();
        if (users == null) return userList;
        for (UsersBean u : users) {
            userList.add(new UserBean(u.getUser_id(), u.getUser_name()));
        }
        return userList;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
        // A null or empty list leaves expand unchanged.
        if(users!=null&&!users.isEmpty()){
            expand=true;
        }
    }

    public String getUserSize(){
        if (users==null)return "0人";
        return users.size()+"人";
    }

    public String getTimes(){
        // With start_time "08:00" and end_time "17:00" this gives "08:00-17:00"; a rest shift
        // gives "".
        return "rest".equals(work_name)?"":start_time+"-"+end_time;
    }

    public boolean isRest(){
        return "rest".equals(work_name);
    }

    @Override
    public int getItemType() {
        // View type that the multi-item adapter reads for shift rows; members return a different
        // value.
        return 14;
    }

    public static class UsersBean implements MultiItemEntity,Serializable {

        private int user_id;
        private String user_name;
        private String work_id;
        private String head_picture;

        /**
         * Unlike the shift's isRest, this tests work_id rather than a name.
         */
        public boolean isRest(){
            return "rest".equals(work_id);
        }

        public String getShortName() {
            if (user_name == null || user_name.isEmpty()) return "";
            if(user_name.length()==1)return user_name;
            // Keeps the last two characters, so "ABCD" gives "CD"; a one-character name is
            // returned whole.
            return user_name.substring(user_name.length() - 2, user_name.length());
        }

        public void setColorAndName(View tvHead, int color) {
            // Views of any other type are left untouched.
            if (tvHead instanceof MyTextView) {
                MyTextView tv = (MyTextView) tvHead;
                tv.setText(getShortName());
                tv.setColor(color);
            }
        }

        public void setImage(Context mContext, View imgHead) {
            if (!(imgHead instanceof ImageView)) return;
            // Without a picture name, the bundled default head icon is shown; otherwise the remote
            // image uses that icon as its placeholder and on error.
            if (head_picture == null || head_picture.isEmpty()) {
                Glide.with(mContext).load(R.mipmap.icon_head).into((ImageView) imgHead);
                return;
            }
            Glide.with(mContext).load("http://images.example/ezx_syset/showImage?state=0" + "&filename=" + head_picture).apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head))
                    .into((ImageView) imgHead);
        }

        public boolean isshowImg(View imgHead, View tvHead) {
            // Returns false only when the name is set but the picture is missing; the text view is
            // shown whenever the name or the picture is empty.
            if (user_name == null || user_name.isEmpty()) {
                if (imgHead != null) imgHead.setVisibility(View.GONE);
                if (tvHead != null) tvHead.setVisibility(View.VISIBLE);
                return true;
            }
            if (head_picture == null || head_picture.isEmpty()) {
                if (imgHead != null) imgHead.setVisibility(View.GONE);
                if (tvHead != null) tvHead.setVisibility(View.VISIBLE);
                return false;
            }
            if (imgHead != null) imgHead.setVisibility(View.VISIBLE);
            if (tvHead != null) tvHead.setVisibility(View.GONE);
            return true;
        }

        public String getHead_picture() {
            return head_picture;
        }

        public void setHead_picture(String head_picture) {
            this.head_picture = head_picture;
        }

        public String getWork_id() {
            return work_id;
        }

        public void setWork_id(String work_id) {
            this.work_id = work_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @Override
        public int getItemType() {
            return 15;
        }
    }

    @Override
    public int getLevel() {
        // Marks the shift as a level-0 item for the expandable adapter.
        return 0;
    }
}
