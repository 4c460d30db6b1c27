/*
 * Serializable data holder for one entry that can nest further entries of its own type through
 * discussloong. It also has helpers that fill an avatar area in a view. isshowImg decides whether
 * the picture view or the name view is visible. setImage loads the picture into an ImageView with
 * Glide, while setName and setColorAndName put a short form of user_name into a text view. The
 * helpers read only user_name and head_picture, so set those two fields before a view is bound.
 */
package com.solvera.bean.event;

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

public class DiscussloongBean implements Serializable{
    private String user_name;
    private String replay;
    private int discuss_id;
    private String touser_id;
    private int user_id;
    private int te_id;
    private String head_picture;

    private int toreplay_id;
    private String discuss_time;
    private int count;
    /**
     * Children of the same type, so entries can form a tree; this is null until set, and
     * getDiscussloong returns it as is, including null.
     */
    private List<DiscussloongBean> discussloong;
    public DiscussloongBean() {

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

    public int getToreplay_id() {
        return toreplay_id;
    }

    public void setToreplay_id(int toreplay_id) {
        this.toreplay_id = toreplay_id;
    }

    public String getDiscuss_time() {
        return discuss_time;
    }

    public void setDiscuss_time(String discuss_time) {
        this.discuss_time = discuss_time;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(int discuss_id) {
        this.discuss_id = discuss_id;
    }
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTouser_id() {
        return touser_id;
    }

    public void setTouser_id(String touser_id) {
        this.touser_id = touser_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<DiscussloongBean> getDiscussloong() {
        return discussloong;
    }

    public void setDiscussloong(List<DiscussloongBean> discussloong) {
        this.discussloong = discussloong;
    }

    /**
     * Does nothing unless imgHead is an ImageView. The Glide request appends head_picture to a
     * fixed image address and shows icon_head both while loading and on error.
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
     * Returns the last two characters of user_name, the whole name if it has one character, or an
     * empty string for null or empty; for example, "Zhang" has length 5, so substring(3, 5) gives
     * "ng".
     */
    public String getShortName(){
        if(user_name==null||user_name.isEmpty()) return "";
        if(user_name.length()==1) return user_name;
        return user_name.substring(user_name.length()-2,user_name.length());
    }
    /**
     * Changes the view only when it is a MyTextView; any other view, null included, is left
     * untouched.
     */
    public void setColorAndName(View tvName,int color){
        if(tvName instanceof MyTextView){
            MyTextView view=(MyTextView)tvName;
            view.setText(getShortName());
            view.setColor(color);
        }
    }
    /**
     * Accepts any TextView, MyTextView included, but sets only the short name and no colour.
     */
    public void setName(View tvName){
        if(tvName instanceof TextView){
            ((TextView)tvName).setText(getShortName());
        }
    }
    /**
     * Without a user_name the picture view is hidden and the name view shown. With a name but no
     * head_picture the same visibility is set and false is returned. Only when both are present is
     * the picture shown and the name hidden. Null views are skipped in every branch.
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
}
