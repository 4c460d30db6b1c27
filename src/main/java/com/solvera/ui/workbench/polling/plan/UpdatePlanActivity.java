/*
 * Edits an existing inspection plan using the add-plan layout, with the parts not needed for
 * editing hidden. An UpdatePlanPresenter, created in setContentView, holds the form's state
 * (dates, department, frequency and cycle values, positions) and listens to both radio groups;
 * findViewsbyID uses it, so setContentView must run first. onClick either edits a row directly or
 * delegates to the presenter, and the results of child screens come back through onActivityResult
 * by request code. The next-step button's tag selects which of four steps runs, and back presses
 * go to the presenter until it reports isHome.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.bean.plan.PlanInfoBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.itf.OnLoding;
import com.solvera.ui.workbench.polling.group.SelectGroupActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.CustomPickerUtil;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.List;

/**
 * 修改巡检计划
 */
public class UpdatePlanActivity extends MyRXActivity implements UpdatePlanPresenter.OnUpdatePlanOption {
    /**
     * The form's rows; tvDate is bound to the view with id tv3, which is also the id onClick
     * matches for the date row.
     */
    private SuperTextView tvName, tvType, tvGroup, tvState, tvDate, tvTimes, tvCycle;
    private SuperButton btNextstep;
    private RadioGroup rg1;
    private UpdatePlanPresenter presenter;

