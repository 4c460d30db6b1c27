/*
 * Drives a multi-step plan-editing screen whose host supplies views, messages and loading
 * callbacks through OnUpdatePlanOption. Step one gathers the name, executor (person or group),
 * dates and frequency into fields such as first/second/third, cycleids and the task rows in
 * adapter. Step two edits the address list in adapter2, with the check map and the comma-joined
 * pos string. The final panel lets positions be reordered by drag in adapter4. fourthStep turns
 * all this shared state into one alterPlan request, so LoadData must have set plan before it or
 * setCycleTime runs.
 */
package com.solvera.ui.workbench.polling.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.solvera.bean.plan.PlanInfoBean;
import com.solvera.bean.scheduling.WorkBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.itf.OnLoding;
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
 * Serves both as the frequency picker callback (onItemPicked) and as a radio-group listener, so
 * the host must register it on those widgets; bt_nextstep's tag records which panel is showing.
 */
public class UpdatePlanPresenter implements OnMoreItemPickListener, RadioGroup.OnCheckedChangeListener {
    private final OnUpdatePlanOption option;
    private final RecyclerView recyclerview1;
    private final RecyclerView recyclerview2;
    private final RecyclerView recyclerview4;
    private MyAdapter<WorkBean> adapter;
    private MyAdapter<AddressBean> adapter2;
    private MyAdapter<PatrolTemplateBean> adapter3;
    private DraggableItemAdapter<PatrolTemplateBean> adapter4;
    /**
     * Must be set before a person can be picked for a task; executionType clears it when switching
     * to group mode, and fourthStep reads its base id only in person mode.
     */
    OrganizeTree department;
    /**
     * Zero means no group chosen, and firstStep rejects group mode while it is zero.
     */
    public int group_id;
    /**
     * Order flag sent to the server: rb3 sets 0 and rb4 sets 1, and the later steps check the
     * matching radio button from it.
     */
    public int po_desc;
    /**
     * Frequency as three strings. first is a count parsed with Integer.parseInt, second is a unit
     * compared with "天", and third is parsed as the number of task rows. Null means no frequency
     * has been chosen.
     */
    String first;
    String second;
    String third;
    public String start_date;
    public String end_date;
    int plan_model = 1;//0=循环计划 1=单次计划
    public boolean isGroup;//false=执行人员  true=执行人组
    /**
     * Plan returned by LoadData; its users list feeds setCycleTime and its id identifies the plan
     * in fourthStep.
     */
    private PlanInfoBean plan;
    /**
     * Checked state of each address row in step two, keyed by bean. A missing key counts as
     * unchecked, and delAddress removes entries together with their rows.
     */
    private Map<AddressBean, Boolean> map = new HashMap<>();
    /**
     * Indices last confirmed in showCheckBox, used to preselect the weekday dialog; choosing rb2
     * resets it to null.
     */
    Integer[] cycleWhich;
    String cycleids = "";//选中的星期下标，用/分隔，0=星期日
    /**
     * Slash-joined start-end pairs, one per task row, rebuilt by getTimesNull. For example, rows
     * 08:00–09:00 and 14:00–15:00 give "08:00-09:00/14:00-15:00"; setCycleTime parses the same
     * shape back.
     */
    public String times = "";
    /**
     * Comma-joined position ids of the chosen addresses, for example "3,7,12", also used as the
     * query key for templates.
     */
    public String pos;
    /**
     * True when the frequency is once per "天", which turns each task row into a time picker and
     * makes fourthStep send times.
     */
    private boolean selectEnadble = false;

