/*
 * Shows location clock-in records filtered by department, date range, state and search text, and
 * opens a detail screen for rows that have clock-ins. Each filter change updates its label and
 * calls reLoadData, which requests page 1 from selUserRecordMessage with the current field values
 * and flattens the returned groups into one adapter list. The department list comes from the app's
 * organize trees, and ogz_ids starts as all their base ids. The department picker result narrows
 * ogz_ids or resets it. Rows of one date share a column header and numbering, drawn by the adapter
 * helpers and a date-keyed item decoration.
 */
package com.solvera.ui.workbench.quality.record;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.CeilingItemDecoration;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.report.RecordCard;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;

import java.util.ArrayList;
import java.util.List;

public class PunchingCardRecordActivity extends MyRXActivity {

    @BindView(R.id.et_search)
    EditText et_name;
    @BindView(R.id.tv_department)
    SuperTextView tv_department;
    @BindView(R.id.tv_date)
    SuperTextView tv_date;
    @BindView(R.id.tv_state)
    SuperTextView tv_state;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * The decoration's label lambda reads this field only when it is drawn, so assigning the
     * adapter after adding the decoration still works.
     */
    private MyAdapter<RecordCard.MessageBean> adapter;
    private int page = 1, PAGE_SIZE = 50;
    private String start_date,end_date;

    private OrganizeTree department;
    private List<OrganizeTree> departments;
    /**
     * baseOgzIDs keeps the ids of every known department so that clearing the department choice
     * can restore them; ogz_ids is what each request sends.
     */
    private String baseOgzIDs="0",ogz_ids="0";


