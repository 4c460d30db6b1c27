/*
 * Shows a read-only detail view of one abnormal inspection record, received as the parcelable
 * intent extra "data". Each field becomes a label/value row added to the adapter's header layout,
 * and the list itself holds no items. findViewsbyID and the title-bar menu both dereference bean,
 * so they depend on setContentView having read it first. The "历史记录" menu opens
 * AddressHistoryActivity with the record's position id, record id and position name.
 */
package com.solvera.ui.workbench.polling.abnormal;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.task.TaskAbnormalBean;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

public class AbnormalInfoActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private TaskAbnormalBean.MesBean bean;

    @Override
    protected void setTitleBar() {
        Updatetitle("异常详情");
        // The extra keys "address", "id" and "name" are the ones AddressHistoryActivity reads.
        // bean is read when the menu is clicked, not when the menu is set up.
        setMenuOnclick("历史记录", v -> startActivity(new Intent(this, AddressHistoryActivity.class)
                .putExtra("address", bean.getPosition_id()).putExtra("id", bean.getIsm_id()).putExtra("name", bean.getPosition_name())));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // This is the only place bean is assigned. Every other method in the class relies on it.
        bean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // convertView is empty and no data is ever added, so every visible row comes from the
        // header views added below.
        MyAdapter adapter = new MyAdapter<String>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, String item, int position) {

            }
        };
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(getHeaderView("巡检地址", bean.getPosition_name(), false));
        adapter.addHeaderView(getHeaderView("检查项",bean.getInspect_name(), false));
        adapter.addHeaderView(getHeaderView("所属标准",bean.getStandard_name(), false));
        adapter.addHeaderView(getHeaderView("所属任务",bean.getDuty_name(), false));
        // The start and end times are joined with " 至 ". Both use the same second-precision
        // pattern.
        adapter.addHeaderView(getHeaderView("任务执行时间",
                TimeUtil.Long2StrFormat(bean.getStart_time(), "yyyy-MM-dd HH:mm:ss")+" 至 "+TimeUtil.Long2StrFormat(bean.getEnd_time(), "yyyy-MM-dd HH:mm:ss"), false));
        adapter.addHeaderView(getHeaderView("执行部门",bean.getOgz_name(), false));
        adapter.addHeaderView(getHeaderView("执行人",bean.getUser_name(), false));
        adapter.addHeaderView(getHeaderView("检查内容及要求", bean.getInspect_contents(), false));
        adapter.addHeaderView(getHeaderView("检查结果", bean.getEnding(), false));
        adapter.addHeaderView(getHeaderView("提交时间",TimeUtil.Long2StrFormat(bean.getHandle_time(), "yyyy-MM-dd HH:mm:ss"), false));
        // With SHOW_DIVIDER_MIDDLE, dividers appear only between header rows, not above the first
        // row or below the last.
        adapter.getHeaderLayout().setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
        adapter.getHeaderLayout().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The item list is always empty, so this keeps the header rows shown together with the
        // empty state.
        adapter.setHeaderAndEmpty(true);
        setStatusOK();

    }

    @Override
    public void initData() {

    }

    /**
     * Builds one 40dp-high row with the label on the left and a single-line value on the right,
     * with the right icon removed. If color is true the value is red; otherwise it uses
     * text_color2. Every call in this class passes false.
     */
    public View getHeaderView(String lift, String right, boolean color) {
        // The row is inflated without a parent, so it has no layout params until they are set on
        // the next line.
        SuperTextView headerView = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        headerView.setLeftString(lift).setRightSingLines().setRightIconDrawable(null).setRightString(right);
        if (color) {
            headerView.setRightTVColor(Color.RED);
        } else {
            headerView.setRightTVColor(ResourceUtil.getColor(R.color.text_color2));
        }
        return headerView;
    }
}