    /**
     * Only the task list is set up here; the address and drag lists get their adapters when their
     * panels are entered.
     */
    UpdatePlanPresenter(OnUpdatePlanOption option) {
        this.option = option;
        recyclerview1 = option.getViewByID(R.id.recyclerview1);
        recyclerview2 = option.getViewByID(R.id.recyclerview2);
        recyclerview4 = option.getViewByID(R.id.recyclerview4);
        recyclerview1.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        // Nested scrolling is off, so this list does not coordinate its scrolling with a
        // nested-scrolling parent.
        recyclerview1.setNestedScrollingEnabled(false);
        // One WorkBean per task row. A row shows either a numbered label or a time picker,
        // depending on selectEnadble, and in person mode it also shows a person selector.
        adapter = new MyAdapter<WorkBean>(R.layout.item_tasktime) {
            @Override
            protected void convertView(final MyBaseViewHolder helper, final WorkBean item, final int position) {
                SuperTextView tv_name = helper.getView(R.id.tv_name);
                SuperTextView tv_state = helper.getView(R.id.tv_state);
                String title;
                String a = "任务" + (helper.getAdapterPosition() + 1);
                if (selectEnadble)
                    title = option.getActivity().getString(R.string.execution_time);
                else
                    title = a;
                // Disabled views ignore taps on Android, so the picker listener below fires only
                // when selectEnadble is true.
                tv_name.setEnabled(selectEnadble);
                tv_name
                        .setLeftString(selectEnadble ? StringUtils.getHTTPString(title) : a)
                        .setRightIconDrawable(selectEnadble ? ResourceUtil.getDrawable(R.mipmap.icon_right_arrows) : null)
                        .setRightString(item.getStart_time() == null ? "" : (item.getStart_time() + " 至 " + item.getEnd_time()))
                        .setOnClickListener(v ->
                                TimePickerUtils.show(mContext, item.getStart_time(), item.getEnd_time(), (start, end) -> {
                                    // The picker writes straight into the row's bean, so
                                    // getTimesNull and fourthStep see the new times; the row is
                                    // then redrawn.
                                    item.setStart_time(start);
                                    item.setEnd_time(end);
                                    notifyItemChanged(position);
                                }));
                // Group mode hides the person selector and shrinks the row from 80dp to 50dp, and
                // the early return leaves that selector's listener unset.
                tv_state.setVisibility(isGroup ? View.GONE : View.VISIBLE);
                ViewGroup.LayoutParams lp = helper.convertView.getLayoutParams();
                lp.height = DensityUtils.dp2px(isGroup ? 50 : 80);
                helper.convertView.setLayoutParams(lp);
                if (isGroup) return;
                //选择人员
                tv_state.setLeftString(option.getActivity().getString(R.string.Designated_person))
                        .setRightString(item.getUser_name())
                        .setOnClickListener(v -> {
                            // A department is required first because the contact picker is scoped
                            // by its base id.
                            if (department == null) {
                                option.showMsg(option.getActivity().getString(R.string.input_error_department));
                                return;
                            }
                            // The tapped row index is parked in recyclerview1's tag so that
                            // selUser can find the row when the picker result arrives; request
                            // code 512 identifies that result.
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
    }

    /**
     * Only changes the flag; rows already bound keep their current look until the adapter is
     * refreshed.
     */
    void setSelectEnadble(boolean selectEnadble) {
        this.selectEnadble = selectEnadble;
    }

    /**
     * Validates step one and stops at the first failure, showing one message. It checks the name,
     * then the group or department, both dates, a start no earlier than tomorrow, and for
     * recurring plans the frequency, weekdays and times.
     */
    void firstStep() {
        if (StringUtils.isEmptys(((SuperTextView) option.getViewByID(R.id.tv_name)).getRightString())) {
            option.showMsg(option.getActivity().getString(R.string.input_error_plan_name));
            return;
        }
        if (isGroup && group_id == 0) {
            option.showMsg(option.getActivity().getString(R.string.input_error_Execution_group));
            return;
        }
        if (!isGroup && StringUtils.isEmptys(((SuperTextView) option.getViewByID(R.id.tv_state)).getRightString())) {
            option.showMsg(option.getActivity().getString(R.string.input_error_department));
            return;
        }
        if (StringUtils.isEmptys(start_date, end_date)) {
            option.showMsg(option.getActivity().getString(R.string.input_error_date));
            return;
        }
        // Both dates are compared as day-start millis. If tomorrow is the 10th, a start on the 9th
        // is rejected and a start on the 10th passes.
        long start = TimeUtil.str2LongFormat(start_date, "yyyy-MM-dd");
        long tomorrow = TimeUtil.str2LongFormat(TimeUtil.getTomorrowString(), "yyyy-MM-dd");
        if (start < tomorrow) {
            option.showMsg(option.getActivity().getString(R.string.input_error_earlier_than_today));
            return;
        }
        // rb2 is the recurring choice; onCheckedChanged sets plan_model to 0 for it.
        if (((RadioGroup) option.getViewByID(R.id.rg1)).getCheckedRadioButtonId() == R.id.rb2) {
            if (first == null) {
                option.showMsg(option.getActivity().getString(R.string.input_error_frequency));
                return;
            }
            // Weekdays and per-task times are required only for a once-per-"天" frequency, the same
            // condition that sets selectEnadble.
            if (Integer.parseInt(first) == 1 && "天".equals(second) && cycleids.isEmpty()) {
                option.showMsg(option.getActivity().getString(R.string.input_error_cycle));
                return;
            }
            // getTimesNull also rebuilds times from the rows, which is the value fourthStep sends
            // when times apply.
            if (Integer.parseInt(first) == 1 && "天".equals(second) && getTimesNull()) {
                option.showMsg(option.getActivity().getString(R.string.input_error_times));
                return;
            }
        }
        // Marks step one as done in the progress header, then swaps the panels and builds the
        // address list.
        option.getViewByID(R.id.v1).setBackgroundColor(Color.WHITE);
        ((TextView) option.getViewByID(R.id.tv_icon_04)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.tv_icon_04).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        option.getViewByID(R.id.llyt_step1).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
        setAddressAdapter();
        // Tag 1 records that step two is showing; setonBackPressed restores the matching tags when
        // going back.
        option.getViewByID(R.id.bt_nextstep).setTag(1);
    }

    /**
     * Requires at least one selected address, read from pos, then moves to the drag-sort panel and
     * turns the button into Save.
     */
    void secondStep() {
        if (pos.isEmpty()) {
            option.showMsg(option.getActivity().getString(R.string.input_error_select_address));
            return;
        }
        option.getViewByID(R.id.v2).setBackgroundColor(Color.WHITE);
        ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        option.getViewByID(R.id.llyt_step2).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step4).setVisibility(View.VISIBLE);
        setDragAddressAdapter();
        // Tag 3 marks the final panel.
        option.getViewByID(R.id.bt_nextstep).setTag(3);
        ((RadioGroup) option.getViewByID(R.id.rg2)).check(po_desc == 1 ? R.id.rb4 : R.id.rb3);
        ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.save);
    }

    /**
     * Same transition as secondStep, but it starts from the llyt_step3 panel and skips the address
     * check.
     */
    void thirdStep() {
        option.getViewByID(R.id.v3).setBackgroundColor(Color.WHITE);
        ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15), null, 0));
        option.getViewByID(R.id.llyt_step3).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step4).setVisibility(View.VISIBLE);
        setDragAddressAdapter();
        option.getViewByID(R.id.bt_nextstep).setTag(3);
        ((RadioGroup) option.getViewByID(R.id.rg2)).check(po_desc == 1 ? R.id.rb4 : R.id.rb3);
        ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.save);
    }

    /**
     * Rebuilds pos from the dragged order in adapter4, so the server receives positions in the
     * order the user arranged them.
     */
    void fourthStep() {
        pos = "";
        for (PatrolTemplateBean bean : adapter4.getData()) {
            pos += pos.isEmpty() ? "" : ",";
            pos += bean.getPosition_id();
        }
        // Unset frequency parts are sent as empty strings, department is read only in person mode,
        // and times is sent only when per-task times apply.
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().alterPlan(
                App.getInstance().getProjectID(),
                group_id,
                start_date,
                end_date,
                ((SuperTextView) option.getViewByID(R.id.tv_name)).getRightString(),
                isGroup ? 0 : department.getBase_id(),
                plan_model,
                first == null ? "" : first,
                second == null ? "" : second,
                third == null ? "" : third,
                selectEnadble ? times : "", cycleids, po_desc, pos, plan.getPlan_id(), getUserIds()), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(option.getActivity())) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // RESULT_OK tells the calling screen that the plan was saved.
                option.getActivity().setResult(Activity.RESULT_OK);
                option.getActivity().finish();
            }
        });
    }


    /**
     * Receives the three frequency parts; first and third must be numeric strings. Picking 1, 天, 3
     * gives three blank rows, shows the weekday row and turns on time selection.
     */
    @Override
    public void onItemPicked(Object first, Object second, Object third) {
        this.first = (String) first;
        this.second = (String) second;
        this.third = (String) third;
        ((SuperTextView) option.getViewByID(R.id.tv_times)).setRightString(first + "" + second + "" + third + "次");
        option.getViewByID(R.id.tv_cycle).setVisibility(Integer.parseInt(this.first) == 1 && "天".equals(this.second) ? View.VISIBLE : View.GONE);
        selectEnadble = Integer.parseInt(this.first) == 1 && "天".equals(this.second);
        // Replacing the rows discards any times or people already set on the old ones.
        adapter.setNewData(getCycleData(Integer.parseInt((String) third)));
    }

    /**
     * Passes the ids already listed so that the address picker can preselect them; the result
     * returns under request code 505.
     */
    void selectAddress() {
        List<AddressBean> data = adapter2 == null ? new ArrayList<>() : adapter2.getData();
        int[] ints = new int[data.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = data.get(i).getPosition_id();
        }
        option.getActivity().startActivityForResult(new Intent(option.getActivity(), SelectAddressActivity.class)
                .putExtra("mode", 1)
                .putExtra("EXECUTIVE_GROUP", isGroup)
                .putExtra("type", -100)
                .putExtra("data", ints), 505);
    }

    /**
     * Collects the checked addresses before asking for confirmation; if none are checked, it shows
     * a message and removes nothing.
     */
    void delAddress() {
        boolean isAllFelse = true;
        final List<AddressBean> temp = new ArrayList<>();
        for (Map.Entry<AddressBean, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                isAllFelse = false;
                temp.add(entry.getKey());
            }
        }
        if (isAllFelse) {
            option.showMsg(option.getActivity().getString(R.string.input_error_select_address));
            return;
        }
        new MaterialDialog.Builder(option.getActivity())
                .title(R.string.hint)
                .content("确定要移除吗")
                .positiveText("移除")
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    // Removes each row together with its check entry, then rebuilds pos from the
                    // remaining rows so that later steps and queries see only those ids.
                    for (AddressBean bean : temp) {
                        adapter2.getData().remove(bean);
                        map.remove(bean);
                    }
                    pos = "";
                    for (AddressBean bean : adapter2.getData()) {
                        pos += pos.isEmpty() ? "" : ",";
                        pos += bean.getPosition_id();
                    }
                    adapter2.notifyDataSetChanged();
                })
                .negativeText(R.string.cancel)
                .negativeColor(Color.GRAY)
                .show();
    }

    /**
     * Stores the picked ids and replaces the address list with the server's positions for them.
     */
    void selAddress(final String position_ids) {
        this.pos = position_ids;
        //查询计划位置
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsSetPositions(pos), new DefaultObserver<BaseResponse<List<AddressBean>>>(new Config().showDialog(option.getActivity())) {
            @Override
            public void onSuccess(BaseResponse<List<AddressBean>> response) {
                adapter2.setNewData(response.getData1());
            }
        });
    }

    /**
     * Loads the template list for the ids in pos into adapter3.
     */
    void selTemplates() {
        //查询模板
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsSetPositionsTemplate(pos, App.getInstance().getUserOgzID()), new DefaultObserver<BaseResponse<List<PatrolTemplateBean>>>(new Config().showDialog(option.getActivity())) {
            @Override
            public void onSuccess(BaseResponse<List<PatrolTemplateBean>> response) {
                adapter3.setNewData(response.getData1());
            }
        });
    }

    /**
     * Creates a new draggable adapter each time the final panel opens, then fills it from the
     * server, so the order starts as the server returns it.
     */
    private void setDragAddressAdapter() {
        recyclerview4.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview4.addItemDecoration(new DividerItemDecoration(option.getActivity()));
        final int drag = R.id.img_icon;//设置可拖拽的控制区域
        final boolean drag_long = false;//设置长按是否可以拖拽
        adapter4 = new DraggableItemAdapter<PatrolTemplateBean>(R.layout.item_text) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PatrolTemplateBean item, int position) {
                helper.setText(item.getPosition_name(), R.id.tv_name);
            }
        };
        // The callback routes ItemTouchHelper drags into adapter4, which reorders its data list;
        // fourthStep reads that order.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter4);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerview4);

        // 开启拖拽
        adapter4.enableDragItem(mItemTouchHelper,
                drag,
                drag_long);
        // The drag hooks do nothing; the final order is read from the adapter's data when saving.
        adapter4.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
            }
        });
        recyclerview4.setAdapter(adapter4);
        //查询计划位置
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsSetPositionsTemplate(pos, App.getInstance().getUserOgzID()), new DefaultObserver<BaseResponse<List<PatrolTemplateBean>>>(new Config().showDialog(option.getActivity())) {
            @Override
            public void onSuccess(BaseResponse<List<PatrolTemplateBean>> response) {
                adapter4.setNewData(response.getData1());
            }
        });
    }

    /**
     * Tapping a row flips its flag in map, and the checkbox is drawn from that map on every bind.
     */
    private void setAddressAdapter() {
        recyclerview2.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview2.addItemDecoration(new DividerItemDecoration(option.getActivity()));
        adapter2 = new MyAdapter<AddressBean>(R.layout.item_select_address) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AddressBean item, int position) {
                helper.setText(item.getPosition_name(), R.id.tv_name)
                        .setCheckBox(map.containsKey(item) && map.get(item), R.id.cb_checkbox);
            }
        };
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            AddressBean bean = adapter2.getItem(position);
            if (bean == null) return;
            // An absent key becomes true, true becomes false and false becomes true, so the first
            // tap always checks the row.
            map.put(bean, !map.containsKey(bean) || !map.get(bean));
            adapter2.notifyItemChanged(position);
        });
        // Shows empty_layout while no addresses are listed.
        adapter2.setEmptyView(R.layout.empty_layout, recyclerview2);
        recyclerview2.setAdapter(adapter2);
        // Seeds the list with the positions behind the current pos, fetched through the template
        // query.
        getTemplate(pos);
    }

    /**
     * Returns day blank WorkBean rows; zero or a negative count gives an empty list.
     */
    private List<WorkBean> getCycleData(int day) {
        List<WorkBean> list = new ArrayList<>();
        for (int i = 0; i < day; i++) {
            list.add(new WorkBean());
        }
        return list;
    }

    /**
     * Copies the plan's users into the task list. When times apply, the i-th slash piece of times
     * gives row i's start and end, each cut to five characters; "08:00:00-09:30:00" yields 08:00
     * and 09:30.
     */
    void setCycleTime() {
        try {
            String[] times = {};
            if (selectEnadble) times = this.times.split("/");
            for (int i = 0; i < plan.getUsers().size(); i++) {
                plan.getUsers().get(i).setStart_time(selectEnadble ? times[i].split("-")[0].substring(0, 5) : null);
                plan.getUsers().get(i).setEnd_time(selectEnadble ? times[i].split("-")[1].substring(0, 5) : null);
            }
        } catch (Exception e) {
            // A parse failure is printed, and rows keep only what was set before it; the finally
            // block still shows the users.
            e.printStackTrace();
        } finally {
            adapter.setNewData(plan.getUsers());
        }
    }

    /**
     * Opens an input dialog prefilled with text that does not allow empty input and filters out
     * emoji, then writes the confirmed value into tv.
     */
    public void setText(final SuperTextView tv, int title, String text) {
        new MaterialDialog.Builder(option.getActivity())
                .title(title)
                .input("请输入", text, false,
                        (dialog, input) -> tv.setRightString(input.toString())).show()
                .getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    /**
     * Index i matches day[i], so Sunday is 0, as cycleids expects.
     */
    void showCheckBox(final SuperTextView tv) {
        final String[] day = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        new MaterialDialog.Builder(option.getActivity())
                .title(R.string.Selection_period)
                .items(day)
                .itemsCallbackMultiChoice(cycleWhich, (dialog, which, text) -> {
                    // Confirming with nothing selected leaves the previous choice untouched.
                    if (Arrays.toString(text).equals("[]")) return true;
                    // Known sets get a short label; any other set shows its day names joined by
                    // commas.
                    if (Arrays.equals(text, day)) {
                        tv.setRightString("每天");
                    } else if (Arrays.equals(text, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五"})) {
                        tv.setRightString("周一至周五");
                    } else if (Arrays.equals(text, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六"})) {
                        tv.setRightString("周一至周六");
                    } else
                        tv.setRightString(Arrays.toString(text).replace("[", "").replace("]", ""));
                    // Built from the chosen indices: Monday and Wednesday give "1/3".
                    cycleids = "";
                    for (Integer integer : which) {
                        cycleids = (cycleids.isEmpty() ? "" : (cycleids + "/")) + integer;
                    }
                    // Remembered so that reopening the dialog preselects the same days.
                    cycleWhich = which;
                    return true;
                })
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * A single plan has exactly one task row and no time selection.
     */
    private void setSingleTask() {
        selectEnadble = false;
        option.getViewByID(R.id.tv_cycle).setVisibility(View.GONE);
        adapter.setNewData(getCycleData(1));
    }

    /**
     * rb1 and rb2 switch the plan type, while rb3 and rb4 set po_desc; other ids are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                plan_model = 1;
                ((SuperTextView) option.getViewByID(R.id.tv_times)).setRightString("");
                ((SuperTextView) option.getViewByID(R.id.tv_cycle)).setRightString("");
                // Clearing the frequency makes fourthStep send empty frequency parts for a single
                // plan.
                this.first = this.second = this.third = null;
                cycleids = "";
                option.getViewByID(R.id.tv_times).setVisibility(View.GONE);
                setSingleTask();
                break;
            case R.id.rb2:
                // A recurring plan starts at the default 1/天/1, meaning one task per day, with
                // weekdays and times still to be chosen.
                plan_model = 0;
                cycleids = "";
                cycleWhich = null;
                first = "1";
                second = "天";
                third = "1";
                selectEnadble = true;

                ((SuperTextView) option.getViewByID(R.id.tv_times)).setRightString(first + "" + second + "" + third + "次");
                adapter.setNewData(getCycleData(Integer.parseInt(third)));
                option.getViewByID(R.id.tv_times).setVisibility(View.VISIBLE);
                option.getViewByID(R.id.tv_cycle).setVisibility(View.VISIBLE);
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
     * Completes a person pick started from a row. The tag names the row, and clearing it
     * afterwards means a later result without a new tap is ignored.
     */
    void selUser(UserBean us) {
        if (recyclerview1.getTag() == null) return;
        WorkBean bean = adapter.getItem((int) recyclerview1.getTag());
        if (bean == null) return;
        bean.setUser_id(us.getUser_id());
        bean.setUser_name(us.getUser_name());
        adapter.notifyItemChanged((int) recyclerview1.getTag());
        recyclerview1.setTag(null);
    }

    /**
     * Sets the user id to 0 and the name to empty on every row; does nothing while adapter is
     * null.
     */
    void userClear() {
        if (adapter != null) {
            for (WorkBean workBean : adapter.getData()) {
                workBean.setUser_id(0);
                workBean.setUser_name("");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins each row's user id with commas in row order; "5,0,9" has an unassigned middle row. An
     * empty list gives "0".
     */
    private String getUserIds() {
        if (adapter.getData().isEmpty()) return "0";
        String user_ids = "";
        for (WorkBean worker : adapter.getData()) {
            user_ids += user_ids.isEmpty() ? "" : ",";
            user_ids += worker.getUser_id();
        }
        return user_ids;
    }

    /**
     * Returns true as soon as any row lacks a start time, leaving times empty; otherwise times
     * holds every row's pair in order. Only the start time is checked.
     */
    private boolean getTimesNull() {
        List<WorkBean> works = adapter.getData();
        times = "";
        for (WorkBean bean : works) {
            if (StringUtils.isEmptys(bean.getStart_time())) {
                times = "";
                return true;
            }
            times += times.isEmpty() ? "" : "/";
            times += bean.getStart_time() + "-" + bean.getEnd_time();
        }
        return false;
    }

    /**
     * Fetches the plan, keeps it for setCycleTime and fourthStep, and passes it to the host to
     * fill the form. The loading view's reload retries with the same id.
     */
    void LoadData(final int plan_id) {
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsOnly(plan_id), new DefaultObserver<BaseResponse<PlanInfoBean>>(new Config().setOnLoding(option.getOnLoding()).setIReloading(() -> LoadData(plan_id))) {
            @Override
            public void onSuccess(BaseResponse<PlanInfoBean> response) {
                plan = response.getData1();
                option.setPlanInfo(response.getData1());
            }
        });
    }

    /**
     * Turns each template returned for pos into an AddressBean of its id and name for the address
     * list; a null payload leaves the list as it is.
     */
    private void getTemplate(final String pos) {
        RxModel.Http(option.getActivity(), IdeaApi.getApiService().selInsSetPositionsTemplate(pos, App.getInstance().getUserOgzID()), new DefaultObserver<BaseResponse<List<PatrolTemplateBean>>>(new Config().setOnLoding(option.getOnLoding()).setIReloading(() -> getTemplate(pos))) {
            @Override
            public void onSuccess(BaseResponse<List<PatrolTemplateBean>> response) {
                if (response.getData1() == null) return;
                List<AddressBean> data = new ArrayList<>();
                for (PatrolTemplateBean datum : response.getData1()) {
                    data.add(new AddressBean(datum.getPosition_id(), datum.getPosition_name()));
                }
                adapter2.setNewData(data);
            }
        });
    }

    /**
     * True while the step-one panel is showing.
     */
    public boolean isHome() {
        return option.getViewByID(R.id.llyt_step1).getVisibility() == View.VISIBLE;
    }

    /**
     * Steps back one panel. From step one it closes the screen; from steps two, three or four it
     * reshows the earlier panel, resets its header marker to the shallow colours and restores the
     * button tag. Leaving the final panel also restores the next-step label.
     */
    void setonBackPressed() {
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

    /**
     * Switches between person and group execution by comparing against the localized labels. Any
     * non-null label clears the address selection, and an unknown label does only that.
     */
    void executionType(String executionType) {
        if (executionType == null) return;
        pos = "";
        if (adapter2 != null) adapter2.setNewData(null);
        if (option.getActivity().getString(R.string.Execution_staff).equals(executionType)) {
            isGroup = false;
            group_id = 0;
            option.getViewByID(R.id.tv_state).setVisibility(View.VISIBLE);
            ((SuperTextView) option.getViewByID(R.id.tv_group)).setRightString("").setVisibility(View.GONE);
        } else if (option.getActivity().getString(R.string.Execution_group).equals(executionType)) {
            department = null;
            isGroup = true;
            ((SuperTextView) option.getViewByID(R.id.tv_state)).setRightString("").setVisibility(View.GONE);
            option.getViewByID(R.id.tv_group).setVisibility(View.VISIBLE);
        }
        // Rebinds the rows so they pick up the new isGroup layout: 50dp without the person
        // selector, 80dp with it.
        if (!adapter.getData().isEmpty()) adapter.notifyDataSetChanged();
    }

    /**
     * Stores the id that firstStep checks and fourthStep sends, and shows the group name.
     */
    void selectGroup(int group_id, String name) {
        this.group_id = group_id;
        ((SuperTextView) option.getViewByID(R.id.tv_group)).setRightString(name);
    }

    /**
     * Everything the presenter needs from its host: the activity for dialogs, results and
     * requests, view lookup by id, user messages, delivery of the loaded plan, and the loading
     * view used for retries.
     */
    interface OnUpdatePlanOption {
        RxFragmentActivity getActivity();

        <T extends View> T getViewByID(int resId);

        void showMsg(String msg);

        void setPlanInfo(PlanInfoBean plan);

        OnLoding getOnLoding();
    }
}
