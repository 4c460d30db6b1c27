/*
 * Report query screen that holds the current filter of company, project, report type and date
 * range. Whenever any part changes, refresh replaces the content frame with a new
 * ReportDateInfoFragment built from that filter. findViewsbyID seeds the filter from the app's
 * current project, the patrol type and the range from this week's Monday to today. onClick opens a
 * date picker, a project picker or a type menu; each choice updates the fields and labels, then
 * calls refresh. The title-bar menu icon shows or hides the filter rows.
 */
package com.solvera.ui.workbench.other.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.model.report.ReportModel;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class ReportCenterActivity extends MyRXActivity {

    SuperTextView tv_date;
    SuperTextView tv_project;
    SuperTextView tv_type;
    LinearLayout linearLayout;


    private String start_date, end_date;
    private int company_id, project_id;
    private ReportModel.ReportType type;

    @Override
    protected void setTitleBar() {
        Updatetitle("报表查询");
        // Each tap flips the filter panel between VISIBLE and GONE.
        setMenuImgOnclick(R.mipmap.icon_screen3, view -> {
            linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_report_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        project_id = App.getInstance().getProjectID();
        type = ReportModel.ReportType.PATROL;
        // The default range runs from Monday of the current week to today; on a Thursday it covers
        // four days.
        start_date = TimeUtil.getMondayOfThisWeek("yyyy-MM-dd");
        end_date = TimeUtil.getTodayString();

        tv_date.setLeftString("日期").
                setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        tv_project.setLeftString("项目").
                setRightString(App.getInstance().getProject_name());
        tv_type.setLeftString("类型").
                setRightString("巡检任务");
        // company_id comes from the current project object, while project_id came from App
        // directly; both must be set before refresh below reads them.
        company_id = App.getInstance().getCurrentProject().getCompany_id();
        refresh();

        setStatusOK();
    }

    @Override
    public void initData() {

    }

    /**
     * Date-picker callback: stores the new range, rewrites the label with the time_bucket format
     * and rebuilds the report.
     */
    private void reLoadRange(String startDate, String endDate) {
        start_date = startDate;
        end_date = endDate;
        tv_date.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        refresh();
    }


    /**
     * Builds a new fragment on every call instead of updating the old one, so each filter change
     * makes a fresh request. The keys match what ReportDateInfoFragment reads: "id" for the
     * project, plus "start_time" and "end_date". "user" is passed on from this activity's own
     * Intent.
     */
    private void refresh() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("company_id", company_id);
        bundle.putSerializable("id", project_id);
        bundle.putBoolean("user", getIntent().getBooleanExtra("user", false));
        bundle.putSerializable("type", type);
        bundle.putSerializable("start_time", start_date);
        bundle.putSerializable("end_date", end_date);


        Fragment fragment = new ReportDateInfoFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go ahead after state has been saved, as can
        // happen when refresh runs from onActivityResult, at the cost of losing the change if the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout, fragment)
                .show(fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1000 is handled; a null Intent is ignored, and missing ids
        // fall back to the app's current company and project.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        if (data == null) {
                            return;
                        }
                        tv_project.setRightString(data.getStringExtra("name"));
                        company_id = data.getIntExtra("company_id", App.getInstance().getCompanyID());
                        project_id = data.getIntExtra("id", App.getInstance().getProjectID());
                        refresh();
                        break;
                }
                break;
        }
    }


    /**
     * Receives clicks from the three filter rows through ReportCenterActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                DatePickerUtils.showDateDialog(view.getContext(), start_date, end_date, (s, s1) -> this.reLoadRange(s, s1));
                break;
            case R.id.tv_project:
                // The picked project comes back through onActivityResult under request code 1000.
                startActivityForResult(new Intent(this, SelectProjectActivity.class), 1000);
                break;
            case R.id.tv_type:
                // Each menu item sets type and its label together, then rebuilds the fragment.
                new BottomMenuDialog.Builder()
                        .addTitle("选择报表类型")
                        .addItem("巡检任务", view1 -> {
                            type = ReportModel.ReportType.PATROL;
                            tv_type.setRightString("巡检任务");
                            refresh();
                        })
                        .addItem("工单", view1 -> {
                            type = ReportModel.ReportType.WORK;
                            tv_type.setRightString("工单");
                            refresh();
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }

}
