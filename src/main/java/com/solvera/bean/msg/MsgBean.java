/*
 * Models a message list response: a total plus MessageBean entries that feed a multi-type list
 * adapter. Each MessageBean derives its display values from raw fields: the view type and icon
 * from type, a shortened title, content split into lines, an integer form of we_id, the unread
 * flag from state, and whether the item opens a details view.
 */
package com.solvera.bean.msg;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;
import com.solvera.model.msg.MsgModel;
import com.solvera.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MsgBean implements Serializable{

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    private int total;
    private List<MessageBean> message;

    public static class MessageBean implements MultiItemEntity,Serializable {

        private String content;
        private int m_id;
        private long message_time;
        private String title;
        private int type;
        private String project_name;
        private int project_id;
        private int state; // 0 未读
        private String we_id;// 字符串形式
        public String getWe_id() {
            return we_id;
        }
        /**
         * Parses we_id; a null or non-numeric value is caught, its stack trace is printed, and 0
         * is returned.
         */
        public int getIntWe_id(){
            int id = 0;
            try {
                id = Integer.parseInt(we_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return id;
        }
        public boolean isUnread(){return getState()==0;}

        public void setWe_id(String we_id) {
            this.we_id = we_id;
        }

        public long getMessage_time() {
            return message_time;
        }

        /**
         * Returns this so that calls can be chained.
         */
        public MessageBean setMessage_time(long message_time) {
            this.message_time = message_time;
            return this;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getState() {
            return state;
        }
        public void setState(int state) {
            this.state = state;
        }
        /**
         * Cuts the title at the first full-width parenthesis, so "Leave（approved）" gives "Leave";
         * a title that StringUtils.isEmptys reports as empty, or one without that character, comes
         * back unchanged.
         */
        public String getTitle() {
            if (StringUtils.isEmptys(title))
                return title;
            if (!title.contains("（")) return title;
            return title.split("（")[0];
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getProject_name() {
            return project_name == null ? "" : project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getContent() {
            return content;
        }

        /**
         * Turns each ';' and '@' into a line break, so "a;b@c" becomes three lines; null or empty
         * content gives "".
         */
        public String getContentReplace(){
            if (content != null && !content.isEmpty()) {
                return content.replace(";","\n").replace("@","\n");
            }
            return "";
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getM_id() {
            return m_id;
        }

        public void setM_id(int m_id) {
            this.m_id = m_id;
        }

        @Override
        public int getItemType() {
            // Type 7 uses view type 12 and every other type uses 11; for example, type 8 gives 11.
            return type != 7 ? 11 : 12;
        }

        public int getimgRes() {

            // Types 2 and 5 use the approve icon, types 7 and 8 the task icon, and all other types
            // the event icon.
            return type == 2 || type == 5 ? R.mipmap.icon_message_approve :
                    type == 7 || type == 8 ? R.mipmap.icon_message_task :
                            R.mipmap.icon_message_event;
        }

        public boolean isNoDetails() {
            // True for attendance and alarm messages, or when we_id is "0"; the | operators
            // evaluate all three comparisons.
            return (type == MsgModel.MESSAGE.ATTENDANCE.type
                    |type == MsgModel.MESSAGE.ALARM.type
                    | "0".equals(we_id));
        }
    }
}
