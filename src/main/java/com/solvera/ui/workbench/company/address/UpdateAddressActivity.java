/*
 * Loads one address record by the "id" extra, shows it in an editable form and sends the edited
 * fields back to the server. getData fetches the record into treeinfo, derives type and the norms
 * list from it, then setTextview fills the rows. onClick and onActivityResult change the form and
 * those fields through dialogs and child screens. The MAC row can be filled from a Bluetooth card
 * punch through the registered callback, from a scanned code or by typing. Saving checks the name,
 * address type and area type, posts the form and finishes with RESULT_OK on success.
 */
package com.solvera.ui.workbench.company.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ObjectUtils;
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

public class UpdateAddressActivity extends MyRXActivity {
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
     * Selected standards whose os ids getNormIDs joins for the save request; filled from the
     * record, replaced by the 502 result, and set to null when the address type changes or the
     * fixed-position item is picked.
     */
    private ArrayList<Standard> norms = new ArrayList<>();
    private AddressModel model;
    /**
     * Record fetched by getData; it stays null until that request succeeds, which is why the text
     * watcher and the save path skip their work while it is null.
     */
    private AddressBean treeinfo;
    /**
     * Query key for getData; 0 when the intent carries no "id" extra.
     */
    private int id;
    /**
     * Address type derived from the record's position_type and later replaced by setType; save
     * refuses to proceed while it is null.
     */
    private AddressModel.Type type;

