/*
 * Shows working hours in two collapsible sections: a two-series bar chart of daily hours for one
 * month and an optional single user, and a ranked list of users' hours over a date range.
 * setContentView seeds the shared state with the current month and a one-day range of yesterday.
 * findViewsbyID wires the headers, pickers and list adapter, then fires both requests. Picking a
 * month or a user reloads only the chart, and picking a range reloads only the ranking list.
 */
package com.solvera.ui.workbench.clean.working

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.working.WorkingTimeRankBean
import com.solvera.bean.clean.working.WorkingTrendBean
import com.solvera.bean.user.UserBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.ui.workbench.quality.manhour.SelectRollCallUserActivity
import com.solvera.utils.ChartUtils
import com.solvera.utils.DensityUtils
import com.solvera.utils.ScreenUtils
import com.solvera.utils.StringUtils
import com.solvera.utils.TimeUtil
import com.solvera.utils.ViewUtils
import com.solvera.utils.resources.ResourceUtil
import com.solvera.utils.resources.ShapUtils
import com.solvera.view.Custom.DatePickerUtils
import com.solvera.view.MpChart.MarkerViews
import com.solvera.view.textView.SuperTextView
import kotlinx.android.synthetic.main.activity_working_trend.*

class CleanWorkingTrendActivity : MyRXActivity() {
    // A user_id of 0 is sent as an empty string and shown as "全部", so a fresh UserBean means no
    // user filter.
    private lateinit var user: UserBean
    private lateinit var adapter: MyAdapter<WorkingTimeRankBean>
    private lateinit var month: String
    // startDate and endDate both start as yesterday, so the first ranking request covers a single
    // day.
    private lateinit var startDate: String
    private lateinit var endDate: String
    override fun initData() {
    }

    // The lateinit fields are assigned here, and the pickers and both requests read them, so this
    // must run before findViewsbyID.
    override fun setContentView() {
        setContentView(R.layout.activity_working_trend)
        user = UserBean()
        month = TimeUtil.getTodayStringFormat("yyyy-MM")
        endDate = TimeUtil.getYesterdayString()
        startDate = endDate

    }

    override fun setTitleBar() {
        Updatetitle("工时可视化")
    }

