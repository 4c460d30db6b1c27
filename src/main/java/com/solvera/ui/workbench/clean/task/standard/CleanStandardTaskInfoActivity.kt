/*
 * Shows one cleaning task record, received as the intent extra "data", as a header block above a
 * list of stay records loaded from the server. setContentView stores the record, findViewsbyID
 * builds the header and adapter from it, and setTitleBar then reads adapter.headerLayout. Because
 * of this, the three overrides must run in that order, or a lateinit field is read before it is
 * set. The menu icon shows or hides the header rows, and pull-to-refresh or a retry reloads the
 * list.
 */
package com.solvera.ui.workbench.clean.task.standard

import android.animation.LayoutTransition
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
import com.solvera.bean.clean.task.CleanStandardTaskBean
import com.solvera.model.RxModel
import com.solvera.model.address.AddressModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.DensityUtils
import com.solvera.utils.TimeUtil
import com.solvera.utils.ViewUtils
import kotlinx.android.synthetic.main.recycler.*

class CleanStandardTaskInfoActivity : MyRXActivity() {
    private lateinit var adapter: MyAdapter<CleanStandardTaskBean.PositionTrajectory>
    private lateinit var layout: LinearLayout
    // Task record that fills the header fields and the request parameters.
    private lateinit var data: CleanStandardTaskBean.Mess
    override fun findViewsbyID() {

        adapter = object : MyAdapter<CleanStandardTaskBean.PositionTrajectory>(R.layout.item_user_track) {
            override fun convertView(helper: MyBaseViewHolder, item: CleanStandardTaskBean.PositionTrajectory, position: Int) {
                // The start time is cut from a full "yyyy-MM-dd HH:mm:ss" value down to just
                // HH:mm:ss, and the user name follows after four tabs.
                helper.setText(TimeUtil.str2strFormat(item.start_time,"yyyy-MM-dd HH:mm:ss","HH:mm:ss") + "\t\t\t\t" + item.user_name, R.id.tvContent)
                        .setText("停留${item.timeString}", R.id.tvStay)
                        .settextColor(ColorUtils.getColor(R.color.text_gray3), R.id.tvStay)
                        .setViewVisible(R.id.tvStay,true)
                        .setViewInvisible(R.id.viewTop, position > 0)
                        .setViewInvisible(R.id.viewBottom, position < data.size - 1)
            }
        }
        // Inflated with no parent, so it gets its layout params only once it is added as the
        // adapter header.
        layout = layoutInflater.inflate(R.layout.view_head, null) as LinearLayout
        ViewUtils.setVisibility(View.GONE,layout.findViewById(R.id.tvName))
        ViewUtils.SetTv(layout.findViewById(R.id.tvDate),"日期",data.duty_date)
        ViewUtils.SetTv(layout.findViewById(R.id.tvAddressName),"地址名称",data.position_name)
        ViewUtils.SetTv(layout.findViewById(R.id.tvRange),"执行时段","${data.start_time} - ${data.end_time}")
        ViewUtils.SetTv(layout.findViewById(R.id.tvAreaType),"区域类型",AddressModel.getAreaTypeName(data.area_type))
        ViewUtils.SetTv(layout.findViewById(R.id.tvUser),"执行人员",data.executor_names).setRightSingLines()
        ViewUtils.SetTv(layout.findViewById(R.id.tvTimes),"需执行次数","${data.do_size}次")
        ViewUtils.SetTv(layout.findViewById(R.id.tvSecond),"需执行时长","大于等于${data.do_long}分钟")
        ViewUtils.SetTv(layout.findViewById(R.id.tvTimesReal),"达标次数","${data.doing_size}次")
        ViewUtils.SetTv(layout.findViewById(R.id.tvExecuteType),"执行情况",data.executeTypeName).setRightTVColor(ColorUtils.getColor(data.executeTypeColor))
        val tvStopInfo = TextView(this)
        // A width of -1 is MATCH_PARENT, giving a full-width row 50dp tall.
        tvStopInfo.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dp2px(50f))
        tvStopInfo.gravity = Gravity.CENTER_VERTICAL
        tvStopInfo.setPadding(DensityUtils.sp2px(16f), 0, 0, 0)
        tvStopInfo.text = "停留详情："
        tvStopInfo.setBackgroundColor(ColorUtils.getColor(R.color.white_color))
        tvStopInfo.setTextColor(ColorUtils.getColor(R.color.black_color))
        tvStopInfo.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Added after the inflated field rows, so this label is the last header row and sits
        // directly above the list items.
        layout.addView(tvStopInfo)


        // Pull-to-refresh runs the same request as the first load.
        setSwipeRefreshLayout(refresh) {
            loadData()
        }
        recyclerview.adapter = adapter
        adapter.addHeaderView(layout)
        // Keeps the header visible even when the list comes back empty.
        adapter.setHeaderAndEmpty(true)
        ViewUtils.setEmptyView(layoutInflater,adapter,layout,recyclerview)
        // First load, run once the adapter and header are in place.
        loadData()

    }

    override fun setContentView() {
        setContentView(R.layout.recycler)
        // The Mess must be read here, before findViewsbyID uses it to build the header.
        data=intent.getParcelableExtra<CleanStandardTaskBean.Mess>("data")
        
    }

    override fun initData() {
    }

    override fun setTitleBar() {
        Updatetitle("执行详情")
        // Animates the header whenever the menu toggles its visibility.
        adapter.headerLayout.layoutTransition=LayoutTransition()
        setMenuImgOnclick(R.mipmap.icon_screen3){
            // Toggles only the inflated header layout.
            layout.visibility= if (layout.visibility==View.VISIBLE) View.GONE else View.VISIBLE

        }
    }

    // Requests stay records for the task's position, date and user, within a window built by
    // joining duty_date with a space to start_time and end_time. For example, a date D and start
    // "08:00" give "D 08:00". The Config links a loading view, a reload action that calls this
    // method again, and the refresh layout.
    private fun loadData(){
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_CLEAN).selPositionTrajectorys(data.position_id,data.duty_date,data.do_user,"${data.duty_date} ${data.start_time}","${data.duty_date} ${data.end_time}"),
                object : DefaultObserver<BaseResponse<List<CleanStandardTaskBean.PositionTrajectory>>>(Config().setOnLoding(this).setIReloading {
                    loadData()
                }.setRefresh(refresh)) {
                    override fun onSuccess(response: BaseResponse<List<CleanStandardTaskBean.PositionTrajectory>>) {
                        // The server's list order is reversed before display, and setNewData
                        // replaces any earlier items.
                        adapter.setNewData(response.data1.reversed())
                    }
                })
    }
}
