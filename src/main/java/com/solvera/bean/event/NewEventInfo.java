/*
 * Serializable detail record for a single event. It holds the event's discussion entries as
 * DiscussloongBean objects, attachment strings in add_info, and readers as nested ReadUser
 * objects. Like NewEvent.Event, it turns level, type and state into labels and colours on a
 * SuperButton through a private setText helper, but event_type is an int here. Several getters
 * return an empty string in place of null, so callers can bind them to text views directly.
 * ReadUser repeats the avatar helpers of DiscussloongBean for one reader.
 */
package com.solvera.bean.event;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvera.R;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.MyTextView;

import java.io.Serializable;
import java.util.List;

public class NewEventInfo implements Serializable{

    private int te_id;
    private int event_level;
    private String event_content;
    private String head_picture;
    private String address;
    private String event_name;
    private int event_type;
    private String event_title;
    private int event_state;
    private String user_name;
    private int user_id;
    private String create_time;
    private List<DiscussloongBean> discussloong;
    private List<String> add_info;
    /**
     * The element type is left open; only getRewards and setRewards touch this field.
     */
    private List<?> rewards;
    private List<ReadUser> readUsers;

    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public NewEventInfo() {

    }

    /**
     * Fills every field except event_level, address and readUsers. Those keep 0 and null until
     * their setters run, so event_level then renders as the first level.
     */
    public NewEventInfo(int te_id, String event_content, String head_picture,
                        String event_name, int event_type, String event_title,
                        int event_state, String user_name, int user_id,
                        String create_time, List<DiscussloongBean> discussloong,
                        List<String> add_info, List<?> rewards) {
        this.te_id = te_id;
        this.event_content = event_content;
        this.head_picture = head_picture;
        this.event_name = event_name;
        this.event_type = event_type;
        this.event_title = event_title;
        this.event_state = event_state;
        this.user_name = user_name;
        this.user_id = user_id;
        this.create_time = create_time;
        this.discussloong = discussloong;
        this.add_info = add_info;
        this.rewards = rewards;
    }

    /**
     * Same mapping as NewEvent.Event: levels outside 0 to 2 display like level 0, with the same
     * label in blue.
     */
    public void setEventLevel(SuperButton tv) {
        if(event_level==0){
            setText(tv,getEvent_levelString(), ResourceUtil.getColor(R.color.text_blue));
        }else if(event_level==1){
            setText(tv,getEvent_levelString(), ResourceUtil.getColor(R.color.bt_color));
        }else if(event_level==2){
            setText(tv,getEvent_levelString(), Color.RED);
        }else setText(tv,"一般", ResourceUtil.getColor(R.color.text_blue));

    }

    /**
     * Plain int comparison against 6 and 0; all other values, negative ones included, get the
     * third label in blue.
     */
    public void setEventType(SuperButton tv) {
        if(event_type==6){
            setText(tv,getEvent_typeString(), ResourceUtil.getColor(R.color.text_gray3));
        }else if(event_type==0){
            setText(tv,getEvent_typeString(), ResourceUtil.getColor(R.color.bt_color2));
        }else setText(tv,getEvent_typeString(), ResourceUtil.getColor(R.color.text_blue));

    }

    public void setEventState(SuperButton tv) {
        if(event_state==1){
            setText(tv,"已处理", ResourceUtil.getColor(R.color.bt_color2));
        }else setText(tv,"未处理", ResourceUtil.getColor(R.color.bt_color));
    }

    /**
     * True only for state 2. setEventState shows every state other than 1, including 2, as
     * unprocessed, so the two checks answer different questions.
     */
    public boolean isUndone(){
        if(event_state==2) return true;
        else return false;
    }

    /**
     * The same colour goes to the text and the outline. The stroke colour is set before
     * setUseShape is called on the button that setShapeStrokeColor returns.
     */
    private void setText(SuperButton tv,String string_res,int color){
        tv.setText(string_res);
        tv.setTextColor(color);
        tv.setShapeStrokeColor(color).setUseShape();
    }
    public int getEvent_level() {
        return event_level;
    }

    public void setEvent_level(int event_level) {
        this.event_level = event_level;
    }

    /**
     * Only 0, 1 and 2 have labels; other levels give an empty string here, even though
     * setEventLevel still shows a label for them.
     */
    public String getEvent_levelString() {
        if(event_level==0) return "一般";
        if(event_level==1) return "重要";
        if(event_level==2) return "紧急";
        return "";
    }

