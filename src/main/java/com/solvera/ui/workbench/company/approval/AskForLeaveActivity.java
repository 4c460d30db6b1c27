/*
 * Builds and submits a leave request form. On launch the range runs from the same clock time
 * yesterday to now, and setCount turns it into the duration label. The user picks the leave type
 * in a single-choice dialog. Start and end are each picked through a date dialog followed by a
 * time dialog, and the two dialogs share the calendar field. Copy recipients come from
 * SelectContactActivity (request code 200) and show in a horizontal list that starts with an "add"
 * tile. Confirm validates the form, posts it through RxModel.Http and, on success, finishes with
 * RESULT_OK.
 */
package com.solvera.ui.workbench.company.approval;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.model.approve.ApproveModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.view.DateDialog;
import com.solvera.view.TimeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AskForLeaveActivity extends MyRXActivity
{
    TextView tv_t1;
    TextView tvType;
    TextView tvStart;
    TextView tvEnd;
    TextView tvDuration;
    EditText edittext;
    RecyclerView recycler_view;

    /**
     * Scratch value shared by the date and time dialogs: the date dialog writes the day into it
     * and the time dialog reads that day back. setCount also borrows it as a temporary when
     * swapping start and end.
     */
    private Calendar calendar;
    private String format = "yyyy/MM/dd";
    /**
     * The chosen moments behind the start and end labels; setCount derives the duration from
     * these, not from the label text.
     */
    private Calendar start, end;
    private MyAdapter<UserBean> uadapter;

    private ApproveModel model;

    @Override
    protected void setTitleBar() {
        Updatetitle("请假");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ask_for_leave);
        ButterKnife.bind(this);
        model = ApproveModel.getInstash();
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        // Replaces any filters set in the layout, so the reason field carries only the emoji
        // filter.
        edittext.setFilters(new InputFilter[]{new EmojiInputFilter()});
        tv_t1.setText(StringUtils.getHTTPString(tv_t1.getText().toString()));
        // End defaults to now and start to the same time one day earlier, so on launch start is
        // already before end and setCount only fills the duration.
        end = Calendar.getInstance();//获取当前的日期
        tvEnd.setText(TimeUtil.Long2StrFormat(end.getTimeInMillis(), "yyyy/MM/dd HH:mm"));
        start = Calendar.getInstance();//获取当前的日期
        start.add(Calendar.DATE, -1);//-表示往过去推
        tvStart.setText(TimeUtil.Long2StrFormat(start.getTimeInMillis(), "yyyy/MM/dd HH:mm"));

        setCount();

        // Each selected user shows a name, head image and delete button; delete removes the user
        // from the adapter's own list, which is the same list getAtusers joins and the picker
        // receives.
        uadapter=new MyAdapter<UserBean>(R.layout.item_read_user) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserBean item, int position) {
                helper.setText(item.getUser_name(),R.id.name)
                        .setViewVisible(R.id.img_del)
                        .setHeadImageUrls(mContext,"http://images.example/ezx_syset/showImage?state=0&filename="+ item.getHead_picture(),
                                R.id.img_head)
                        .setViewGone(R.id.tv_head)
                        .setOnClickListener(R.id.img_del,v->{
                            uadapter.getData().remove(item);
                            uadapter.notifyDataSetChanged();
                        });
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recycler_view.setAdapter(uadapter);
        // Header tile that is not part of the data: a 70dp square showing only the add icon, with
        // the delete button, name and tv_head hidden.
        View view=View.inflate(this,R.layout.item_read_user,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(70),DensityUtils.dp2px(70)));
        view.findViewById(R.id.img_del).setVisibility(View.GONE);
        view.findViewById(R.id.tv_head).setVisibility(View.GONE);
        view.findViewById(R.id.name).setVisibility(View.GONE);
        ((ImageView)view.findViewById(R.id.img_head)).setImageResource(R.mipmap.icon_item_add);
        view.findViewById(R.id.img_head).setOnClickListener(v->{
            // Passes the current selection so the picker can start from it; 200 is the request
            // code onActivityResult checks.
            startActivityForResult(new Intent(this, SelectContactActivity.class)
                    .putExtra("select_users",(ArrayList)uadapter.getData())
                    .putExtra("find_user_mode",1),200);
        });
        uadapter.addHeaderView(view,0);
        // Wrap-content header so the add tile sits as a single item in front of the users in the
        // horizontal row.
        uadapter.getHeaderLayout().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Reached from the four views the view binding wires up; the view id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                showSingDialog();
                break;
            case R.id.ll_start:
                showDateTimeDialog(true);
                break;
            case R.id.ll_end:
                showDateTimeDialog(false);
                break;
            case R.id.btn_confirm:
                Leave();
                break;
        }
    }
    /**
     * Checks run in order (duration, reason, at least one recipient); the first failure shows a
     * message and returns without sending anything.
     */
    private void Leave() {
        if (tvDuration.getText().toString().isEmpty()){
            showMsg("请假时长："+0+"分钟");
            return;
        }
        if (edittext.getText().toString().isEmpty()){
            showMsg("请填写请假原因");
            return;
        }
        if (uadapter.getData().isEmpty()) {
            showMsg("请选择抄送人");
            return;
        }
        // Start and end are sent as their label text plus ":00" seconds, so the label format
        // decides the sent format. Copy recipients go as IDs joined by "/", and the applicant as
        // the logged-in user name.
        RxModel.Http( this
                , IdeaApi.getApiService().leaveleave(
                        edittext.getText().toString(),//请假原因
                        singleSelectedId,//请假类型
                        tvStart.getText().toString()+":00",//开始时间
                        tvEnd.getText().toString()+":00",//结束时间
                        tvDuration.getText().toString(),//时间差
                        getAtusers(),//审批人员（抄送人员，用户ID以‘/’隔开）
                        App.getInstance().getUserName())//申请人，直接传姓名
                , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> o) {
                // Reports success to the caller, then closes the form.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current recipients unchanged.
        if(resultCode!=RESULT_OK) return;
        if(requestCode==200){
            addUser((List<UserBean>) data.getSerializableExtra("data"));
        }
    }

    private void addUser(List<UserBean> us) {
        // Replaces the whole list, so the picker must return the full selection and not just the
        // users it added.
        uadapter.setNewData(us);
    }


    /**
     * Index into model.getLeaveTypeArray(); it is both the item preselected in the type dialog and
     * the leave type sent to the server. It starts at 2.
     */
    private int singleSelectedId = 2;

    private void showDateTimeDialog(final boolean isstart) {
        // Reset to now each time, so the date dialog opens on today.
        calendar = Calendar.getInstance();
        DateDialog dialog=new DateDialog(this,3,(view1, year, month, dayOfMonth) -> {
            // Only the date fields change; the hour and minute stay at the current time and become
            // the time dialog's initial values.
            calendar.set(year, month, dayOfMonth);
            //call next --- time
            showTimeDialog(isstart);
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
        dialog.setTitle(isstart?"选择开始日期":"选择结束日期");
        dialog.show();


    }

    private void showTimeDialog(final boolean isstart) {
        TimeDialog dialog=new TimeDialog(this,3,(timePicker, hourOfDay, minute) -> {
            // The label is built from calendar's date in the yyyy/MM/dd format plus the picked
            // hour and minute. Start or end then takes that date and time.
            if (isstart) {
                if (start == null)
                    start = Calendar.getInstance();
                tvStart.setText(TimeUtil.Long2StrFormat(calendar.getTimeInMillis(),format)
                                + " " + TimeUtil.appendtime(hourOfDay) + ":"
                                + TimeUtil.appendtime(minute));
                // Calendar.set with five fields leaves seconds and milliseconds as they were in
                // start (or end).
                start.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        hourOfDay, minute);
            } else {
                if (end == null)
                    end = Calendar.getInstance();
                tvEnd.setText(TimeUtil.Long2StrFormat(calendar.getTimeInMillis(),format)
                                + " " + TimeUtil.appendtime(hourOfDay) + ":"
                                + TimeUtil.appendtime(minute));
                end.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        hourOfDay, minute);
            }
            // The duration is recomputed after every pick, and this may swap start and end.
            setCount();
        },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
        dialog.setTitle(isstart?"选择开始时间":"选择结束时间");
        dialog.show();
    }

    /**
     * 计算时间差
     */
    private void setCount() {
        // Nothing to compute until both moments exist.
        if (start == null || end == null)
            return;
        // If start is later than end, the two are swapped using calendar as a temporary. For
        // example, a start of 18:00 and an end of 09:00 on the same day become 09:00 to 18:00.
        if (TimeUtil.compareDate(start.getTime(),end.getTime()) > 0){//前面的date1大于后面的date2
            calendar.setTime(start.getTime());
            start.setTime(end.getTime());
            end.setTime(calendar.getTime());

            // After a swap both labels are rewritten as year-month-day with dashes. Month is
            // Calendar.MONTH + 1 because Calendar months count from zero, and month and day are
            // not zero-padded.
            tvStart.setText(start.get(Calendar.YEAR)+"-"+(start.get(Calendar.MONTH)+1)+"-"+start.get(Calendar.DATE)
                    +" "+TimeUtil.appendtime(start.get(Calendar.HOUR_OF_DAY)) + ":"
                    + TimeUtil.appendtime( start.get(Calendar.MINUTE)
            ));
            tvEnd.setText(end.get(Calendar.YEAR)+"-"+(end.get(Calendar.MONTH)+1)+"-"+end.get(Calendar.DATE)
                    +" "+TimeUtil.appendtime(end.get(Calendar.HOUR_OF_DAY)) + ":"
                    + TimeUtil.appendtime( end.get(Calendar.MINUTE)
            ));
        }
        // This text is what Leave checks for emptiness and sends as the duration.
        String time = TimeUtil.dateDiff(start.getTime(),end.getTime());
        tvDuration.setText(time);
    }

    //选择
    int checkedLeaveType=0;
    private void showSingDialog() {
        // Seeded with the current choice so that pressing OK without tapping an item keeps it.
        checkedLeaveType=singleSelectedId;
        new AlertDialog.Builder(this,3).setTitle("选择请假类别")
                .setSingleChoiceItems(model.getLeaveTypeArray(), singleSelectedId, (dialog, which) -> {
                    checkedLeaveType=which;
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    singleSelectedId = checkedLeaveType;
                    tvType.setText(model.getLeaveTypeArray()[singleSelectedId]);
                    dialog.dismiss();
                })
                .create()
                .show();
    }


    /**
     * Joins the selected users' IDs with "/": IDs 5, 8 and 13 give "5/8/13", one user gives just
     * that ID, and an empty list gives "".
     */
    public String getAtusers(){
        String str="";
        for (UserBean u:uadapter.getData()){
            if (str.isEmpty())
                str=u.getUser_id()+"";
            else
                str+= "/"+u.getUser_id()+"";
        }
        return str;
    }

}
