/*
 * Shows one user's duty records for a single date, filtered by a type passed in the intent: 0 for
 * all duties, 1 for met duties, 2 for failed duties. setContentView reads the type and the
 * MessBean from the intent, so it must run before setTitleBar and findViewsbyID, which both read
 * them. findViewsbyID builds the adapter and a header showing the date and the matching count,
 * then calls loadData. loadData sends one of three requests to the same service, and every result
 * goes to the shared observer, which replaces the adapter's list.
 */
package com.solvera.ui.workbench.clean.task.statistics

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.DividerItemDecoration
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.task.CleanUserReport
import com.solvera.bean.clean.task.UserDutyInfo
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.StringUtils
import com.solvera.utils.TimeUtil
import com.solvera.utils.ViewUtils
import com.solvera.view.textView.SuperTextView
import kotlinx.android.synthetic.main.recycler.*

class UserDutyInfoActivity : MyRXActivity() {

    private lateinit var adapter: MyAdapter<UserDutyInfo>
    // type selects the title, the label, the count and the request in four parallel when blocks; a
    // value outside 0..2 gives empty strings, and loadData then sends no request.
    private var type: Int = 0
    private lateinit var data: CleanUserReport.MessBean

    override fun setContentView() {
        setContentView(R.layout.recycler)
        type = intent.getIntExtra("type", 0)
        // data supplies user_id and duty_date for every request, and the three sizes for the
        // header count.
        data = intent.getParcelableExtra<CleanUserReport.MessBean>("data")
    }

    override fun setTitleBar() {
        Updatetitle(getTypeTitle())
    }

    override fun findViewsbyID() {
        adapter = object : MyAdapter<UserDutyInfo>(R.layout.item_supertextview) {
            override fun convertView(helper: MyBaseViewHolder, item: UserDutyInfo, position: Int) {
                // The left text numbers rows from 1 because position is zero-based; the right text
                // shortens both timestamps from "yyyy-MM-dd HH:mm:ss" to "HH:mm", so a 08:00 start
                // and a 12:30 end show as "08:00 - 12:30".
                helper.getView<SuperTextView>(R.id.supertv)
                        .setLeftString(StringUtils.appendNumber(position + 1, item.position_name))
                        .setRightString(TimeUtil.str2strFormat(item.start_time, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                                + " - " + TimeUtil.str2strFormat(item.end_time, "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setRightIconDrawable(null)
            }

        }

        val headView: LinearLayout = layoutInflater.inflate(R.layout.view_head, null) as LinearLayout
        ViewUtils.setVisibility(View.GONE, headView.findViewById(R.id.head))
        ViewUtils.SetTv(headView.findViewById(R.id.name), "日期", data.duty_date)
        ViewUtils.SetTv(headView.findViewById(R.id.dismatch), getTypeName(), getCount())
        ViewUtils.SetTv(headView.findViewById(R.id.details), "详情").leftTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        headView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        recyclerview.addItemDecoration(
                DividerItemDecoration(this)
        )

        recyclerview.adapter = adapter
        adapter.addHeaderView(headView)

        adapter.setHeaderAndEmpty(true)
        ViewUtils.setEmptyView(layoutInflater, adapter, headView, recyclerview)



        // loadData runs last because the observer's onSuccess writes to the adapter, which must
        // already be initialized.
        loadData()
    }

    //未达标任务数量详情=缺岗
    private fun getTypeTitle(): String {
        return when (type) {
            0 -> "任务总数详情"
            1 -> "已达标任务数量详情"
            2 -> "未达标任务数量详情"
            else -> ""
        }

    }

    //未达标任务=缺岗
    private fun getTypeName(): String {
        return when (type) {
            0 -> "任务总数量"
            1 -> "已达标任务"
            2 -> "未达标任务"
            else -> ""
        }


    }

    private fun getCount(): String {
        return when (type) {
            // The count is the size field for the type followed by 条, so a failedSize of 3 shows
            // as "3条".
            0 -> "${data.dutySize}条"
            1 -> "${data.continueSize}条"
            2 -> "${data.failedSize}条"
            else -> ""
        }
    }

    private fun loadData() {
        when (type) {
            0 -> loadUserDuty()
            1 -> loadUserContinueDuty()
            2 -> loadUserFailedDuty()
        }
    }

    private fun loadUserDuty() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN)
                .selUserDuty(data.user_id, data.duty_date), observer)
    }

    private fun loadUserContinueDuty() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN)
                .selUserContinueDuty(data.user_id, data.duty_date), observer)
    }

    private fun loadUserFailedDuty() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN)
                .selUserFailedDuty(data.user_id, data.duty_date), observer)
    }

    // The observer is created with the activity, and the same instance serves all three requests;
    // its reload callback calls loadData again, which repeats the request for the current type.
    val observer: DefaultObserver<BaseResponse<List<UserDutyInfo>>> = object : DefaultObserver<BaseResponse<List<UserDutyInfo>>>(
            Config().setOnLoding(this@UserDutyInfoActivity).setIReloading { loadData() }) {
        override fun onSuccess(response: BaseResponse<List<UserDutyInfo>>) {
            adapter.setNewData(response.data1)
        }
    }

    override fun initData() {

    }

}