    override fun findViewsbyID() {
        //        图表部分处理
        (tv1 as SuperTextView).setLeftString("项目区域工时比")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16f))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows))

        // The month label's visibility decides the new state for all three views, so the label,
        // user row and chart always show or hide together.
        setTextOnClickListener(tv1 as SuperTextView, layout_time, bar_chart_task_size) {
            val visibility = if (tv_chart_time_month.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ViewUtils.setVisibility(visibility, tv_chart_time_month, tv_user, bar_chart_task_size)
        }

        // Choosing a month stores it, updates the label and reloads only the chart, because the
        // ranking request does not use month.
        ViewUtils.SetTv(tv_chart_time_month as SuperTextView, "日期", month) { _ ->
            DatePickerUtils.showMonthDateDialog(this@CleanWorkingTrendActivity, month) { data ->
                month = data
                (tv_chart_time_month as SuperTextView).setRightString(data)
                selCleanWorkingTimesRegionProTrend()
            }
        }
        ViewUtils.SetTv(tv_user as SuperTextView, "人员", "全部") { _ ->
            startActivityForResult(Intent(this@CleanWorkingTrendActivity, SelectRollCallUserActivity::class.java).putExtra("user_id", if (user.user_id == 0) {
                ""
            } else {
                user.user_id
            }), 524)
        }
        //        人员区域工时排名
        (tv2 as SuperTextView).setLeftString("人员区域工时排名")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16f))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows))

        // The ranking header toggles on the list's own visibility, hiding the date row together
        // with it.
        setTextOnClickListener(tv2 as SuperTextView, layout_ranking, recyclerview) {
            val visibility = if (recyclerview.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ViewUtils.setVisibility(visibility, tv_chart_time_ranking_date, recyclerview)
        }


        // The picker returns a start and an end date. Only the ranking list is reloaded, and `it`
        // is the clicked date row.
        ViewUtils.SetTv(tv_chart_time_ranking_date as SuperTextView, "日期", StringUtils.getStartAndEndDateStr(startDate, endDate)) {
            DatePickerUtils.showDateDialog(this, startDate, endDate) { s, s1 ->
                startDate = s
                endDate = s1
                (it as SuperTextView).setRightString(StringUtils.getStartAndEndDateStr(startDate, endDate))
                selCleanWorkingTimesUserTrend()
            }
        }



        recyclerview.setHasFixedSize(true)
        recyclerview.isNestedScrollingEnabled = false
        adapter = object : MyAdapter<WorkingTimeRankBean>(R.layout.item_user_ranking) {
            // max persists across binds and is set whenever row 0 binds. Because the list arrives
            // ranked, row 0 should hold the largest time_sum. For example, a top time_sum of 480
            // with another row at 240 fills that row's bar halfway.
            var max = 0

            override fun convertView(helper: MyBaseViewHolder, item: WorkingTimeRankBean, position: Int) {
                // The first (top-ranked) item sets the progress bar maximum
                if (position == 0) {
                    max = item.time_sum
                }
                // The top three ranks (positions 0–2) get white text on a red rounded badge, and
                // later ranks get black text with no background. The progress text is fixed at
                // 60dp wide so the bars line up.
                helper.setText((position + 1).toString(), R.id.tv_index)
                        .setText(item.user_name, R.id.tvName)
                        .setText(item.timeString, R.id.tvProgress)
                        .settextColor(ColorUtils.getColor(if (position > 2) R.color.black_color else R.color.white_color), R.id.tv_index)
                        .setMax(R.id.progress_bar, max)
                        .setProgress(R.id.progress_bar, item.time_sum)
                        .getView<TextView>(R.id.tvProgress).layoutParams.width = DensityUtils.dp2px(60f)
                // The background is reset on every bind because recycled holders can carry a badge
                // from a top-three row.
                helper.getView<View>(R.id.tv_index).background = if (position > 2)
                    null
                else
                    ShapUtils.getRadiuDrawable(ColorUtils.getColor(R.color.red_color), DensityUtils.dp2px(10f))
            }
        }


        // The adapter shows this centred placeholder instead of rows when the list is empty.
        var textView = TextView(this)
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100f)).apply { gravity = Gravity.CENTER }
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ColorUtils.getColor(R.color.shallow_balck))
        textView.text = "还没有任何数据"

        adapter.emptyView = textView
        recyclerview.adapter = adapter


        // Both sections load once at start, each with its own loading view.
        selCleanWorkingTimesRegionProTrend()
        selCleanWorkingTimesUserTrend()

        setStatusOK()
    }

    // Each bean becomes one x index i carrying two bars, time_sum and pro_time_sum, both converted
    // from minutes to hours, and its simpleDate becomes the axis label at that index. An empty
    // list clears the chart so the no-data text set in setTextOnClickListener shows.
    private fun setTrend(details: MutableList<WorkingTrendBean>) {
        if (details.isNotEmpty()) {
            val dataSets = ArrayList<BarDataSet>()

            val xAxis = ArrayList<String>()

            val colorArray = intArrayOf(ColorUtils.getColor(R.color.yellow_color2), ColorUtils.getColor(R.color.blue_color2))
            val valueLine1 = ArrayList<BarEntry>()
            val valueLine2 = ArrayList<BarEntry>()
            with(details) {
                for (i in indices) {
                    val trendBean = get(i)
                    valueLine1.add(BarEntry(i.toFloat(), getTimeToFloat(trendBean.time_sum)))
                    valueLine2.add(BarEntry(i.toFloat(), getTimeToFloat(trendBean.pro_time_sum)))

                    val simpleDate = trendBean.simpleDate
                    xAxis.add(simpleDate)

                }
            }


            // The order in which data sets are added fixes their colours: the first set is yellow
            // and the second is blue.
            var barDataSet = BarDataSet(valueLine1, "项目工时")
            barDataSet.color = colorArray[0]
            dataSets.add(barDataSet)


            barDataSet = BarDataSet(valueLine2, "区域工时")
            barDataSet.color = colorArray[1]
            dataSets.add(barDataSet)


            // The marker text adds the hours unit to the value, e.g. 1.5 becomes "1.5小时", while
            // the plain formatter returns the bare number.
            ChartUtils.setBarChartView(bar_chart_task_size, xAxis, dataSets, null, object : MarkerViews.ValueFormatter {
                override fun onValueFormatter(value: Float): String {
                    return value.toString() + "小时"
                }

                override fun onValue(value: Float): String {
                    return value.toString()
                }
            })
        } else {
            bar_chart_task_size.clear()
        }
    }

    // Converts minutes to hours, rounded to two decimals
    fun getTimeToFloat(time: Float): Float {
        // For example, 90 minutes gives 1.5 and 100 minutes gives 1.67.
        return StringUtils.float2Float(time / 60, 2)
    }


    fun selCleanWorkingTimesRegionProTrend() {
        // The request is filtered by month and the optional user.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selCleanWorkingTimesRegionProTrend(month, if (user.user_id == 0) {
            ""
        } else {
            user.user_id.toString()
        }), object : DefaultObserver<BaseResponse<MutableList<WorkingTrendBean>>>(Config().showDialog(this, loadingView1.visibility == View.GONE)) {
            override fun onSuccess(response: BaseResponse<MutableList<WorkingTrendBean>>) {
                setTrend(response.data1)
            }

            override fun onComplete() {
                super.onComplete()
                loadingView1.visibility = View.GONE
            }
        })
    }


    fun selCleanWorkingTimesUserTrend() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selCleanWorkingTimesUserTrend(startDate, endDate), object : DefaultObserver<BaseResponse<MutableList<WorkingTimeRankBean>>>(Config().showDialog(this, loadingView2.visibility == View.GONE)) {
            override fun onSuccess(response: BaseResponse<MutableList<WorkingTimeRankBean>>) {
                // setNewData replaces the whole list, and rebinding row 0 resets the progress
                // maximum.
                adapter.setNewData(response.data1)
            }

            override fun onComplete() {
                super.onComplete()
                // loadingView2 is hidden after the first completion, which makes later loads pass
                // true to showDialog.
                loadingView2.visibility = View.GONE
            }
        })
    }


    // Only successful results that carry data are handled. A cancelled selection keeps the
    // previous user.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                524//通用人员选择请求
                -> {
                    // The "data" extra is cast straight to UserBean. An empty user_name is shown
                    // as "全部", and only the chart is reloaded because the ranking request takes no
                    // user.
                    user = data.getSerializableExtra("data") as UserBean
                    (tv_user as SuperTextView).setRightString(if (user.user_name.isEmpty()) "全部" else user.user_name)
                    selCleanWorkingTimesRegionProTrend()
                }
            }

        }
    }

    // When the section body is a chart, this configures its no-data text, size and colour, then
    // wraps the header click around the given toggle.
    private fun setTextOnClickListener(tv: SuperTextView, parentView: View, childView: View, onClickListener: View.OnClickListener) {
        if (childView is Chart<*>) {
            childView.setNoDataText("还没有任何数据")
            childView.getPaint(Chart.PAINT_INFO).textSize = DensityUtils.sp2px(14f).toFloat()
            childView.setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck))
        }
        // The rotation is computed before the toggle runs, so -90 marks a section that was visible
        // and is now collapsing, and 0 marks one that is expanding.
        tv.setRightIconDrawable(null).setOnClickListener { view ->
            tv.leftIconIV.rotation = if (childView.visibility == View.GONE) 0f else -90f
            onClickListener.onClick(view)
        }

        // The left text is given 60% of the screen width so the title has a fixed width.
        tv.setLeftTvMarginLeft(5).leftTV.width = (ScreenUtils.getScreenWidth(this) * 0.6).toInt()
    }
}
