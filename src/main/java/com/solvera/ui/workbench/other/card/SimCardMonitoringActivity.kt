/*
 * Shows a paged, filterable list of SIM cards and switches between two backend queries depending
 * on whether the NB card type is picked. findViewsbyID builds a header of text filters and two
 * bottom-sheet pickers. Picking a type or status, pulling to refresh or hiding the keyboard resets
 * page to 1 and reloads, while load-more increments page and calls whichever loader isNB selects.
 * The fields page, isNB, currentType and currentStatus are shared state read by every request.
 * Page 1 replaces the list, later pages append, and a short page ends paging.
 */
package com.solvera.ui.workbench.other.card

import android.animation.LayoutTransition
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.solvera.App
import com.solvera.R
import com.solvera.Service
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.sim.SimCardBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.ViewUtils
import com.solvera.view.BottomMenuDialog
import com.solvera.view.textView.SuperTextView
import kotlinx.android.synthetic.main.recycler.*

/**
 * Workbench --- cardMonitoring
 * 流量监控
 */
class SimCardMonitoringActivity : MyRXActivity() {

    private lateinit var adapter: MyAdapter<SimCardBean.CardBean>
    private lateinit var layout: LinearLayout
    private lateinit var etPro: EditText
    private lateinit var etMac: EditText
    private lateinit var etNum: EditText
    private lateinit var etIc: EditText
    // Read from the intent in setContentView and false when the extra is absent; when false, the
    // project filter row is hidden and getProName sends the app-wide project name instead of typed
    // text.
    private var isInternal = false//是否 客户端进入
    // True only after picking the last card type; reLoadData and load-more then call
    // loadNBPageData instead of loadPageData.
    private var isNB=false

    companion object {
        const val INTERNAL_ACTION = "project"
    }

    override fun setContentView() {
        setContentView(R.layout.recycler)
        // Reads the flag that getProName and the project filter row in findViewsbyID depend on.
        isInternal = intent.getBooleanExtra(INTERNAL_ACTION, false)
    }

    // Picker labels whose index drives the query: indices 0 and 5 both send an empty type, and
    // index 5 also switches to the NB query.
    val cardTypes = mutableListOf("全部（除NB外）", "蓝牙网关", "lora网关", "定位手环", "定位车载", "NB卡")
    // The picked index is sent as the status string, except index 0, which sends an empty status.
    val expireStatus = mutableListOf("全部", "正常", "待充值")

    override fun setTitleBar() {
        Updatetitle("流量监控")
        val lt = LayoutTransition()
        // adapter is lateinit and assigned only in findViewsbyID, so that must run before this
        // line or it throws.
        adapter.headerLayout.layoutTransition = lt
        setMenuImgOnclick(R.mipmap.icon_screen3) { iv ->
            ViewUtils.setLayoutVisibilityAndScroll(layout, recyclerview)
        }
    }


