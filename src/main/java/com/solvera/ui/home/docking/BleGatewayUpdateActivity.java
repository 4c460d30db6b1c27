/*
 * Manages the list of gateways queued for an over-the-air update. The header lets the user pick a
 * project and an update type, and enter a gateway MAC by QR scan or by hand. Submitting a MAC
 * sends deviceOtaUpdateAdd with the current project code and type, and on success appends the MAC
 * to the list. Each row can be deleted through deviceOtaUpdateDel after confirmation, can open
 * HeartbeatInfoActivity, and copies its formatted MAC on long press. The list starts empty and
 * holds only MACs added while the screen is open.
 */
package com.solvera.ui.home.docking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.home.monitor.hearbeat.HeartbeatInfoActivity;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.ScanCodeActivity;
import com.solvera.view.textView.SuperTextView;

import java.util.Arrays;

public class BleGatewayUpdateActivity extends MyRXActivity {
    RecyclerView recyclerview;
    MyAdapter<String> adapter;
    /**
     * Labels for the type menu; the chosen index plus one is sent as type, so values run from 1 to
     * 3.
     */
    private final String[] updateType = {"硬件程序", "配置文件", "硬件程序和配置文件"};
    /**
     * projects and mProjects are parallel arrays: the label at index i selects the code at the
     * same index, so picking projects[2] sends "cle".
     */
    private final String[] projects = {"自有项目", "金科项目", "升级清洁网关"};
    private final String[] mProjects = {"zy", "jk", "cle"};
    /**
     * The defaults match the labels first shown in the header: project index 1, and type 2, which
     * is updateType[1].
     */
    private String project_id = mProjects[1];
    private SuperTextView tv1;
    private SuperTextView tv2;
    private SuperTextView tv3;
    private MaterialDialog inputDialog;
    private int type = 2;
    /**
     * Holds the last submitted MAC as returned by StringUtils.getMacFormat; the success callback
     * appends this field.
     */
    private String mac = "";

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.BleGatewayUpdate);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        tv1 = headerView.findViewById(R.id.stv_1);
        tv2 = headerView.findViewById(R.id.stv_2);
        tv3 = headerView.findViewById(R.id.stv_3);
        // Of the header's four rows, the fourth is hidden and the first three are forced visible.
        headerView.findViewById(R.id.stv_4).setVisibility(View.GONE);
        ViewUtils.setVisibility(View.VISIBLE, tv1, tv2, tv3);
        tv1.setLeftString("所属项目").setRightString(projects[1]).setOnClickListener(view -> new BottomMenuDialog.Builder().
                addTitle("选择项目类型").addItems(Arrays.asList(projects)).setOnItemClickListener((s, i) -> {
            project_id = mProjects[i];
            tv1.setRightString(s);
        }).show(getSupportFragmentManager()));
        tv2.setLeftString("升级类型").setRightString(updateType[1]).setOnClickListener(view -> new BottomMenuDialog.Builder().
                addTitle("选择升级类型").addItems(Arrays.asList(updateType)).setOnItemClickListener((s, i) -> {
            type = i + 1;
            tv2.setRightString(updateType[i]);
        }).show(getSupportFragmentManager()));
        // The MAC row offers scanner or manual entry; both paths end in submit.
        tv3.setLeftString("网关Mac").setRightString("").setRightHint("点击添加Mac").setOnClickListener(view ->
                new BottomMenuDialog.Builder().addTitle("选择添加方式").addItem("扫描二维码", v -> scanForResult()).addItem("手动输入", v -> showInputDialog())
                        .show(getSupportFragmentManager()));

        // Starts with null data, so the list is empty until a submit succeeds.
        adapter = new MyAdapter<String>(R.layout.item_ble_gateway_update, null) {
            @Override
            public void convertView(MyBaseViewHolder helper, String item, int position) {
                // Each row shows its MAC and a close button that asks for confirmation before
                // deleting. Its heartbeat button opens HeartbeatInfoActivity with the MAC as
                // content and today's date as both start_time and end_date.
                helper.setText(R.id.tv_name, "网关Mac：" + item).setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.black_color))
                        .setOnClickListener(R.id.bt_close, view -> new MaterialDialog.Builder(view.getContext()).title("提示").content("是否关闭？").positiveText(R.string.confirm)
                                .negativeText(R.string.cancel).positiveColorRes(R.color.red_color).negativeColor(Color.GRAY).onPositive((dialog1, which) -> {
                                    // Sends the row's MAC for deletion; the row is removed and the
                                    // list redrawn only on a success reply.
                                    RxModel.Http(BleGatewayUpdateActivity.this, IdeaApi.getApiService().deviceOtaUpdateDel(item), new DefaultObserver<BaseResponse<String>>(new Config(view.getContext())) {
                                        @Override
                                        public void onSuccess(BaseResponse<String> response) {
                                            BleGatewayUpdateActivity.this.adapter.getData().remove(item);
                                            BleGatewayUpdateActivity.this.adapter.notifyDataSetChanged();
                                        }
                                    });
                                }).show()).setOnClickListener(R.id.bt_heartbeat, view -> startActivity(new Intent(view.getContext(), HeartbeatInfoActivity.class)
                                    .putExtra("content", item).putExtra("start_time", TimeUtil.getTodayString()).putExtra("end_date", TimeUtil.getTodayString())));
            }
        };
        // Long press copies the formatted MAC as plain text labelled "mac"; returning true marks
        // the press as handled.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("mac", StringUtils.getMacFormat(adapter.getItem(position)));
            // getSystemService may return null, in which case nothing is copied but the message
            // still shows.
            if (clipboard != null) clipboard.setPrimaryClip(clip);
            showMsgL("mac地址已复制");
            return true;
        });
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration( this));
        recyclerview.setAdapter(adapter);
        ViewUtils.setEmptyView(this,adapter,headerView,recyclerview);
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Dismisses the input dialog so its window is not left attached after the activity is
        // destroyed.
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        //处理扫描结果（在界面上显示）
        if (requestCode == 1000) {
            if (null != data && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // result_type 1 carries the decoded text, and a null result is submitted as an
                // empty string; type 2 means decoding failed.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    submit(result == null ? "" : result);
                } else if (bundle.getInt("result_type") == 2) {
                    showMsgL("解析二维码失败");
                }
            }
        }
    }

    private void scanForResult() {
        // Requests the camera permission group, then opens the scanner with request code 1000.
        MyPermissionUtils.request(tv1, permissions -> {
            Intent intent = new Intent(getBaseContext(), ScanCodeActivity.class);
            startActivityForResult(intent, 1000);
        }, new String[]{Manifest.permission_group.CAMERA});
    }

    private void showInputDialog() {
        // The input is prefilled with the MAC currently shown, and false disallows empty input.
        inputDialog = new MaterialDialog.Builder(this).title("添加设备").input("请输入Mac地址", tv3.getRightString(),
                false, (dialog, sequence) -> {
                    submit(sequence.toString());
                }).show();
    }

    private void submit(String mac) {
        // Strips a "MAC:" prefix from scanned text, so "MAC:AA11BB22CC33" becomes "AA11BB22CC33",
        // before formatting. The header shows the MAC before the request returns.
        if (mac.startsWith("MAC:")) mac = mac.split("MAC:")[1];
        this.mac = StringUtils.getMacFormat(mac);
        tv3.setRightString(this.mac);
        RxModel.Http(BleGatewayUpdateActivity.this, IdeaApi.getApiService().deviceOtaUpdateAdd(this.mac, type, project_id), new DefaultObserver<BaseResponse<String>>(new Config(BleGatewayUpdateActivity.this)) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // Re-sets the same list so the adapter redraws; a failed request leaves the list
                // unchanged.
                adapter.getData().add(BleGatewayUpdateActivity.this.mac);
                adapter.setNewData(adapter.getData());
            }
        });
    }
}
