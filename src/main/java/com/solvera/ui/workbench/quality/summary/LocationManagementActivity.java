/*
 * Shows per-project, per-day personnel management totals for a chosen date range and set of
 * projects, and opens a detail screen when a figure is tapped. setContentView binds the views and
 * seeds the project selection with the app's current project. findViewsbyID then relies on those
 * views: it sets both range ends to yesterday, builds the card list and makes the first request.
 * getData sends start_date, end_date and the comma-joined projectIDs, flattens the returned
 * reports into one row list and replaces the adapter data. The date dialog and the project picker
 * (request code 509, handled in onActivityResult) update those shared fields and call getData
 * again.
 */
package com.solvera.ui.workbench.quality.summary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.config.projectBean;
import com.solvera.bean.report.UserReport;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.home.MultiSelectProjectActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen instance owns the filter state; every reload reads start_date, end_date and
 * projectIDs as they stand at call time.
 */
public class LocationManagementActivity extends MyRXActivity {

    @BindView(R.id.tv_date)
    SuperTextView tv_date;
    @BindView(R.id.tv_project)
    SuperTextView tv_project;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Inclusive range sent to the server and shown in tv_date through the time_bucket format; both
     * ends start as yesterday.
     */
    private String  start_date, end_date;
    private int page = 1;
    private int PAGE_SIZE = 50;
    /**
     * Holds one card per message bean; its data is replaced wholesale on each successful load.
     */
    private MyAdapter<UserReport.MessageBean> adapter;
    /**
     * Current project selection, passed to the picker as the "data" extra so it opens with these
     * projects marked.
     */
    private ArrayList<projectBean> projects;
    /**
     * Comma-separated project ids sent with each request, e.g. projects 3 and 7 give "3,7"; it
     * starts as the single current project id.
     */
    private String projectIDs = "";

    @Override
    protected void setTitleBar() {
        Updatetitle("人员管理汇总");
        // The menu icon toggles the filter bar between VISIBLE and GONE, so the date and project
        // rows can be hidden without losing their values.
        setMenuImgOnclick(R.mipmap.icon_screen3, v -> {
            linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_management);
        ButterKnife.bind(this);
        projects = new ArrayList<>();
        // Starting with the current project keeps projects and projectIDs consistent before the
        // user opens the picker.
        projects.add(App.getInstance().getCurrentProject());
        projectIDs = App.getInstance().getProjectID() + "";
    }

    @Override
    protected void findViewsbyID() {

        //日期
        start_date = (TimeUtil.getYesterdayString());
        end_date = TimeUtil.getYesterdayString();
        tv_date.setLeftString("日期")
                .setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        tv_project.setLeftString("项目").setRightString(App.getInstance().getProject_name());

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ResourceUtil.getColor(R.color.background));
        // Each divider is a 5 dp strip in the background colour, which separates the cards
        // visually.
        drawable.setSize(recyclerview.getWidth(), DensityUtils.dp2px(5));
        recyclerview.addItemDecoration(new DividerItemDecoration(this).setDrawable(drawable));
        // Pull-to-refresh repeats the request with the current range and projects.
        setSwipeRefreshLayout(refresh, () -> getData());

        adapter = new MyAdapter<UserReport.MessageBean>(R.layout.item_locationmanagement) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserReport.MessageBean item, int position) {
                // The title row passes title = true: blue left text, an empty right side, and a
                // click listener that returns at once.
                setText(helper.getView(R.id.tv_title), item.getDate() + "\t" + item.getProject_name(), "", true, item.getProject_id(), item.getDate());
                // Each figure row pairs a label resource with the value plus a unit suffix. It
                // carries the item's project_id and date so that a tap can open that day's
                // details.
                setText(helper.getView(R.id.tv_trueposition), getString(R.string.RcTrueSize), String.format("%s人", item.getRcTrueSize()), item.getProject_id(), item.getDate());
                setText(helper.getView(R.id.tv_falseposition), getString(R.string.RcFalseSize), String.format("%s人", item.getRcFalseSize()), item.getProject_id(), item.getDate());
                setText(helper.getView(R.id.tv_truelocation), getString(R.string.RecordTrueSize), String.format("%s个", item.getRecordTrueSize()), item.getProject_id(), item.getDate());
                setText(helper.getView(R.id.tv_falselocation), getString(R.string.RecordFalseSize), String.format("%s个", item.getRecordFalseSize()), item.getProject_id(), item.getDate());
                setText(helper.getView(R.id.tv_trueritual), getString(R.string.PermanentTrueSize), String.format("%s次", item.getPermanentTrueSize()), item.getProject_id(), item.getDate());
                setText(helper.getView(R.id.tv_falseritual), getString(R.string.PermanentFalseSize), String.format("%s次", item.getPermanentFalseSize()), item.getProject_id(), item.getDate());
            }

