/*
 * Shows one alarm's details and its appended notes, and lets the alarm's push users add a note.
 * The alarm id and project id come from intent extras in setContentView. findViewsbyID builds the
 * adapter and calls getData, whose success handler replaces the notes, rebuilds a header of
 * label/value rows and shows the add button if the current user name appears in the push-user
 * text. A new note is sent by addAlarmAppend, which calls getData again on success so the header
 * and notes are rebuilt from the server.
 */
package com.solvera.ui.workbench.environment.monitor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.device.AlarmDetailBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

public class AlarmInfoActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_confirm)
    SuperButton btnConfirm;
    private MyAdapter<AlarmDetailBean.AppendsBean> adapter;
    private int lamId;
    private int project_id;

    @Override
    protected void setTitleBar() {
        Updatetitle("告警详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent; AlarmLogActivity passes the record's id under
        // "id".
        lamId = getIntent().getIntExtra("id", 0);
        // Falls back to the app's current project when the caller supplies none, as
        // AlarmLogActivity does.
        project_id = getIntent().getIntExtra("project_id", App.getInstance().getProjectID());
    }

    @Override
    protected void findViewsbyID() {
        // The button is relabelled for appending notes; getData decides whether it becomes
        // visible.
        btnConfirm.setText("追加内容");
        adapter = new MyAdapter<AlarmDetailBean.AppendsBean>(R.layout.item_alarm_info) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AlarmDetailBean.AppendsBean item, int position) {
                // The creation time arrives in ISO form with milliseconds and zone and is
                // reformatted to a plain date-time string.
                helper.setText(item.getCreate_user_name(), R.id.tv_name)
                        .setText(TimeUtil.str2strFormat(item.getCreate_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss"), R.id.tv_date)
                        .setText(item.getContent(), R.id.tv_content);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);

        getData();

    }

    /**
     * Builds one header row with the label on the left and the value on a single line on the
     * right, with no icon; the value is red when color is true and the normal text colour
     * otherwise.
     */
    public View getHeaderView(String lift, String right, boolean color) {
        SuperTextView superTextView = (SuperTextView) (getLayoutInflater()
                .inflate(R.layout.item_supertextview, null));
        // The view is inflated without a parent, so its size is set here: full width and 40 dp
        // high.
        superTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        superTextView.setLeftString(lift)
                .setRightSingLines()
                .setRightIconDrawable(null)
                .setRightTVColor(ResourceUtil.getColor(color ? R.color.red_color2 : R.color.text_color2))
                .setRightString(right);
        return superTextView;
    }

    private AlarmInfoActivity activity = this;

    private void getData() {
        // The Config gives the request a loading state on this screen and a reload action that
        // repeats getData.
        RxModel.Http(this,
                IdeaApi.getApiService().selAlarmDetails(project_id, lamId),
                new DefaultObserver<BaseResponse<AlarmDetailBean>>(new Config()
                        .setOnLoding(this)
                        .setIReloading(() -> activity.getData())) {
                    @Override
                    public void onSuccess(BaseResponse<AlarmDetailBean> response) {
                        adapter.setNewData(response.getData1().getAppends());
                        // Old headers are removed before the new one is added, so each refresh
                        // after an append leaves exactly one header.
                        adapter.removeAllHeaderView();

                        LinearLayout linearLayout = new LinearLayout(AlarmInfoActivity.this);
                        linearLayout.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
                        // Dividers are drawn only between rows, not above the first or below the
                        // last.
                        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.addView(getHeaderView("告警时间", response.getData1().getAlarm_time(), false));
                        linearLayout.addView(getHeaderView("设备位置", response.getData1().getLocation_name(), false));
                        linearLayout.addView(getHeaderView("设备类型", response.getData1().getNode_type(), false));
                        linearLayout.addView(getHeaderView("设备名称", response.getData1().getNode_name(), false));
                        linearLayout.addView(getHeaderView("DevEui", response.getData1().getDev_eui(), false));
                        linearLayout.addView(getHeaderView("告警推送人", response.getData1().getPush_user().isEmpty() ? "无" : response.getData1().getPush_user(), false));
                        // Only the alarm content row passes true, so its value is the one drawn in
                        // red.
                        linearLayout.addView(getHeaderView("告警内容", response.getData1().getAlarm_message(), true));
                        // A row with an empty value, serving as a caption above the notes list.
                        linearLayout.addView(getHeaderView("以下是追加信息", "", false));

                        adapter.addHeaderView(linearLayout);

                        //如果包含当前账号 则显示追加按钮
                        if (response.getData1().getPush_user().contains(App.getInstance().getUserName())) {
                            btnConfirm.setVisibility(View.VISIBLE);
                        }


                    }
                });
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // autoDismiss(false) keeps the dialog open until the callback dismisses it, and the false
        // argument to input means an empty entry is not accepted.
        new MaterialDialog.Builder(this).title("追加日志")
                .autoDismiss(false)
                .input("请输入", "", false, (dialog, input) -> {
                    addAlarmAppend(input.toString());
                    dialog.dismiss();
                }).show().getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    /**
     * 追加日志
     */
    private void addAlarmAppend(String inputs) {
        // Posts the note for lamId; getData runs only on success, so the list reloads with the new
        // entry.
        RxModel.Http(this, IdeaApi.getApiService().addAlarmAppend(lamId, inputs),
                new DefaultObserver<BaseResponse<AlarmDetailBean>>(new Config(AlarmInfoActivity.this)) {
                    @Override
                    public void onSuccess(BaseResponse<AlarmDetailBean> response) {
                        getData();
                    }
                });
    }


}
