/*
 * Lets the user add a new GPS bracelet or edit one passed in under the "data" extra, then sends it
 * to the server. The edit form is four tappable rows (IMEI, department, bound user, card) added as
 * headers to an item-less RecyclerView. Values come from input dialogs, a QR scan, or picker
 * screens returned through onActivityResult under request codes 505, 510 and 512. The department
 * and user ids live in the shared bracelet bean, but the IMEI and card are read back from the row
 * text at submit. onClick validates, calls setGpsBracelet, and on success returns RESULT_OK and
 * closes.
 */
package com.solvera.ui.workbench.gps.bracelet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.GpsBraceletBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.gps.SelectUserActivity;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.ScanCodeActivity;
import com.solvera.view.textView.SuperTextView;

public class UpdataBraceletActivity extends MyRXActivity {


    RecyclerView recyclerview;
    SuperButton btnConfirm;
    /**
     * True when a bracelet was passed in, so the form edits it rather than creating one; it picks
     * both the title and the mode sent to the server.
     */
    private boolean updata;
    private GpsBraceletBean.MesBean bracelet;
    private SuperTextView tvIMEI;
    private SuperTextView tvOGZ;
    private SuperTextView tvBindUser;
    private SuperTextView tvCard;

    @Override
    protected void setTitleBar() {
        // Reads updata, so the title is right only if this runs after setContentView has set that
        // flag.
        Updatetitle(String.format("%s手环", updata ? "修改" : "添加"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // Assigns recyclerview and btnConfirm through UpdataBraceletActivity_ViewBinding, so it
        // must run before findViewsbyID touches them.
        ButterKnife.bind(this);
        bracelet = getIntent().getParcelableExtra("data");
        updata = bracelet != null;
        // A blank bean stands in for a new bracelet so later getters and setters never hit null.
        if (bracelet == null)
            bracelet = new GpsBraceletBean.MesBean();
    }

    @Override
    protected void findViewsbyID() {
        btnConfirm.setVisibility(View.VISIBLE);
        // The adapter gets no items and its convertView is empty; the rows exist only as header
        // views added below.
        MyAdapter<String> adapter = new MyAdapter<String>(R.layout.supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder h, String data, int position) {

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // One 50dp, full-width params object is shared by all four rows, which are inflated
        // without a parent and so need explicit params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50));
        tvIMEI = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        tvIMEI.setLayoutParams(layoutParams);
        tvIMEI.setLeftString(StringUtils.getHTTPString("手环IMEI")).setRightHint("请输入").setRightString(bracelet.getGps_number())
                .setOnClickListener(v -> new BottomMenuDialog.Builder()
                        .addTitle("选择添加手环IMEI方式")
                        .addItem("扫码添加", v1 -> {
                            // Scanning starts only after the camera permission request succeeds;
                            // the scan result comes back as request 505.
                            MyPermissionUtils.request(tvIMEI, pers -> {
                                        startActivityForResult(new Intent(this, ScanCodeActivity.class), 505);
                                    }, new String[]{"android.permission-group.CAMERA"}
                            );
                        }).addItem("手动输入", v1 ->
                        setText(tvIMEI, "请输入手环IMEI", tvIMEI.getRightString())).show(getSupportFragmentManager()));
        tvOGZ = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        tvOGZ.setLayoutParams(layoutParams);
        tvOGZ.setLeftString(StringUtils.getHTTPString("所属部门")).setRightHint("请选择").setRightString(bracelet.getOgz_name())
                .setOnClickListener(v -> startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class), 510));
        tvBindUser = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        tvBindUser.setLayoutParams(layoutParams);
        tvBindUser.setLeftString("绑定人").setRightHint("请选择").setRightString(bracelet.getUser_name())
                .setOnClickListener(v -> {
                    // A user can only be picked within a department, so the picker is blocked
                    // until ogz_id is set and then receives that id as department_id.
                    if (bracelet.getOgz_id() == 0) {
                        showMsg("请先选择所属部门");
                        return;
                    }
                    startActivityForResult(new Intent(this, SelectUserActivity.class)
                            .putExtra("department_id", bracelet.getOgz_id()), 512);
                });

        tvCard = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        tvCard.setLayoutParams(layoutParams);
        tvCard.setLeftString("通讯卡").setRightHint("请输入").setRightString(bracelet.getGps_phone())
                .setOnClickListener(v -> {
                    setText(tvCard, "通讯卡", tvCard.getRightString());
                });
        adapter.addHeaderView(tvIMEI);
        adapter.addHeaderView(tvOGZ);
        adapter.addHeaderView(tvBindUser);
        adapter.addHeaderView(tvCard);
        adapter.getHeaderLayout().setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
        adapter.getHeaderLayout().setShowDividers(2);
        adapter.setHeaderAndEmpty(true);
        setStatusOK();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and scans leave the form unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 510) {
            // A missing result clears the department (ogz_id 0), which makes onClick refuse to
            // submit until one is chosen again.
            OrganizeTree department = data == null ? null : (OrganizeTree) data.getSerializableExtra("data");
            bracelet.setOgz_id(department == null ? 0 : department.getBase_id());
            bracelet.setOgz_name(department == null ? null : department.getName());
            tvOGZ.setRightString(department == null ? "" : department.getName());
            // changing the department clears the bound user
            bracelet.setUser_name(null);
            bracelet.setUser_id(0);
            tvBindUser.setRightString("");
        } else if (requestCode == 512) {
            UserBean user = (UserBean) data.getSerializableExtra("data");
            bracelet.setUser_id(user.getUser_id());
            bracelet.setUser_name(user.getUser_name());
            tvBindUser.setRightString(user.getUser_name());
        } else if (requestCode == 505 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                tvIMEI.setRightString(result);
            } else if (bundle.getInt("result_type") == 2) {
                showMsg("解析二维码失败");
            }
        }
    }

    /**
     * Opens a text dialog prefilled with the row's current value; because empty input is allowed,
     * submitting blank clears the row.
     */
    public void setText(SuperTextView tv, String title, String result) {
        MaterialDialog dialogAddXj = new MaterialDialog.Builder(this)
                .title(title)
                .input("请输入", result, true, (dialog, input) ->
                        tv.setRightString(input)
                ).show();
        // The emoji filter goes on after show(), once the dialog's input field exists.
        dialogAddXj.getInputEditText().setFilters(new InputFilter[]{
                new EmojiInputFilter()
        });
    }


    @Override
    public void initData() {

    }


    /**
     * Runs from the confirm button via the view binding; IMEI and department are required, while
     * the user (0 if unset) and card are sent as they are.
     */
    public void onClick() {
        if (tvIMEI.getRightString().isEmpty()) {
            pulseView(tvIMEI, "请输入手环IMEI");
            return;
        }
        if (bracelet.getOgz_id() == 0) {
            pulseView(tvOGZ, "请选择部门");
            return;
        }
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .setGpsBracelet(updata ? 1 : 0, bracelet.getBracelet_id(), tvIMEI.getRightString(), bracelet.getOgz_id(), bracelet.getUser_id(), tvCard.getRightString())
                , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> body) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Shows the message and shakes the offending row so the user sees which field is missing.
     */
    private void pulseView(View view, String msg) {
        showMsg(msg);
        YoYo.with(Techniques.Shake).repeat(1).duration(1000).playOn(view);
    }
}
