/*
 * Drives a four-step form for creating an inspection plan. AddPlanPresenter holds the form state
 * and the step logic, while this activity supplies the views and routes user actions. onClick
 * sends taps to the presenter, to picker dialogs or to child screens started for a result, and
 * onActivityResult maps each request code back to a presenter call. The next-step button's tag
 * records the current step. Back presses go to the presenter until isHome returns true. The
 * activity implements OnAddPlanOption so the presenter can look up views and reach the activity.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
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
 * 添加巡检计划
 */
public class AddPlanActivity extends MyRXActivity implements AddPlanPresenter.OnAddPlanOption {
    /**
     * These fields are assigned by ButterKnife.bind(this) in setContentView and stay null until
     * then.
     */
    SuperButton btNextstep;
    TextView tvIcon02;
    TextView tvIcon04;
    TextView tvIcon06;
    TextView tvIcon08;
    SuperTextView tv1;
    SuperTextView tvType;
    SuperTextView tvGroup;
    SuperTextView tv2;
    SuperTextView tv3;
    SuperTextView tv4;
    SuperTextView tv5;
    LinearLayout llyt1;
    RecyclerView recyclerview1;
    LinearLayout llytStep1;
    LinearLayout llytStep2;
    LinearLayout llytStep3;
    LinearLayout llytStep4;
    RadioGroup rg1;
    RadioGroup rg2;