    override fun findViewsbyID() {
        adapter = object : MyAdapter<SimCardBean.CardBean>(R.layout.item_sim_card) {
            override fun convertView(helper: MyBaseViewHolder, item: SimCardBean.CardBean, position: Int) {
                // Row type decides the layout: plain rows hide stv10, while NB rows use stv7 as a
                // tappable network-status link and stv10 for the end time.
                if (item is SimCardBean.MesBean) {
                    val bean = item as SimCardBean.MesBean
                    ViewUtils.SetTv(helper.getView(R.id.stv1), "到期提醒：", bean.getExpireStateStr())
                            .setRightTVColor(ColorUtils.getColor(bean.getExpireStateColor())).setRightMaxWidth().setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv4), "项目名称：" + bean.getProject_name()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv5), "产品类型：" + bean.getCard_type()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv6), "MAC地址：" + bean.getCard_mac()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv7), "业务号码：" + bean.getMsisdn()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv8), "IC卡号码：" + bean.getIccid()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv9), "套餐到期时间：" + bean.getEnd_date()).setBackground(null)
                    helper.setViewGone(R.id.stv10)
                } else {
                    val bean = item as SimCardBean.NBMesBean
                    ViewUtils.SetTv(helper.getView(R.id.stv1), "到期提醒：", bean.getExpireStateStr())
                            .setRightTVColor(ColorUtils.getColor(bean.getExpireStateColor())).setRightMaxWidth().setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv4), "项目名称：" + bean.getProject_name()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv5), "产品类型：" + bean.getCardTypeStr()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv6), "MAC地址：" + bean.getCard_mac()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv7), "网络状态：", "查看", View.OnClickListener {
                        // Looks up the session state for this row's msisdn and shows it in a
                        // dialog.
                        findNetWorkStatus(bean.getMsisdn())
                    }).setRightTVColor(ColorUtils.getColor(R.color.blue_color)).setRightIconDrawable(null).setRightMaxWidth().setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv8), "业务号码：" + bean.getMsisdn()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv9), "IC卡号码：" + bean.getIccid()).setBackground(null)
                    ViewUtils.SetTv(helper.getView(R.id.stv10), "套餐到期时间：" + bean.getEnd_time()).setBackground(null)

                }
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            //进入详情界面
            val it = Intent(this, SimCardMonitoringInfoActivity::class.java)
            // Qualified with the activity because the lambda's own adapter parameter shadows the
            // field.
            startActivity(it.putExtra("data", this@SimCardMonitoringActivity.adapter.getItem(position)))
        }
        layout = layoutInflater.inflate(R.layout.view_head, null) as LinearLayout
        //隐藏客户搜索
        ViewUtils.setVisibility(View.GONE, layout.findViewById(R.id.rl_search))
        ViewUtils.SetTv(layout.findViewById(R.id.stv1), "产品类型", cardTypes[0]) { v ->
            BottomMenuDialog.Builder()
                    .addTitle("选择产品类型")
                    .addItems(cardTypes)
                    .setOnItemClickListener { data, position ->
                        (v as SuperTextView).setRightString(data)
                        // Picking index 5 stores an empty type with isNB true; clearData then
                        // empties the text filters and the status before reloading.
                        currentType=data
                        if(position==0||position==5)currentType=""
                        isNB=position==5
                        clearData()
                        reLoadData()
                    }
                    .show(supportFragmentManager)
        }
        val macView = ViewUtils.getEditTextView(layoutInflater, "MAC地址")
        etMac = macView.findViewById(R.id.etValue)
        val numView = ViewUtils.getEditTextView(layoutInflater, "业务号码")
        etNum = numView.findViewById(R.id.etValue)
        val icView = ViewUtils.getEditTextView(layoutInflater, "IC号码")
        etIc = icView.findViewById(R.id.etValue)
        ViewUtils.SetTv(layout.findViewById(R.id.stv4), "到期状态", expireStatus[0]) { v ->
            BottomMenuDialog.Builder()
                    .addTitle("选择到期状态")
                    .addItems(expireStatus)
                    .setOnItemClickListener { data, position ->
                        (v as SuperTextView).setRightString(data)
                        // For example, the third status entry at position 2 is sent as "2".
                        currentStatus=position.toString()
                        if(position==0)currentStatus=""
                        reLoadData()
                    }
                    .show(supportFragmentManager)

        }
        // Text filters are inserted by index; proView is added at 0 afterwards, so it comes first
        // and pushes the others down one place.
        layout.addView(macView, 2)
        layout.addView(numView, 3)
        layout.addView(icView, 4)
        val proView = ViewUtils.getEditTextView(layoutInflater, "项目名称")
        etPro = proView.findViewById(R.id.etValue)
        layout.addView(proView, 0)
        //是否有项目名称
        if (!isInternal) proView.visibility = View.GONE
        //设置适配器
        recyclerview.adapter = adapter
        adapter.addHeaderView(layout)
        adapter.setHeaderAndEmpty(true)
        // page is advanced before the request; the loaders' onError rolls it back if the request
        // fails.
        adapter.setOnLoadMoreListener({
            page++
            if(isNB.not())loadPageData()else loadNBPageData()
        }, recyclerview)
        setSwipeRefreshLayout(refresh) { reLoadData() }
        // Empty view is set up after the header so the header stays visible with no rows, matching
        // setHeaderAndEmpty above.
        ViewUtils.setEmptyView(layoutInflater, adapter, layout, recyclerview)
        //取消焦点
        //listener for clear focus
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height <= 0) {
                //键盘收起
                etPro.clearFocus()
                etMac.clearFocus()
                etNum.clearFocus()
                etIc.clearFocus()
                // Typed filters take effect only here: each keyboard close clears the text fields'
                // focus and reloads from page 1.
                reLoadData()
            }
        }
        setStatusOK()
    }

    //清空搜索 数据
    private fun clearData() {
        // Resets the text filters and status but not currentType, since it is called only when the
        // type changes.
        etPro.text.clear()
        etMac.text.clear()
        etNum.text.clear()
        etIc.text.clear()
        currentStatus=""
        layout.findViewById<SuperTextView>(R.id.stv4).setRightString(expireStatus[0])
    }
    // Pages start at 1; page 1 tells the loaders to replace data rather than append.
    private var page = 1
    // A response shorter than this many rows marks the last page.
    private val pageSize = 20
    private var currentType=""
    private var currentStatus=""
    private fun reLoadData() {
        page = 1
        // Whichever loader runs also decides the row type the adapter receives.
        if(isNB.not())loadPageData()else loadNBPageData()
    }

    private fun loadPageData() {
        // Non-NB query; currentType is empty for the "all" choice.
        val observable = IdeaApi.getApiService(Service.URL_CONFIG)
                .selWlSimCard(getProName(), etMac.text.toString(), etNum.text.toString(),
                        etIc.text.toString(), currentStatus, currentType, page, pageSize)
        RxModel.Http(this, observable, object : DefaultObserver<BaseResponse<SimCardBean<SimCardBean.MesBean>>>(getConfig()) {
            override fun onSuccess(t: BaseResponse<SimCardBean<SimCardBean.MesBean>>) {
                // Cast because the adapter's item type is the shared CardBean supertype.
                if (page == 1) adapter.setNewData(t.data1.mes as List<SimCardBean.CardBean>)
                else adapter.addData(t.data1.mes)
                val size = t.data1.mes.size
                adapter.setEnableLoadMore(true)
                // With pageSize 20, a page of 13 rows ends paging, while a page of exactly 20
                // allows one more request that may return nothing.
                if (size < pageSize) adapter.loadMoreEnd()
                else adapter.loadMoreComplete()
            }

            override fun onError(e: Throwable) {
                // A failed first page leaves page and the list unchanged; only failed load-more
                // pages roll back and show the retry state.
                if (page > 1) {
                    page--
                    adapter.loadMoreFail()
                }
            }
        })
    }

    private fun loadNBPageData() {
        // NB query with the same filter parameters as loadPageData.
        val observable = IdeaApi.getApiService(Service.URL_CONFIG)
                .selSimCard(getProName(), etMac.text.toString(), etNum.text.toString(),
                        etIc.text.toString(), currentStatus, currentType, page, pageSize)
        RxModel.Http(this, observable, object : DefaultObserver<BaseResponse<SimCardBean<SimCardBean.NBMesBean>>>(getConfig()) {
            override fun onSuccess(t: BaseResponse<SimCardBean<SimCardBean.NBMesBean>>) {
                // Same paging rules as loadPageData, with NB rows that the adapter renders through
                // its else branch.
                if (page == 1) adapter.setNewData(t.data1.mes as List<SimCardBean.CardBean>)
                else adapter.addData(t.data1.mes)
                val size = t.data1.mes.size
                adapter.setEnableLoadMore(true)
                if (size < pageSize) adapter.loadMoreEnd()
                else adapter.loadMoreComplete()
            }

            override fun onError(e: Throwable) {
                if (page > 1) {
                    page--
                    adapter.loadMoreFail()
                }
            }
        })
    }

    //请求网络
    private fun findNetWorkStatus(number:String){
        val observable = IdeaApi.getApiService(Service.URL_CONFIG).selSimSession(number)
        // Uses a plain Config rather than getConfig, so this lookup is not tied to the refresh
        // layout or the page number.
        RxModel.Http(this, observable, object : DefaultObserver<BaseResponse<String>>(Config(this@SimCardMonitoringActivity)){
            override fun onSuccess(t: BaseResponse<String>) {
                MaterialDialog.Builder(this@SimCardMonitoringActivity)
                        .content(if (t.data1=="00") "在线" else "离线")
                        .contentColor(ColorUtils.getColor(if (t.data1 == "00") R.color.blue_color else R.color.red_color2))
                        .contentGravity(GravityEnum.CENTER).show()
            }
        } )
    }
    private fun getProName(): String {
        // Internal entry uses the typed project name, while client entry always uses the app's
        // stored project name.
        return if (isInternal) etPro.text.toString()
        else App.getInstance().project_name
    }

    private fun getConfig(): Config {
        val config = Config()
                .showDialog(this, !refresh.isRefreshing && page == 1)
                .setRefresh(refresh)
        return config
    }

    // Empty: loads start only from the listeners registered in findViewsbyID.
    override fun initData() {

    }
}
