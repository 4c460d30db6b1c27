/*
 * Presents work-order data: it turns state codes 0 to 3 into a label, text colour and background
 * or outline on a TextView or SuperButton, and maps list tab positions or titles to WoType codes.
 * It also forwards a count refresh to the activity when that activity is a
 * MaintainManagerActivity. One shared instance is created lazily by getInstash.
 */
package com.solvera.model.maintain;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.solvera.App;
import com.solvera.R;
import com.solvera.ui.workbench.other.maintain.MaintainManagerActivity;
import com.solvera.ui.workbench.other.maintain.WoType;
import com.solvera.utils.resources.ResourceUtil;

public class MaintainModel {
    private static MaintainModel maintainModel;


    private MaintainModel() {

    }

    public static MaintainModel getInstash() {
        if(maintainModel == null){
            maintainModel = new MaintainModel();
        }
        return maintainModel;
    }


    /**
     * Styles the view for states 0 to 3 and returns true only for state 0, the pending state; any
     * other code leaves the view unchanged and returns false.
     */
    public boolean setColor(int state, TextView tv){
        switch (state) {
            case 0:
                setText(tv,R.string.pending, ResourceUtil.getColor( R.color.chart_color1),R.drawable.order_red_shape);
                return true;

            case 1:
                setText(tv,R.string.tailgateed, ResourceUtil.getColor( R.color.chart_color2),R.drawable.order_orange_shape);
                return false;

            case 2:
                setText(tv,R.string.terminateed, ResourceUtil.getColor( R.color.chart_color5),R.drawable.order_green_shape);
                return false;
            case 3:
                setText(tv,R.string.closeed, ResourceUtil.getColor( R.color.text_gray),R.drawable.order_gray_shape);
                return false;
        }
        return false;
    }

    /**
     * Same state rules as setColor, but it sets only the text and outline colours, and state 1
     * uses chart_color4 where setColor uses chart_color2.
     */
    public boolean setSuperButton(int state, SuperButton tv){
        switch (state) {
            case 0:
                setText(tv,R.string.pending,
                        ResourceUtil.getColor(R.color.chart_color1));
                return true;

            case 1:
                setText(tv,R.string.tailgateed,
                        ResourceUtil.getColor(R.color.chart_color4));
                return false;

            case 2:
                setText(tv,R.string.terminateed,
                        ResourceUtil.getColor(R.color.chart_color5));
                return false;
            case 3:
                setText(tv,R.string.closeed,
                        ResourceUtil.getColor(R.color.text_gray));
                return false;
        }
        return false;
    }

    /**
     * Any state outside 0 to 3 falls back to the pending label.
     */
    public String getStateStr(int state){
        switch (state) {
            case 0:
                return App.getInstance().getString(R.string.pending);

            case 1:
                return App.getInstance().getString(R.string.tailgateed);

            case 2:
                return App.getInstance().getString(R.string.terminateed);

            case 3:
                return App.getInstance().getString(R.string.closeed);
        }
        return App.getInstance().getString(R.string.pending);
    }

    /**
     * The text comes from the App context, but the background drawable is loaded through the
     * view's own context.
     */
    private void setText(TextView tv, int string_res, int color,int res){
        tv.setText(App.getInstance().getString(string_res));
        tv.setTextColor(color);
        tv.setBackground(ContextCompat.getDrawable(tv.getContext(),res));
    }

    /**
     * The outline takes the same colour as the text, and setUseShape is called on the value
     * returned by setShapeStrokeColor so the shape uses that stroke.
     */
    private void setText(SuperButton tv, int string_res, int color){
        tv.setText(App.getInstance().getString(string_res));
        tv.setTextColor(color);
        tv.setShapeStrokeColor(color)
                .setUseShape();
    }

    /**
     * Positions follow the tab order: 0 closed, 1 unfinished, 2 mine, 3 follow-up, 4 reminders, 5
     * pending, 6 timeout, 7 all; for example 3 gives TAILGATE. Any other position gives ALL.
     */
    public int getType(int position){
        switch (position) {
            case 0:
                return WoType.CASE_CLOSED.type;
            case 1:
                return WoType.UNFINISHED.type;
            case 2:
                return WoType.MY.type;
            case 3:
                return WoType.TAILGATE.type;
            case 4:
                return WoType.REMINDER.type;
            case 5:
                return WoType.PENDING.type;
            case 6:
                return WoType.TIMEOUT.type;
            case 7:
                return WoType.ALL.type;
        }
        return WoType.ALL.type;
    }

    /**
     * Titles must match the Chinese labels exactly, and any unknown title gives ALL; a null title
     * throws NullPointerException because equals is called on it.
     */
    public int getType(String title){
        if(title.equals("结案关闭")){
            return WoType.CASE_CLOSED.type;
        }else if(title.equals("未完成")){
            return WoType.UNFINISHED.type;
        }else if(title.equals("我的工单")){
            return WoType.MY.type;
        }else if(title.equals("跟进中")){
            return WoType.TAILGATE.type;
        }else if(title.equals("催单列表")){
            return WoType.REMINDER.type;
        }else if(title.equals("待处理")){
            return WoType.PENDING.type;
        }else if(title.equals("超时工单")){
            return WoType.TIMEOUT.type;
        }else if(title.equals("全部")){
            return WoType.ALL.type;
        }
        return WoType.ALL.type;
    }

    /**
     * For any activity other than MaintainManagerActivity, including null, this does nothing.
     */
    public void findMiantainNum(FragmentActivity fragmentActivity){
        if(fragmentActivity instanceof MaintainManagerActivity){
            ((MaintainManagerActivity)fragmentActivity).findMiantainNum();
        }
    }
}