            // Overload for figure rows, which are never the title row.
            private void setText(SuperTextView tv, String leftstr, String rightstr, int project_id, String date) {
                setText(tv, leftstr, rightstr, false, project_id, date);
            }

            // The right value turns red only when the left label equals one of the three "False"
            // size labels; all other rows, the title included, use blue.
            private void setText(SuperTextView tv, String leftstr, String rightstr, boolean title, int project_id, String date) {
                tv.setLeftString(leftstr)
                        .setLeftTextColor(ColorUtils.getColor(title ? R.color.blue_color : R.color.black_color))
                        .setRightString(rightstr)
                        .setRightTextColor( leftstr.equals(getString(R.string.RcFalseSize)) || leftstr.equals(getString(R.string.PermanentFalseSize)) || leftstr.equals(getString(R.string.RecordFalseSize)) ? ColorUtils.getColor(R.color.red_color) : ColorUtils.getColor(R.color.blue_color))
                        .setRightTvDrawableRight(null)
                        .setOnClickListener(v -> {
                            // The title row is not clickable; only figure rows open the detail
                            // screen.
                            if (title) return;

                            // The detail screen picks its query by comparing the "title" extra
                            // with the same string resources, so the left label has to stay
                            // exactly one of those strings.
                            LocationManagementActivity.this.startActivity(new Intent(tv.getContext(), LocationManagementInfoActivity.class)
                                    .putExtra("title", tv.getLeftString())
                                    .putExtra("project_id", project_id)
                                    .putExtra("date", date)
                            );
                        });
            }
        };
        // Shown in place of the list when a load returns no rows.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);

        // Initial load, made only after the adapter is attached so that onSuccess has somewhere to
        // put the data.
        getData();
    }

    //记录时间范围
    private void reLoadRange(String start, String end) {
        start_date = start;
        end_date = end;
        tv_date.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        getData();
    }

    private void getData() {
        // The Config wires this request to the screen's loading state, a retry that calls getData
        // again, and the swipe-refresh spinner.
        RxModel.Http(this, IdeaApi.getApiService().selUserManageAllReport(start_date, end_date, projectIDs),
                new DefaultObserver<BaseResponse<List<UserReport>>>(new Config().setOnLoding(this)
                        .setIReloading(() -> getData())
                        .setRefresh(refresh)
                        .showDialog(LocationManagementActivity.this, isLoadingcompleted())
                ) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserReport>> response) throws Exception {
                        // The response holds a list of reports, each with its own message list;
                        // they are concatenated in server order, e.g. reports with 3 and 2
                        // messages give 5 cards.
                        List<UserReport.MessageBean> message = new ArrayList<>();
                        for (UserReport userReport : response.getData1()) {
                            message.addAll(userReport.getMessage());
                        }
                        // Replacing the data rather than appending means a refresh or a new filter
                        // never leaves old cards behind.
                        adapter.setNewData(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves the previous selection and data
        // untouched.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 509 && data != null) {
                    projects = data.getParcelableArrayListExtra("data");
                    // The id list is rebuilt from scratch, and a comma is added only before the
                    // second and later ids, so [3, 7, 9] yields "3,7,9".
                    projectIDs = "";
                    if (projects != null) {
                        String project = "";
                        for (projectBean p : projects) {
                            projectIDs += (projectIDs.isEmpty() ? "" : ",") + p.getProject_id();
                            project += (project.isEmpty() ? "" : ",") + p.getProject_name();
                        }
                        // The label shows the first project's name, plus a suffix with the count
                        // when more than one project is chosen, e.g. three projects show the first
                        // name followed by a count of 3.
                        tv_project.setRightString(projects.get(0).getProject_name() + (projects.size() == 1 ? "" : "\t等" + projects.size() + "个项目"));
                        // The reload happens only when the picker returned a list.
                        getData();
                    }

                }
                break;
        }
    }

    @Override
    public void initData() {
    }


    /**
     * tv_date opens a range dialog seeded with the current range, and tv_project opens the
     * multi-select picker under request code 509, which onActivityResult checks for.
     */
    @OnClick({R.id.tv_date, R.id.tv_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                DatePickerUtils.showDateDialog(LocationManagementActivity.this, start_date, end_date, (startdate, enddate) -> reLoadRange(startdate, enddate));
                break;
            case R.id.tv_project:
                startActivityForResult(new Intent(LocationManagementActivity.this, MultiSelectProjectActivity.class).putExtra("data", projects), 509);
                break;
        }
    }
}