    @Override
    protected void setTitleBar() {
        Updatetitle("修改地址");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_address);
        ButterKnife .bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        model = AddressModel.getInstash();
        id = getIntent().getIntExtra("id", 0);
        // Registered here and removed in onDestroy, so card punches reach this screen only while
        // it exists.
        BleHelper.getInstance().addCallBack(callBack);

    }


    @Override
    protected void findViewsbyID() {

        textview3.setText(StringUtils.getHTTPString(textview3.getText().toString()));
        tv1.setLeftString(getString(R.string.the_higher_the_address)).setRightIconDrawable(null).setRightSingLines();
        tv2.setLeftString(getString(R.string.address_number)).setRightIconDrawable(null).setRightSingLines();
        tv4.setLeftString(StringUtils.getHTTPString("区域类型")).setRightHint(getString(R.string.Please_Select));
        tvType.setLeftString("地址类型").setRightHint(getString(R.string.Please_Select));
        tv5.setLeftString(getString(R.string.address_tagss)).setRightHint("添加");
        tv6.setLeftString(getString(R.string.related_criterion)).setRightHint(getString(R.string.Please_Select));
        et3.setFilters(new InputFilter[]{new EmojiInputFilter()});
        et8.setFilters(new InputFilter[]{new EmojiInputFilter()});

        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires when setTextview puts the fetched name in, so the record must already
                // be set by then, which getData guarantees.
                if(treeinfo == null) return;
                // Rebuilds the full address as parent plus ">" plus the typed name, or just the
                // name when the parent is empty; parent "A" and name "B" give "A>B".
                treeinfo.setAll_address((treeinfo.getParent_address().isEmpty() ? "" : treeinfo.getParent_address() + ">")+et3.getText().toString());
            }
        });
        // Without the update permission flag the save button is hidden, leaving the form
        // view-only.
        if (!getPmodel().BASICS_ADDRESS_UPDATA) button9.setVisibility(View.GONE);

        // Called last so the fetched values land on rows whose labels and filters are already set.
        getData();
    }

    private void setTextview(final AddressBean treeinfo) {
        tv1.setRightString(treeinfo.getParent_address());
        tv2.setRightString(treeinfo.getPosition_id()+"");
        et3.setText(treeinfo.getPosition_name());
        tv4.setRightString(AddressModel.getAreaTypeName(treeinfo.getArea_type()));
        tv5.setRightString(StringUtils.getMacFormat(treeinfo.getPosition_mac()));
        // Position type 6 both blanks and hides the standards row; any other type shows the
        // record's standard names.
        tv6.setRightString(treeinfo.getPosition_type() == 6 ? "" : treeinfo.getStandard_names()).setVisibility(treeinfo.getPosition_type() == 6 ? View.GONE : View.VISIBLE);
        et8.setText(treeinfo.getInstructions());
        tvType.setRightString(treeinfo.getTypeStr());
    }

    @Override
    protected void onResume() {
        // The flag is raised only while this screen is in the foreground and dropped again in
        // onPause.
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
        BleHelper.getInstance().remoCallBack(callBack);
    }

    private BTCallBack callBack = new BTCallBack() {
        @Override
        public void onPunch(BTBean card) {
            // A punched card's MAC replaces whatever the MAC row held, formatted for display.
            tv5.setRightString(StringUtils.getMacFormat(card.getMac()));
        }
    };

    @OnClick({R.id.tv_type, R.id.tv4, R.id.tv5, R.id.tv6, R.id.button9})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button9:
                // Checks run in order and the first failure shows its message and stops the save.
                if (et3.getText().toString().isEmpty()) {
                    showMsg("请输入地址名称");
                    return;
                }
                if (type == null) {
                    showMsg("请选择地址类型");
                    return;
                }
                if (tv4.getRightString().isEmpty()) {
                    showMsg("请选择区域类型");
                    return;
                }

                // The area type sent comes from treeinfo, set by the 501 result, while the tv4
                // text is only checked for being non-empty; the MAC is sent in cleared format read
                // back from tv5.
                if (treeinfo != null)
                    RxModel.Http(this, IdeaApi.getApiService().alterPosition(treeinfo.getPosition_id(),
                            et3.getText().toString(),type==null?0:type.type,
                            StringUtils.getMacClearFormat(tv5.getRightString()),
                            et8.getText().toString(),
                            treeinfo.getParent_po_id(),
                            getNormIDs(),
                            treeinfo.getArea_type()),
                            new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                                @Override
                                public void onSuccess(BaseResponse<Object> bean) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });

                break;
            case R.id.tv_type:
                new BottomMenuDialog.Builder()
                        .addTitle("选择地址类型")
                        .addItem(AddressModel.Type.POLLING.name, v -> {
                            setType(AddressModel.Type.POLLING);
                        }).addItem(AddressModel.Type.DEVICE.name, v -> {
                    setType(AddressModel.Type.DEVICE);
                }).addItem("固定岗位", v -> {
                    setType(AddressModel.Type.FIXED_POSITION);
                })
                        .setOnItemClickListener((name, id) -> {
                                    // Runs for the picked item; choosing the fixed-position item
                                    // hides the standards row and drops any selected standards.
                                    tv6.setVisibility("固定岗位".equals(name) ? View.GONE : View.VISIBLE);
                                    if ("固定岗位".equals(name)) {
                                        norms = null;
                                        tv6.setRightString("");
                                    }
                                }
                        )
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv4:
                // Answered under request code 501 in onActivityResult.
                startActivityForResult(new Intent(this, SelectAreaTypeActivity.class), 501);
                break;
            case R.id.tv5:
                new BottomMenuDialog.Builder()
                        .addTitle("选择添加mac方式")
                        .addItem("扫码添加mac", v -> {
                            // Camera permission is requested first and the scanner starts only
                            // from the grant callback; its answer arrives under 505.
                            MyPermissionUtils.request(tv1, list -> {
                                startActivityForResult(new Intent(UpdateAddressActivity.this, ScanCodeActivity.class), 505);
                            }, new String[]{"android.permission-group.CAMERA"});
                        })
                        .addItem("手动输入mac", v -> {
                            setText(tv5, "添加mac", tv5.getRightString());
                        })
                        .addItem("刷卡添加mac (默认)", v -> {
                            showMsg("请使用采集器刷卡");
                        })
                        .show(getSupportFragmentManager());
                break;

            case R.id.tv6:
                // Maps the address type to the template screen's "type" extra: polling gives 2,
                // device gives 1, anything else 0.
                int add_position_type = type.type == AddressModel.Type.POLLING.type ? 2 : type.type == AddressModel.Type.DEVICE.type ? 1 : 0;
                startActivityForResult(new Intent(UpdateAddressActivity.this, SelectTemplateTaskActivity.class)
                        .putExtra("data", norms)
                        .putExtra("type",add_position_type), 502);
                break;
        }
    }

    private void setType(AddressModel.Type type) {
        // Standards depend on the address type, so they are cleared only when the type really
        // changes; picking the same type keeps them.
        if (this.type.type != type.type) {
            norms = null;
            tv6.setRightString("");
        }
        this.type = type;
        this.tvType.setRightString(type.name);
    }

    /**
     * Opens a text-input dialog prefilled with the current content and writes the accepted value
     * into the given row.
     */
    public void setText(SuperTextView tv, String title, String content) {
        new MaterialDialog.Builder(UpdateAddressActivity.this)
                .title(title)
                .input("请输入", content, false, (dialog, input) -> {
                    String mac_str = StringUtils.getMacClearFormat(input.toString());
                    // After getMacClearFormat the value must be 8 or 12 characters long; otherwise
                    // a message is shown and the row is left unchanged.
                    if (mac_str.length() != 8 && mac_str.length() != 12) {
                        showMsg("输入的mac地址长度不正确，请认真核对！");
                    } else tv.setRightString(StringUtils.getMacFormat(mac_str));
                }).show()
                .getInputEditText()
                .setFilters(new InputFilter[]{new MacInputFilter()});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 501) {
            if(data == null) return;
            // The "index" extra, 0 when absent, becomes the record's area type, which is what save
            // sends.
            treeinfo.setArea_type(data.getIntExtra("index",0));
            tv4.setRightString(AddressModel.getAreaTypeName(treeinfo.getArea_type()));
        } else if (requestCode == 502) {
            norms = data.getParcelableArrayListExtra("data");
            // Shows the first standard name plus the count; three items starting with "X" display
            // as "X...共3个", and none gives an empty row.
            tv6.setRightString(norms != null && !norms.isEmpty() ? (norms.get(0).getStandard_name() + "...共" + norms.size() + "个") : "");
        } else if (requestCode == 1000) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 505) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // result_type: 1 = scan succeeded, 2 = scan failed
                if (bundle.getInt("result_type") == 1) {
                    String mac = bundle.getString("result_string");
                    if (mac != null && mac.startsWith("MAC:") )
                        mac = mac.split("MAC:")[1];
                    // A scanned value is accepted only at exactly 12 characters that pass
                    // isENG_NUM.
                    if (mac == null || mac.length() != 12 || !MatchingTextUtil.isENG_NUM(mac)) {
                        showMsg("不是有效的mac地址，请认真核对！");
                        return;
                    }
                    tv5.setRightString(StringUtils.getMacFormat(mac));
                } else if (bundle.getInt("result_type") == 2) {
                    showMsg("解析二维码失败");
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    public void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selPositionOnly(id), new DefaultObserver<BaseResponse<AddressBean>>(
                new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<AddressBean> bean) {
                treeinfo = bean.getData1();
                type = model.selectAddressType(treeinfo.getPosition_type());
                // os_ids and standard_names are comma-separated lists paired by index; "3,7" with
                // "A,B" adds standards (3, A) and (7, B).
                if(!treeinfo.getOs_ids().isEmpty() && !treeinfo.getStandard_names().isEmpty()){
                    String[] os_ids = treeinfo.getOs_ids().split(",");
                    String[] os_names = treeinfo.getStandard_names().split(",");
                    for (int i = 0; i < os_ids.length; i++)  norms.add(new Standard(os_ids[i], os_names[i]));
                }
                setTextview(treeinfo);
            }
        });
    }

    /**
     * Joins the os ids of norms with commas and no leading comma, so ids 3 and 7 give "3,7"; null
     * or empty norms give an empty string.
     */
    private String getNormIDs() {
        StringBuilder ids = new StringBuilder();
        if (ObjectUtils.isEmpty(norms)) return ids.toString();
        for (Standard nomr : norms)
            ids.append(ids.length() == 0 ? "" : ",").append(nomr.getOs_id());
        return ids.toString();
    }

}
