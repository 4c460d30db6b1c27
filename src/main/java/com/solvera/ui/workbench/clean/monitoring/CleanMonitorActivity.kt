/*
 * Lists cleaning-monitor summaries per location, fetched from the clean service and filtered by a
 * search box placed as the list header. Searches run when the soft keyboard hides, not on each
 * keystroke. Each response replaces the whole list. Tapping a row opens
 * CleanLocationMonitorActivity with that MonitorBean under "data", which that screen reads back.
 * The observer's reload hook calls loadData again, so a retry reuses whatever search text is
 * current.
 */
package com.solvera.ui.workbench.clean.monitoring

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.monitoring.MonitorBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.StringUtils
import com.solvera.utils.ViewUtils
import com.solvera.utils.resources.ResourceUtil
import kotlinx.android.synthetic.main.recycler.*

class CleanMonitorActivity : MyRXActivity() {

    private lateinit var adapter: MyAdapter<MonitorBean>
    private lateinit var etValue: EditText
    override fun setContentView() {
        setContentView(R.layout.recycler)
    }

    override fun setTitleBar() {
        Updatetitle("清洁执行监控")
    }

    override fun findViewsbyID() {
        adapter = object : MyAdapter<MonitorBean>(R.layout.item_smart_alarm) {
            override fun convertView(helper: MyBaseViewHolder, item: MonitorBean, position: Int) {
                helper.setText(item.location_name, R.id.tv_title)
                    .setText("总地址：" + item.count_size + "个", R.id.tv_total)
                    .setText(StringUtils.getColorCharSequenceEnd2(item.notDoColor,"未执行："+item.all_not_do+"个\t\t\t\t",
                        item.notContinueColor,"未达标："+item.all_not_continue+"个"),R.id.tv_alarm)
                // Mutating gives this row its own drawable state, so changes to it do not reach
                // other users of the same resource.
                helper.getView<TextView>(R.id.tv_alarm).setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtil.getDrawable(R.mipmap.cleaning_abnormal_red).mutate(), null, null, null)

            }

        }
        // The item is read through the activity's typed field, not the lambda's adapter parameter.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this,CleanLocationMonitorActivity::class.java).putExtra("data",this.adapter.getItem(position)))
        }
        val view = ViewUtils.getEditTextView(layoutInflater, "位置名称")
        etValue = view.findViewById<EditText>(R.id.etValue)
        recyclerview.adapter = adapter
        adapter.addHeaderView(view)
        // Keeps the search header showing together with the empty view, so the query can still be
        // edited when nothing matches.
        adapter.setHeaderAndEmpty(true)
        ViewUtils.setEmptyView(layoutInflater, adapter, view, recyclerview)
        // Search again once the soft keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // The listener passes the keyboard height, so zero or less means the keyboard has
            // closed and the query is treated as final.
            if (it <= 0) {
                etValue.clearFocus()
                loadData()
            }
        }
    }

    private fun loadData() {
        // The box text is sent as typed, so an empty box asks the service with an empty filter.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selCleanMonitor(etValue.text.toString()), object :
            DefaultObserver<BaseResponse<List<MonitorBean>>>(Config().setOnLoding(this).setIReloading {
                loadData()
            }) {
            override fun onSuccess(response: BaseResponse<List<MonitorBean>>) {
                // setNewData swaps in data1 as the complete list rather than appending to earlier
                // results.
                adapter.setNewData(response.data1)
            }
        })
    }

    override fun initData() {


    }
}
