/*
 * Registers a device by address through the addLoraDeviceTopic request and shows the server's text
 * reply. The address is either typed into a header field or read from a QR code. The list holds no
 * rows; its adapter only carries the header with the address label and input. The confirm button,
 * wired by the view binding, sends the typed address once. The title-bar add icon starts a scan.
 * Each scan whose reply is "成功" shows a toast and reopens the scanner, so devices can be added one
 * after another until a scan fails, is cancelled or gets another reply.
 */
package com.solvera.ui.home.docking;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.Config;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.view.ScanCodeActivity;

/**
 * These view fields are not private because the generated binding class assigns them.
 */
public class AddLORAActivity extends MyRXActivity {
    RecyclerView recyclerview;
    SuperButton btnConfirm;

    private EditText editText;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.project_addLORA);
        setMenuImgOnclick(R.mipmap.icon_add,view -> {
            scanCode();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);

    }

    @Override
    protected void findViewsbyID() {
        btnConfirm.setVisibility(View.VISIBLE);

        // convertView is empty because no items are ever added; the adapter only hosts the header.
        MyAdapter<String> adapter = new MyAdapter<String>(R.layout.supertextview){
            @Override
            protected void convertView(MyBaseViewHolder helper, String item, int position) {

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        LinearLayout layout = new LinearLayout(this);
        // The header row is 50dp tall with 16dp side padding, converted to pixels by DensityUtils.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        layout.setPadding(DensityUtils.dp2px(16),0,DensityUtils.dp2px(16),0);

        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(R.string.label_device_address);
        textView.setTextColor(ColorUtils.getColor(R.color.black_color));

        editText = new EditText(this);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setSingleLine();
        editText.setTextColor(ColorUtils.getColor(R.color.black_color));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHint(R.string.fill_in_the_MAC);

        layout.addView(textView);
        layout.addView(editText);
        adapter.addHeaderView(layout);
        // Keeps the header visible even though the list stays empty.
        adapter.setHeaderAndEmpty(true);

        setStatusOK();
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on confirm-button clicks; the text is sent exactly as typed, an empty string included.
     */
    public void onClick() {
        String mac = editText.getText().toString();
        addLoraDevice(mac,false);
    }

    private void addLoraDevice(String mac,boolean isScanCode){
        // isScanCode is passed through to showDialog so that only scanned additions continue the
        // scan loop.
        RxModel.HttpString(AddLORAActivity.this, IdeaApi.getApiService().addLoraDeviceTopic(mac), new ObjObserver<String>(new Config(this)) {
            @Override
            public void onSuccess(String response) throws Exception {
                showDialog(response,isScanCode);
            }

            @Override
            public void onError(Throwable responeThrowable) {
                // super runs first so the shared observer's error handling still happens. The
                // dialog then reports "失败" with isScanCode false, which ends any scan loop.
                super.onError(responeThrowable);
                showDialog("失败",false);
            }
        });
    }

    private void showDialog(String response,boolean isScanCode){
        // A null or empty reply is treated as "失败".
        if (response == null || response.isEmpty()) response = "失败";
        // For a scan, a "成功" reply skips the dialog so the next code can be scanned at once.
        if (isScanCode&& "成功".equals(response)){
            showMsg(response);
            scanCode();
            return;
        }
        // The reply is shown green when it equals "成功" and red otherwise, at text size 20.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(response)
                .contentColor(ColorUtils.getColor("成功".equals(response)?R.color.green_color:R.color.red_color2))
                .positiveText(R.string.confirm).show();
        if (dialog.getContentView() != null){
            dialog.getContentView().setTextSize(20);
        }
    }

    private void scanCode(){
        // Requests the camera permission group anchored on the confirm button, then opens the
        // scanner with request code 1000, which onActivityResult checks.
        MyPermissionUtils.request(btnConfirm, permissions -> {
            Intent intent = new Intent (getBaseContext(),ScanCodeActivity.class);
            startActivityForResult(intent,1000);

        }, new String[]{Manifest.permission_group.CAMERA});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK){
            return;
        }
        //处理扫描结果（在界面上显示）
        if (requestCode == 1000) {
            if (null != data && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // result_type 1 carries the decoded text in result_string, and a null string is
                // sent as empty. Type 2 means decoding failed. Any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    addLoraDevice(result==null?"":result,true);
                } else if (bundle.getInt("result_type") == 2) {
                    showMsg("解析二维码失败");
                }
            }
        }
    }
}
