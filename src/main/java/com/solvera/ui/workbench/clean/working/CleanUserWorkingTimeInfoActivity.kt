/*
 * Shows one user's working time for one date: summary rows built from the WorkingTimeBean.MesBean
 * passed in the intent sit in a header above a list of area check-in entries fetched from the
 * server. setContentView reads the bean. findViewsbyID builds the adapter and the header from it
 * and starts the first loadData. Pull-to-refresh and the reload callback repeat the same request.
 * The area-count row opens CleanUserWorkingUserInfoActivity with the same bean.
 */
package com.solvera.ui.workbench.clean.working

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.working.WorkingTimeBean
import com.solvera.bean.clean.working.WorkingTimesWaitMesBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.DensityUtils
import com.solvera.utils.TimeUtil
import com.solvera.utils.ViewUtils
import com.solvera.view.textView.SuperTextView

import kotlinx.android.synthetic.main.recycler.*

class CleanUserWorkingTimeInfoActivity : MyRXActivity() {
    override fun initData() {
    }

    private lateinit var data: WorkingTimeBean.MesBean

    private lateinit var adapter: MyAdapter<WorkingTimesWaitMesBean.ResBean>
    private lateinit var layout: LinearLayout

    override fun setContentView() {
        setContentView(R.layout.recycler)
        // This is the only place data is assigned. The title bar menu and findViewsbyID both read
        // it or views built from it, so this must run first.
        data = intent.getParcelableExtra("data")
    }

    override fun setTitleBar() {
        Updatetitle("清洁人员工时详情")
        setMenuImgOnclick(R.mipmap.icon_screen3) {
            // The lambda reads layout only when tapped, so it relies on findViewsbyID having
            // assigned it by then.
            ViewUtils.setLayoutVisibilityAndScroll(layout, recyclerview)
        }
    }

    override fun findViewsbyID() {

        adapter = object : MyAdapter<WorkingTimesWaitMesBean.ResBean>(R.layout.item_user_track) {
            @SuppressLint("SetTextI18n")
            override fun convertView(helper: MyBaseViewHolder, item: WorkingTimesWaitMesBean.ResBean, position: Int) {
                // start_time is cut down from a full "yyyy-MM-dd HH:mm:ss" stamp to its time of
                // day. Four tabs then separate it from the position name.
                helper.setText(TimeUtil.str2strFormat(item.start_time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss") + "\t\t\t\t" + item.position_name, R.id.tvContent)
                    .setText("停留${item.timeString}", R.id.tvStay).settextColor(ColorUtils.getColor(R.color.text_gray3), R.id.tvStay)
                    .setViewVisible(R.id.tvStay, true)
                    .setViewInvisible(R.id.viewTop, position > 0)
                    .setViewInvisible(R.id.viewBottom, position < data.size - 1)
            }
        }

        // With a null parent the inflated root's own layout_* attributes are not applied. It
        // becomes the list header further down.
        layout = layoutInflater.inflate(R.layout.view_head, null) as LinearLayout
        ViewUtils.setVisibility(View.GONE, layout.findViewById<View>(R.id.edtWrite2))

        val supertvDate = layout.findViewById<SuperTextView>(R.id.supertvDate)
        ViewUtils.SetTv(supertvDate, "日期", data.at_date)

        val supertvUserName = layout.findViewById<SuperTextView>(R.id.supertvUserName)
        ViewUtils.SetTv(supertvUserName, "执行人", data.user_name).setRightSingLines()

        val supertvRegion = layout.findViewById<SuperTextView>(R.id.supertvRegion)
        // The bean is passed on under the same "data" key that CleanUserWorkingUserInfoActivity
        // reads in its setContentView.
        ViewUtils.SetTv(supertvRegion, "负责区域", "${data.about_po_size}个") {
            startActivity(Intent(this, CleanUserWorkingUserInfoActivity::class.java).putExtra("data", data))
        }

        val supertvPunchClockTime = layout.findViewById<SuperTextView>(R.id.supertvPunchClockTime)
        ViewUtils.SetTv(supertvPunchClockTime, "区域打卡次数", "${data.about_size}次")


        val supertvRegionWorkHours = layout.findViewById<SuperTextView>(R.id.supertvRegionWorkHours)
        ViewUtils.SetTv(supertvRegionWorkHours, "区域时长", data.timeString)

        val supertvProWorkHours = layout.findViewById<SuperTextView>(R.id.supertvProWorkHours)
        ViewUtils.SetTv(supertvProWorkHours, "项目时长", data.proTimeString)

        val supertvStandard = layout.findViewById<SuperTextView>(R.id.supertvStandard)
        // The status text and its color both come from the bean, so the color resource must be
        // valid for ColorUtils.getColor.
        ViewUtils.SetTv(supertvStandard, "达标情况", data.status).setRightTVColor(ColorUtils.getColor(data.statusColor))

        val todoTitle = TextView(this)
        // -1 is MATCH_PARENT width, and the height is a fixed 50dp.
        todoTitle.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dp2px(50f))
        todoTitle.gravity = Gravity.CENTER_VERTICAL
        // The left padding is converted with sp2px rather than dp2px.
        todoTitle.setPadding(DensityUtils.sp2px(16f), 0, 0, 0)
        todoTitle.text = "区域打卡详情："
        todoTitle.setBackgroundColor(ColorUtils.getColor(R.color.white_color))
        todoTitle.setTextColor(ColorUtils.getColor(R.color.black_color))
        todoTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Middle dividers go between the header's children, so the appended title is separated
        // from the summary rows above it.
        layout.showDividers=LinearLayout.SHOW_DIVIDER_MIDDLE
        layout.addView(todoTitle)
        val view = layout

        recyclerview.adapter = adapter
        // The header is added after the adapter is attached, and the empty view is set up against
        // this same header view.
        adapter.addHeaderView(view)

        adapter.setHeaderAndEmpty(true)
        ViewUtils.setEmptyView(layoutInflater, adapter, view, recyclerview)
        // A pull-to-refresh simply reruns the request. The refresh layout is also handed to the
        // request Config below.
        setSwipeRefreshLayout(refresh) { loadData() }


        loadData()
    }

    private fun loadData() {
        // The request is keyed by the bean's user_id and at_date. The Config shows loading on this
        // activity and reruns loadData on reload.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selWorkingTimesWaitMes(this.data.user_id, this.data.at_date), object : DefaultObserver<BaseResponse<WorkingTimesWaitMesBean>>(Config().setOnLoding(this@CleanUserWorkingTimeInfoActivity).setIReloading { loadData() }.setRefresh(refresh)) {
            override fun onSuccess(response: BaseResponse<WorkingTimesWaitMesBean>) {
                // The whole list is replaced, so repeated refreshes do not duplicate rows.
                adapter.setNewData(response.data1.res)
            }
        })
    }


}
