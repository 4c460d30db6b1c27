/*
 * Shows one person's work-hour record for a single date: a header built from the record passed in
 * by the launching screen, followed by a list of timed location check-ins fetched from the server.
 * setContentView reads the "data" extra first, because findViewsbyID builds the header from it and
 * loadData takes the user id and date for the request from it. findViewsbyID attaches the adapter
 * and then triggers the first load. Pull-to-refresh and the reload callback both call loadData
 * again, and each successful response replaces the list contents.
 */
package com.solvera.ui.workbench.quality.manhour

import android.content.Intent
import android.graphics.Typeface
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.working.WorkingTimesWaitMesBean
import com.solvera.bean.manhour.ManHourBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.DensityUtils
import com.solvera.utils.StringUtils
import com.solvera.utils.TimeUtil
import com.solvera.utils.ViewUtils

class UserWorkingTimeInfoActivity : MyRXActivity() {

    private lateinit var layout: LinearLayout

    private lateinit var adapter: MyAdapter<WorkingTimesWaitMesBean.ResBean>
    /**
     * Record from the intent; assigned in setContentView and read by the header, the row binder
     * and every request.
     */
    private lateinit var data: ManHourBean.MesBean

    override fun setContentView() {
        setContentView(R.layout.recycler)
        // Must run before findViewsbyID, which dereferences data throughout.
        data = intent.getParcelableExtra("data")
    }

    override fun setTitleBar() {
        Updatetitle("人员工时详情")
        // The click handler uses the header view, which is only assigned in findViewsbyID.
        setMenuImgOnclick(R.mipmap.icon_screen3) {
            ViewUtils.setLayoutVisibilityAndScroll(layout, findViewById<RecyclerView>(R.id.recyclerview))
        }
    }

    override fun initData() {
    }

    override fun findViewsbyID() {
        adapter = object : MyAdapter<WorkingTimesWaitMesBean.ResBean>(R.layout.item_user_track) {
            override fun convertView(helper: MyBaseViewHolder, item: WorkingTimesWaitMesBean.ResBean, position: Int) {
                // Each row keeps only the HH:mm:ss part of the full start_time, then four tabs and
                // the position name. The stay text is grey and forced visible. The top and bottom
                // connector views are toggled by the row's position.
                helper.setText(TimeUtil.str2strFormat(item.start_time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss") + "\t\t\t\t" + item.position_name, R.id.tvContent)
                        .setText("停留" + item.timeString, R.id.tvStay)
                        .settextColor(ColorUtils.getColor(R.color.text_gray3), R.id.tvStay)
                        .setViewVisible(R.id.tvStay, true)
                        .setViewInvisible(R.id.viewTop, position > 0)
                        .setViewInvisible(R.id.viewBottom, position < data.size - 1)
            }
        }
        // Inflated without a parent because it is added below as the adapter's header rather than
        // into the layout tree directly.
        layout = layoutInflater.inflate(R.layout.view_head, null) as LinearLayout
        ViewUtils.setVisibility(View.GONE, layout.findViewById(R.id.llIndentRelated))
        ViewUtils.SetTv(layout.findViewById(R.id.tvDate), "日期", data.at_date)
        ViewUtils.SetTv(layout.findViewById(R.id.tvTeam), "执行人", data.user_name).setRightSingLines()
        ViewUtils.SetTv(layout.findViewById(R.id.tvDep), "所属部门", data.ogz_name)
        // Tapping the area count opens ManHourInfoActivity for this user, passing the user's id
        // and name.
        ViewUtils.SetTv(layout.findViewById(R.id.tvArea), "负责区域", data.about_po_size.toString() + "个") {
            startActivity(Intent(this, ManHourInfoActivity::class.java)
                    .putExtra("id", data.user_id)
                    .putExtra("name", data.user_name)
            )
        }
        ViewUtils.SetTv(layout.findViewById(R.id.tvSch), "区域打卡次数", data.about_size.toString() + "次")
        ViewUtils.SetTv(layout.findViewById(R.id.tvTime), "区域时长", StringUtils.getTimeToStr(data.about_time))
        ViewUtils.SetTv(layout.findViewById(R.id.tvPro), "项目时长", StringUtils.getTimeToStr(data.about_pro_time))
        ViewUtils.SetTv(layout.findViewById(R.id.tvStatus), "达标情况", data.rateStatus).setRightTVColor(data.rateStatusColor)

        val textView = TextView(this)
        // A width of -1 equals MATCH_PARENT, so the section title spans the row at a fixed height
        // of 50dp.
        textView.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dp2px(50f))
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(DensityUtils.sp2px(16f), 0, 0, 0)
        textView.text = "区域打卡详情："
        textView.setBackgroundColor(ColorUtils.getColor(R.color.white_color))
        textView.setTextColor(ColorUtils.getColor(R.color.black_color))
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Dividers are drawn only between children, so the appended title gets a divider above it
        // but none below.
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        layout.addView(textView)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.addHeaderView(layout)
        adapter.setHeaderAndEmpty(true)
        // The empty view is set after the header, and setHeaderAndEmpty(true) is requested for the
        // same adapter.
        ViewUtils.setEmptyView(layoutInflater, adapter, layout, findViewById<RecyclerView>(R.id.recyclerview))

        setSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.refresh)) {
            loadData()
        }

        // The first load starts only after the adapter and header are attached, so results land in
        // a ready list.
        loadData()
    }

    //加载列表
    fun loadData() {
        // Queries by user_id and at_date. Config shows the loading state, retries through loadData
        // and ends the refresh animation.
        RxModel.Http(this, IdeaApi.getApiService().selWorkingTimes(data.user_id, data.at_date), object : DefaultObserver<BaseResponse<WorkingTimesWaitMesBean>>(Config()
                .setOnLoding(this)
                .setIReloading { loadData() }
                .setRefresh(findViewById<SwipeRefreshLayout>(R.id.refresh))) {
            override fun onSuccess(t: BaseResponse<WorkingTimesWaitMesBean>) {
                // setNewData replaces the items, so repeated refreshes never duplicate rows.
                adapter.setNewData(t.data1.res)
            }
        })
    }
}
