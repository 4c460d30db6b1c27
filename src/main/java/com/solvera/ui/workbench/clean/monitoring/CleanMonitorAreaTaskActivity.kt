/*
 * Shows one day's cleaning tasks for a single area of a monitored location and lets the user
 * filter them by execution status. Two Parcelable extras supply the location and the area, and
 * they feed the title and every request. The filter header (reused view_head layout) and the task
 * list share one adapter. Choosing a filter, pulling to refresh, retrying and first display all
 * run loadData, which replaces the whole list with the server result.
 */
package com.solvera.ui.workbench.clean.monitoring

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Parcelable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.DividerItemDecoration
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.monitoring.MonitorBean
import com.solvera.bean.clean.task.CleanStandardTaskBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.ui.workbench.clean.task.standard.CleanStandardTaskInfoActivity
import com.solvera.utils.StringUtils
import com.solvera.utils.TimeUtil
import com.solvera.utils.ViewUtils
import com.solvera.view.BottomMenuDialog
import com.solvera.view.textView.SuperTextView

class CleanMonitorAreaTaskActivity : MyRXActivity() {
    private lateinit var layout: LinearLayout
    /**
     * The cast throws if the "data" extra is missing or is not a MonitorBean, because casting null
     * to a non-null type fails.
     */
    private lateinit var monitorBean: MonitorBean //列表传过来的
    private val executeList = mutableListOf("全部","已达标","执行中","未执行","未开始","未达标")
    /**
     * Status filter sent to the server: empty for "全部", otherwise the index of the chosen entry
     * minus one.
     */
    private var execute=""
    private lateinit var adapter: MyAdapter<CleanStandardTaskBean.Mess>
    /**
     * Computed once when the activity is created, so refreshes keep querying the same day even if
     * the date changes while the screen is open.
     */
    private val date = TimeUtil.getTodayString()//当前的日期
    private lateinit var data : MonitorBean.AreaBean
    override fun setContentView() {
        setContentView(R.layout.recycler)
        monitorBean = intent.getParcelableExtra<Parcelable>("data") as MonitorBean
        data = intent.getParcelableExtra<Parcelable>("data2") as MonitorBean.AreaBean
    }

    override fun setTitleBar() {
        // Reads adapter, so findViewsbyID must already have assigned it, or the lateinit access
        // throws.
        Updatetitle(data.area_name)
        adapter.headerLayout.layoutTransition = LayoutTransition()
        setMenuImgOnclick(R.mipmap.icon_screen3) {
            // The menu icon passes the filter header and the list to
            // ViewUtils.setLayoutVisibilityAndScroll.
            ViewUtils.setLayoutVisibilityAndScroll(layout, findViewById<RecyclerView>(R.id.recyclerview))
        }
    }

    override fun findViewsbyID() {

        // Rows reuse the same view_head layout as the filter header, so the divider and
        // view_line11 are cleared per row.
        adapter = object : MyAdapter<CleanStandardTaskBean.Mess>(R.layout.view_head) {
            override fun convertView(helper: MyBaseViewHolder, item: CleanStandardTaskBean.Mess, position: Int) {
               ( helper.getView<View>(R.id.layout_head) as LinearLayout).dividerDrawable=null
                helper.setViewVisible(false,R.id.view_line11)

                // Numbers rows from one, so the first row gets 1.
                ViewUtils.SetTv(helper.getView<SuperTextView>(R.id.tv10),"${StringUtils.appendNumber(position+1,item.position_name)}",item.duty_date)
                        .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                        .setRightTVColor(ColorUtils.getColor(R.color.blue_color))
                //时间
                val time = getString(R.string.time_bucket).format(item.start_time, item.end_time)
                ViewUtils.SetTv(helper.getView<SuperTextView>(R.id.tv20),"执行时段："+time)
                ViewUtils.SetTv(helper.getView<SuperTextView>(R.id.tv30),"区域类型："+item.area_name)
                ViewUtils.SetTv(helper.getView<SuperTextView>(R.id.tv40),"执行人："+item.executor_names)//执行人
                //次数，状态
                ViewUtils.SetTv(helper.getView<SuperTextView>(R.id.tv_delete),"达标次数："+item.doing_size+"次",item.executeTypeName)
                        .setRightTVColor(ColorUtils.getColor(item.executeTypeColor))
            }

        }


        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, CleanStandardTaskInfoActivity::class.java)
            // Opens the standard task detail screen for the tapped task, passed as the "data"
            // extra.
            startActivity(intent.putExtra("data", adapter.getItem(position)))
        }


        // Inflated with no parent; it is attached later as the adapter's header view.
        val inflate = layoutInflater.inflate(R.layout.view_head, null)
        layout = inflate as LinearLayout
        ViewUtils.setVisibility(View.GONE, layout.findViewById<View>(R.id.view_line11))
        ViewUtils.SetTv(layout.findViewById<SuperTextView>(R.id.tv10), "执行情况", "全部") {
            BottomMenuDialog.Builder()
                    .addTitle("选择执行情况")
                    .addItems(executeList)
                    .setOnItemClickListener { text, position ->
                        (it as SuperTextView).setRightString(text)
                        // Example: picking "执行中" (position 2) sets execute to "1", while "全部"
                        // (position 0) clears the filter.
                        execute =if(position==0) "" else position.minus(1).toString()
                        loadData()
                    }.show(supportFragmentManager)
        }

        //分割线
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(DividerItemDecoration(this))
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        //上拉加载监听
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, findViewById<RecyclerView>(R.id.recyclerview))
        adapter.addHeaderView(layout)
        adapter.headerAndEmpty=true//这个list.size()=0的时候也让Head 显示
        ViewUtils.setEmptyView(layoutInflater, adapter, layout, findViewById<RecyclerView>(R.id.recyclerview))

        setSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.refresh)) {
            loadData()
        }
        // First load runs with no filter, matching the header's initial "全部".
        loadData()
    }



    private fun loadData() {
        // The same date is passed as both range bounds, so only that one day's tasks are requested
        // for this area type and location.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_CLEAN)
                        .selLocationTasks(data.area_type,date,date,monitorBean.location_id,execute),
                object : DefaultObserver<BaseResponse<CleanStandardTaskBean>>(
                        Config().setOnLoding(this).setIReloading {
                            // Retry repeats the request with whatever filter is current.
                            loadData()
                        }.setRefresh(findViewById<SwipeRefreshLayout>(R.id.refresh))) {
                    override fun onSuccess(response: BaseResponse<CleanStandardTaskBean>) {
                        //给数据
                        adapter.setNewData(response.data1.mess)
                    }
                })
    }


    override fun initData() {

    }
}
