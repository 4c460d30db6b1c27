/*
 * Drives a multi-step form that edits an existing patrol task. LoadData fetches the task and sets
 * the start and end calendars. firstStep checks the name and times and opens the address list.
 * secondStep or thirdStep opens a draggable ordering list, and fourthStep sends everything to the
 * server and closes the activity. Every view is reached through the OnUpdatePlanOption host, and
 * steps are switched by panel visibility while the next-step button's tag records the stage. The
 * comma-joined position ID string pos is state shared by the address steps and the server calls,
 * and setonBackPressed walks the panels back.
 */
package com.solvera.ui.workbench.polling.task.maintain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.view.View;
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
import com.solvera.bean.polling.pollingtask.PatrolInfoBean;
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
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.DateDialog;
import com.solvera.view.TimeDialog;
import com.solvera.view.textView.SuperTextView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the listener for the frequency picker and both radio groups, so the host must
 * register it on those widgets for onItemPicked and onCheckedChanged to run.
 */
public class TaskMaintainPresenter implements OnMoreItemPickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Host that supplies the activity, views, loading hooks and messages; every UI access in this
     * class goes through it.
     */
    private final OnUpdatePlanOption option;
    private final RecyclerView recyclerview2;
    final RecyclerView recyclerview1;
    /**
     * Per-run work rows; whether this list is empty decides how getUserIds builds the staff ID
     * string.
     */
    private MyAdapter<WorkBean> adapter;
    /**
     * Address rows for step two; stays null until setAddressAdapter runs, which is why
     * selectAddress checks for null.
     */
    private MyAdapter<AddressBean> adapter2;
    private MyAdapter<PatrolTemplateBean> adapter3;
    /**
     * Rebuilt each time the ordering step opens; the row order after dragging is the order
     * fourthStep submits.
     */
    private DraggableItemAdapter<PatrolTemplateBean> adapter4;
    /**
     * Weekday indices from the last confirmed weekday dialog, passed back in as the preselection.
     */
    private Integer[] cycleWhich;
    /**
     * Both stay null until LoadData succeeds, so firstStep and the time dialog must not run before
     * then; showTimeDialog swaps them to keep start no later than end.
     */
    Calendar Strcalendar, Endcalendar;
    /**
     * Set to 1 when rb1 is checked and to 0 when rb2 is checked.
     */
    private int plan_model = 1;
    private final RecyclerView recyclerview4;
    /**
     * The three picker values from onItemPicked, read as count, unit and per-unit count; rb1
     * clears them.
     */
    private String first, second, third;
    /**
     * 执行位置
     */
    public String pos;
    /**
     * 0、无序执行  1、有序执行
     */
    public int po_desc;
    public String times="";
    public String end_date;/*结束日期*/
    public String start_date;/*开始日期*/
    /**
     * Checked state of each address row, keyed by bean; a missing key counts as unchecked, and
     * removed beans are dropped from it in delAddress.
     */
    private Map<AddressBean, Boolean> map = new HashMap<>();
    private UserBean user;
    /**
     * Task loaded by LoadData; fourthStep reads its IDs, so it needs a finished load.
     */
    private PatrolInfoBean plan;
    OrganizeTree department;
    /**
     * Weekday indices joined by "/"; cleared when the frequency is not one per day and when rb1 is
     * checked.
     */
    private String cycleids="";/*存放所选周期的ID*/



    /**
     * Only the work-time list is wired here; the address lists get adapters when their steps open.
     * The host views must already exist, since getViewByID is called right away.
     */
    TaskMaintainPresenter(OnUpdatePlanOption option) {
        this.option = option;
        recyclerview1 = option.getViewByID(R.id.recyclerview1);
        recyclerview2 = option.getViewByID(R.id.recyclerview2);
        recyclerview4 = option.getViewByID(R.id.recyclerview4);
        recyclerview1.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview1.setNestedScrollingEnabled(false);
        adapter = new TaskTimeAdapter(this, R.layout.item_tasktime, option);
        recyclerview1.setAdapter(adapter);
    }

    /**
     * 第一步到第二步
     */
    void firstStep() {
        // Each check shows a message and keeps step one visible; the task name is checked first.
        if (StringUtils.isEmptys(((SuperTextView) option.getViewByID(R.id.tv_1)).getRightString())) {
            option.showMsg(option.getActivity().getString(R.string.input_error_task_name));
            return;
        }
        // Start and end text are passed to a single emptiness check.
        if (StringUtils.isEmptys(((SuperTextView) option.getViewByID(R.id.tv_2)).getRightString(), ((SuperTextView) option.getViewByID(R.id.tv_3)).getRightString())) {
            option.showMsg(option.getActivity().getString(R.string.input_error_time));
            return;
        }
        // The start must be strictly later than now; a start equal to the current millisecond is
        // also rejected.
        if (Strcalendar.getTimeInMillis() <= System.currentTimeMillis()) {
            option.showMsg(option.getActivity().getString(R.string.input_error_Less_than_todaytime));
            return;
        }
        ((TextView) option.getViewByID(R.id.tv_icon_04)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.v1).setBackgroundColor(Color.WHITE);
        ((TextView) option.getViewByID(R.id.tv_icon_04)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.tv_icon_04).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15f), null, 0));
        option.getViewByID(R.id.llyt_step1).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
        // Builds the address list and fetches positions for the current pos.
        setAddressAdapter();
        // Tag 1 records that step two is showing; going back to step one sets it to null.
        option.getViewByID(R.id.bt_nextstep).setTag(1);
    }

    /**
     * 第二步到第四步
     */
    void secondStep() {
        // An empty pos means every address was removed from the list, so moving on is blocked.
        if (pos.isEmpty()) {
            option.showMsg(option.getActivity().getString(R.string.input_error_select_address));
            return;
        }
        option.getViewByID(R.id.v2).setBackgroundColor(Color.WHITE);
        ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15f), null, 0));
        option.getViewByID(R.id.llyt_step2).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step4).setVisibility(View.VISIBLE);
        // Fetches the ordering rows with pos, so they reflect deletions made in step two.
        setDragAddressAdapter();
        // Tag 3 marks the final stage, and the button becomes save.
        option.getViewByID(R.id.bt_nextstep).setTag(3);
        ((RadioGroup) option.getViewByID(R.id.rg2)).check(po_desc == 1 ? R.id.rb4 : R.id.rb3);
        ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.save);
    }

    /**
     * 第三步到第四步
     */
    void thirdStep() {
        ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_color));
        // Same move as secondStep but from the step three panel; no address check is made here.
        option.getViewByID(R.id.v3).setBackgroundColor(Color.WHITE);
        option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.white_color), DensityUtils.dp2px(15f), null, 0));
        option.getViewByID(R.id.llyt_step3).setVisibility(View.GONE);
        option.getViewByID(R.id.llyt_step4).setVisibility(View.VISIBLE);
        setDragAddressAdapter();
        option.getViewByID(R.id.bt_nextstep).setTag(3);
        ((RadioGroup) option.getViewByID(R.id.rg2)).check(po_desc == 1 ? R.id.rb4 : R.id.rb3);
        ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.save);
    }

    void fourthStep() {
        // Rebuilds pos from adapter4 so the dragged order is what gets sent; rows 12, 7, 30
        // dragged into 7, 12, 30 send "7,12,30".
        pos = "";
        for (PatrolTemplateBean datum : adapter4.getData()) {
            pos += (pos.isEmpty() ? "" : ",") + datum.getPosition_id();
        }
        // ":00" adds seconds to the "yyyy-MM-dd HH:mm" text. On success the activity returns
        // RESULT_OK and finishes; otherwise it stays open and the observer handles the response.
        RxModel.Http(option.getActivity(),
                IdeaApi.getApiService().alterInsTask(plan.getId_id(),
                        ((SuperTextView) option.getViewByID(R.id.tv_2)).getRightString() + ":00"/*开始时间*/, ((SuperTextView) option.getViewByID(R.id.tv_3)).getRightString() + ":00"/*结束时间*/, ((SuperTextView) option.getViewByID(R.id.tv_1)).getRightString()/*任务名称*/
                        , po_desc, pos/*位置集合*/, plan.getPlan_id(), plan.getDuty_id(), getUserIds()/*工作人员IDS*/), new DefaultObserver<BaseResponse<Object>>(new Config()
                        .showDialog(option.getActivity())) {
                    @Override
                    public void onSuccess(BaseResponse<Object> o) {
                        option.getActivity().setResult(Activity.RESULT_OK);
                        option.getActivity().finish();
                    }
                });
    }

    /**
     * The three items are cast to String, and the first must parse as an int. Only a count of 1
     * with unit "天" shows per-run rows, and the third value sets how many: "1", "天", "3" gives the
     * label "1天3次" and three empty WorkBean rows.
     */
    @Override
    public void onItemPicked(Object item1, Object item2, Object item3) {
        first = (String) item1;
        second = (String) item2;
        third = (String) item3;
        ((SuperTextView) option.getViewByID(R.id.tv_Frequency)).setRightString(item1 + "" + item2 + "" + item3 + "次");
        option.getViewByID(R.id.llyt2).setVisibility(Integer.parseInt(first) == 1 && "天".equals(second) ? View.VISIBLE : View.GONE);
        if (Integer.parseInt(first) == 1 && "天".equals(second)) {
            adapter.setNewData(getCycleData(Integer.parseInt(third)));
        } else {
            // Any other choice hides llyt2 and clears the weekday IDs and rows, so getUserIds
            // falls back to the single user.
            cycleids="";
            adapter.setNewData(null);
        }
    }

    /**
     * 选择任务地点
     */
    void selectAddress() {
        // Sends the IDs already listed so the picker can show them as chosen; request code 505
        // identifies this result to the host activity.
        List<AddressBean> data = (adapter2 == null ? new ArrayList<>() : adapter2.getData());
        int[] ids = new int[data.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = data.get(i).getPosition_id();
        }
        option.getActivity().startActivityForResult(new Intent(option.getActivity(), SelectAddressActivity.class)
                .putExtra("mode", 1).putExtra("type", -100).putExtra("data", ids), 505);
    }

    /**
     * 删除地点
     */
    void delAddress() {
        // Collects the checked addresses; isInfo stays true only when none are checked.
        List<AddressBean> list = new ArrayList<>();
        boolean isInfo = true;
        for (Map.Entry<AddressBean, Boolean> data : map.entrySet()) {
            if (data.getValue()) {
                list.add(data.getKey());
                isInfo = false;
            }
        }
        if (isInfo) {
            option.showMsg(option.getActivity().getString(R.string.input_error_select_address));
            return;
        }
        // Nothing is removed unless the positive button is pressed.
        new MaterialDialog.Builder(option.getActivity())
                .title(R.string.hint).content("确定要移除吗").positiveText("移除")
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    // Removes each checked bean from both the list and the map, then rebuilds pos
                    // from the rows left; rows 3, 5, 9 with 5 checked leave pos "3,9".
                    for (AddressBean datum : list) {
                        adapter2.getData().remove(datum);
                        map.remove(datum);
                    }
                    pos = "";
                    for (AddressBean datum : adapter2.getData()) {
                        pos += (pos.isEmpty() ? "" : ",") + datum.getPosition_id();
                    }
                    // Full refresh because several rows may have gone at once.
                    adapter2.notifyDataSetChanged();
                }).negativeText(R.string.cancel).negativeColor(Color.GRAY).show();
    }

    /**
     * 根据ID获取地点信息
     *
     * @param pos
     */
    void selAddress(String pos) {
        // Stores pos before the request, so it is kept even if the call fails; a success replaces
        // every row. adapter2 must already exist.
        this.pos = pos;
        RxModel.Http(
                option.getActivity(),
                IdeaApi.getApiService().selInsSetPositions(this.pos),
                new DefaultObserver<BaseResponse<List<AddressBean>>>(new Config().showDialog(option.getActivity())) {
                    @Override
                    public void onSuccess(BaseResponse<List<AddressBean>> data) {
                        adapter2.setNewData(data.getData1());
                    }
                }
        );
    }


    /**
     * 选择地址的适配器加载
     */
    private void setDragAddressAdapter() {
        // Sets up the ordering list for step four; it is called each time that step opens.
        recyclerview4.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview4.addItemDecoration(new DividerItemDecoration(option.getActivity()));
        // Rows show only the position name.
        adapter4 = new DraggableItemAdapter<PatrolTemplateBean>(R.layout.item_text) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PatrolTemplateBean item, int position) {
                helper.setText(item.getPosition_name(), R.id.tv_name);
            }
        };
        // ItemTouchHelper carries the drag gestures, with img_icon as the drag handle on each row.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter4);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        //绑定拖拽事件
        itemTouchHelper.attachToRecyclerView(recyclerview4);
        adapter4.enableDragItem(itemTouchHelper, R.id.img_icon, false);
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
        // Asks for position templates by pos and the user's organisation; rows keep the server's
        // order until dragged.
        RxModel.Http(
                option.getActivity(),
                IdeaApi.getApiService().selInsSetPositionsTemplate(pos, App.getInstance().getUserOgzID()),
                new DefaultObserver<BaseResponse<List<PatrolTemplateBean>>>(new Config().showDialog(option.getActivity())) {
                    @Override
                    public void onSuccess(BaseResponse<List<PatrolTemplateBean>> data) {
                        adapter4.setNewData(data.getData1());
                    }
                }
        );
    }

    /**
     * 地址适配器
     */
    private void setAddressAdapter() {
        // Sets up the step two address list; taps toggle rows for deletion.
        recyclerview2.setLayoutManager(new LinearLayoutManager(option.getActivity()));
        recyclerview2.addItemDecoration(new DividerItemDecoration(option.getActivity()));
        (adapter2 = new MyAdapter<AddressBean>(R.layout.item_select_address) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AddressBean item, int position) {
                // The checkbox reflects the map, so a bean with no entry shows unchecked.
                helper.setText(item.getPosition_name(), R.id.tv_task_name)
                        .setCheckBox(map.containsKey(item) && map.get(item), R.id.cb_checkbox);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // A null item is ignored; otherwise the state flips, so absent becomes true and true
            // becomes false.
            AddressBean datum = adapter2.getItem(position);
            if (datum == null) {
                return;
            }
            map.put(datum, !(map.containsKey(datum) && map.get(datum)));
            adapter2.notifyItemChanged(position);
        });
        // Shown while the list has no rows.
        adapter2.setEmptyView(R.layout.empty_layout, recyclerview2);
        recyclerview2.setAdapter(adapter2);
        // Loads rows for the current pos.
        selAddress(pos);
    }

    /**
     * 每次任务时间适配器
     */
    private List<WorkBean> getCycleData(int items) {
        // Returns the given number of blank WorkBean rows; zero or a negative count gives an empty
        // list.
        List<WorkBean> data = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            data.add(new WorkBean());
        }
        return data;
    }

    /**
     * 弹出输入框填写信息
     *
     * @param tv
     * @param title
     * @param inputInfo
     */
    public void setText(SuperTextView tv, int title, String inputInfo) {
        // The false argument disallows empty input, and the text goes to the field only on
        // confirm. The emoji filter is set after show(), once the input field exists.
        new MaterialDialog.Builder(option.getActivity()).title(title).input("请输入", inputInfo, false, (dialog, input) -> {
            tv.setRightString(input.toString());
        }).show().getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    /**
     * DateDialog 选择时间
     *
     * @param date
     * @param calendar
     */
    void showDateTimeDialog(SuperTextView date, Calendar calendar) {
        // Picking a date opens the time dialog for the same field, so the field changes only once
        // both are chosen. The picker opens on the given calendar's date, and c keeps today's time
        // of day until the time is chosen.
        DateDialog dialog = new DateDialog(option.getActivity(), 3, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth);
            date.setTag(TimeUtil.Long2StrFormat(calendar.getTimeInMillis(), "yyyy-MM-dd"));
            showTimeDialog(date, c);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * 根据上面的时间选择时分
     *
     * @param tv
     * @param calendar
     */
    private void showTimeDialog(SuperTextView tv, Calendar calendar) {
        // The field's ID decides which calendar takes the chosen date and time; an ID that is
        // neither tv_2 nor tv_3 changes neither.
        TimeDialog timeDialog = new TimeDialog(option.getActivity(), 3, (view, hourOfDay, minute) -> {

            if (tv.getId() == R.id.tv_2) {
                Strcalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hourOfDay, minute);
            } else if (tv.getId() == R.id.tv_3) {
                Endcalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hourOfDay, minute);
            }
            // Swapping keeps start no later than end: an 08:00 end on the same day as a 09:00
            // start makes the start 08:00 and the end 09:00. Both fields are then rewritten.
            if (Strcalendar.getTimeInMillis() > Endcalendar.getTimeInMillis()) {
                Calendar c = Strcalendar;
                Strcalendar = Endcalendar;
                Endcalendar = c;
            }
            ((SuperTextView) option.getViewByID(R.id.tv_2)).setRightString(TimeUtil.Long2StrFormat(Strcalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));/*设置开始时间*/
            ((SuperTextView) option.getViewByID(R.id.tv_3)).setRightString(TimeUtil.Long2StrFormat(Endcalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));/*设置结束时间*/
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timeDialog.show();
    }

    /**
     * MaterialDialog datePeriod星期多选
     *
     * @param period
     */
    void showCheckBox(SuperTextView period) {
        // text lists the chosen names in item order, and which holds their indices, with Sunday as
        // 0. Full week, Monday to Friday and Monday to Saturday get short labels; other choices
        // show the names as listed.
        String[] items = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        new MaterialDialog.Builder(option.getActivity()).title(R.string.Selection_period).items(items).itemsCallbackMultiChoice(cycleWhich, (dialog, which, text) -> {
            String s = Arrays.toString(text);
            // An empty choice leaves the old label, indices and preselection unchanged.
            if (s.equals("[]")) {
                return true;
            }
            if (Arrays.equals(text, items)) {
                period.setRightString("每天");
            } else if (Arrays.equals(text, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五"})) {
                period.setRightString("周一至周五");
            } else if (Arrays.equals(text, new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六"})) {
                period.setRightString("周一至周六");
            } else {
                // Strips the brackets from Arrays.toString, so "[星期一, 星期三]" shows as "星期一, 星期三".
                s = s.replace("[", "").replace("]", "");
                period.setRightString("" + s);
            }
            // Indices are appended with "/", so Monday and Wednesday add "1/3".
            for (Integer integer : which) {
                cycleids += (cycleids.isEmpty() ? "" : "/") + integer;
            }
            // Kept so the next dialog opens with these days already ticked.
            cycleWhich = which;
            return true;
        }).positiveText(R.string.confirm).negativeText(R.string.cancel
        ).show();
    }

    /**
     * Handles both radio groups: rb1 and rb2 pick the planning mode, and rb3 and rb4 set po_desc.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        option.getViewByID(R.id.llyt1).setVisibility(checkedId == R.id.rb1 ? View.GONE : View.VISIBLE);
        switch (checkedId) {
            case R.id.rb1:/*无规律*/
                // No regular schedule: clears frequency, task time, picker values, weekday IDs and
                // rows, so no stale schedule is submitted.
                plan_model = 1;
                ((SuperTextView) option.getViewByID(R.id.tv_Frequency)).setRightString("");/*执行周期*/
                ((SuperTextView) option.getViewByID(R.id.tv_task_time)).setRightString("");/*每次任务时间*/
                first = second = third = null;/*频次和循环次数*/
                cycleids ="";
                adapter.setNewData(null);/*每次任务时间*/
                break;
            case R.id.rb2:/*按照周期*/
                plan_model = 0;
                break;
            case R.id.rb3:/*无序执行*/
                po_desc = 0;
                break;
            case R.id.rb4:/*有序执行*/
                po_desc = 1;
                break;
        }

    }

    /**
     * recyclerview1's tag acts as a pending row index. When it is null, the pick becomes the
     * single task user shown in tv_Frequency; otherwise it is written into that row.
     */
    void selUser(UserBean us) {
        if (recyclerview1.getTag() == null) {
            user = us;
            ((SuperTextView) option.getViewByID(R.id.tv_Frequency)).setRightString(user.getUser_name());
        } else {
            WorkBean datum = adapter.getItem((int) recyclerview1.getTag());
            if (datum == null) {
                return;
            }
            datum.setUser_id(us.getUser_id());
            datum.setUser_name(us.getUser_name());
            adapter.notifyItemChanged((int) recyclerview1.getTag());
            // Cleared so the next pick is not sent to the same row again.
            recyclerview1.setTag(null);
        }
    }

    /**
     * 获取人员ID
     */
    private String getUserIds() {
        // With no rows this returns the single user's ID, or "0" when none was picked. With rows
        // it joins each row's user ID by commas in row order, so users 4 and 9 give "4,9".
        String userIds = "";
        if (adapter.getData().isEmpty()) {
            return user == null ? "0" : user.getUser_id() + "";
        }
        for (WorkBean datum : adapter.getData()) {
            userIds += (userIds.isEmpty() ? "" : ",") + datum.getUser_id();
        }
        return userIds;
    }

    /**
     * The Config links this call to the host's loading view and retries with the same id through
     * setIReloading. This must finish before firstStep, the time dialogs or fourthStep run.
     */
    void LoadData(int id_id) {
        RxModel.Http(
                option.getActivity(),
                IdeaApi.getApiService().selInsTaskOnly(id_id),
                new DefaultObserver<BaseResponse<PatrolInfoBean>>(new Config().setOnLoding(option.getOnLoding())
                        .setIReloading(() -> LoadData(id_id))) {
                    @Override
                    public void onSuccess(BaseResponse<PatrolInfoBean> spiritBeanBaseResponse) {
                        plan = spiritBeanBaseResponse.getData1();
                        Strcalendar = Calendar.getInstance();
                        Endcalendar = Calendar.getInstance();
                        // A zero time from the server is replaced by the current time, for both
                        // start and end.
                        Strcalendar.setTimeInMillis(plan.getStart_time() == 0 ? System.currentTimeMillis() : plan.getStart_time());
                        Endcalendar.setTimeInMillis(plan.getEnd_time() == 0 ? System.currentTimeMillis() : plan.getEnd_time());
                        option.setPlanInfo(spiritBeanBaseResponse.getData1());
                    }
                }
        );
    }

    /**
     * True only while the step one panel is visible.
     */
    public boolean isHome() {
        return option.getViewByID(R.id.llyt_step1).getVisibility() == View.VISIBLE;
    }

    /**
     * Host contract; getViewByID returns whatever view type the caller expects, so asking for the
     * wrong type throws ClassCastException at the call site.
     */
    interface OnUpdatePlanOption {
        RxFragmentActivity getActivity();

        OnLoding getOnLoding();

        void setPlanInfo(PatrolInfoBean info);

        void showMsg(String msg);

        <T extends View> T getViewByID(int id);

    }

    /**
     * Checks panels in order, and the first visible one decides. Step one finishes the activity,
     * and step two goes back to step one with a null tag and pale indicators.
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
            option.getViewByID(R.id.tv_icon_04).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15f), null, 0));
        } else if (option.getViewByID(R.id.llyt_step3).getVisibility() == View.VISIBLE) {
            // Step three goes back to step two with tag 1 and resets its indicator.
            option.getViewByID(R.id.bt_nextstep).setTag(1);
            option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
            option.getViewByID(R.id.llyt_step3).setVisibility(View.GONE);
            option.getViewByID(R.id.v2).setBackgroundColor(ResourceUtil.getColor(R.color.blue_shallow_color3));
            ((TextView) option.getViewByID(R.id.tv_icon_06)).setTextColor(ResourceUtil.getColor(R.color.blue_shallow_color2));
            option.getViewByID(R.id.tv_icon_06).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15f), null, 0));
        } else if (option.getViewByID(R.id.llyt_step4).getVisibility() == View.VISIBLE) {
            // Step four also goes back to step two, as secondStep skips step three; the button
            // text returns to next step.
            option.getViewByID(R.id.bt_nextstep).setTag(1);
            option.getViewByID(R.id.llyt_step2).setVisibility(View.VISIBLE);
            option.getViewByID(R.id.llyt_step4).setVisibility(View.GONE);
            option.getViewByID(R.id.v2).setBackgroundColor(ResourceUtil.getColor(R.color.blue_shallow_color3));
            ((TextView) option.getViewByID(R.id.tv_icon_08)).setTextColor(ResourceUtil.getColor(R.color.blue_shallow_color2));
            option.getViewByID(R.id.tv_icon_08).setBackground(ShapUtils.getShap(ResourceUtil.getColor(R.color.blue_shallow_color3), DensityUtils.dp2px(15f), null, 0));
            ((SuperButton) option.getViewByID(R.id.bt_nextstep)).setText(R.string.The_next_step);
        }
    }
}
