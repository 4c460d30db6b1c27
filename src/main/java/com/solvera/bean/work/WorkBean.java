/*
 * Holds one work order's details and its log entries as serializable beans, and turns raw fields
 * into display values. Several getters swap null or empty text for an empty string or a fixed
 * "none" word, so callers can bind them to views without null checks. The photo list is not
 * derived when photo is set: setPhoto() must be called first, and only then does getPhotos()
 * return the split list. WoLogBean binds each log entry's author to either an avatar ImageView or
 * a short-name text view. isshowImg picks which of the two is visible, and setImage or setName
 * fill them.
 */
package com.solvera.bean.work;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvera.App;
import com.solvera.R;
import com.solvera.view.MyTextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class WorkBean implements Serializable {

    private int wo_id;
    private String serial_number;
    private String wo_name;
    private String wo_from;
    private String skills_name;
    /**
     * The numeric state drives getWo_stateStr and isChargeback below; any value outside 0 to 3 is
     * shown as state 0.
     */
    private int wo_state;   //0:待处理 1:跟进中 2: 终止 3: 关闭
    private String address;
    private String project_name;
    private int business_type;
    private String create_user_name;
    private long create_time;
    private String content;
    private int create_user;
    private int accept_user;
    private String last_time;  //持续跟进时间
    private int project_id;  //项目id
    private String access_user_name;  //考核人
    private List<WoLogBean> wo_log;
    private String photo;
    /**
     * Derived from photo only by setPhoto(); until that runs it stays null, whatever photo holds.
     */
    private List<String> photos;

    /**
     * Splits the comma-separated photo field, so "a.jpg,b.jpg" gives two entries. String.split
     * drops trailing empty pieces, so "a.jpg," gives one. A null or empty photo leaves photos
     * unchanged rather than clearing it. Arrays.asList returns a fixed-size list, so callers
     * cannot add to or remove from the result.
     */
    public void setPhoto() {
        if (photo != null && !photo.isEmpty()) {
            photos = Arrays.asList(photo.split(","));
        }
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Null becomes an empty string here, while getSkills_nameNotNull gives a "none" word instead.
     * An empty string is returned as is by both.
     */
    public String getSkills_name() {
        return skills_name == null ? "" : skills_name;
    }

    public String getSkills_nameNotNull() {
        return skills_name == null ? "无" : skills_name;
    }

    public void setSkills_name(String skills_name) {
        this.skills_name = skills_name;
    }

    public int getWo_id() {
        return wo_id;
    }

    public void setWo_id(int wo_id) {
        this.wo_id = wo_id;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * Unlike getAddress, this treats an empty string like null and shows the fixed "none" word.
     */
    public String getAddressNotNull() {
        return address == null || address.isEmpty() ? "无" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getWo_from() {
        return wo_from;
    }

    public void setWo_from(String wo_from) {
        this.wo_from = wo_from;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getWo_state() {
        return wo_state;
    }

    public void setWo_state(int wo_state) {
        this.wo_state = wo_state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWo_name() {
        return wo_name;
    }

    public void setWo_name(String wo_name) {
        this.wo_name = wo_name;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public int getAccept_user() {
        return accept_user;
    }

    public void setAccept_user(int accept_user) {
        this.accept_user = accept_user;
    }

    /**
     * Both null and empty map to the "none" word, so the raw empty value cannot be read back
     * through this getter.
     */
    public String getAccess_user_name() {
        return access_user_name == null || access_user_name.isEmpty() ? "无" : access_user_name;
    }

    public void setAccess_user_name(String access_user_name) {
        this.access_user_name = access_user_name;
    }

    public List<WoLogBean> getWo_log() {
        return wo_log;
    }

    public void setWo_log(List<WoLogBean> wo_log) {
        this.wo_log = wo_log;
    }

    /**
     * Looks up localized text from the application instance, so App.getInstance() must already be
     * set up. Unknown states fall through to the same pending text as 0.
     */
    public String getWo_stateStr() {
        switch (wo_state) {
            case 0:
                return App.getInstance().getString(R.string.pending);
            case 1:
                return App.getInstance().getString(R.string.tailgateed);
            case 2:
                return App.getInstance().getString(R.string.terminateed);
            case 3:
                return App.getInstance().getString(R.string.closeed);
            default:
                return App.getInstance().getString(R.string.pending);

        }
    }

    /**
     * True for every state except 2, including out-of-range values.
     */
    public boolean isChargeback() {
        return wo_state != 2;
    }

    public static class WoLogBean implements Serializable {

        private int wo_id;
        private long perform_time;
        private String perform_user;
        private String content;
        private String type;
        private String user_name;
        private String head_picture;
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Only acts when the view is an ImageView; other views are ignored. With no picture, the
         * default head icon is requested first. The remote request is then made either way,
         * appending head_picture to a fixed query URL, with the default icon as placeholder and on
         * error.
         */
        public void setImage(Context context, View view) {
            if (view instanceof ImageView){
                if (head_picture == null || head_picture.isEmpty()) {
                    Glide.with(context).load(R.mipmap.icon_head).into(((ImageView) view));
                }
                Glide.with(context).load("http://www.images-host.example/ezx_syset/showImage?state=0&filename=" + head_picture)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_head)
                                .error(R.mipmap.icon_head))
                        .into(((ImageView) view));
            }
        }

        /**
         * Returns the last two characters of perform_user: "abcd" gives "cd" and "ab" stays "ab".
         * A single character is returned whole, and null or empty gives an empty string. Counting
         * is in UTF-16 units, so the result can split a surrogate pair.
         */
        public String getShortName() {
            if (perform_user == null || perform_user.isEmpty()) {
                return "";
            }
            if (perform_user.length() == 1) {
                return perform_user;
            }
            return perform_user.substring(perform_user.length() - 2, perform_user.length());
        }

        /**
         * Only a MyTextView gets the short name and colorId; any other view type is left
         * untouched.
         */
        public void setColorAndName(View view, int colorId) {
            if (view instanceof MyTextView) {
              ((MyTextView) view).setText(getShortName());
              ((MyTextView) view).setColor(colorId);
            }
        }

        /**
         * Any TextView subclass qualifies, including MyTextView, which gets the name but no colour
         * here.
         */
        public void setName(View view) {
            if (view instanceof TextView) {
                ((TextView) view).setText(getShortName());
            }
        }

        /**
         * Shows exactly one of the avatar and the text head, and skips whichever view is null.
         * Returns false only when a performer exists but has no picture. With no performer, the
         * text head is shown but the result is still true. An example: perform_user "ab" and
         * head_picture "" hides imgHead, shows tvHead and returns false.
         */
        public boolean isshowImg(View imgHead, View tvHead) {
            if (perform_user == null || perform_user.isEmpty()) {
                if (imgHead != null) imgHead.setVisibility(View.GONE);
                if (tvHead != null) tvHead.setVisibility(View.VISIBLE);
                return true;
            }
            if (head_picture == null || head_picture.isEmpty()) {
                if (imgHead != null) imgHead.setVisibility(View.GONE);
                if (tvHead != null) tvHead.setVisibility(View.VISIBLE);
                return false;
            } else {
                if (imgHead != null) imgHead.setVisibility(View.VISIBLE);
                if (tvHead != null) tvHead.setVisibility(View.GONE);
                return true;
            }
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Returns an empty string for null. setImage and isshowImg read the raw field instead, so
         * they still see null.
         */
        public String getHead_picture() {
            return head_picture == null ? "" : head_picture;
        }

        public void setHead_picture(String head_picture) {
            this.head_picture = head_picture;
        }

        public int getWo_id() {
            return wo_id;
        }

        public void setWo_id(int wo_id) {
            this.wo_id = wo_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getPerform_time() {
            return perform_time;
        }

        public void setPerform_time(long perform_time) {
            this.perform_time = perform_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPerform_user() {
            return perform_user;
        }

        public void setPerform_user(String perform_user) {
            this.perform_user = perform_user;
        }
    }

}
