/*
 * Shows one location's per-area cleaning counts as a list, taken from the MonitorBean passed in
 * the launching intent under "data", so nothing is fetched here. Tapping an area opens
 * CleanMonitorAreaTaskActivity with both the location and that area. Because data is lateinit,
 * setContentView must run before setTitleBar and findViewsbyID, which both read it.
 */
package com.solvera.ui.workbench.clean.monitoring

import android.content.Intent
import com.solvera.R
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.monitoring.MonitorBean
import kotlinx.android.synthetic.main.recycler.*

class CleanLocationMonitorActivity : MyRXActivity() {
    private lateinit var adapter: MyAdapter<MonitorBean.AreaBean>
    private lateinit var data: MonitorBean


    override fun setContentView() {
        setContentView(R.layout.recycler)
        data = intent.getParcelableExtra<MonitorBean>("data")
    }

    override fun setTitleBar() {
        Updatetitle(data.location_name)
    }

    override fun findViewsbyID() {
        // Rows come straight from data.area, so the list is fixed for the life of the screen.
        adapter = object :
            MyAdapter<MonitorBean.AreaBean>(R.layout.item_monitor_location, data.area) {
            override fun convertView(helper: MyBaseViewHolder, item: MonitorBean.AreaBean, position: Int) {
                helper.setText(item.area_name, R.id.tv_area)
                    .setText("总地址：" + item.all_po + "个", R.id.tv_total)
                    .setText("未开始：" + item.not_start + "个", R.id.tv_unstart)
                    .setText("执行中：" + item.doing + "个", R.id.tv_doing)
                    .setText("未执行：" + item.not_do + "个", R.id.tv_undo)
                    .setText("已达标：" + item.continue_po + "个", R.id.tv_reach)
                    .setText("未达标：" + item.not_continue + "个", R.id.tv_unreach)

            }

        }
        // The lambda's own adapter parameter is untyped, so the typed item is read through
        // this.adapter, the activity's field.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this,CleanMonitorAreaTaskActivity::class.java).putExtra("data",data).putExtra("data2",this.adapter.getItem(position)))
        }
        // When data.area is empty, the empty layout shows in place of rows.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview)
        recyclerview.adapter = adapter
        setStatusOK()
    }

    override fun initData() {
    }

}
