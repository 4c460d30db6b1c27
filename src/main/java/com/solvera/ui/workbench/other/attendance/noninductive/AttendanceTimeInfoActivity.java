/*
 * Shows one person's attendance periods for a single date as a list of cards under a fixed header
 * row. setContentView reads the date, two names and the user id from the launching Intent, and
 * findViewsbyID uses them: it fills the header, builds the adapter, sizes the empty view once the
 * header has been laid out, and then calls getData. getData asks the server for that date and user
 * id and hands the returned periods to the adapter. Each period is drawn by reusing the view_head
 * layout with its search row hidden.
 */
package com.solvera.ui.workbench.other.attendance.noninductive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.attendance.AttendanceInfoBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.view.textView.SuperTextView;

/*无感考勤详情*/
public class AttendanceTimeInfoActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Filled from the Intent extras "date", "name" and "name2"; shown only in the header, except
     * attDate, which is also sent with the request.
     */
    private String attDate, userName, ogzName;
    /**
     * Defaults to 0 when the "user_id" extra is missing, and is sent to the server as it is.
     */
    private int userId;
    private MyAdapter<AttendanceInfoBean.DatesBean> adapter;

    /**
     * Header row shown above the periods; built in findViewsbyID.
     */
    SuperTextView superTextView;

    @Override
    protected void setTitleBar() {
        Updatetitle("出勤时段详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        attDate = getIntent().getStringExtra("date");
        userName = getIntent().getStringExtra("name");
        ogzName = getIntent().getStringExtra("name2");
        userId = getIntent().getIntExtra("user_id", 0);
    }

    @Override
    protected void findViewsbyID() {
        // Inflated with a null parent, so layout attributes on the root element are dropped; the
        // 40dp minimum height is set here in code to keep the row tall enough.
        superTextView = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        superTextView.setMinimumHeight(DensityUtils.dp2px(40));
        superTextView
                .setLeftString(userName)
                .setCenterString(ogzName)
                .setRightString(attDate)
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setCenterTextColor(ColorUtils.getColor(R.color.blue_color))
                .setRightTextColor(ColorUtils.getColor(R.color.blue_color))
                .setLeftTextIsBold(true)
                .setCenterTextIsBold(true)
                .setRightTextIsBold(true)
                .setRightIconDrawable(null);
        // Caps the name at 6 ems so a long name does not squeeze the centre and right texts.
        superTextView.getLeftTV().setMaxEms(6);

        // The view_head layout has a search row plus four SuperTextViews; each period hides the
        // search row and uses the four rows as a title, an in row, an out row and a duration row.
        adapter = new MyAdapter<AttendanceInfoBean.DatesBean>(R.layout.view_head) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AttendanceInfoBean.DatesBean item, int position) {
                // The in row is shown only when both its place and its time differ from the
                // literal "无"; the out row follows the same rule.
                helper.setViewVisible(R.id.item_linearLayout, false)
                        .setViewVisible(R.id.item_superTextView, true)
                        .setViewVisible(R.id.item_superTextView2, !item.getIn_position_name().equals("无") && !item.getIn_time().equals("无"))
                        .setViewVisible(R.id.item_superTextView3, !item.getOut_position_name().equals("无") && !item.getOut_time().equals("无"))
                        .setViewVisible(R.id.item_superTextView4, true);

                SuperTextView superTextView1 = helper.getView(R.id.item_superTextView);
                SuperTextView superTextView2 = helper.getView(R.id.item_superTextView2);
                SuperTextView superTextView3 = helper.getView(R.id.item_superTextView3);
                SuperTextView superTextView4 = helper.getView(R.id.item_superTextView4);

                // The zero-based position becomes a one-based label, e.g. position 0 shows 考勤时段1.
                superTextView1
                        .setLeftString(String.format("考勤时段%d", position + 1))
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setLeftTextIsBold(true)
                        .setRightIconDrawable(null);
                // The "(进)" suffix is added unless the time string is empty, e.g. "08:30" shows as
                // "08:30(进)"; a value of "无" is drawn in red.
                superTextView2
                        .setLeftString(item.getIn_position_name())
                        .setLeftTVColor(ColorUtils.getColor(item.getIn_position_name().equals("无") ? R.color.red_color2 : R.color.black_color))
                        .setRightTextColor(ColorUtils.getColor(item.getIn_time().equals("无") ? R.color.red_color2 : R.color.black_color))
                        .setRightString(item.getIn_time().isEmpty() ? item.getIn_time() : item.getIn_time() + "(进)")
                        .setRightIconDrawable(null);
                superTextView3
                        .setLeftString(item.getOut_position_name())
                        .setLeftTVColor(ColorUtils.getColor(item.getOut_position_name().equals("无") ? R.color.red_color2 : R.color.black_color))
                        .setRightTextColor(ColorUtils.getColor(item.getOut_time().equals("无") ? R.color.red_color2 : R.color.black_color))
                        .setRightString(item.getOut_time().isEmpty() ? item.getOut_time() : item.getOut_time() + "(出)")
                        .setRightIconDrawable(null);

                // att_long is shown in minutes and coloured red when it is zero or negative, e.g.
                // 0 shows "0分钟" in red.
                superTextView4
                        .setLeftString("出勤时长")
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setRightTextColor(ColorUtils.getColor(item.getAtt_long() <= 0 ? R.color.red_color2 : R.color.black_color))
                        .setRightString(item.getAtt_long() + "分钟")
                        .setRightIconDrawable(null);
            }

        };
        // The header is added first and setHeaderAndEmpty(true) keeps it visible above the empty
        // view when there are no periods.
        adapter.addHeaderView(superTextView);
        adapter.setHeaderAndEmpty(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Adds 5dp of blank space between cards.
        RecyclerViewDivider.with(this)
                .size(DensityUtils.dp2px(5))
                .asSpace()
                .build()
                .addTo(recyclerview);
        recyclerview.setAdapter(adapter);

        // The header's height is only known after layout, so building the empty view waits for the
        // first global layout.
        final ViewTreeObserver vto = adapter.getHeaderLayout().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
                // -1 is MATCH_PARENT for the width. The height is what is left of the list: for
                // example, a 1600px list minus a 112px action bar minus an 80px header gives
                // 1408px.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, recyclerview.getHeight() - BarUtils.getActionBarHeight() - adapter.getHeaderLayout().getHeight());
                emptyView.setLayoutParams(layoutParams);
                adapter.setEmptyView(emptyView);
                // The listener removes itself, so the empty view is built and sized only once.
                adapter.getHeaderLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        setStatusOK();
        getData();
    }


    //报告详情
    private void getData() {
        // Requests the report for attDate and userId. The Config ties the loading state to this
        // screen, and its reload callback runs getData again.
        RxModel.Http(this, IdeaApi.getApiService().selAttReportDetails(attDate, userId), new DefaultObserver<BaseResponse<AttendanceInfoBean>>(new Config()
                .setOnLoding(this)
                .setIReloading(() -> getData())) {

            @Override
            public void onSuccess(BaseResponse<AttendanceInfoBean> t) {
                // Replaces the whole list with the returned periods.
                adapter.setNewData(t.getData1().getDates());
            }
        });
    }


    @Override
    public void initData() {
    }

}
