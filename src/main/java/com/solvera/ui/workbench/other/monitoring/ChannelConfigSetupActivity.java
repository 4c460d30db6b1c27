/*
 * Shows and edits one camera channel's configuration, received through the intent extra "data", as
 * a column of label/value rows. Tapping a row opens a text-input dialog, a two-choice list or a
 * read-only dialog; edits and choices rewrite the row's right-hand text, and list choices also
 * update the channel bean. Picking an access type first requires the IP, port, user name and
 * password rows, then launches SelectTypeActivity, whose returned code sets the protocol label and
 * rebuilds the RTSP address from those four rows. The title-bar save action sends a mix of bean
 * values and current row texts to MonitoringModel and closes with RESULT_OK on success.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.ChannelConfigList;
import com.solvera.itf.IResult;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.ui.workbench.other.monitoring.config.SelectTypeActivity;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.view.textView.SuperTextView;

public class ChannelConfigSetupActivity extends MyRXActivity {
    @BindView(R.id.tv_1)
    SuperTextView tv1;

    @BindView(R.id.tv_2)
    SuperTextView tv2;
    @BindView(R.id.tv_3)
    SuperTextView tv3;
    @BindView(R.id.tv_4)
    SuperTextView tv4;
    @BindView(R.id.tv_5)
    SuperTextView tv5;
    @BindView(R.id.tv_type)
    SuperTextView tv6;
    @BindView(R.id.tv_7)
    SuperTextView tv7;
    @BindView(R.id.tv_8)

    SuperTextView tv8;

    @BindView(R.id.tv_RTSP)
    SuperTextView tv9;

    @BindView(R.id.tv_ONVIF)
    SuperTextView tv10;

    @BindView(R.id.tv_CDN)
    SuperTextView tv11;

    @BindView(R.id.tv_12)
    SuperTextView tv12;

    @BindView(R.id.tv_13)
    SuperTextView tv13;

    /**
     * Channel bean from the intent. It supplies the values the screen doesn't take from its rows
     * at save time (CDN, channel, ONVIF, enable, audio, on-demand, reserve) and is updated by the
     * list dialogs. If the extra is absent it stays null and findViewsbyID returns before filling
     * any row.
     */
    private ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean data;

    /**
     * Shared by the enable, audio and on-demand dialogs: the callbacks store 1 for index 0 and 0
     * for index 1.
     */
    private String[] array = {"启用", "禁用"};

    /**
     * Access-type labels: index 1 is shown when SelectTypeActivity returns type 8, index 0 for any
     * other code.
     */
    private String[] RTSP = {"RTSP", "ONVIF"};

    /**
     * Last code returned by SelectTypeActivity; it stays -1 until one arrives, and Splice does
     * nothing while it is -1.
     */
    private int type = -1;

    @Override
    public void initData() {
    }

    @Override
    protected void setTitleBar() {
        Updatetitle("设备配置");
        // Name, IP, port, user name, password, protocol label and RTSP address are read from the
        // rows, so typed edits reach the save. Enable, audio and on-demand come from the bean,
        // which the list dialogs have already updated.
        setMenuOnclick("保存", view -> {
            MonitoringModel.getInstash().setchannelsconfig(data.getCDN(), data.getChannel(), data.getEnable(), tv7.getRightString(),
                    tv1.getRightString(), data.getONVIF(), tv13.getRightString(), tv8.getRightString(),
                    tv6.getRightString(), tv9.getRightString(), tv12.getRightString(), data.getOnDemand(), data.getAudio(),
                    data.getReserve2(), new IResult() {
                        @Override
                        public void onResultSuccess(String Result) {
                            // The starting activity receives RESULT_OK only when the model reports
                            // success; on failure the screen stays open and shows a message.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onResultFaile(String result) {
                            showMsg(getString(R.string.change_failed));
                        }
                    });
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_channel_config_setup);
        // Binding must come after setContentView so the row IDs exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        data = (ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean) getIntent().getSerializableExtra("data");
        if (data == null) return;
        initTextViewInput(false);
    }

    /**
     * With false, fills every row's label and value from the bean. With true, only relabels the
     * IP, port, user name and password rows with a red asterisk built through Html, leaving their
     * values untouched.
     */
    private void initTextViewInput(boolean f) {
        if (f) {
            tv7.setLeftString(Html.fromHtml(getString(R.string.Camera_IP) + (f ? "<font color=\"#ff0000\">*</font>" : "")));
            tv8.setLeftString(Html.fromHtml(getString(R.string.Camera_Port) + (f ? "<font color=\"#ff0000\">*</font>" : "")));
            tv12.setLeftString(Html.fromHtml(getString(R.string.Camera_UserName) + (f ? "<font color=\"#ff0000\">*</font>" : "")));
            tv13.setLeftString(Html.fromHtml(getString(R.string.Camera_Password) + (f ? "<font color=\"#ff0000\">*</font>" : "")));
            return;
        }
        tv1.setLeftString(getString(R.string.Camera_name)).setRightString(data.getName());
        // The channel row gets no right icon, since its case in onClick does nothing and the row
        // can't be edited.
        tv2.setLeftString(getString(R.string.Chennel)).setRightString(data.getChannel() + "").setRightIconDrawable(null);
        tv3.setLeftString(getString(R.string.enable)).setRightString(data.getStrEnable());
        tv4.setLeftString(getString(R.string.Camera_Audio)).setRightString(data.getAudioStr());
        tv5.setLeftString(getString(R.string.Camera_Demand)).setRightString(data.getOnDemandStr());
        tv6.setLeftString(getString(R.string.Camera_Access_type)).setRightString(data.getProtocol());
        tv7.setLeftString(getString(R.string.Camera_IP)).setRightString(data.getIP());
        tv8.setLeftString(getString(R.string.Camera_Port)).setRightString(data.getPort() + "");
        tv9.setLeftString(getString(R.string.Camera_RTSP)).setRightString(data.getRTSP());
        tv10.setLeftString(getString(R.string.Camera_ONVIF)).setRightString(data.getONVIF());
        tv11.setLeftString(getString(R.string.Camera_CDN)).setRightString(data.getCDN());
        tv12.setLeftString(getString(R.string.Camera_UserName)).setRightString(data.getUserName());
        tv13.setLeftString(getString(R.string.Camera_Password)).setRightString(data.getPassword());
    }

    /**
     * Free-text rows go to setText with a suitable keyboard type, and the enable, audio and
     * on-demand rows go to setSingleSelection plus a bean update. The RTSP, ONVIF and CDN rows
     * only display their value, and the type row goes to typeset.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_ONVIF, R.id.tv_CDN, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_type, R.id.tv_7, R.id.tv_8, R.id.tv_RTSP, R.id.tv_12, R.id.tv_13})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                setText(tv1, R.string.Camera_name, tv1.getRightString(), InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.tv_2:
                break;
            case R.id.tv_3:
                setSingleSelection(tv3, R.string.enable, array, (dialog, itemView, which, text) -> {
                    // Example: choosing index 0 stores enable 1, and index 1 stores 0. This
                    // callback returns false, but setSingleSelection's own callback still returns
                    // true.
                    data.setEnable(which == 1 ? 0 : 1);
                    return false;
                });
                break;

            case R.id.tv_4:
                setSingleSelection(tv4, R.string.Camera_Audio, array, (dialog, itemView, which, text) -> {
                    data.setAudio(which == 1 ? "0" : "1");
                    return false;
                });
                break;
            case R.id.tv_5:
                setSingleSelection(tv5, R.string.Camera_Demand, array, (dialog, itemView, which, text) -> {
                    data.setOnDemand(which == 1 ? 0 : 1);
                    return false;
                });
                break;

            case R.id.tv_ONVIF:
                getText(R.string.Camera_ONVIF, tv10.getRightString());
                break;

            case R.id.tv_CDN:
                getText(R.string.Camera_CDN, tv11.getRightString());
                break;

            case R.id.tv_type:
                typeset();
                break;

            case R.id.tv_7:
                setText(tv7, R.string.Camera_IP, tv7.getRightString(), InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.tv_8:
                setText(tv8, R.string.Camera_Port, tv8.getRightString(), InputType.TYPE_CLASS_NUMBER);
                break;

            case R.id.tv_RTSP:
                getText(R.string.Camera_RTSP, tv9.getRightString());
                break;
            case R.id.tv_12:
                setText(tv12, R.string.Camera_UserName, tv12.getRightString(), InputType.TYPE_CLASS_TEXT);
                break;

            case R.id.tv_13:
                setText(tv13, R.string.Camera_Password, tv13.getRightString(), InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled SelectTypeActivity leaves the type, label and RTSP row unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                // A missing "type" extra reads as 0, so the label becomes RTSP[0] and Splice uses
                // its type-0 pattern.
                type = data.getIntExtra("type", 0);
                tv6.setRightString(type == 8 ? RTSP[1] : RTSP[0]);
                Splice();
                break;
        }
    }

    /*根据型号得到RTSP拼接*/
    private void Splice() {
        if (type == -1)return;
        switch (type) {
            case 0:
                tv9.setRightString("rtsp://" + tv12.getRightString() + ":" + tv13.getRightString() + "@" + tv7.getRightString() + ":" + tv8.getRightString() + "/H.264/ch" + (data.getChannel() + 33 - 1) + "/main/av_stream");
                break;
            case 1:
                tv9.setRightString("rtsp://" + tv12.getRightString() + ":" + tv13.getRightString() + "@" + tv7.getRightString() + ":" + tv8.getRightString() + "/H.264/ch" + (data.getChannel() + 33 - 1) + "/sub/av_stream");
                break;
            case 2:
                tv9.setRightString("rtsp://" + tv12.getRightString() + ":" + tv13.getRightString() + "@" + tv7.getRightString() + ":" + tv8.getRightString() + "/H.264/ch" + data.getChannel() + "/main/av_stream");
                break;
            case 3:
                tv9.setRightString("rtsp://" + tv12.getRightString() + ":" + tv13.getRightString() + "@" + tv7.getRightString() + ":" + tv8.getRightString() + "/H.264/ch" + data.getChannel() + "/sub/av_stream");
                break;
            case 4:
                tv9.setRightString("rtsp://" + tv12.getRightString() + ":" + tv13.getRightString() + "@" + tv7.getRightString() + ":" + tv8.getRightString() + "/cam/realmonitor?channel=" + data.getChannel() + "&subtype=0");
                break;
            case 5:
                tv9.setRightString("rtsp://" + tv12.getRightString() + ":" + tv13.getRightString() + "@" + tv7.getRightString() + ":" + tv8.getRightString() + "/cam/realmonitor?channel=" + data.getChannel() + "&subtype=1");
                break;
            case 6:
                tv9.setRightString("rtsp://" + tv7.getRightString() + ":" + tv8.getRightString() + "/user=" + tv12.getRightString() + "&password=" + tv13.getRightString() + "&channel=" + data.getChannel() + "&stream=0" + ".sdp?");
                break;
            case 7:
                tv9.setRightString("rtsp://" + tv7.getRightString() + ":" + tv8.getRightString() + "/user=" + tv12.getRightString() + "&password=" + tv13.getRightString() + "&channel=" + data.getChannel() + "&stream=1" + ".sdp?");
                break;
        }
    }

    /**
     * Gate for choosing a type. When StringUtils.isEmptys flags the IP, port, user name and
     * password texts, it marks those rows required and shows a hint instead of proceeding.
     */
    private boolean CheckParameters() {
        if (StringUtils.isEmptys(tv7.getRightString(),
                tv8.getRightString(), tv12.getRightString(), tv13.getRightString())) {
            initTextViewInput(true);
            showMsg(getString(R.string.inputHint));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same four-field check and marking as CheckParameters.
     */
    private boolean CheckAllParameters() {
        if (StringUtils.isEmptys(tv7.getRightString(),
                tv8.getRightString(), tv12.getRightString(), tv13.getRightString())) {
            initTextViewInput(true);
            showMsg(getString(R.string.inputHint));
            return false;
        } else {
            return true;
        }
    }

    private void typeset() {
        // The check runs first because Splice builds the RTSP address from those four rows as soon
        // as a type comes back.
        if (!CheckParameters()) return;
        // Request code 1000 is the value onActivityResult matches to handle the returned type.
        startActivityForResult(new Intent(this, SelectTypeActivity.class), 1000);
    }

    /**
     * Read-only dialog showing the row's current value under the given title.
     */
    private void getText(@StringRes int title, String status) {
        new MaterialDialog.Builder(this).title(title).content(status).show();
    }

    /**
     * Opens an input dialog prefilled with the row's current text; the false argument stops an
     * empty entry from being confirmed. The emoji filter is attached to the input field after
     * show.
     */
    private void setText(SuperTextView textView, @StringRes int title, String status, int inputType) {
        new MaterialDialog.Builder(this)
                .title(title)
                .inputType(inputType)
                .input("请输入", status, false, (dialog, input) -> {
                    textView.setRightString(input.toString());
                    // Editing the IP, port, user name or password clears the access-type label,
                    // because the RTSP address was built from the old values until a type is
                    // chosen again.
                    if (textView.getId() == R.id.tv_7 | textView.getId() == R.id.tv_8
                            | textView.getId() == R.id.tv_12 | textView.getId() == R.id.tv_13
                            ) {
                        tv6.setRightString("");
                    }
                }).show().getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    /**
     * Preselects index 1 when the row already shows arrgy[1], otherwise index 0. On selection it
     * writes arrgy[which] into the row, forwards to the caller's callback if one is given, and
     * returns true to accept the choice.
     */
    private void setSingleSelection(SuperTextView textView, @StringRes int title, String[] arrgy, MaterialDialog.ListCallbackSingleChoice choice) {
        new MaterialDialog.Builder(this)
                .title(title)
                .items(arrgy)
                .itemsCallbackSingleChoice(arrgy[1].equals(textView.getRightString()) ? 1 : 0,
                        (dialog, itemView, which, text) -> {
                            textView.setRightString(arrgy[which]);
                            if (choice != null)
                                choice.onSelection(dialog, itemView, which, text);
                            return true;
                        }).positiveText(R.string.confirm).show();
    }
}
