/*
 * Serializable page of events: a total count plus the list eventMain, each item a nested Event.
 * Event holds one event's fields and maps its numeric level, its string type code and its state to
 * Chinese labels and colours on a SuperButton. All three setEvent methods go through one private
 * setText helper, so they differ only in the label and colour they pick. setCreate_time trims the
 * incoming time text as it is stored, and getEventMain never returns null.
 */
package com.solvera.bean.event;

import android.graphics.Color;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.utils.resources.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewEvent implements Serializable {
    private int total;
    private List<Event> eventMain;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Event> getEventMain() {
        // When eventMain is null this returns a new empty list that is not stored, so adding to it
        // leaves this object unchanged.
        return eventMain==null?new ArrayList<Event>():eventMain;
    }

    public void setEventMain(List<Event> eventMain) {
        this.eventMain = eventMain;
    }

    public static class Event implements Serializable {
        private int event_level;
        private int te_id;
        private int company_id;
        private String event_type;
        private String event_title;
        private int event_state;
        private int elite;
        private String event_content;
        private String event_name;
        private String add_info;
        private int discuss_size;
        private String user_name;
        private String head_picture;
        private int user_id;
        private String create_time;
        private int photo_size;


        public int getEvent_level() {
            return event_level;
        }

        /**
         * Maps levels 0, 1 and 2 to the three level labels; any other value yields an empty
         * string.
         */
        public String getEvent_levelString() {
            if(event_level==0) return "一般";
            if(event_level==1) return "重要";
            if(event_level==2) return "紧急";
            return "";
        }

        /**
         * Levels 0 and 1 take colour resources and level 2 uses plain red. Any other level shows
         * the level-0 label in blue, not the empty string that getEvent_levelString returns for
         * it.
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
         * event_type is a String here, so matching uses equals against "6" and "0". Every other
         * code takes the blue branch, and the label comes from getEvent_typeString, which tests
         * the same two codes.
         */
        public void setEventType(SuperButton tv) {
            if(event_type.equals("6")){
                setText(tv,getEvent_typeString(), ResourceUtil.getColor(R.color.text_gray3));
            }else if(event_type.equals("0")){
                setText(tv,getEvent_typeString(), ResourceUtil.getColor(R.color.bt_color2));
            }else setText(tv,getEvent_typeString(), ResourceUtil.getColor(R.color.text_blue));

        }

        /**
         * Only state 1 counts as processed; every other value, 0 included, shows the unprocessed
         * label in bt_color.
         */
        public void setEventState(SuperButton tv) {
            if(event_state==1){
                setText(tv,"已处理", ResourceUtil.getColor(R.color.bt_color2));
            }else setText(tv,"未处理", ResourceUtil.getColor(R.color.bt_color));

        }

        /**
         * Text and stroke share one colour so the label and the outline match. setShapeStrokeColor
         * returns the button, and setUseShape is then called on it after the colour is in place.
         */
        private void setText(SuperButton tv,String string_res,int color){
            tv.setText(string_res);
            tv.setTextColor(color);
            tv.setShapeStrokeColor(color).setUseShape();
        }

        public String getHead_picture() {
            return head_picture;
        }

        public void setHead_picture(String head_picture) {
            this.head_picture = head_picture;
        }

        public void setEvent_level(int event_level) {
            this.event_level = event_level;
        }

        public int getPhoto_size() {
            return photo_size;
        }

        public void setPhoto_size(int photo_size) {
            this.photo_size = photo_size;
        }

        public int getTe_id() {
            return te_id;
        }

        public void setTe_id(int te_id) {
            this.te_id = te_id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getEvent_type() {
            return event_type;
        }
        /**
         * Codes "6" and "0" each have their own label; any other string falls through to the third
         * label.
         */
        public String getEvent_typeString() {
            if(event_type.equals("6")) return "日常";
            if(event_type.equals("0")) return "设备";
            return "公告";
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getEvent_title() {
            return event_title;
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

        public int getElite() {
            return elite;
        }

        public void setElite(int elite) {
            this.elite = elite;
        }

        public String getEvent_content() {
            return event_content;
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

        public String getAdd_info() {
            return add_info;
        }

        public void setAdd_info(String add_info) {
            this.add_info = add_info;
        }

        public int getDiscuss_size() {
            return discuss_size;
        }

        public void setDiscuss_size(int discuss_size) {
            this.discuss_size = discuss_size;
        }

        public String getUser_name() {
            return user_name;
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
            // The field is cleared first, so a null argument leaves an empty string rather than
            // the previous value.
            this.create_time="";
            if(create_time==null) return;
            // strip the fractional seconds part
            String[] times=create_time.split("\\.");
            // String.split drops trailing empty strings, so "12:30:45.0" yields two parts and
            // keeps "12:30:45", while "12:30:45." yields one part and is stored whole. When there
            // are several dots, only the text before the first one is kept.
            if(times.length>1)
                this.create_time = times[0];
            else this.create_time=create_time;
        }
    }
}