    public List<ReadUser> getReadUsers() {
        return readUsers;
    }

    public void setReadUsers(List<ReadUser> readUsers) {
        this.readUsers = readUsers;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public int getTe_id() {
        return te_id;
    }

    public void setTe_id(int te_id) {
        this.te_id = te_id;
    }

    public String getEvent_content() {
        // Null becomes an empty string here and in getAddress, getEvent_title and getUser_name.
        // getEvent_name, getCreate_time and the list getters return the stored value, null
        // included.
        return event_content==null?"":event_content;
    }

    public void setEvent_content(String event_content) {
        this.event_content = event_content;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getEvent_type() {
        return event_type;
    }
    public String getEvent_typeString() {
        if(event_type==6) return "日常";
        if(event_type==0) return "设备";
        return "公告";
    }
    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getEvent_title() {
        return event_title==null?"":event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public int getEvent_state() {
        return event_state;
    }

    public void setEvent_state(int event_state) {
        this.event_state = event_state;
    }

    public String getUser_name() {
        return user_name==null?"":user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<DiscussloongBean> getDiscussloong() {
        return discussloong;
    }

    public void setDiscussloong(List<DiscussloongBean> discussloong) {
        this.discussloong = discussloong;
    }

    public List<String> getAdd_info() {
        return add_info;
    }

    public void setAdd_info(List<String> add_info) {
        this.add_info = add_info;
    }

    public List<?> getRewards() {
        return rewards;
    }

    public void setRewards(List<?> rewards) {
        this.rewards = rewards;
    }


    /**
     * This is an inner class, not a static one, so an instance can only be created through an
     * enclosing NewEventInfo, and Java serialization of a ReadUser also writes that enclosing
     * object.
     */
    public class ReadUser implements Serializable{
        private String user_name;
        private int recive_uid;
        private String head_picture;

        /**
         * Does nothing unless imgHead is an ImageView. head_picture is appended to a fixed image
         * address, with icon_head shown while loading and on error.
         */
        public void setImage(Context context, View imgHead) {
            if (!(imgHead instanceof ImageView)) return;
            if (head_picture == null || head_picture.isEmpty()) Glide.with(context).load(R.mipmap.icon_head).into((ImageView) imgHead);
            Glide.with(context)
                    .load("http://images.example/ezx_syset/showImage?state=0&filename="+head_picture)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_head)
                            .error(R.mipmap.icon_head)
                    )
                    .into((ImageView) imgHead);
        }
        /**
         * Returns the last two characters of user_name, the whole name if it has one character, or
         * empty for null or empty; for example, "abc" gives substring(1, 3), "bc".
         */
        public String getShortName(){
            if(user_name==null||user_name.isEmpty()) return "";
            if(user_name.length()==1) return user_name;
            return user_name.substring(user_name.length()-2,user_name.length());
        }
        /**
         * Only a MyTextView receives the short name and colour; any other view is ignored.
         */
        public void setColorAndName(View tvName,int color){
            if(tvName instanceof MyTextView){
                MyTextView view=(MyTextView)tvName;
                view.setText(getShortName());
                view.setColor(color);
            }
        }

        /**
         * Without a user_name, and also with a name but no head_picture, the picture view is
         * hidden and the name view shown; false is returned only in the second case. With both
         * present the picture is shown and the name hidden. Null views are skipped.
         */
        public boolean isshowImg(View imgHead,View tvName){
            if(user_name==null||user_name.isEmpty()){
                if(imgHead!=null) imgHead.setVisibility(View.GONE);
                if(tvName!=null) tvName.setVisibility(View.VISIBLE);
                return true;
            }else if(head_picture==null||head_picture.isEmpty()){
                if(imgHead!=null) imgHead.setVisibility(View.GONE);
                if(tvName!=null) tvName.setVisibility(View.VISIBLE);
                return false;
            }else {
                if(imgHead!=null) imgHead.setVisibility(View.VISIBLE);
                if(tvName!=null) tvName.setVisibility(View.GONE);
                return true;
            }

        }


        public String getHead_picture() {
            // Returns an empty string for null, but isshowImg and setImage read the field directly
            // rather than through this getter.
            return head_picture==null?"":head_picture;
        }

        public void setHead_picture(String head_picture) {
            this.head_picture = head_picture;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getRecive_uid() {
            return recive_uid;
        }

        public void setRecive_uid(int recive_uid) {
            this.recive_uid = recive_uid;
        }
    }
}
