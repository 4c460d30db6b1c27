/*
 * Shows a month calendar and, below it, the signed-in user's duties for the selected day.
 * Selecting a day rebuilds the date string and fetches again, while paging to another month only
 * changes the title. The date field is shared between the selection listener and getData; it holds
 * today until a day is picked.
 */
package com.solvera.ui.workbench.company.scheduling;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.clean.task.UserDutyInfo;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 排班管理：按月日历，下方为所选日期的排班
 */
public class SchedulingCalenrderActivity extends MyRXActivity {

    private CalendarView calendarView;
    private MyAdapter<UserDutyInfo> adapter;
    /**
     * Starts as today's string from TimeUtil. After a pick it becomes year-month-day, with month
     * and day padded to two digits.
     */
    private String date = TimeUtil.getTodayString();

    @Override
    protected void setTitleBar() {
        // Reads calendarView, so this relies on findViewsbyID having assigned it before the title
        // bar is set up.
        Updatetitle(String.format("排班管理\t%d年%d月", calendarView.getCurYear(), calendarView.getCurMonth()));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scheduling_calendar);
    }

    @Override
    protected void findViewsbyID() {
        calendarView = findViewById(R.id.calendarView);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        // A month change only updates the title; the list still shows the last selected day.
        calendarView.setOnMonthChangeListener((year, month) -> Updatetitle(String.format("排班管理\t%d年%d月", year, month)));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month 3 and day 5 are padded to "03" and "05" in the string.
                date = String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                getData();
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<UserDutyInfo>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserDutyInfo item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv)).setLeftString(item.getStart_time() + "-" + item.getEnd_time())
                        .setRightString(item.getPosition_name());
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }

    /**
     * Sends the user id as a string together with the selected date. A dialog shows while loading,
     * and error toasts are turned off.
     */
    private void getData() {
        // Service has no scheduling endpoint: the user's duties of the day stand in for it
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selUserDuty(App.getInstance().getUserID() + "", date),
                new DefaultObserver<BaseResponse<List<UserDutyInfo>>>(new Config().showDialog(this).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDutyInfo>> response) {
                        setStatusOK();
                        adapter.setNewData(response.getData1());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setStatusOK();
                        // On failure the list is emptied instead of keeping the previous day's
                        // rows.
                        adapter.setNewData(null);
                    }
                });
    }

    @Override
    public void initData() {

    }
}
