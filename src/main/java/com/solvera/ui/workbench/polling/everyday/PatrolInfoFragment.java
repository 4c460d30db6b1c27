/*
 * Shows one patrol task as a header of task details, a list of checkpoints and a footer of filed
 * reports. All three are rebuilt from the server each time getData succeeds. A Bluetooth LE scan
 * watches for base-station advertisements whose address matches a checkpoint MAC gathered in
 * getData, and records each match once through UploadCardMode while the screen is resumed. When
 * BleHelper reports a successful upload for the signed-in user's own task, the task is fetched
 * again a second later. A comment box at the bottom posts a new report and then reloads the task.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.itf.BTCallBack;
import com.drasano.bluetoothlibrary.util.BleUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.group.GroupBean;
import com.solvera.bean.patrol.CheckResultBean;
import com.solvera.bean.patrol.offtasks.Standard;
import com.solvera.bean.polling.pollingtask.PatrolInfoBean;
import com.solvera.model.RxModel;
import com.solvera.model.recode.UploadCardMode;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.everyday.standard.SelectStandardActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.LocationUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.PointProvider;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.textView.SuperTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolInfoFragment extends MyRXFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    Button btnSend;
    EditText etComment;
    LinearLayout layoutComment;


    /**
     * Holds the task's checkpoint rows plus one header layout and one footer layout, both replaced
     * by getData on every load.
     */
    private MyAdapter<PatrolInfoBean.PtPositionBean> adapter;

    /**
     * Last task loaded by getData. It stays null until the first success, and both the scan
     * callback and the upload callback do nothing until then.
     */
    private PatrolInfoBean data;
    /**
     * Task id taken from the "id" argument and stays 0 when there are no arguments. It is sent
     * with every task query and with each new report.
     */
    private int id_id;
    private UploadCardMode uploadCardMode = new UploadCardMode();
    /**
     * Checkpoint MACs to watch while scanning, keyed by StringUtils.getMacFormat. False means not
     * yet seen and true means a sighting was already saved, so each device is recorded at most
     * once per fragment instance.
     */
    private Map<String, Boolean> map;
    /**
     * True only between onResume and onStop. It gates the scan callback so that advertisements
     * arriving while the fragment is stopped are ignored.
     */
    private boolean isRuning;
    /**
     * Set only after the location permission is granted and the device reports a Bluetooth
     * adapter; otherwise it stays null, which onDestroy checks before stopping the scan.
     */
    private BluetoothAdapter mAdapter;
    private PatrolInfoActivity.OnShowMenu onShowMenu;

    /**
     * getData calls onShowMenu without a null check when card reissue applies to the signed-in
     * user, so this must be set before the first load succeeds.
     */
    public void setOnShowMenu(PatrolInfoActivity.OnShowMenu onShowMenu) {
        this.onShowMenu = onShowMenu;
    }

    public PatrolInfoFragment() {
        map = new HashMap<>();
        isRuning = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is read before delegating to the base class so that id_id is in place for
        // requests; getData and addComment both send it.
        Bundle args = getArguments();
        if (args != null) {
            id_id = args.getInt("id");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View setContentView(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_patrol_info, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initData() {


    }

    @Override
    protected void findViewsbyID() {

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext()));
        // Rows bind checkpoints, but the task-link handler reads the same position from data,
        // which getData assigns together with the adapter's list.
        adapter = new MyAdapter<PatrolInfoBean.PtPositionBean>(R.layout.item_polling_list_c) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PatrolInfoBean.PtPositionBean item, int position) {
                // The name is black when there is no record state, blue when normal and red
                // otherwise. A check time of 0 means unchecked, giving a blank time and the
                // unselected icon. The task link shows only when template ids exist, and the
                // divider view only on the first row.
                helper.setText(item.getPosition_name(), R.id.tv_name)
                        .settextColor(ColorUtils.getColor(item.getRecord_state() == null ? R.color.black_color : (item.isNormal() ? R.color.blue_color : R.color.red_color)), R.id.tv_name)
                        .setText(item.getCheck_time() == 0L ? "" : TimeUtil.Long2StrFormat(item.getCheck_time(), "MM.dd HH:mm:ss"), R.id.tv_time)
                        .setText(item.getUser_name(), R.id.tv_user_name)
                        .setImageResouce(item.getCheck_time() == 0 ? R.mipmap.icon_unselect : R.mipmap.icon_select, R.id.img)
                        .setVisible(R.id.tv_task, !data.getPt_position().get(position).getTemplate_id().isEmpty())
                        .setVisible(R.id.view, position == 0)
                        .setOnClickListener(R.id.tv_task, iv -> {
                                    // Builds the arguments for SelectStandardActivity: the task
                                    // and checkpoint identity with the period as full timestamps,
                                    // and one Standard per template.
                                    List<Standard> standards = new ArrayList<>();
                                    CheckResultBean.TaskBean taskBean = new CheckResultBean.TaskBean(data.getId_id(),
                                            data.getPlan_name(), item.getPosition_id(), item.getPosition_name(), item.getPt_id(), item.getUser_id(), item.getUser_name(),
                                            TimeUtil.Long2StrFormat(data.getStart_time(), "yyyy-MM-dd HH:mm:ss"),
                                            TimeUtil.Long2StrFormat(data.getEnd_time(), "yyyy-MM-dd HH:mm:ss"),
                                            item.getCheck_time());
                                    // Ids and names are parallel comma-separated lists paired by
                                    // index, e.g. ids "3,7" with names "A,B" give
                                    // Standard("3","A") and Standard("7","B").
                                    String[] ids = data.getPt_position().get(position).getTemplate_id().split(",");
                                    String[] names = data.getPt_position().get(position).getTemplate_name().split(",");
                                    for (int i = 0; i < ids.length; i++) {
                                        standards.add(new Standard(ids[i], names[i]));
                                    }
                                    startActivity(new Intent(iv.getContext(), SelectStandardActivity.class)
                                            .putExtra("task", taskBean)
                                            .putExtra("data", (Serializable) standards));
                                }
                        );
            }
        };
        recyclerview.setAdapter(adapter);
        // Registered here and removed in onDestroy. It triggers the delayed reload after BleHelper
        // finishes an upload.
        BleHelper.getInstance().addCallBack(callBack);
        // Scanning starts only once the location permission group is granted. From API 23 on,
        // location services must also be on; otherwise the GPS settings are opened and no scan
        // starts.
        MyPermissionUtils.request(recyclerview,
                granted -> {
                    if (LocationUtils.isLocationEnabled() || Build.VERSION.SDK_INT < 23) {
                        // Initializes a Bluetooth adapter.  For API Level 18 and above, get a reference to
                        // BluetoothAdapter through BluetoothManager.
                        final BluetoothManager bluetoothManager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
                        // Devices without Bluetooth only log and return, leaving mAdapter null.
                        if (bluetoothManager == null || bluetoothManager.getAdapter() == null) {
                            LogUtils.e("该设备不支持蓝牙");
                            return;
                        }
                        // startLeScan is called without a filter, so every advertisement reaches
                        // callback, which does the matching.
                        mAdapter = bluetoothManager.getAdapter();
                        //  启动蓝牙扫描
                        mAdapter.startLeScan(callback);
                    } else LocationUtils.openGpsSettings();
                },
                Manifest.permission_group.LOCATION);

        //软键盘监听
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // Moves the comment bar up by the keyboard height, e.g. a height of 600 px gives
            // translationY -600. A closed keyboard (0 or less) returns it to 0.
            upAnim(layoutComment, height <= 0 ? 0 : -height);
        });
        layoutComment.setVisibility(View.VISIBLE);
        etComment.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etComment.setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white), 8, ResourceUtil.getColor(R.color.divider_vertical), 1));
        // The keyboard's send action posts the comment the same way btn_send does. Other actions
        // return false, so their default handling still runs.
        etComment.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                addComment();
                return true;
            } else {
                return false;
            }
        });
        // First load of the task. Later loads come from the retry hook, from an upload callback or
        // from posting a comment.
        getData();
    }

    /**
     * Animates translationY to an absolute target rather than by an offset. Targets above 0 take
     * 50 ms and all others are instant; the keyboard listener only passes 0 or negative values, so
     * its moves are instant.
     */
    public void upAnim(View v, float trY) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationY", trY);
        objectAnimator.setDuration(trY > 0 ? 50 : 0);  // 0和50代表毫秒
        objectAnimator.start();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the scan callback from recording sightings while the fragment is not visible. The
        // scan itself keeps running until onDestroy.
        isRuning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables sighting records once the fragment is visible again.
        isRuning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the scan and unregisters the upload callback that findViewsbyID started, so
        // neither calls into this fragment after it is destroyed.
        if (mAdapter != null) mAdapter.stopLeScan(callback);
        BleHelper.getInstance().remoCallBack(callBack);
    }

    /**
     * Builds one full-width label/value row 40 dp tall. The color flag turns the value red, and b
     * limits the value to a single line.
     */
    public View getHeaderView(String lift, String right, boolean color, boolean b) {
        SuperTextView view = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(40)));
        view
                .setLeftString(lift)
                .setRightIconDrawable(null)
                .setRightString(right);
        if (b) view.setRightSingLines();
        if (color) view.setRightTVColor(ResourceUtil.getColor(R.color.red_color2));
        else view.setRightTVColor(ResourceUtil.getColor(R.color.text_color2));
        return view;
    }

    /**
     * Dialog for the group member list; null or empty content shows a fixed placeholder instead of
     * a blank body.
     */
    private void showcontent(String title, String content) {
        new MaterialDialog.Builder(recyclerview.getContext())
                .title(title)
                .content(content == null || content.isEmpty() ? "无" : content).show();

    }

    /**
     * A sighting counts only when the fragment is resumed, the packet passes BleUtils.isJIZHAN,
     * the task is loaded and its start time has passed, and the device address is a watched
     * checkpoint MAC.
     */
    private BluetoothAdapter.LeScanCallback callback = (bluetoothDevice, i, bytes) -> {
        if (isRuning && bytes != null && BleUtils.isJIZHAN(bytes) && data != null && System.currentTimeMillis() >= data.getStart_time() && map.containsKey(bluetoothDevice.getAddress())) {
            // Only the first sighting flips the entry to true and saves it, so later
            // advertisements from the same device are ignored.
            if (map.get(bluetoothDevice.getAddress()) != null && !map.get(bluetoothDevice.getAddress())) {
                map.put(bluetoothDevice.getAddress(), true);
                // Saved with the address converted by getMacClearFormat and 0L as the first
                // argument.
                uploadCardMode.saveJIZHANG(0L, StringUtils.getMacClearFormat(bluetoothDevice.getAddress()));
            }
        }
    };

    private BTCallBack callBack = new BTCallBack() {
        @Override
        public void onSuccessfulUpload() {
            // Reloads only for the signed-in user's own task, one second later, posted through the
            // list view.
            if (data != null && App.getInstance().isSelf(data.getUser_id()))
                recyclerview.postDelayed(() -> getData(), 1000);
        }
    };

    @Override
    public void onClick(View v) {
        // The btn_send click posts the comment the same way the keyboard send action does.
        switch (v.getId()) {
            case R.id.btn_send:
                addComment();
                break;
        }
    }

    /**
     * Fetches the duty group's members, without a toast on failure, and makes the group row open a
     * dialog with the first entry's user names.
     */
    private void getGroupUsers(int gid) {
        RxModel.Http(this, IdeaApi.getApiService()
                        .selDutyGroupAndUser(gid)
                , new DefaultObserver<BaseResponse<GroupBean>>(new Config()
                        .setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<GroupBean> response) throws Exception {
                        // An empty member list leaves the group row without a click action.
                        if (response.getData1().getDataList().isEmpty()) return;
                        // Relies on the header row that getData tagged with R.id.tv_group. If no
                        // such row is found in the header, no click action is set.
                        View viewById = adapter.getHeaderLayout().findViewById(R.id.tv_group);
                        if (viewById != null)
                            viewById.setOnClickListener(v -> showcontent(data.getGroup_name(), response.getData1().getDataList().get(0).getUser_names()));
                    }
                });
    }

    /**
     * Loads the task and rebuilds the screen from it. The Config supplies the loading dialog and a
     * retry hook that calls getData again.
     */
    public void getData() {
        RxModel.Http(this, IdeaApi.getApiService().
                        selInsTaskOnly(id_id)
                , new DefaultObserver<BaseResponse<PatrolInfoBean>>(new Config()
                        .showDialog(getContext(), isLoadingcompleted())
                        .setOnLoding(this)
                        .setIReloading(() -> getData()
                        )
                ) {
                    @Override
                    public void onSuccess(BaseResponse<PatrolInfoBean> response) {
                        // Checkpoint MACs are collected only for the signed-in user's own task.
                        // They come from positions not yet complete whose stored address is a
                        // group MAC.
                        if (response.getData1().getUser_id() == App.getInstance().getUserID()) {
                            for (PatrolInfoBean.PtPositionBean address : response.getData1().getPt_position()) {
                                if (address.isNotComplete()) {
                                    AddressBean postionsByPId = PointProvider.getPostionsByPId(address.getPosition_id());
                                    // Positions unknown to PointProvider are skipped.
                                    if (postionsByPId == null) continue;
                                    // The containsKey check keeps entries already marked true from
                                    // being reset to false on a reload, so a device already saved
                                    // is not saved again.
                                    if (postionsByPId.isGroupMac() && !map.containsKey(StringUtils.getMacFormat(postionsByPId.getPosition_mac())))
                                        map.put(StringUtils.getMacFormat(postionsByPId.getPosition_mac()), false);
                                }

                            }
                        }
                        data = response.getData1();
                        adapter.setNewData(data.getPt_position());
                        // The old header is removed first because this runs on every reload and
                        // would otherwise stack duplicates; the footer is cleared the same way
                        // below.
                        adapter.removeAllHeaderView();
                        LinearLayout headerView = new LinearLayout(getActivity());
                        headerView.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
                        headerView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        headerView.setOrientation(LinearLayout.VERTICAL);
                        headerView.addView(getHeaderView("任务名称", data.getPlan_name(), false, true));
                        headerView.addView(getHeaderView("执行时段", String.format(ResourceUtil.getString(R.string.time_bucket), TimeUtil.Long2StrFormat(data.getStart_time(), "MM.dd HH:mm"), TimeUtil.Long2StrFormat(data.getEnd_time(), "MM.dd HH:mm")), false, true));
                        // Group tasks show the group name as a tappable row filled in by
                        // getGroupUsers. Other tasks show department and executor rows instead.
                        if (data.isGroup()) {
                            View viewById = getHeaderView(getString(R.string.Execution_group), data.getGroup_name(), false, false);
                            viewById.setId(R.id.tv_group);
                            headerView.addView(viewById);
                            getGroupUsers(data.getGroup_id());
                        } else {
                            headerView.addView(getHeaderView("执行部门", data.getOgz_name(), false, true));
                            headerView.addView(getHeaderView("执行人", data.getUser_name(), false, true));
                        }
                        // These rows are optional: progress only when process is non-empty,
                        // approval state unless no approval is needed, and the error description
                        // in red for error tasks.
                        if (!data.getprocess().isEmpty())
                            headerView.addView(getHeaderView("任务进度", data.getContinue_process(), false, true));
                        headerView.addView(getHeaderView("巡检顺序", data.getOrderStr(), false, true));
                        if (!data.isNoApproval())
                            headerView.addView(getHeaderView("审批状态", data.getApproval_stateStr(), false, true));
                        if (data.isErrorTask())
                            headerView.addView(getHeaderView("异常描述", data.getErrorinfo(), true, true));
                        // A 5 dp blank spacer and a 35 dp white caption separate the task details
                        // from the checkpoint rows.
                        TextView textView = new TextView(getContext());
                        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(5)));
                        headerView.addView(textView);
                        TextView tvHeader = new TextView(getContext());
                        tvHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(35)));
                        tvHeader.setPadding(DensityUtils.dp2px(16), 0, 0, 0);
                        tvHeader.setBackgroundColor(Color.WHITE);
                        tvHeader.setText("巡更点列表");
                        tvHeader.setTextColor(ResourceUtil.getColor(R.color.black_color));
                        tvHeader.setGravity(Gravity.CENTER_VERTICAL);
                        headerView.addView(tvHeader);
                        //能补卡
                        if (data.showCardReissue() && App.getInstance().isSelf(data.getUser_id()))
                            onShowMenu.ShowMenu(data.getId_id());
                        adapter.addHeaderView(headerView);
                        adapter.removeAllFooterView();
                        LinearLayout footerlayout = new LinearLayout(getActivity());
                        footerlayout.setPadding(0, DensityUtils.dp2px(5), 0, 0);
                        footerlayout.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
                        footerlayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        footerlayout.setOrientation(LinearLayout.VERTICAL);

                        // The empty first child gives SHOW_DIVIDER_MIDDLE a gap to draw a divider
                        // above the report title row.
                        footerlayout.addView(new View(getContext()));
                        footerlayout.addView(ViewUtils.getAndSetTv(getLayoutInflater(), "报备")
                                .setLeftTVColor(ColorUtils.getColor(R.color.black_color)));
                        footerlayout.addView(ViewUtils.getAndSetTv(getLayoutInflater(), "报备人")
                                .setRightString("报备内容")
                                .setCenterTextColor(ColorUtils.getColor(R.color.black_shallow_color))
                                .setRightTVColor(ColorUtils.getColor(R.color.black_shallow_color))
                        );
                        // Adds one row per report, numbered from 1 through appendNumber(i + 1,
                        // ...), so the first report shows 1 with its user name. The left column
                        // takes 40% of the screen width, e.g. 432 px on a 1080 px screen.
                        for (int i = 0; i < data.getFiling().size(); i++) {
                            PatrolInfoBean.FilingBean filingBean = data.getFiling().get(i);
                            String post = TimeUtil.Long2StrFormat(filingBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                            // Tapping a row opens a dialog with the reporter, the full timestamp
                            // and the content.
                            SuperTextView filingView = ViewUtils.getAndSetTv(getLayoutInflater(), "", filingBean.getFiling(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new MaterialDialog.Builder(v.getContext()).title("报备")
                                            .content(String.format("报备人：%s\n报备时间：%s\n报备内容：%s",
                                                    filingBean.getUser_name(), post, filingBean.getFiling()))
                                            .show();
                                }
                            })
                                    .setLeftTVGone()
                                    .setLeftTopString(StringUtils.appendNumber(i + 1, filingBean.getUser_name()))
                                    .setLeftBottomString(post)
                                    .setLeftWidth((int) (ScreenUtils.getScreenWidth() * 0.4))
                                    .setRightIconDrawable(null);
                            // The height is set through the row's existing layout params, fixing
                            // each report row at 70 dp.
                            filingView.getLayoutParams().height = DensityUtils.dp2px(70);
                            footerlayout.addView(filingView);
                        }

                        adapter.addFooterView(footerlayout);
                    }
                });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Empty text sends nothing.
        if (etComment.getText().length() == 0) return;
        RxModel.Http(this
                        , IdeaApi.getApiService()
                        .insDutyFiling(id_id, App.getInstance().getUserName(), etComment.getText().toString())
                , new DefaultObserver<BaseResponse<Object>>(new Config(getContext())) {
                    @Override
                    public void onSuccess(BaseResponse<Object> o) {
                        // Marks the host activity's result as OK so its caller can see that a
                        // report was added. The null check covers a response that arrives after
                        // the fragment is detached.
                        if (getActivity() != null) getActivity().setResult(Activity.RESULT_OK);
                        // Clears and unfocuses the field, then reloads so the new report appears
                        // in the footer.
                        etComment.setText("");
                        etComment.clearFocus();
                        getData();
                    }
                }
        );
    }
}
