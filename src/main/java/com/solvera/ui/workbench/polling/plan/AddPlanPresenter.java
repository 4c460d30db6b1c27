/*
 * Runs a multi-step form that builds a plan and submits it to the server. Step 1 collects a name,
 * an executor type (staff with a department, or a group), a date range and either a single run or
 * a frequency with per-task time slots and assignees. Step 2 picks positions, and step 4 lets the
 * user drag them into order before saving. The host screen supplies views, the activity and
 * messages through OnAddPlanOption. Form state lives in fields (first/second/third, cycleids,
 * times, pos, group_id, department) that fourthStep reads when it submits. The current step is
 * tracked by which llyt_step panel is visible plus the tag on bt_nextstep (null, 1 or 3).
 */
package com.solvera.ui.workbench.polling.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.DraggableItemAdapter;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.patrol.plan.PatrolTemplateBean;
import com.solvera.bean.scheduling.WorkBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.address.SelectAddressActivity;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.Custom.TimePickerUtils;
import com.solvera.view.textView.SuperTextView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：巡检计划基本设置
 */
public class AddPlanPresenter implements OnMoreItemPickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Host callbacks; every view lookup, activity call and toast in this presenter goes through
     * this object.
     */
    private final OnAddPlanOption option;

    /**
     * recyclerview1 shows the task rows of step 1, recyclerview2 the chosen positions of step 2,
     * and recyclerview4 the draggable ordering of step 4.
     */
    private final RecyclerView recyclerview2, recyclerview1, recyclerview4;
    private MyAdapter<AddressBean> adapter2;

    private MyAdapter<WorkBean> adapter;
    private DraggableItemAdapter<PatrolTemplateBean> adapter4;

    /**
     * Checked state of each row in the step-2 list; true marks a position for delAddress, and a
     * missing key counts as unchecked.
     */
    private Map<AddressBean, Boolean> map = new HashMap<>();

    /**
     * 0 means no group chosen; firstStep rejects 0 while in group mode, and switching to staff
     * mode resets it to 0.
     */
    private int group_id;
    private boolean isGroup;
    /**
     * Comma-separated position ids such as "3,7,9"; executionType clears it whenever the executor
     * type changes.
     */
    private String pos;

    /**
     * Frequency picker values: count, unit and times per unit. They are null in single-run mode,
     * and third sets how many task rows exist.
     */
    private String first, second, third;
    /**
     * Indices last confirmed in the weekday dialog, passed back in so the dialog opens with them
     * preselected.
     */
    private Integer[] cycleWhich;

    /**
     * cycleids joins weekday indices with "/", for example Monday and Wednesday give "1/3" because
     * index 0 is 星期日; times is filled only by getTimesNull.
     */
    private String cycleids = "", times = "";
    /**
     * Set to 0 by rb3 and 1 by rb4, and sent as the custom point-order flag.
     */
    public int po_desc;//排序
    public String start_date, end_date;

    /**
     * 1 for a single run (rb1) and 0 for a periodic plan (rb2); the initial 1 matches
     * setSingleTask in the constructor.
     */
    private int plan_model = 1;

    /**
     * True only for a frequency of 1 per "天". It enables the per-row time picker and decides
     * whether times is submitted.
     */
    private boolean selectEnadble = false;


    /**
     * Chosen department; it must be non-null before a person can be picked and is read by
     * fourthStep outside group mode. Group mode resets it to null.
     */
    OrganizeTree department;

    /**
     * The layout must contain recyclerview1, 2 and 4; the task adapter must exist before
     * setSingleTask fills it.
     */
    AddPlanPresenter(OnAddPlanOption option) {
        this.option = option;
        recyclerview1 = option.getViewByID(R.id.recyclerview1);
        recyclerview2 = option.getViewByID(R.id.recyclerview2);
        recyclerview4 = option.getViewByID(R.id.recyclerview4);
        recyclerview1.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview1.setNestedScrollingEnabled(false);

        adapter = new MyAdapter<WorkBean>(R.layout.item_tasktime) {

            @Override
            protected void convertView(MyBaseViewHolder helper, WorkBean item, int position) {
                SuperTextView tv_time = helper.getView(R.id.tv_time);
                SuperTextView tv_user = helper.getView(R.id.tv_department);
                // Daily mode titles each row with the execution-time label; otherwise rows read
                // "任务1", "任务2", numbered from the adapter position plus one.
                CharSequence title;
                if (selectEnadble)
                    title = StringUtils.getHTTPString(option.getActivity().getString(R.string.execution_time));
                else
                    title = "任务" + (helper.getAdapterPosition() + 1);
                Drawable arrow = selectEnadble ? ResourceUtil.getDrawable(R.mipmap.icon_right_arrows) : null;
                // Left blank until a start time exists, then formatted with the time_bucket
                // resource as start and end.
                String timeRange = item.getStart_time() == null ? "" : String.format(ResourceUtil.getString(R.string.time_bucket), item.getStart_time(), item.getEnd_time());
                tv_time.setEnabled(selectEnadble);
                // The picker writes the chosen start and end back into this same WorkBean and
                // redraws the row captured at bind time.
                tv_time.setLeftString(title).setRightIconDrawable(arrow).setRightString(timeRange).setOnClickListener(v ->
                        TimePickerUtils.show(mContext, item.getStart_time(), item.getEnd_time(), (s1, s2) -> {
                            item.setStart_time(s1);
                            item.setEnd_time(s2);
                            notifyItemChanged(position);
                        }));
                // Height and assignee visibility are set on every bind because rows are recycled:
                // 50dp without the assignee line in group mode, 80dp with it otherwise.
                tv_user.setVisibility(isGroup ? View.GONE : View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = helper.convertView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(isGroup ? 50 : 80);
                helper.convertView.setLayoutParams(layoutParams);
                // Group mode attaches no assignee click handler.
                if (isGroup) return;
                tv_user.setLeftString(option.getActivity().getString(R.string.Designated_person))
                        .setRightString(item.getUser_name())
                        .setOnClickListener(v -> {
                            if (department == null) {
                                option.showMsg(option.getActivity().getString(R.string.input_error_department));
                                return;
                            }
                            // Stores the row index in the list's tag so selUser knows which row
                            // the contact picker (request 512) result belongs to.
                            recyclerview1.setTag(helper.getAdapterPosition());
                            option.getActivity().startActivityForResult(new Intent(option.getActivity(), SelectContactActivity.class)
                                    .putExtra("department_id", department.getBase_id())
                                    .putExtra("find_user_mode", 4)
                                    .putExtra("empty", true)
                                    .putExtra("isSingle", true), 512);
                        });
            }
        };
        recyclerview1.setAdapter(adapter);
        setSingleTask();
    }

    /***********************
     * 基础设置*************************/

    //基础设置
    void firstStep() {
        // Checks run in order and the first failure shows its message and stops; only a fully
        // valid form advances to step 2.
        if (StringUtils.isEmptys(((SuperTextView) option.getViewByID(R.id.tv1)).getRightString())) {
            option.showMsg(option.getActivity().getString(R.string.input_error_plan_name));
            return;
        }
        if (isGroup) {
            if (group_id == 0) {
                option.showMsg(option.getActivity().getString(R.string.input_error_Execution_group));
                return;
            }
        } else if (StringUtils.isEmptys(((SuperTextView) option.getViewByID(R.id.tv2)).getRightString())) {
            option.showMsg(option.getActivity().getString(R.string.input_error_department));
            return;
        }

        if (StringUtils.isEmptys(start_date, end_date)) {
            option.showMsg(option.getActivity().getString(R.string.input_error_date));
            return;
        }
        // Both sides are parsed as yyyy-MM-dd, so a start date of today passes and any earlier day
        // is rejected.
        if (TimeUtil.str2LongFormat(start_date, "yyyy-MM-dd") < TimeUtil.str2LongFormat(TimeUtil.getTodayString(), "yyyy-MM-dd")) {
            option.showMsg(option.getActivity().getString(R.string.input_error_Less_than_today));
            return;
        }
        RadioGroup rg1 = option.getViewByID(R.id.rg1);
        // The frequency checks apply only to the periodic option rb2.
        if (rg1.getCheckedRadioButtonId() == R.id.rb2) {
            if (first == null) {
                option.showMsg(option.getActivity().getString(R.string.input_error_frequency));
                return;
            }
            // Weekdays and time slots are required only for a once-per-"天" frequency; other
            // frequencies skip them.
            if ((Integer.parseInt(first) == 1 && "天".equals(second))) {
                if (cycleids.isEmpty()) {
                    option.showMsg(option.getActivity().getString(R.string.input_error_cycle));
                    return;
                }
                // getTimesNull also builds the times string as a side effect, so it must run
                // before fourthStep submits.
                if (getTimesNull()) {
                    option.showMsg(option.getActivity().getString(R.string.input_error_times));
                    return;
                }
            }
        }
        // Marks the step-1 indicator as done before switching panels.
        option.getViewByID(R.id.v1).setBackgroundColor(Color.WHITE);
        ((TextView) option.getViewByID(R.id.tv_icon_04)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.tv_icon_04).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        option.getViewByID(R.id.llyt_step1).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
        // Builds the position list only when pos is empty, so an existing list and its selections
        // stay in place.
        setAddressAdapter();
        // Tag 1 marks step 2 as current; setonBackPressed clears it when returning to step 1.
        option.getViewByID(R.id.bt_nextstep).setTag(1);
    }

    //根据高级设置调接口
    void secondStep() {
        // pos is the source of truth for step 2; selAddress sets it and delAddress rebuilds it, so
        // an empty list blocks advancing.
        if (pos == null || pos.isEmpty()) {
            option.showMsg(option.getActivity().getString(R.string.input_error_select_address));
            return;
        }
        ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.v2).setBackgroundColor(Color.WHITE);
        option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        option.getViewByID(R.id.llyt_step2).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step4).setVisibility(View.VISIBLE);
        // Loads the ordering list from the server for the current pos.
        setDragAddressAdapter();
        // Tag 3 and the save label make the next button press submit the plan.
        option.getViewByID(R.id.bt_nextstep).setTag(3);
        ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.save);
    }

    /**
     * Performs the same switch to step 4 as secondStep, but hides llyt_step3 and checks nothing
     * first.
     */
    void thirdStep() {
        ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.white));
        option.getViewByID(R.id.v3).setBackgroundColor(Color.WHITE);
        option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        option.getViewByID(R.id.llyt_step3).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step4).setVisibility(View.VISIBLE);
        setDragAddressAdapter();
        option.getViewByID(R.id.bt_nextstep).setTag(3);
        ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.save);
    }

    //高级设置
    void fourthStep() {
        // Rebuilds pos from the dragged order so the server receives it; dragging 9 to the top of
        // "3,7,9" gives "9,3,7".
        pos = "";
        for (PatrolTemplateBean bean : adapter4.getData()) {
            pos = (pos.isEmpty() ? "" : pos + ",") + bean.getPosition_id();
        }
        String name = ((SuperTextView) option.getViewByID(R.id.tv1)).getRightString();
        // Null picker values go as empty strings, times only in daily mode, and the department id
        // as 0 in group mode.
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().basicSet(
                App.getInstance().getProjectID(),
                group_id,//执行组ID
                start_date,//开始时间
                end_date,//结束时间
                name,//计划名称
                isGroup ? 0 : department.getBase_id(),//执行部门ID
                plan_model,//计划模型
                first == null ? "" : first,//频次
                second == null ? "" : second,//频次
                third == null ? "" : third,//次数
                selectEnadble ? times : "",//巡检定时时间段
                cycleids,//巡检日程
                po_desc,//点位顺序是否自定义
                pos//巡检点位
                , getUserIds()//巡检人员id
        ), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(option.getActivity())) {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // Only a successful response returns RESULT_OK and closes the screen.
                option.getActivity().setResult(Activity.RESULT_OK);
                option.getActivity().finish();
            }
        });
    }

    /*****************************************************

     *************************触发选择事件*************************/

    @Override
    public void onItemPicked(Object item1, Object item2, Object item3) {
        // Picked values arrive as Strings; for example "1", "天" and "2" label tv4 "1天2次".
        first = (String) item1;
        second = (String) item2;
        third = (String) item3;
        ((SuperTextView) option.getViewByID(R.id.tv4)).setRightString(item1 + "" + item2 + item3 + "次");
        // The weekday row appears and time picking turns on only for 1 per "天".
        option.getViewByID(R.id.tv5).setVisibility(Integer.parseInt(first) == 1 && "天".equals(second) ? View.VISIBLE : View.GONE);
        selectEnadble = Integer.parseInt(first) == 1 && "天".equals(second);
        // Replaces all task rows with third blank rows, which drops any times and assignees
        // entered before.
        adapter.setNewData(getCycleData(Integer.parseInt(third)));
    }

    //点位选择
    void selectAddress() {
        // Before step 2 has built its adapter, an empty id array is sent.
        List<AddressBean> data = adapter2 == null ? new ArrayList<>() : adapter2.getData();
        int[] arr = new int[data.size()];
        for (int j = 0; j < arr.length; j++) {
            arr[j] = data.get(j).getPosition_id();
        }
        // Request code 505 identifies this picker's result.
        option.getActivity().startActivityForResult(
                new Intent(option.getActivity(), SelectAddressActivity.class)
                        .putExtra("mode", 1)
                        .putExtra("EXECUTIVE_GROUP", isGroup)
                        .putExtra("type", -100)
                        .putExtra("data", arr)
                , 505);
    }

    //移除选中点位
    void delAddress() {
        // f stays true while no checked entry is found, which means there is nothing to remove.
        List<AddressBean> list = new ArrayList<>();
        boolean f = true;
        for (Map.Entry<AddressBean, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                f = false;
                list.add(entry.getKey());
            }
        }
        if (f) {
            option.showMsg(option.getActivity().getString(R.string.input_error_select_address));
            return;
        }
        new MaterialDialog.Builder(option.getActivity())
                .title(R.string.hint)
                .content("确定要移除吗")
                .positiveText("移除")
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    // Removal waits for confirmation; entries also leave map so stale checks
                    // cannot linger, and pos is rebuilt from the positions that remain.
                    for (AddressBean bean : list) {
                        adapter2.getData().remove(bean);
                        map.remove(bean);
                    }
                    pos = "";
                    for (AddressBean bean : adapter2.getData()) {
                        pos = (pos.isEmpty() ? "" : pos + ",") + bean.getPosition_id();
                    }
                    adapter2.notifyDataSetChanged();
                })
                .negativeText(R.string.cancel)
                .negativeColor(Color.GRAY)
                .show();
    }

    /**
     * 选点位
     */
    void selAddress(String point_id) {
        // Replaces pos with the given ids and loads their beans; adapter2 must already exist,
        // which firstStep ensures.
        pos = point_id;//巡检点位id
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsSetPositions(pos),
                new DefaultObserver<BaseResponse<List<AddressBean>>>(new Config().showDialog(option.getActivity())) {
                    @Override
                    public void onSuccess(BaseResponse<List<AddressBean>> data) {
                        adapter2.setNewData(data.getData1());
                    }
                });
    }

    /**************选择点位设置*****************************************/

    //拖动设置点位的适配器
    private void setDragAddressAdapter() {
        // Each call creates a fresh adapter and reloads its data from the server.
        recyclerview4.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview4.addItemDecoration(new DividerItemDecoration(option.getActivity()));
        adapter4 = new DraggableItemAdapter<PatrolTemplateBean>(R.layout.item_text) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PatrolTemplateBean item, int position) {
                helper.setText(item.getPosition_name(), R.id.tv_name);
            }
        };
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter4);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview4);
        // Dragging starts from the img_icon handle; the false flag turns off long-press start.
        adapter4.enableDragItem(itemTouchHelper, R.id.img_icon, false);
        // The callbacks are empty because fourthStep reads the final order straight from the
        // adapter data.
        adapter4.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        });
        recyclerview4.setAdapter(adapter4);
        // Positions for pos are requested together with the user's organization id.
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsSetPositionsTemplate(pos,App.getInstance().getUserOgzID()),
                new DefaultObserver<BaseResponse<List<PatrolTemplateBean>>>(new Config().showDialog(option.getActivity())) {
                    @Override
                    public void onSuccess(BaseResponse<List<PatrolTemplateBean>> data) {
                        adapter4.setNewData(data.getData1());
                    }
                });

    }

    //设置点位的适配器
    private void setAddressAdapter() {
        if (StringUtils.isEmptys(pos)) {
            recyclerview2.setLayoutManager(new LinearLayoutManager(option.getActivity()));
            recyclerview2.addItemDecoration(new DividerItemDecoration(option.getActivity()));
            adapter2 = new MyAdapter<AddressBean>(R.layout.item_select_address) {
                @Override
                protected void convertView(MyBaseViewHolder helper, AddressBean item, int position) {
                    helper.setText(item.getPosition_name(), R.id.tv_time)
                            .setCheckBox(map.containsKey(item) && map.get(item), R.id.cb_checkbox);
                }
            };
            adapter2.setOnItemClickListener((adapter, view, position) -> {
                AddressBean bean = adapter2.getItem(position);
                if (bean == null) return;
                // Toggles the check, treating a missing entry as false, then redraws only that
                // row.
                map.put(bean, !(map.containsKey(bean) && map.get(bean)));
                adapter2.notifyItemChanged(position);
            });
            adapter2.setEmptyView(R.layout.empty_layout, recyclerview2);
            recyclerview2.setAdapter(adapter2);
        }
    }

    /**
     * Returns size new blank WorkBeans, one per task row; a size of 0 gives an empty list.
     */
    private List<WorkBean> getCycleData(int size) {
        List<WorkBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new WorkBean());
        }
        return list;
    }

    //输入计划名称
    public void setText(SuperTextView tv, int resId, String text) {
        // The false flag makes an empty name unacceptable, and the emoji filter is attached after
        // show because the input field exists only then.
        MaterialDialog materialDialog = new MaterialDialog.Builder(option.getActivity())
                .title(resId)
                .input("请输入", text, false, (dialog, input) -> tv.setRightString(input.toString())).show();
        materialDialog.getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    //选择周期
    void showCheckBox(SuperTextView tvCycle) {
        final String[] items = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        new MaterialDialog.Builder(option.getActivity())
                .title(R.string.Selection_period)
                .items(items)
                .itemsCallbackMultiChoice(cycleWhich,
                        (dialog, which, text) -> {
                            // An empty choice returns without touching the label, cycleids or
                            // cycleWhich.
                            String t = Arrays.toString(text);
                            if ("[]".equals(t)) {
                                return true;
                            }
                            // All seven days read "每天", Monday to Friday "周一至周五" and Monday to
                            // Saturday "周一至周六"; any other choice shows the day names comma-joined.
                            if (Arrays.equals(text, items)) {
                                tvCycle.setRightString("每天");
                            } else if (Arrays.equals(text, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五"})) {
                                tvCycle.setRightString("周一至周五");
                            } else if (Arrays.equals(text, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六"})) {
                                tvCycle.setRightString("周一至周六");
                            } else {
                                tvCycle.setRightString(t.replace("[", "").replace("]", ""));
                            }
                            cycleids = "";
                            // Indices [1,2,3,4,5] become "1/2/3/4/5".
                            for (Integer item : which) {
                                cycleids = (cycleids.isEmpty() ? "" : cycleids + "/") + item;
                            }
                            cycleWhich = which;
                            return true;
                        })
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Single-run mode has exactly one task row with the time picker off and the weekday row
     * hidden.
     */
    private void setSingleTask() {
        selectEnadble = false;
        option.getViewByID(R.id.tv5).setVisibility(View.GONE);
        adapter.setNewData(getCycleData(1));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb1 and rb2 pick the plan mode, while rb3 and rb4 pick the point-order flag.
        switch (checkedId) {
            case R.id.rb1:
                plan_model = 1;
                ((SuperTextView) option.getViewByID(R.id.tv4)).setRightString("");
                ((SuperTextView) option.getViewByID(R.id.tv5)).setRightString("");
                // Clearing the frequency makes fourthStep send empty strings for it.
                third = second = first = null;
                cycleids = "";
                option.getViewByID(R.id.tv4).setVisibility(View.GONE);
                setSingleTask();
                break;
            case R.id.rb2:
                plan_model = 0;
                cycleids = "";
                cycleWhich = null;
                // Periodic mode starts at once per "天" with one row; weekdays are cleared and must
                // be picked again.
                first = "1";
                second = "天";
                third = "1";
                selectEnadble = true;
                ((SuperTextView) option.getViewByID(R.id.tv4)).setRightString(first + second + third + "次");
                adapter.setNewData(getCycleData(Integer.parseInt(third)));
                option.getViewByID(R.id.tv4).setVisibility(View.VISIBLE);
                option.getViewByID(R.id.tv5).setVisibility(View.VISIBLE);
                break;
            case R.id.rb3:
                po_desc = 0;
                break;
            case R.id.rb4:
                po_desc = 1;
                break;
        }
    }

    /**
     * 选人
     */
    void selUser(UserBean us) {
        // Applies the picked user to the row saved in the tag, then clears the tag so a later
        // result with no pending row is ignored.
        if (recyclerview1.getTag() != null) {
            WorkBean b = adapter.getItem((int) recyclerview1.getTag());
            if (b == null) return;
            b.setUser_id(us.getUser_id());//选择负责人的user_id
            b.setUser_name(us.getUser_name());//选择负责人的姓名
            adapter.notifyItemChanged((int) recyclerview1.getTag());
            recyclerview1.setTag(null);
        }
    }

    //重置用户
    void userClear() {
        if (adapter != null) {
            for (WorkBean bean : adapter.getData()) {
                // Resets every row's assignee to id 0 and an empty name.
                bean.setUser_id(0);//选择负责人的user_id
                bean.setUser_name("");//选择负责人的姓名
            }
            adapter.notifyDataSetChanged();
        }
    }

    private String getUserIds() {
        String rid = "";
        // With no rows the result is "0"; otherwise ids are joined in row order, so assignees 12
        // and none give "12,0".
        if (adapter.getData().isEmpty()) return "0";
        for (WorkBean bean : adapter.getData()) {
            rid = (rid.isEmpty() ? "" : rid + ",") + bean.getUser_id();
        }
        return rid;
    }

    //判断执行次数有没填写
    private boolean getTimesNull() {
        // Returns true at the first row with no start time and empties times so a partial string
        // is never sent; otherwise each row adds start "-" end, joined with "/".
        List<WorkBean> datas = adapter.getData();
        times = "";
        for (WorkBean bean : datas) {
            if (StringUtils.isEmptys(bean.getStart_time())) {//判断开始时间
                times = "";
                return true;
            } else {
                times = (times.isEmpty() ? "" : times + "/") + bean.getStart_time() + "-" + bean.getEnd_time();
            }
        }
        return false;
    }


    /*************
     * 工具********************************/

    public boolean isHome() {
        // True while the step-1 panel is showing.
        return option.getViewByID(R.id.llyt_step1).getVisibility() == View.VISIBLE;
    }

    //重写返回键
    void setonBackPressed() {
        // Back closes the screen from step 1 and otherwise moves one panel back. Steps 3 and 4
        // both return to step 2 with tag 1, and step 4 also restores the next-step label.
        if (option.getViewByID(R.id.llyt_step1).getVisibility() == View.VISIBLE) {
            option.getActivity().finish();
        } else if (option.getViewByID(R.id.llyt_step2).getVisibility() == View.VISIBLE) {
            option.getViewByID(R.id.bt_nextstep).setTag(null);
            option.getViewByID(R.id.llyt_step1).setVisibility(View.VISIBLE);
            option.getViewByID(R.id.llyt_step2).setVisibility(View.GONE);
            ((TextView) option.getViewByID(R.id.tv_icon_04)).setTextColor(ResourceUtil.getColor(R.color.blue_shallow_color2));
            option.getViewByID(R.id.v1).setBackgroundColor(ResourceUtil.getColor(R.color.blue_shallow_color3));
            option.getViewByID(R.id.tv_icon_04).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
        } else if (option.getViewByID(R.id.llyt_step3).getVisibility() == View.VISIBLE) {
            option.getViewByID(R.id.bt_nextstep).setTag(1);
            option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
            option.getViewByID(R.id.llyt_step3).setVisibility(View.GONE);
            option.getViewByID(R.id.v2).setBackgroundColor(ResourceUtil.getColor(R.color.blue_shallow_color3));
            ((TextView) option.getViewByID(R.id.tv_icon_06)).setTextColor(ResourceUtil.getColor(R.color.blue_shallow_color2));
            option.getViewByID(R.id.tv_icon_06).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
        } else if (option.getViewByID(R.id.llyt_step4).getVisibility() == View.VISIBLE) {
            option.getViewByID(R.id.bt_nextstep).setTag(1);
            option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
            option.getViewByID(R.id.llyt_step4).setVisibility(View.GONE);
            option.getViewByID(R.id.v2).setBackgroundColor(ResourceUtil.getColor(R.color.blue_shallow_color3));
            ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_shallow_color2));
            option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15), null, 0));
            ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.The_next_step);
        }
    }

    //搭配身份改点位
    void executionType(String text) {
        // Any executor type change clears pos and the step-2 list; text matching neither type
        // changes nothing else.
        if (text == null) return;
        pos = "";
        if (adapter2 != null) {
            adapter2.setNewData(null);
        }
        if (option.getActivity().getString(R.string.Execution_staff).equals(text)) {
            // Staff mode forgets the chosen group; group mode forgets the department.
            isGroup = false;
            group_id = 0;
            option.getViewByID(R.id.tv2).setVisibility(View.VISIBLE);
            ((SuperTextView) option.getViewByID(R.id.tv_group)).setRightString("").setVisibility(View.GONE);
        } else if (option.getActivity().getString(R.string.Execution_group).equals(text)) {
            department = null;
            isGroup = true;
            ((SuperTextView) option.getViewByID(R.id.tv2)).setRightString("").setVisibility(View.GONE);
            option.getViewByID(R.id.tv_type).setVisibility(View.VISIBLE);
            option.getViewByID(R.id.tv_group).setVisibility(View.VISIBLE);
        }
        // Rebinds the task rows so assignee visibility and row height follow the new isGroup.
        if (!adapter.getData().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the group id that firstStep checks and shows the group's name.
     */
    void selectGroup(int gr_id, String name) {
        group_id = gr_id;
        ((SuperTextView) option.getViewByID(R.id.tv_group)).setRightString(name);
    }

    /**
     * Implemented by the host screen; getViewByID is generic so callers receive the view type they
     * assign to.
     */
    interface OnAddPlanOption {
        RxFragmentActivity getActivity();
        <T extends View> T getViewByID(int viewId);
        void showMsg(String text);
    }
}