    /**
     * Created in setContentView with this activity as its OnAddPlanOption. findViewsbyID registers
     * it as the listener of both radio groups, so it must exist by then.
     */
    private AddPlanPresenter presenter;


    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.New_inspection_plan);
        HideTitleLine();
        // The click handler calls onBackPressed, so the title-bar button steps back the same way
        // the system back key does.
        setLiftImagebackground(-1, view -> onBackPressed());

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_plan);
        ButterKnife.bind(this);
        presenter = new AddPlanPresenter(this);
    }


    @Override
    public void onBackPressed() {
        // The screen closes only when the presenter reports the home step. Otherwise the press
        // goes to presenter.setonBackPressed and the activity stays open.
        if (presenter.isHome()) {
            super.onBackPressed();
        } else {
            presenter.setonBackPressed();
        }
    }

    @Override
    protected void findViewsbyID() {

        //初始化步骤
        tvIcon02.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        tvIcon02.setTextColor(ResourceUtil.getColor(R.color.blue_color));
        // Only the first step indicator gets the white fill and blue text. Steps two to four start
        // with the lighter blue fill.
        tvIcon04.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
        tvIcon06.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
        tvIcon08.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
        btNextstep.setText(R.string.The_next_step);
        tv1.setLeftString(StringUtils.getHTTPString(R.string.Plan_name)).setRightHint(R.string.please_enter);
        // The execution type starts as the staff option, so tvType shows that value before the
        // user picks one.
        tvType.setLeftString(StringUtils.getHTTPString(R.string.Execution_type)).setRightString(getString(R.string.Execution_staff)).setRightHint(R.string.Please_Select).setVisibility(View.VISIBLE);
        tvGroup.setLeftString(StringUtils.getHTTPString(R.string.Execution_group)).setRightHint(getString(R.string.Please_Select));
        tv2.setLeftString(StringUtils.getHTTPString(R.string.Operational_role)).setRightHint(R.string.Please_Select);
        tv3.setLeftString(StringUtils.getHTTPString(R.string.date)).setRightHint(R.string.Please_Select);
        tv4.setLeftString(StringUtils.getHTTPString(R.string.Frequency_of_execution));
        tv5.setLeftString(StringUtils.getHTTPString(R.string.cycle)).setRightHint(R.string.Please_Select);
        // The presenter itself handles check changes for both radio groups.
        rg1.setOnCheckedChangeListener(presenter);
        rg2.setOnCheckedChangeListener(presenter);

        setStatusOK();
    }

    /**
     * Shows the chosen type and passes the same string to the presenter, which keeps the label and
     * the presenter state in step.
     */
    private void  setType(String type){
        tvType.setRightString(type);
        presenter.executionType(type);
    }

    /**
     * Dispatches on the clicked view's ID. IDs not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                presenter.setText(tv1, R.string.Plan_name, tv1.getRightString());
                break;
            case R.id.tv_group:
                // Request code 521 returns the chosen group's id and name, which onActivityResult
                // handles.
                startActivityForResult(new Intent(this,SelectGroupActivity.class),521);
                break;
            case R.id.tv_type:
                new BottomMenuDialog.Builder().addTitle("选择执行类型")
                        .addItem(getString(R.string.Execution_staff),v -> setType(getString(R.string.Execution_staff)))
                        .addItem(getString(R.string.Execution_group),v -> setType(getString(R.string.Execution_group))).show(getSupportFragmentManager());
                break;
            case R.id.tv2:
                // Request code 510 returns an OrganizeTree department under the "data" extra.
                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class), 510);
                break;
            case R.id.tv3:
                // The presenter's current dates seed the dialog. The chosen range is written back
                // to the presenter and shown in tv3, formatted through R.string.time_bucket.
                DatePickerUtils.showDateDialog(this, presenter.start_date, presenter.end_date, (start_date, end_date) -> {
                    presenter.start_date = start_date;
                    presenter.end_date = end_date;
                    tv3.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
                });
                break;
            case R.id.tv4:
                CustomPickerUtil.showPlanCycleCustomPicker(this, presenter);
                break;
            case R.id.tv5:
                presenter.showCheckBox(tv5);
                break;
            case R.id.bt_nextstep:
                // The tag holds the current step. No tag means step one, and tags 1, 2 and 3
                // select steps two to four. The tag is parsed as an int, and any other number does
                // nothing.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled child screen changes nothing.
        if (resultCode == RESULT_OK && requestCode == 510) {
            presenter.department = (OrganizeTree) data.getSerializableExtra("data");
            if (presenter.department != null) {
                tv2.setRightString(presenter.department.getName());
                // Choosing a department clears the user selection in the presenter. A null
                // department leaves both the label and the selection unchanged.
                presenter.userClear();//清空数据
            }
        } else if (resultCode == RESULT_OK && requestCode == 505) {
            // Joins the selected address IDs with commas; for example, IDs 3, 7 and 9 give
            // "3,7,9". The first ID is written via getIdToInteger and the later ones via getId,
            // and an empty list gives an empty string.
            List<Tree> list = (List<Tree>) data.getSerializableExtra("data");
            StringBuilder s = new StringBuilder();
            for (Tree bean : list) {
                if (s.toString().isEmpty()) {
                    s.append(bean.getIdToInteger());
                } else {
                    s.append(",").append(bean.getId());
                }
            }
            presenter.selAddress(s.toString());
        } else if (resultCode == RESULT_OK && requestCode == 512) {
            UserBean bean = (UserBean) data.getSerializableExtra("data");
            // A user ID of 0 gets an empty name before the bean reaches the presenter.
            if ( bean.getUser_id()==0){
                bean.setUser_name("");
            }
                presenter.selUser(bean);
        } else if (resultCode == RESULT_OK && requestCode == 522) {
            // Request code 522 sets the execution type from the returned name, the same way
            // setType does.
            tvType.setRightString(data.getStringExtra("name"));
            presenter.executionType(data.getStringExtra("name"));
        } else if (resultCode == RESULT_OK && requestCode == 521) {
            // A missing id extra defaults to 0.
            int groudId = data.getIntExtra("id", 0);
            String groudName = data.getStringExtra("name");
            presenter.selectGroup(groudId, groudName);
        }


    }

    /**
     * getViewByID and getActivity let the presenter reach this activity's views and the activity
     * itself as an RxFragmentActivity.
     */
    @Override
    public <T extends View> T getViewByID(int res) {
        return findViewById(res);
    }

    @Override
    public RxFragmentActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {

    }


}
