/*
 * Shows a single history record, received as the Serializable extra "data", together with the
 * position name from the extra "name". findViewsbyID fills six label/value rows and a note text.
 * Empty values are shown as "无". If "data" is missing, it returns before filling anything, so the
 * rows keep their layout defaults. showcontent opens a dialog with a title and text, and also
 * shows "无" when the text is null or empty.
 */
package com.solvera.ui.workbench.polling.abnormal;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.abnormal.AddressHistoryBean;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;

public class AddressHistoryInfoActivity extends MyRXActivity {

    @BindView(R.id.tv1)
    SuperTextView tv1;
    @BindView(R.id.tv2)
    SuperTextView tv2;
    @BindView(R.id.tv3)
    SuperTextView tv3;
    @BindView(R.id.tv4)
    SuperTextView tv4;
    @BindView(R.id.tv5)
    SuperTextView tv5;
    @BindView(R.id.tv6)
    SuperTextView tv6;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.Inspection_details);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_history_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        String name = getIntent().getStringExtra("name");
        AddressHistoryBean.InsABBean data = (AddressHistoryBean.InsABBean) getIntent().getSerializableExtra("data");
        if (data == null) return;
        // A missing name shows as an empty string, not "无".
        tv1.setLeftString("检查地址").setRightIconDrawable(null).setRightSingLines().setRightString(name == null ? "" : name);
        tv2.setLeftString("检查项").setRightIconDrawable(null).setRightSingLines().setRightString(data.getIns_name());
        // An empty check content shows "无". Any other value is shown as it is.
        tv3.setLeftString("检查内容及要求").setRightIconDrawable(null).setRightSingLines().setRightString(data.getCheck_content().isEmpty() ? "无" : data.getCheck_content());
        tv4.setLeftString("执行人").setRightIconDrawable(null).setRightSingLines().setRightString(data.getUser_name().isEmpty() ? "无" : data.getUser_name());
        // A time of exactly 0 means no time and shows "无". Every other value is formatted to the
        // second.
        tv5.setLeftString("执行时间").setRightIconDrawable(null).setRightSingLines().setRightString(data.getModification_time() == 0 ? "无" : TimeUtil.Long2StrFormat(data.getModification_time(), "yyyy-MM-dd HH:mm:ss"));
        tv6.setLeftString("检查结果").setRightIconDrawable(null).setRightSingLines().setRightString(data.getTask_stateStr().isEmpty() ? "无" : data.getTask_stateStr());
        // The note goes into its own TextView, not a label/value row, and also falls back to "无"
        // when empty.
        tvContent.setText(data.getNote().isEmpty() ? "无" : data.getNote());
    }

    @Override
    public void initData() {

    }

    private void showcontent(String title, String content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content == null || content.isEmpty() ? "无" : content)
                .show();
    }
}