    @Override
    protected void setTitleBar() {
        Updatetitle("位置打卡记录");
        // The filter icon toggles the filter bar between visible and gone.
        setMenuImgOnclick(R.mipmap.icon_screen3, v ->
                linearLayout.setVisibility(linearLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_punching_card_record);
        ButterKnife.bind(this);
        // With an empty tree list the label is empty and the ids become an empty string. With one
        // department its name is shown. With more, the label reads 全部 while the id stays the first
        // department's.
        departments=App.getInstance().getOrganizeTrees();
        if(departments.isEmpty()){
            department=new OrganizeTree(0,"");
        }
        else {
            department=new OrganizeTree(departments.get(0).getId(),departments.get(0).getName());
        }
        if(departments.size()>1){
            department.setName("全部");
        }
        // Both fields start equal; for example, base ids 3 and 7 give "3,7".
        baseOgzIDs=ogz_ids=getOgzIds(departments);
        // Search has no button: when the soft keyboard closes (height 0 or less), the search box
        // loses focus and the list reloads with its text.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if(height<=0){
                et_name.clearFocus();
                reLoadData();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void findViewsbyID() {
        // The default range is yesterday to yesterday; the date picker replaces both ends through
        // reLoadRange.
        start_date = TimeUtil.getYesterdayString();
        end_date = TimeUtil.getYesterdayString();
        tv_department.setLeftString("执行部门").setRightString(department.getName());
        tv_date.setLeftString("日期").setRightString(String.format(ResourceUtil.getString(R.string.time_bucket),start_date,end_date));
        tv_state.setLeftString("状态").setRightString("全部");
        ViewUtils.initEditText(et_name,"地址名称"+getString(R.string.search_function));

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each row's date is its group label, and null rows map to an empty string so the
        // decoration never dereferences a missing item.
        recyclerview.addItemDecoration(new CeilingItemDecoration(this, 40,
                postion -> adapter.getItem(postion)==null?"":adapter.getItem(postion).getDate())
                .setDrawLine(true));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        setSwipeRefreshLayout(refresh, this::reLoadData);
        (adapter = new MyAdapter<RecordCard.MessageBean>(R.layout.item_punchingcardrecord) {
            @Override
            protected void convertView(MyBaseViewHolder helper, final RecordCard.MessageBean item, int position) {
                // The column header inside a row is shown only on the first row of a date group.
                helper.setViewVisible(R.id.tv_hint,firstItem(position))
                        .<SuperTextView>getView(R.id.tv_hint)
                        .setLeftString("地址").setRightString("打卡数量")
                        .setRightTextColor(ColorUtils.getColor(R.color.black_shallow_color))
                        .setRightTvDrawableRight(null);
                helper.<SuperTextView>getView(R.id.tv_content)
                        .setLeftString(getPosition(position)+item.getPosition_name())
                        .setLeftTextColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(item.getSize1()>0?String.format("%s次",item.getSize1()):"未打卡")
                        .setRightTextColor(ColorUtils.getColor(item.getSize1()>0?R.color.blue_color:R.color.red_color))
                        .setRightTvDrawableRight(null)
                        .setOnClickListener(view -> {
                            // Rows without clock-ins open nothing; the date and position id are
                            // the two extras the detail screen reads.
                            if(item.getSize1()>0){
                                startActivity(new Intent(mContext,PunchingGardRecordInfoActivity.class)
                                        .putExtra("date", item.getDate())
                                        .putExtra("address", item.getPosition_id())
                                );

                            }
                        });

            }

            // Numbering restarts at 1 for each date group
            private String getPosition(int position) {
                // Scans from the top for the first row with this row's date and numbers relative
                // to it. For example, dates A,A,B,B,B give position 3 the first B at index 2, so
                // "2. ". This assumes rows of one date are contiguous.
                for (int i = 0; i < getData().size(); i++) {
                    if (getItem(i) == null || getItem(position) == null )
                        continue;
                    if(getItem(i).getDate().equals(getItem(position).getDate()))
                        return String.format("%d. ",(position - i)+1);
                }
                return "";
            }

            private boolean firstItem(int position) {
                // A row starts a group when it is the first row or its date differs from the
                // previous row's; a null neighbour counts as not starting one.
                if(position==0)
                    return true;
                if (getItem(position-1)==null || getItem(position)==null )
                    return false;
                return !getItem(position-1).getDate().equals(getItem(position).getDate());
            }


        }).setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        reLoadData();

    }

    private void reLoadData(){
        // Every reload restarts at page 1, and the page field only records that.
        getData(1);
    }
    private void reLoadRange(String start,String end){
        start_date = start;
        end_date  = end;
        tv_date.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket),start_date,end_date));
        reLoadData();
    }

    private void getData(final int page) {
        this.page=page;
       RxModel.Http(this, IdeaApi.getApiService().selUserRecordMessage(
               start_date
               ,end_date
               ,et_name.getText().toString()
               ,!tv_state.getRightString().equals("未打卡")? 1 : 0
               ,""+ogz_ids
       ), new DefaultObserver<BaseResponse<List<RecordCard>>>(new Config().setOnLoding(this).setIReloading(this::reLoadData).setRefresh(refresh).showDialog(this, isLoadingcompleted())) {
            @Override
            public void onSuccess(BaseResponse<List<RecordCard>> result) throws Exception {
                // The response is a list of groups whose message lists are concatenated in order,
                // which keeps each group's rows together for the header and numbering logic.
                List<RecordCard.MessageBean> messageBeans=new ArrayList<>();
                for (RecordCard recordCard:result.getData1()){
                    messageBeans.addAll(recordCard.getMessage());
                }
                // setNewData replaces the rows, so results do not accumulate across reloads.
                adapter.setNewData(messageBeans);
            }
        });
    }


    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_department:


                // Request code 510 must match the case in onActivityResult; the cancel extra is
                // passed to the picker.
                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class)
                        .putExtra("cancel",true), 510);
                break;
            case R.id.tv_date:
                // The dialog receives the current range and reports the chosen one to reLoadRange.
                DatePickerUtils.showDateDialog(this,start_date,end_date,this::reLoadRange);
                break;
            case R.id.tv_state:
                new BottomMenuDialog.Builder()
                        .addTitle("选择状态")
                        .addItem("全部", view -> {
                            tv_state.setRightString("全部");
                            reLoadData();
                        })
                        .addItem("未打卡", view -> {
                            tv_state.setRightString("未打卡");
                            reLoadData();
                        })
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the filter unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 510:
                // With a result, the chosen department's base id becomes the only filter id. With
                // no data, the label returns to 全部 and the filter to baseOgzIDs.
                if(data!=null){
                    OrganizeTree dp= (OrganizeTree) data.getSerializableExtra("data");
                    department.setId(dp.getId());
                    department.setBase_id(dp.getBase_id());
                    department.setName(dp.getName());
                    ogz_ids=department.getBase_id()+"";
                }
                else {
                    department.setName("全部");
                    ogz_ids=baseOgzIDs;
                }
                tv_department.setRightString(department.getName());
                reLoadData();
                break;
        }

    }
    // Comma-separated base ids of the given departments
    private String getOgzIds(List<OrganizeTree> datas){
        String ids="";
        for (OrganizeTree item:datas){
            // Commas go only between ids, and an empty list yields an empty string.
            ids=String.format("%s%s%d",ids,ids.isEmpty()?"":",",item.getBase_id());
        }
        return ids;
    }

}