    @Override
    protected void setTitleBar() {
        Updatetitle("修改巡检计划");
        HideTitleLine();
        // The left title-bar button goes through onBackPressed, so it also goes to the presenter
        // instead of closing the screen at once.
        setLiftImagebackground(-1, view -> onBackPressed());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_plan);
        presenter = new UpdatePlanPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the presenter is at its home state; otherwise the
        // presenter handles it and the activity stays open.
        if (presenter.isHome()) {
            super.onBackPressed();
        } else {
            presenter.setonBackPressed();
        }
    }

    @Override
    protected void findViewsbyID() {
        // These views of the shared layout are hidden for editing; a missing id would throw a
        // NullPointerException here.
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv5, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_user, R.id.tv_Frequency, R.id.tv_task_time})
            findViewById(id).setVisibility(View.GONE);
        tvName = findViewById(R.id.tv_name);
        tvType = findViewById(R.id.tv_type);
        tvGroup = findViewById(R.id.tv_group);
        tvState = findViewById(R.id.tv_state);
        tvDate = findViewById(R.id.tv3);
        tvTimes = findViewById(R.id.tv_times);
        tvCycle = findViewById(R.id.tv_cycle);
        btNextstep = findViewById(R.id.bt_nextstep);
        rg1 = findViewById(R.id.rg1);
        TextView tvIcon02 = findViewById(R.id.tv_icon_02);
        // tv_icon_02 gets a white rounded background with blue text, while tv_icon_04, 06 and 08
        // get a shallow blue one; both shapes are built from 15dp converted to pixels.
        tvIcon02.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        tvIcon02.setTextColor(ResourceUtil.getColor(R.color.blue_color));
        for (int id : new int[]{R.id.tv_icon_04, R.id.tv_icon_06, R.id.tv_icon_08})
            findViewById(id).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
        // bt_selectaddress and bt_deladdress are found inline and have no field; every view here
        // shares onClick.
        for (View v : new View[]{tvName, tvType, tvGroup, tvState, tvDate, tvTimes, tvCycle, btNextstep, findViewById(R.id.bt_selectaddress), findViewById(R.id.bt_deladdress)})
            v.setOnClickListener(this::onClick);
        tvName.setVisibility(View.VISIBLE);
        btNextstep.setText(R.string.The_next_step);
        tvName.setLeftString(StringUtils.getHTTPString(R.string.Plan_name)).setRightHint(R.string.please_enter);
        tvType.setLeftString(StringUtils.getHTTPString(R.string.Execution_type)).setRightHint(R.string.Please_Select);
        tvGroup.setLeftString(StringUtils.getHTTPString(R.string.Execution_group)).setRightHint(R.string.Please_Select);
        tvState.setLeftString(StringUtils.getHTTPString(R.string.Operational_role)).setRightHint(R.string.Please_Select);
        tvDate.setLeftString(StringUtils.getHTTPString(R.string.date)).setRightHint(R.string.Please_Select);
        tvTimes.setLeftString(StringUtils.getHTTPString(R.string.Frequency_of_execution));
        tvCycle.setLeftString(StringUtils.getHTTPString(R.string.cycle)).setRightHint(R.string.Please_Select);
        // Both radio groups report to the presenter; rg2 is not kept in a field.
        rg1.setOnCheckedChangeListener(presenter);
        ((RadioGroup) findViewById(R.id.rg2)).setOnCheckedChangeListener(presenter);
        // Loading starts last, after every view and listener is set, so anything written back into
        // the views finds them ready; a missing id extra is sent as 0.
        presenter.LoadData(getIntent().getIntExtra("id", 0));
    }

    /**
     * Shared by the type dialog and setPlanInfo, so the shown text and the presenter's execution
     * type always change together.
     */
    private void setType(String type) {
        tvType.setRightString(type);
        presenter.executionType(type);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                presenter.setText(tvName, R.string.Plan_name, tvName.getRightString());
                break;
            case R.id.tv_group:
                // The result returns with request code 521 and is passed to presenter.selectGroup.
                startActivityForResult(new Intent(this, SelectGroupActivity.class), 521);
                break;
            case R.id.tv_type:
                new BottomMenuDialog.Builder().addTitle("选择执行类型")
                        .addItem(getString(R.string.Execution_staff), v -> setType(getString(R.string.Execution_staff)))
                        .addItem(getString(R.string.Execution_group), v -> setType(getString(R.string.Execution_group))).show(getSupportFragmentManager());
                break;
            case R.id.tv_state:
                // The result returns with request code 510 and sets presenter.department.
                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class), 510);
                break;
            case R.id.tv3:
                // The picker opens on the presenter's current range; its callback stores both
                // dates back and shows them through the time_bucket format.
                DatePickerUtils.showDateDialog(this, presenter.start_date, presenter.end_date, (start_date, end_date) -> {
                    presenter.start_date = start_date;
                    presenter.end_date = end_date;
                    tvDate.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
                });
                break;
            case R.id.tv_times:
                CustomPickerUtil.showPlanCycleCustomPicker(this, presenter);
                break;
            case R.id.tv_cycle:
                presenter.showCheckBox(tvCycle);
                break;
            case R.id.bt_nextstep:
                // With no tag the first step runs, and tags 1, 2 and 3 run the second to fourth
                // steps; for example a tag of "2" calls thirdStep. Any other number does nothing,
                // and a tag whose text is not a number throws NumberFormatException.
                if (btNextstep.getTag() == null) {
                    presenter.firstStep();
                } else if (Integer.parseInt(btNextstep.getTag().toString()) == 1) {
                    presenter.secondStep();
                } else if (Integer.parseInt(btNextstep.getTag().toString()) == 2) {
                    presenter.thirdStep();
                } else if (Integer.parseInt(btNextstep.getTag().toString()) == 3) {
                    presenter.fourthStep();
                }
                break;
            case R.id.bt_deladdress:
                presenter.delAddress();
                break;
            case R.id.bt_selectaddress:
                presenter.selectAddress();
                break;
        }
    }

    @Override
    public void setPlanInfo(PlanInfoBean plan) {
        tvName.setRightString(plan.getPlan_name());
        // Going through setType also tells the presenter the loaded type, not just the row.
        setType(getString(plan.isGroup() ? R.string.Execution_group : R.string.Execution_staff));
        if (plan.isGroup()) {
            // Group plans select their group through the presenter; staff plans instead rebuild
            // the department from the plan's ogz id and name, with the base id set to the same ogz
            // id.
            presenter.selectGroup(plan.getGroup_id(), plan.getGroup_name());
        } else {
            presenter.department = new OrganizeTree(plan.getOgz_id(), plan.getOgz_name());
            presenter.department.setBase_id(plan.getOgz_id());
            tvState.setRightString(plan.getOgz_name());
        }
        // These dates become the picker's starting range when the date row is tapped.
        presenter.start_date = plan.getStart_date();
        presenter.end_date = plan.getEnd_date();
        tvDate.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), plan.getStart_date(), plan.getEnd_date()));
        presenter.po_desc = plan.getPo_desc();
        presenter.pos = plan.getPositionIds();
        // Only plan_model 0 checks rb2 and copies the frequency and cycle values; for any other
        // model those presenter fields keep their previous values.
        if (plan.getPlan_model() == 0) {
            rg1.check(R.id.rb2);
            presenter.first = String.valueOf(plan.getFrequency());
            presenter.second = plan.getUnit();
            presenter.third = String.valueOf(plan.getFrequency1());
            presenter.cycleids = plan.getCycle();
            presenter.cycleWhich = plan.getCycleArrays();
            presenter.times = plan.getTimes();
            tvTimes.setRightString(plan.getFrequencyStr());
            // The cycle row is shown only for repeated plans.
            tvCycle.setRightString(plan.getCycleStr()).setVisibility(plan.isRepeatedly() ? View.VISIBLE : View.GONE);
        }
        // Selection is enabled only for a model-0 plan that repeats; setCycleTime runs after all
        // the values above are set.
        presenter.setSelectEnadble(plan.getPlan_model() == 0 && plan.isRepeatedly());
        presenter.setCycleTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so data is assumed non-null in every branch below.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 510) {
            // A null department leaves the row untouched and skips userClear; a new department
            // updates the row and calls userClear.
            presenter.department = (OrganizeTree) data.getSerializableExtra("data");
            if (presenter.department != null) {
                tvState.setRightString(presenter.department.getName());
                presenter.userClear();
            }
        } else if (requestCode == 505) {
            // Joins the returned Tree ids with commas, so ids 3, 7 and 9 give "3,7,9"; an empty
            // list gives an empty string, and a missing list throws.
            StringBuilder s = new StringBuilder();
            for (Tree bean : (List<Tree>) data.getSerializableExtra("data")) {
                s.append(s.length() == 0 ? "" : ",").append(bean.getId());
            }
            presenter.selAddress(s.toString());
        } else if (requestCode == 512) {
            presenter.selUser((UserBean) data.getSerializableExtra("data"));
        } else if (requestCode == 521) {
            // A missing id extra is passed as 0.
            presenter.selectGroup(data.getIntExtra("id", 0), data.getStringExtra("name"));
        }
    }

    /**
     * The caller picks T, so a wrong type fails only with a ClassCastException where the result is
     * used.
     */
    @Override
    public <T extends View> T getViewByID(int resId) {
        return findViewById(resId);
    }

    /**
     * Supplies this activity where OnUpdatePlanOption asks for an RxFragmentActivity, and below
     * where it asks for an OnLoding.
     */
    @Override
    public RxFragmentActivity getActivity() {
        return this;
    }

    @Override
    public OnLoding getOnLoding() {
        return this;
    }

    @Override
    public void initData() {

    }
}
