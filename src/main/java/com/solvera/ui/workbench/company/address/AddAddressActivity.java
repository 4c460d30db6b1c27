/*
 * Collects the fields for a new address and submits them to the server, then finishes with
 * RESULT_OK on success. A parent address may arrive in the "data" extra; it supplies the parent
 * name and id and the new depth. Address type is picked from a bottom menu, area type and related
 * standards come back from picker screens through onActivityResult, and the MAC label can be
 * filled by a QR scan, a typed dialog or a card punch. The card punch arrives through a BleHelper
 * callback that is registered on create and removed on destroy.
 */
package com.solvera.ui.workbench.company.address;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.drasano.bluetoothlibrary.itf.BTCallBack;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.patrol.offtasks.Standard;
import com.solvera.model.RxModel;
import com.solvera.model.address.AddressModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectTemplateTaskActivity;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.SoftHideKeyBoardUtil;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.inputfilter.MacInputFilter;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.ScanCodeActivity;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;

public class AddAddressActivity extends MyRXActivity {

    @BindView(R.id.tv1)
    SuperTextView tv1;
    @BindView(R.id.tv2)
    SuperTextView tv2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.et)
    EditText et3;
    @BindView(R.id.tv4)
    SuperTextView tv4;
    @BindView(R.id.tv5)
    SuperTextView tv5;
    @BindView(R.id.tv6)
    SuperTextView tv6;
    @BindView(R.id.et_8)
    EditText et8;
    @BindView(R.id.tv_type)
    SuperTextView tvType;
    @BindView(R.id.button9)
    SuperButton button9;

    /**
     * Parent address from the "data" extra, possibly null; with no parent the request sends an
     * empty parent name, parent id 0 and depth 0.
     */
    private AddressBean treeinfo;
    /**
     * Index returned by the area-type picker (request 501) and sent as the last request argument;
     * it stays 0 until a pick is made, even though tv4 shows "楼栋" by default.
     */
    private int areaType;
    /**
     * Standards chosen in the template picker (request 502); set back to null whenever the address
     * type changes or fixed position is chosen, and joined into the request by getNormIDs.
     */
    private ArrayList<Standard> norms;
    /**
     * Current address type; setTextview sets it to POLLING and afterwards only setType replaces
     * it, always with a non-null value.
     */
    private AddressModel.Type type;

    /**
     * Registered on the BleHelper singleton in setContentView and removed in onDestroy; each punch
     * overwrites the MAC label, so a later punch replaces a scanned or typed MAC.
     */
    private BTCallBack callBack = new BTCallBack() {
        @Override
        public void onPunch(BTBean card) {
            tv5.setRightString(StringUtils.getMacFormat(card.getMac()));
        }
    };

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.add_address);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // May be null when the screen is opened without a parent; every later use checks for null.
        treeinfo = (AddressBean) getIntent().getSerializableExtra("data");
        BleHelper.getInstance().addCallBack(callBack);
    }

    @Override
    protected void findViewsbyID() {
        textview3.setText(StringUtils.getHTTPString(textview3.getText().toString()));
        tv1.setLeftString(getString(R.string.the_higher_the_address))
                .setRightIconDrawable(null)
                .setRightSingLines();
        tv2.setLeftString(getString(R.string.address_number))
                .setRightIconDrawable(null)
                .setRightSingLines()
                .setVisibility(View.GONE);
        tv4.setLeftString(StringUtils.getHTTPString("区域类型"))
                .setRightHint(getString(R.string.Please_Select));
        tvType.setLeftString("地址类型")
                .setRightHint(getString(R.string.Please_Select));
        tv5.setLeftString(getString(R.string.address_tagss))
                .setRightHint("添加");
        tv6.setLeftString(getString(R.string.related_criterion))
                .setRightHint(getString(R.string.Please_Select));
        et3.setFilters(new InputFilter[]{new EmojiInputFilter()});
        et8.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Defaults are applied after the labels are set up, so the rows show POLLING, "楼栋" and the
        // parent's name.
        setTextview();
        setStatusOK();
    }

    private void setTextview() {
        type = AddressModel.Type.POLLING;
        tvType.setRightString(type.name);
        tv4.setRightString("楼栋");
        tv1.setRightString(treeinfo == null ? "" : treeinfo.getPosition_name());
    }

    @Override
    protected void onResume() {
        // Paired with onPause, so the flag is true only while this screen is in the foreground.
        BleHelper.getInstance().setNotUpdate(true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        BleHelper.getInstance().setNotUpdate(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the singleton from holding this activity and writing to its
        // views after it is gone.
        BleHelper.getInstance().remoCallBack(callBack);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv_type, R.id.button9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Item actions set the type; the shared listener then matches the clicked label
                // text and, for fixed position, hides the standards row and drops any chosen
                // standards.
                new BottomMenuDialog.Builder()
                        .addTitle("选择地址类型")
                        .addItem(AddressModel.Type.POLLING.name, v -> setType(AddressModel.Type.POLLING))
                        .addItem(AddressModel.Type.DEVICE.name, v -> setType(AddressModel.Type.DEVICE))
                        .addItem("固定岗位", v -> setType(AddressModel.Type.FIXED_POSITION))
                        .setOnItemClickListener((item, position) -> {
                            tv6.setVisibility("固定岗位".equals(item) ? View.GONE : View.VISIBLE);
                            if ("固定岗位".equals(item)) {
                                norms = null;
                                tv6.setRightString("");
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.button9:
                // Checks run in order (name, type, area type), and the first failure only shows a
                // message. Otherwise one request carries all fields, with depth as parent depth
                // plus one: a parent at depth 2 gives 3.
                if (et3.getText().toString().isEmpty()) {
                    showMsg("请输入地址名称");
                } else if (type == null) {
                    showMsg("请选择地址类型");
                } else if (tv4.getRightString().isEmpty()) {
                    showMsg("请选择区域类型");
                } else
                    RxModel.Http(this, IdeaApi.getApiService().addPosition(et3.getText().toString(),
                            type == null ? 0 : type.type,
                            StringUtils.getMacClearFormat(tv5.getRightString()),
                            et8.getText().toString(),
                            treeinfo == null ? "" : treeinfo.getPosition_name(),
                            treeinfo == null ? 0 : treeinfo.getPosition_id(),
                            getNormIDs(), treeinfo == null ? 0 : treeinfo.getDepth() + 1, areaType),
                            new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                                // RESULT_OK lets the opening screen know that an address was
                                // added.
                                @Override
                                public void onSuccess(BaseResponse<Object> response) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                break;
            case R.id.tv_5:
                // Scanning asks for the camera first and then opens ScanCodeActivity under request
                // 505. Manual entry opens the setText dialog. The card option only shows a hint,
                // because the BLE callback fills the label.
                new BottomMenuDialog.Builder()
                        .addTitle("选择添加mac方式")
                        .addItem("扫码添加mac", v ->
                                MyPermissionUtils.request(tv1, grantedList ->
                                        startActivityForResult(new Intent(AddAddressActivity.this, ScanCodeActivity.class), 505), new String[]{Manifest.permission_group.CAMERA}))
                        .addItem("手动输入mac", v -> setText(tv5, "添加mac", tv5.getRightString()))
                        .addItem("刷卡添加mac (默认)", v -> showMsg("请使用采集器刷卡"))
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_6:
                // The local variable shadows the field, hence this.type below. POLLING maps to 2,
                // DEVICE to 1 and anything else to 0, and the result is sent to the template
                // picker as the "type" extra.
                int type = 1;
                if (this.type.type == AddressModel.Type.POLLING.type) {
                    type = 2;
                } else if (this.type.type == AddressModel.Type.DEVICE.type) {
                    type = 1;
                } else {
                    type = 0;
                }
                startActivityForResult(new Intent(this, SelectTemplateTaskActivity.class).putExtra("type", type), 502);
                break;
            case R.id.tv_4:
                // The picker returns the chosen index in the "index" extra under request 501.
                startActivityForResult(new Intent(this, SelectAreaTypeActivity.class), 501);
                break;
        }
    }

    /**
     * Standards are cleared only when the type actually changes, so picking the same type again
     * keeps them; this.type must already be non-null, which setTextview ensures.
     */
    private void setType(AddressModel.Type type) {
        if (this.type.type != type.type){
            norms = null;
            tv6.setRightString("");
        }

        this.type = type;
        tvType.setRightString(type.name);
    }


    /**
     * Opens a MAC entry dialog prefilled with content, with MacInputFilter on its field. The text
     * is cleaned with getMacClearFormat and accepted only at 8 or 12 characters, then formatted
     * into tv. A cleaned value of 10 characters gets the error message and leaves the label
     * unchanged.
     */
    public void setText(SuperTextView tv, String title, String content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .input("请输入", content, false, (dialog, sequence) -> {
                    String mac = StringUtils.getMacClearFormat(sequence.toString());
                    if (mac.length() == 8 || mac.length() == 12) {
                        tv.setRightString(StringUtils.getMacFormat(mac));
                    } else
                        showMsg("输入的mac地址长度不正确，请认真核对！");
                })
                .show()
                .getInputEditText()
                .setFilters(new InputFilter[]{new MacInputFilter()});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored, including a cancelled picker or scan.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 501) {
            if (data != null) {
                // Falls back to index 0 when the extra is absent.
                int index = data.getIntExtra("index", 0);
                areaType = index;
                tv4.setRightString(AddressModel.getAreaTypeName(index));
            }
        } else if (requestCode == 502) {
            norms = data.getParcelableArrayListExtra("data");
            // A null or empty list clears the label; three standards show the first name followed
            // by "...共3个".
            tv6.setRightString(norms == null || norms.isEmpty() ? "" : norms.get(0).getStandard_name() + "..." + "共" + norms.size() + "个");
        } else if (requestCode == 505 && data != null && data.getExtras() != null) {//扫描结果回调
            Bundle bundle = data.getExtras();
            // result_type 1 means a decoded code and 2 a decoding failure; any other value is
            // ignored.
            if (bundle.getInt("result_type") == 1) {
                String mac = bundle.getString("result_string");
                // Keeps only the text after the "MAC:" prefix.
                if (mac != null && mac.startsWith("MAC:")) mac = mac.split("MAC:")[1];
                // A scanned MAC must be exactly 12 characters and pass isENG_NUM, while the manual
                // dialog also accepts 8.
                if (mac == null || mac.length() != 12 || !MatchingTextUtil.isENG_NUM(mac))
                    showMsg("不是有效的mac地址，请认真核对！");
                else tv5.setRightString(StringUtils.getMacFormat(mac));
            } else if (bundle.getInt("result_type") == 2) {
                showMsg("解析二维码失败");
            }
        }
    }

    /**
     * Joins the os_id of each chosen standard with commas, for example ids 4 and 9 give "4,9"; no
     * standards give an empty string.
     */
    private String getNormIDs() {
        StringBuilder str = new StringBuilder();
        if (norms == null) return str.toString();
        for (Standard standard : norms) {
            str.append(str.length() == 0 ? "" : ",").append(standard.getOs_id());
        }
        return str.toString();
    }
}
