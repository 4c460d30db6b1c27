/*
 * Serializable record of an order: its string and id fields, three lists of nested records, and
 * view helpers that put a person's picture or short name into Android views. OrderInfo, WoreadBean
 * and Wofollow each repeat the same four helpers over their own name and picture fields. setImage
 * loads the picture through Glide, and getShortName trims the name. setColorAndName and setName
 * write that short name into a text view, and isshowImg picks which of an image view and a name
 * view is visible. The helpers only read fields and never change the record, and isshowImg loads
 * nothing, so the caller still has to bind the picture or name with setImage or setName.
 */
package com.solvera.bean.maintain;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvera.R;
import com.solvera.view.MyTextView;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    private String accept_uid;
    private String dispatch_uid;
    /**
     * wo_id is the only int field of the outer record and defaults to 0; every other scalar field
     * here is a String and defaults to null.
     */
    private int wo_id;
    private String create_uid;
    private String close_time;
    private String serial_number;
    private String content;
    private String close_user_name;
    private String wo_starlevel;
    private String close_head_picture;
    private String wo_assess;
    /**
     * accept_head_pictuser is the picture filename that setImage and isshowImg read, and
     * accept_user_name is the name that getShortName and isshowImg read.
     */
    private String accept_head_pictuser;
    private String accept_user_name;
    private String finish_time;
    private String wo_state;
    private String close_uid;
    private String create_user_name;
    private String create_time;
    private String dispatch_user_name;

    /**
     * The three lists default to null, and their accessors store and return the same list object,
     * so callers must check for null before iterating.
     */
    private List<WoreadBean> woread;
    private List<Wofollow> wofollow;
    private List<WoattaChment> woattachment;

    /**
     * Does nothing unless view is an ImageView; a null view also fails the instanceof test and
     * returns here.
     */
    public void setImage(Context context, View view) {
        if (!(view instanceof ImageView)) {
            return;
        }


        // With no filename, the local icon_head resource is loaded directly, so no network request
        // is made.
        if (accept_head_pictuser == null || accept_head_pictuser.isEmpty()) {
            Glide.with(context).load(R.mipmap.icon_head).into((ImageView) view);
            return;
        }

        // The filename is appended unchanged to the query string, e.g. "a.png" gives a URL ending
        // in filename=a.png. icon_head is shown while the request loads and again if it fails.
        Glide.with(context)
                .load("http://img.example/ezx_syset/showImage?state=0&filename=" + accept_head_pictuser)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_head)
                        .error(R.mipmap.icon_head))
                .into((ImageView) view);

    }

    /**
     * Returns the last two characters of accept_user_name, the whole name if it has one character,
     * and "" if it is null or empty. For example, "abcd" has length 4, so substring(2, 4) gives
     * "cd".
     */
    public String getShortName() {
        String name = "";
        if (accept_user_name == null || accept_user_name.isEmpty()) {
            return name;
        } else if (accept_user_name.length() == 1) {
            name = accept_user_name;
        } else {
            //最多截取后面两位
            name = accept_user_name.substring(accept_user_name.length() - 2, accept_user_name.length());
        }
        return name;
    }


    /**
     * Writes the short name and passes type on to MyTextView.setColor; any other view, null
     * included, is left unchanged.
     */
    public void setColorAndName(View view, int type) {
        if (view instanceof MyTextView) {
            ((MyTextView) view).setText(getShortName());
            ((MyTextView) view).setColor(type);
        }
    }

    /**
     * Like setColorAndName, but works on any TextView and leaves the color alone.
     */
    public void setName(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(getShortName());
        }
    }

    /**
     * Shows exactly one of the two views and skips either one that is null. If the name is empty,
     * itemImage is hidden, itemImageName is shown and it returns true. If the name is present but
     * the picture is not, the views are set the same way but it returns false. If both are
     * present, itemImage is shown, itemImageName is hidden and it returns true. So false means
     * only "name present, picture missing".
     */
    public boolean isshowImg(View itemImage, View itemImageName) {
        // The name is checked first, so an empty name takes this branch even when a picture
        // filename is set.
        if (accept_user_name == null || accept_user_name.isEmpty()) {
            if (itemImage != null) itemImage.setVisibility(View.GONE);
            if (itemImageName != null) itemImageName.setVisibility(View.VISIBLE);
            return true;
        }

        // Reached only with a non-empty name; the name view stays visible in place of the missing
        // picture.
        if (accept_head_pictuser == null || accept_head_pictuser.isEmpty()) {
            if (itemImage != null) itemImage.setVisibility(View.GONE);
            if (itemImageName != null) itemImageName.setVisibility(View.VISIBLE);
            return false;
        }

        if (itemImage != null) itemImage.setVisibility(View.VISIBLE);
        if (itemImageName != null) itemImageName.setVisibility(View.GONE);

        return true;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getAccept_user_name() {
        return accept_user_name;
    }

    public void setAccept_user_name(String accept_user_name) {
        this.accept_user_name = accept_user_name;
    }

    public String getAccept_head_pictuser() {
        return accept_head_pictuser;
    }

    public void setAccept_head_pictuser(String accept_head_pictuser) {
        this.accept_head_pictuser = accept_head_pictuser;
    }

    public String getAccept_uid() {
        return accept_uid;
    }

    public void setAccept_uid(String accept_uid) {
        this.accept_uid = accept_uid;
    }

    public List<WoattaChment> getWoattachment() {
        return woattachment;
    }

    public void setWoattachment(List<WoattaChment> woattachment) {
        this.woattachment = woattachment;
    }

    public String getDispatch_uid() {
        return dispatch_uid;
    }

    public void setDispatch_uid(String dispatch_uid) {
        this.dispatch_uid = dispatch_uid;
    }

    public String getDispatch_user_name() {
        return dispatch_user_name;
    }

    public void setDispatch_user_name(String dispatch_user_name) {
        this.dispatch_user_name = dispatch_user_name;
    }

    public int getWo_id() {
        return wo_id;
    }

    public void setWo_id(int wo_id) {
        this.wo_id = wo_id;
    }

    public String getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(String create_uid) {
        this.create_uid = create_uid;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClose_user_name() {
        return close_user_name;
    }

    public void setClose_user_name(String close_user_name) {
        this.close_user_name = close_user_name;
    }

    public String getWo_starlevel() {
        return wo_starlevel;
    }

    public void setWo_starlevel(String wo_starlevel) {
        this.wo_starlevel = wo_starlevel;
    }

    public String getClose_head_picture() {
        return close_head_picture;
    }

    public void setClose_head_picture(String close_head_picture) {
        this.close_head_picture = close_head_picture;
    }

    public String getWo_assess() {
        return wo_assess;
    }

    public void setWo_assess(String wo_assess) {
        this.wo_assess = wo_assess;
    }


    public String getWo_state() {
        return wo_state;
    }

    public void setWo_state(String wo_state) {
        this.wo_state = wo_state;
    }

    public String getClose_uid() {
        return close_uid;
    }

    public void setClose_uid(String close_uid) {
        this.close_uid = close_uid;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<WoreadBean> getWoread() {
        return woread;
    }

    public void setWoread(List<WoreadBean> woread) {
        this.woread = woread;
    }

    public List<Wofollow> getWofollow() {
        return wofollow;
    }

    public void setWofollow(List<Wofollow> wofollow) {
        this.wofollow = wofollow;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing OrderInfo and can
     * only be created through one; Java serialization of an instance also writes that OrderInfo.
     * Its helpers mirror OrderInfo's but read read_head_picture and user_name.
     */
    public class WoreadBean implements Serializable {

        private String read_head_picture;
        /**
         * read_uid is an int here, while the outer record's uid fields are Strings.
         */
        private int read_uid;
        private String user_name;

        /**
         * Same fallback and URL rules as OrderInfo.setImage, keyed on read_head_picture.
         */
        public void setImage(Context context, View view) {
            if (!(view instanceof ImageView)) {
                return;
            }


            if (read_head_picture == null || read_head_picture.isEmpty()) {
                Glide.with(context).load(R.mipmap.icon_head).into((ImageView) view);
                return;
            }

            Glide.with(context)
                    .load("http://img.example/ezx_syset/showImage?state=0&filename=" + read_head_picture)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_head)
                            .error(R.mipmap.icon_head))
                    .into((ImageView) view);

        }

        /**
         * Same trimming as OrderInfo.getShortName, applied to user_name. For example, "xy" stays
         * "xy" because substring(0, 2) covers the whole string.
         */
        public String getShortName() {
            String name = "";
            if (user_name == null || user_name.isEmpty()) {
                return name;
            } else if (user_name.length() == 1) {
                name = user_name;
            } else {
                //最多截取后面两位
                name = user_name.substring(user_name.length() - 2, user_name.length());
            }
            return name;
        }


        public void setColorAndName(View view, int type) {
            if (view instanceof MyTextView) {
                ((MyTextView) view).setText(getShortName());
                ((MyTextView) view).setColor(type);
            }
        }

        public void setName(View view) {
            if (view instanceof TextView) {
                ((TextView) view).setText(getShortName());
            }
        }

        /**
         * Same three cases and return values as OrderInfo.isshowImg, using user_name and
         * read_head_picture.
         */
        public boolean isshowImg(View itemImage, View itemImageName) {
            if (user_name == null || user_name.isEmpty()) {
                if (itemImage != null) itemImage.setVisibility(View.GONE);
                if (itemImageName != null) itemImageName.setVisibility(View.VISIBLE);
                return true;
            }

            if (read_head_picture == null || read_head_picture.isEmpty()) {
                if (itemImage != null) itemImage.setVisibility(View.GONE);
                if (itemImageName != null) itemImageName.setVisibility(View.VISIBLE);
                return false;
            }

            if (itemImage != null) itemImage.setVisibility(View.VISIBLE);
            if (itemImageName != null) itemImageName.setVisibility(View.GONE);

            return true;
        }

        public String getRead_head_picture() {
            return read_head_picture;
        }

        public void setRead_head_picture(String read_head_picture) {
            this.read_head_picture = read_head_picture;
        }

        public int getRead_uid() {
            return read_uid;
        }

        public void setRead_uid(int read_uid) {
            this.read_uid = read_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Non-static inner class like WoreadBean, so it is tied to an enclosing OrderInfo in the same
     * way. Its helpers use follow_head_picture and follow_user_name, while follow_content and
     * follow_attachment are only stored.
     */
    public class Wofollow implements Serializable {

        private String follow_head_picture;
        private String follow_content;
        private String follow_attachment;
        private int follow_uid;
        private String follow_user_name;
        /**
         * follow_time is a long that defaults to 0; nothing in this class formats or interprets
         * it.
         */
        private long follow_time;

        /**
         * Same fallback and URL rules as OrderInfo.setImage, keyed on follow_head_picture.
         */
        public void setImage(Context context, View view) {
            if (!(view instanceof ImageView)) {
                return;
            }


            if (follow_head_picture == null || follow_head_picture.isEmpty()) {
                Glide.with(context).load(R.mipmap.icon_head).into((ImageView) view);
                return;
            }

            Glide.with(context)
                    .load("http://img.example/ezx_syset/showImage?state=0&filename=" + follow_head_picture)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_head)
                            .error(R.mipmap.icon_head))
                    .into((ImageView) view);

        }

        /**
         * Same trimming as OrderInfo.getShortName, applied to follow_user_name. For example, a
         * name of length 3 gives substring(1, 3), its last two characters.
         */
        public String getShortName() {
            String name = "";
            if (follow_user_name == null || follow_user_name.isEmpty()) {
                return name;
            } else if (follow_user_name.length() == 1) {
                name = follow_user_name;
            } else {
                //最多截取后面两位
                name = follow_user_name.substring(follow_user_name.length() - 2, follow_user_name.length());
            }
            return name;
        }


        public void setColorAndName(View view, int type) {
            if (view instanceof MyTextView) {
                ((MyTextView) view).setText(getShortName());
                ((MyTextView) view).setColor(type);
            }
        }

        public void setName(View view) {
            if (view instanceof TextView) {
                ((TextView) view).setText(getShortName());
            }
        }

        /**
         * Same three cases and return values as OrderInfo.isshowImg, using follow_user_name and
         * follow_head_picture.
         */
        public boolean isshowImg(View itemImage, View itemImageName) {
            if (follow_user_name == null || follow_user_name.isEmpty()) {
                if (itemImage != null) itemImage.setVisibility(View.GONE);
                if (itemImageName != null) itemImageName.setVisibility(View.VISIBLE);
                return true;
            }

            if (follow_head_picture == null || follow_head_picture.isEmpty()) {
                if (itemImage != null) itemImage.setVisibility(View.GONE);
                if (itemImageName != null) itemImageName.setVisibility(View.VISIBLE);
                return false;
            }

            if (itemImage != null) itemImage.setVisibility(View.VISIBLE);
            if (itemImageName != null) itemImageName.setVisibility(View.GONE);

            return true;
        }


        public String getFollow_user_name() {
            return follow_user_name;
        }

        public void setFollow_user_name(String follow_user_name) {
            this.follow_user_name = follow_user_name;
        }

        public long getFollow_time() {
            return follow_time;
        }

        public void setFollow_time(long follow_time) {
            this.follow_time = follow_time;
        }

        public String getFollow_head_picture() {
            return follow_head_picture;
        }

        public void setFollow_head_picture(String follow_head_picture) {
            this.follow_head_picture = follow_head_picture;
        }

        public String getFollow_content() {
            return follow_content;
        }

        public void setFollow_content(String follow_content) {
            this.follow_content = follow_content;
        }

        public String getFollow_attachment() {
            return follow_attachment;
        }

        public void setFollow_attachment(String follow_attachment) {
            this.follow_attachment = follow_attachment;
        }

        public int getFollow_uid() {
            return follow_uid;
        }

        public void setFollow_uid(int follow_uid) {
            this.follow_uid = follow_uid;
        }
    }


    /**
     * Non-static inner class holding only woa_type and attachment_name, with no view helpers.
     * woa_type defaults to 0, and nothing here checks its value.
     */
    public class WoattaChment implements Serializable {
        private int woa_type;
        private String attachment_name;

        public int getWoa_type() {
            return woa_type;
        }

        public void setWoa_type(int woa_type) {
            this.woa_type = woa_type;
        }

        public String getAttachment_name() {
            return attachment_name;
        }

        public void setAttachment_name(String attachment_name) {
            this.attachment_name = attachment_name;
        }
    }
}
