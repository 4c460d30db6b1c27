/*
 * Drives a multi-step screen for maintaining one inspection task through TaskMaintainPresenter.
 * Setup reads the task id from the "id" extra and asks the presenter to load it. The presenter
 * answers through setPlanInfo, which fills the form rows and stores the task's description,
 * positions and organisation back on the presenter. Row clicks and the next-step button are
 * forwarded to the presenter, and the button's tag picks which step runs. Back presses go to the
 * presenter until isHome() is true, and results from the pickers for requests 505 and 512 are
 * handed back to the presenter.
 */
package com.solvera.ui.workbench.polling.task.maintain;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.bean.polling.pollingtask.PatrolInfoBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.itf.OnLoding;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.textView.SuperTextView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.List;

/**
 * 巡检任务维护
 */

public class TaskMaintainActivity extends MyRXActivity implements TaskMaintainPresenter.OnUpdatePlanOption {


    /**
     * These views are only filled in by ButterKnife.bind in setContentView, so they are null
     * before that call.
     */
    @BindView(R.id.tv_1)
    SuperTextView tv1;
    @BindView(R.id.tv_2)
    SuperTextView tv2;
    @BindView(R.id.tv_3)
    SuperTextView tv3;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.tv_4)
    SuperTextView tv4;
    @BindView(R.id.tv_5)
    SuperTextView tv5;
    @BindView(R.id.tv_user)
    SuperTextView tv_user;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.llyt1)
    LinearLayout llyt1;
    @BindView(R.id.llyt2)
    LinearLayout llyt2;
    @BindView(R.id.llyt_step1)
    LinearLayout llytStep1;
    @BindView(R.id.llyt_step2)
    LinearLayout llytStep2;
    @BindView(R.id.llyt_step3)
    LinearLayout llytStep3;
    @BindView(R.id.llyt_step4)
    LinearLayout llytStep4;
    @BindView(R.id.bt_nextstep)
    SuperButton btNextstep;
    @BindView(R.id.tv_icon_02)
    TextView tvIcon02;
    @BindView(R.id.tv_icon_04)
    TextView tvIcon04;
    @BindView(R.id.tv_icon_06)
    TextView tvIcon06;
    @BindView(R.id.tv_icon_08)
    TextView tvIcon08;


    /**
     * The presenter is created in setContentView. Its public state (Strcalendar, Endcalendar,
     * po_desc, pos, department) is read and written directly from this activity.
     */
    private TaskMaintainPresenter presenter;

    /**
     * The task id taken from the "id" extra, or 0 when the extra is absent; findViewsbyID passes
     * it to presenter.LoadData.
     */
    private int id_id;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.Inspection_task_maintenance);
        HideTitleLine();
        setLiftImagebackground(-1,
                view -> {
                    onBackPressed();
                });
    }

    /**
     * Appends a red "*" to the resource text and parses it with Html.fromHtml, so a label such as
     * "Task name" shows as "Task name*" with only the star in red.
     */
    private CharSequence getHTTPString(int id) {
        return Html.fromHtml(getString(id) + "<font color=\"#ff0000\">*</font>");
    }

    @Override
    protected void setContentView() {
        // bind must come after the layout is set because it looks up the views by id in this
        // layout. The presenter is built here so it exists before findViewsbyID and onBackPressed
        // use it.
        setContentView(R.layout.activity_add_plan);
        ButterKnife.bind(this);
        id_id = getIntent().getIntExtra("id", 0);
        presenter = new TaskMaintainPresenter(this);

    }

    /**
     * Both the system back key and the title bar icon end up here. Leaving the screen only happens
     * once presenter.isHome() is true; until then the presenter handles the back press itself.
     */
    @Override
    public void onBackPressed() {
        if (presenter.isHome()) {
            super.onBackPressed();
        } else {
            presenter.setonBackPressed();
        }
    }

    /**
     * Nothing is loaded here; loading starts in findViewsbyID through presenter.LoadData.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        // The step badges all use 15dp rounded shapes: the first is white with blue text and the
        // other three are light blue.
        tvIcon02.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15f), null, 0));
        tvIcon02.setTextColor(ResourceUtil.getColor(R.color.blue_color));
        tvIcon04.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15f), null, 0));
        tvIcon06.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15f), null, 0));
        tvIcon08.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15f), null, 0));
        // The loaded plan comes back asynchronously through setPlanInfo.
        presenter.LoadData(id_id);
        rg1.setVisibility(View.GONE);
        llyt1.setVisibility(View.VISIBLE);
        btNextstep.setText(R.string.The_next_step);
        tv1.setLeftString(getHTTPString(R.string.task_name));
        tv2.setLeftString(getHTTPString(R.string.start_time));
        tv3.setLeftString(getHTTPString(R.string.end_time));
        // setLeftString returns the row itself, so the chained call hides the cycle row.
        tv5.setLeftString(getHTTPString(R.string.cycle)).setVisibility(View.GONE);
        tv4.setLeftString(getString(R.string.Designated_person));


        // The presenter listens to both radio groups, even though rg1 starts out hidden.
        rg1.setOnCheckedChangeListener(presenter);
        rg2.setOnCheckedChangeListener(presenter);
    }



    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_5, R.id.bt_nextstep, R.id.bt_selectaddress,R.id.bt_deladdress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                presenter.setText(tv1, R.string.task_name, tv1.getRightString());
                break;
            case R.id.tv_2:
                // The date rows do nothing while the presenter's calendar is still null, so no
                // picker opens without a starting value.
                if (presenter.Strcalendar == null) {
                    return;
                }
                presenter.showDateTimeDialog(tv2, presenter.Strcalendar);
                break;
            case R.id.tv_3:
                if (presenter.Endcalendar == null) {
                    return;
                }
                presenter.showDateTimeDialog(tv3, presenter.Endcalendar);
                break;
            case R.id.tv_5:
                presenter.showCheckBox(tv5);

                break;
            case R.id.bt_nextstep:
                // This class never sets the button tag. A null tag runs firstStep; otherwise the
                // tag text is parsed as a number, with 1 running secondStep, 2 thirdStep and 3
                // fourthStep. Any other number does nothing, and non-numeric text would throw
                // NumberFormatException.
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
            case R.id.bt_selectaddress:
                presenter.selectAddress();
                break;
            case R.id.bt_deladdress:
                presenter.delAddress();
                break;
        }

    }

    /**
     * Callback from LoadData. Start and end times are formatted as "yyyy-MM-dd HH:mm". The
     * description, positions and department are stored on the presenter for the later steps.
     */
    @Override
    public void setPlanInfo(PatrolInfoBean data) {
        tv1.setRightString(data.getPlan_name());
        tv2.setRightString(TimeUtil.Long2StrFormat(data.getStart_time(), "yyyy-MM-dd HH:mm"));
        tv3.setRightString(TimeUtil.Long2StrFormat(data.getEnd_time(), "yyyy-MM-dd HH:mm"));
        tv4.setRightString(data.getUser_nameNotNull());
        tv4.setVisibility(View.GONE);
        presenter.po_desc = data.getPo_desc();
        presenter.pos = data.getPos();
        // The department's base id is set to the same organisation id; TaskTimeAdapter sends this
        // base id as "department_id" to the contact picker.
        presenter.department = new OrganizeTree(data.getOgz_id(), data.getOgz_name());
        presenter.department.setBase_id(data.getOgz_id());

    }

    /**
     * Lets the presenter find views by id through the OnUpdatePlanOption interface.
     */
    @Override
    public <T extends View> T getViewByID(int resId) {
        return findViewById(resId);
    }

    /**
     * For request 505, the returned Tree list is joined into a comma-separated id string, e.g. ids
     * 3, 7 and 9 become "3,7,9". For request 512, the single chosen UserBean is passed on. Other
     * request codes and results that are not OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 505) {
            String strId = "";
            for (Tree tree : (List<Tree>) data.getSerializableExtra("data")) {
                // The isEmpty check keeps a comma off the front, so the first id is added on its
                // own.
                if (strId.isEmpty()) {
                    strId += tree.getId();
                } else {
                    strId += "," + tree.getId();
                }
            }
            presenter.selAddress(strId);
        } else if (resultCode == RESULT_OK && requestCode == 512) {
            UserBean userBean = (UserBean) data.getSerializableExtra("data");
            presenter.selUser(userBean);
        }
    }

    /**
     * The activity serves as both the RxFragmentActivity and the loading callback the presenter
     * asks for.
     */
    @Override
    public RxFragmentActivity getActivity() {
        return this;
    }

    @Override
    public OnLoding getOnLoding() {
        return this;
    }

}
