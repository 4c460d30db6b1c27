/*
 * Lists the areas assigned to the user in the WorkingTimeBean.MesBean received through the intent.
 * The title reads the bean's user_name, so setContentView must fill data before setTitleBar runs.
 * findViewsbyID attaches a numbered string adapter and starts the single request. The server
 * returns one comma-separated string, which is split into the list rows.
 */
package com.solvera.ui.workbench.clean.working

import android.annotation.SuppressLint

import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.DividerItemDecoration
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.working.WorkingTimeBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.StringUtils
import com.solvera.view.textView.SuperTextView

import kotlinx.android.synthetic.main.recycler.*

class CleanUserWorkingUserInfoActivity : MyRXActivity() {
    override fun initData() {
    }

    private lateinit var data: WorkingTimeBean.MesBean
    private lateinit var adapter: MyAdapter<String>

    override fun setContentView() {
        setContentView(R.layout.recycler)
        data = intent.getParcelableExtra("data")
    }

    override fun setTitleBar() {
        Updatetitle("${data.user_name}的负责区域")
    }

    override fun findViewsbyID() {

        adapter = object : MyAdapter<String>(R.layout.item_supertextview) {
            @SuppressLint("SetTextI18n")
            override fun convertView(helper: MyBaseViewHolder, item: String, position: Int) {
                val supertextview = helper.getView<SuperTextView>(R.id.supertv)
                // position is zero-based, so the first row is numbered 1.
                supertextview.setLeftString(StringUtils.appendNumber(position + 1, item))
                            .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                            .setRightIconDrawable(null)
            }
        }

        recyclerview.addItemDecoration(DividerItemDecoration(this@CleanUserWorkingUserInfoActivity))
        recyclerview.adapter = adapter
        adapter.setEmptyView(R.layout.empty_layout, recyclerview)
        loadData()
    }

    private fun loadData() {
        // Only user_id is sent. Unlike the working-time screen, no refresh layout is given to the
        // Config, and only the reload callback repeats the call.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selCleanRollCallUserPo(data.user_id), object : DefaultObserver<BaseResponse<String>>(Config().setOnLoding(this@CleanUserWorkingUserInfoActivity).setIReloading { loadData() }) {
            override fun onSuccess(response: BaseResponse<String>) {
                // The split does no trimming, so spaces around commas stay in each row's text.
                val list = response.data1.split(",")
                adapter.setNewData(list)
            }
        })
    }


}
