/*
 * Shows one cleaning worker's statistics for a single duty date. A header of labelled rows (date,
 * executor, total, passed and failed task counts, pass rate) sits above a list of that worker's
 * task addresses. It starts from a MessBean passed in the intent under "data". Picking a new date
 * in the date row fetches that day's report for the same user, then replaces data, the header rows
 * and the list. Tapping a count row whose count is positive opens UserDutyInfoActivity with the
 * current data. findViewsbyID reads data, so it relies on setContentView having filled it first.
 */
package com.solvera.ui.workbench.clean.task.statistics

import android.content.Intent
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.DividerItemDecoration
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.task.CleanUserReport
import com.solvera.bean.clean.task.CleanUserReport.MessBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.DensityUtils
import com.solvera.utils.ViewUtils
import com.solvera.view.Custom.DatePickerUtils
import com.solvera.view.textView.SuperTextView

class CleanStatisticsInfoActivity : MyRXActivity(), View.OnClickListener {
    private lateinit var layout: LinearLayout
    private lateinit var tv1: SuperTextView
    private lateinit var adapter: MyAdapter<String>
    /**
     * The report being shown. It starts as the intent extra and is replaced after each successful
     * load, and onClick and launch always read the latest value.
     */
    private lateinit var data: MessBean

    override fun initData() {
    }

    override fun setContentView() {
        setContentView(R.layout.recycler)
        // This must run before findViewsbyID, which reads data to build the header and list.
        data = intent.getParcelableExtra<MessBean>("data")

    }

    override fun setTitleBar() {
        Updatetitle("清洁人员统计详情")
    }

    override fun findViewsbyID() {
        // Each list item is one address string, shown as the left text with the right icon
        // removed.
        adapter = object : MyAdapter<String>(R.layout.item_supertextview) {
            override fun convertView(helper: MyBaseViewHolder, item: String, position: Int) {

                helper.getView<SuperTextView>(R.id.supertv)
                        .setLeftString(item)
                        .setRightIconDrawable(null)
            }
        }

        //头部
        layout = layoutInflater.inflate(R.layout.view_head, null) as LinearLayout
        ViewUtils.setVisibility(View.GONE, layout.findViewById<View>(R.id.layout_D1))
        //日期
        tv1 = ViewUtils.SetTv(layout.findViewById(R.id.tv1), "日期", data.duty_date, View.OnClickListener {
            DatePickerUtils.showDateDialog(this, data.duty_date) {
                loadData(it)
            }
        })

        //执行人
        ViewUtils.SetTv(layout.findViewById(R.id.tv2), "执行人", data.user_name)
        //任务总数量
        ViewUtils.SetTv(layout.findViewById(R.id.tv3), "任务总数量", "${data.dutySize}条", this)
                .setRightTVColor(ColorUtils.getColor(R.color.blue_color))
        //已达标任务
        ViewUtils.SetTv(layout.findViewById(R.id.tv4), "已达标任务", "${data.continueSize}条", this)
                .setRightTVColor(ColorUtils.getColor(R.color.blue_color))
        //未达标任务
        ViewUtils.SetTv(layout.findViewById(R.id.tv5), "未达标任务", "${data.failedSize}条", this)
                .setRightTVColor(ColorUtils.getColor(R.color.blue_color))
        //达标率
        ViewUtils.SetTv(layout.findViewById(R.id.tv6), "达标率", data.continueRate)

        // A 50dp bold section title, appended to the header after the statistic rows, that
        // introduces the address list.
        val view = TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50f))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtils.sp2px(16f), 0, 0, 0)
            this.setText("负责任务地址")
            setBackgroundColor(ColorUtils.getColor(R.color.white_color))
            setTextColor(ColorUtils.getColor(R.color.black_color))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        }
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        layout.addView(view)
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(DividerItemDecoration(this))
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.addHeaderView(layout)
        adapter.setHeaderAndEmpty(true)
        ViewUtils.setEmptyView(layoutInflater, adapter, layout, findViewById<RecyclerView>(R.id.recyclerview))
        // The list is filled from the starting report's comma-separated position_name.
        setAdapterData(data.position_name)
        setStatusOK()
    }

    private fun loadData(date: String) {
        val beanObservable = IdeaApi.getApiService(Service.URL_CLEAN)
                .run {
                    // The same date is passed as both bounds, so the request covers exactly the
                    // picked day for this user name.
                    selCleanUserReport(date, date, data.user_name, 1, 1)
                }
        RxModel.Http(this, beanObservable, object : DefaultObserver<BaseResponse<CleanUserReport>>(Config(this)) {
            override fun onSuccess(response: BaseResponse<CleanUserReport>) {
                val messBean = MessBean()
                // With no report for that day, a placeholder keeps the picked date, the previous
                // user name and id, and a "0%" rate. Its other fields stay as a new MessBean sets
                // them, and onClick's count checks then use those values.
                if (response.data1.mess.isEmpty()) {
                    messBean.duty_date = date
                    messBean.continueRate = "0%"
                    messBean.user_name = this@CleanStatisticsInfoActivity.data.user_name
                    messBean.user_id = this@CleanStatisticsInfoActivity.data.user_id
                    data = messBean
                } else {
                    // Only the first returned entry is used.
                    data = response.data1.mess[0]
                }
                tv1.setRightString(data.duty_date)
                //执行人
                ViewUtils.SetTv(layout.findViewById(R.id.tv2), "执行人", data.user_name)
                //任务总数量
                ViewUtils.SetTv(layout.findViewById(R.id.tv3), "任务总数量", "${data.dutySize}条", this@CleanStatisticsInfoActivity)
                //已达标任务
                ViewUtils.SetTv(layout.findViewById(R.id.tv4), "已达标任务", "${data.continueSize}条", this@CleanStatisticsInfoActivity)
                //未达标任务
                ViewUtils.SetTv(layout.findViewById(R.id.tv5), "未达标任务", "${data.failedSize}条", this@CleanStatisticsInfoActivity)
                //达标率
                ViewUtils.SetTv(layout.findViewById(R.id.tv6), "达标率", data.continueRate)
                setAdapterData(data.position_name)
            }

            override fun onError(e: Throwable) {
                // On failure, data and all views keep the previously shown day.
                showMsg("数据加载失败")
            }

        })
    }

    fun setAdapterData(positionName: String) {
        // "A,B" becomes ["A","B"]. An empty string gives null, which clears the list, because
        // splitting "" would otherwise yield one blank item.
        adapter.setNewData(if (positionName.isEmpty()) null else positionName.split(","))
    }

    override fun onClick(v: View) {
        // Each row navigates only when its count is above zero. For example, with failedSize 0,
        // tapping tv5 does nothing.
        when (v.id) {
            R.id.tv3 ->
                if (data.dutySize > 0)
                    launch(0)

            R.id.tv4 ->
                if (data.continueSize > 0)
                    launch(1)

            R.id.tv5 ->
                if (data.failedSize > 0)
                    launch(2)

            else -> {
            }
        }
    }

    /**
     * type is 0 for the total row, 1 for passed and 2 for failed. The current data goes along, so
     * after a date change the new day's report is sent.
     */
    private fun launch(type: Int) {
        startActivity(Intent(this, UserDutyInfoActivity::class.java)
                .putExtra("type", type).putExtra("data", data))
    }
}
