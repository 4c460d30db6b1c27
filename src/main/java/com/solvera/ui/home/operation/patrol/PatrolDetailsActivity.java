/*
 * Shows one paged list of patrol tasks for a day window ending today, picked by the type extra:
 * type 2 queries the abnormal-result endpoint and any other type queries the task search endpoint.
 * setContentView reads the intent extras and derives the date range. findViewsbyID builds the
 * adapter and asks for page 1. getData fetches a page, row turns each item into five styled lines,
 * and setRows applies them. The page field is shared by getData and the load-more listener, so
 * each scroll to the end requests the page after the last one asked for.
 */
package com.solvera.ui.home.operation.patrol;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.task.TaskAbnormalBean;
import com.solvera.bean.polling.pollingtask.PlanTaskBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检任务详情：0-完成 1-未完成 2-异常
 */
public class PatrolDetailsActivity extends MyRXActivity {
    /**
     * Rows per request; a reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private MyAdapter<CharSequence[]> adapter;
    private int id;//项目或部门id
    private int type;
    /**
     * Read from the boolean extra "department_id"; decides whether id is sent as the project id or
     * as the department id in the task search.
     */
    private boolean isDepartment;
    /**
     * Last page number requested; it is set when the request starts, not when it succeeds.
     */
    private int page = 1;
    private String startDate, endDate;

    @Override
    protected void setTitleBar() {
        // Any type other than 0 or 1 gets the third title.
        Updatetitle(type == 0 ? "已完成任务" : type == 1 ? "未完成任务" : "异常任务");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        isDepartment = getIntent().getBooleanExtra("department_id", false);
        // Number of days in the window, counting today; it defaults to 1, which gives today only.
        int size = getIntent().getIntExtra("size", 1);
        endDate = TimeUtil.getTodayString();
        // The start is size - 1 whole days before now, so for size 7 it goes back 6 × 86400000 ms
        // and the range covers seven calendar days including today. The L suffix makes the product
        // a long.
        startDate = TimeUtil.Long2StrFormat(System.currentTimeMillis() - (size - 1) * 86400000L, "yyyy-MM-dd");
    }

    @Override
    protected void findViewsbyID() {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each item is a five-entry array built by row; the entries fill text1 to text5 in order,
        // and the bottom layout is always hidden.
        adapter = new MyAdapter<CharSequence[]>(R.layout.item_patrol_task1) {
            @Override
            protected void convertView(MyBaseViewHolder helper, CharSequence[] item, int position) {
                helper.setText(item[0], R.id.text1).setText(item[1], R.id.text2).setText(item[2], R.id.text3)
                        .setText(item[3], R.id.text4).setText(item[4], R.id.text5).setViewGone(R.id.layout_bottom);
            }
        };
        // Load-more asks for the page after the last one requested.
        adapter.setOnLoadMoreListener(() -> getData(page + 1), recyclerview);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // First load; a page-1 reply replaces whatever the adapter holds.
        getData(1);
    }

    private void getData(int pageNo) {
        page = pageNo;
        // The activity shows the loading state, and reloading restarts from page 1 rather than
        // repeating the current page.
        Config config = new Config().setOnLoding(this).setIReloading(() -> getData(1));
        if (type == 2) {
            // The abnormal query sends the bare yyyy-MM-dd dates and two empty strings, and it
            // sends id directly whatever isDepartment says.
            RxModel.Http(this, IdeaApi.getApiService().selInsHandleAbnormalMesList(id, "", "", startDate, endDate, pageNo, PAGE_SIZE),
                    new DefaultObserver<BaseResponse<TaskAbnormalBean>>(config) {
                        @Override
                        public void onSuccess(BaseResponse<TaskAbnormalBean> response) {
                            List<CharSequence[]> rows = new ArrayList<>();
                            for (TaskAbnormalBean.MesBean m : response.getData1().getMes()) {
                                rows.add(new CharSequence[]{row("巡检地址：", m.getPosition_name()), row("检查项：", m.getInspect_name()),
                                        row("执行部门：", m.getOgz_name()), row("执行人：", m.getUser_name()), row("检查结果：", m.getEnding())});
                            }
                            setRows(pageNo, rows);
                        }
                    });
        } else {
            // With isDepartment, the app's project id goes first and id fills the department slot;
            // otherwise id is the project and 0 fills the department slot. The dates get
            // start-of-day and end-of-day times so both end days are fully included, and type 0
            // sends "0" while type 1 sends "3".
            RxModel.Http(this, IdeaApi.getApiService().selInsTaskSearchOld(isDepartment ? App.getInstance().getProjectID() : id, isDepartment ? id : 0, "",
                    startDate + " 00:00:00", endDate + " 23:59:59", type == 0 ? "0" : "3", 0, pageNo, PAGE_SIZE, 0, App.getInstance().getCompanyID()),
                    new DefaultObserver<BaseResponse<PlanTaskBean>>(config) {
                        @Override
                        public void onSuccess(BaseResponse<PlanTaskBean> response) {
                            List<CharSequence[]> rows = new ArrayList<>();
                            // A null data1 gives an empty list; setRows treats that as the last
                            // page and, on page 1, clears the list.
                            if (response.getData1() != null)
                                for (PlanTaskBean.InsTaskBean t : response.getData1().getInsTask()) {
                                    rows.add(new CharSequence[]{row("任务名称：", t.getPlan_name()),
                                            row(t.isGroup() ? "执行组：" : "执行人：", t.isGroup() ? t.getGroup_name() : t.getUser_name()),
                                            row("执行日期：", t.getSimpleTime()), row("任务进度：", t.getContinue_process()), row("执行部门：", t.getOgz_name())});
                                }
                            setRows(pageNo, rows);
                        }
                    });
        }
    }

    /**
     * Builds one styled line from a label and its value with the black colour resource.
     */
    private CharSequence row(String label, String value) {
        return StringUtils.getColorCharSequenceEnd(R.color.black_color, label, value);
    }

    private void setRows(int pageNo, List<CharSequence[]> rows) {
        // Page 1 replaces the data so a reload does not duplicate rows; later pages are appended.
        if (pageNo == 1) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // A page of 20 rows leaves load-more armed for page + 1, while 13 or 0 rows marks the end
        // so no further page is requested.
        if (rows.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void initData() {

    }
}
