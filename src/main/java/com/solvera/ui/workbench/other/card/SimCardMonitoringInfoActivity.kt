/*
 * Shows the details of one SIM card that arrives in the intent extra "data", for flow monitoring.
 * setContentView reads and casts that extra into simCardBean, and findViewsbyID then fills the
 * labelled rows. Because the property is lateinit, setContentView has to run before findViewsbyID.
 * Only the NB card variant gets a tappable network-status row. Tapping it sends the card's msisdn
 * to selSimSession and shows the online or offline result in a centred dialog.
 */
package com.solvera.ui.workbench.other.card

import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.Service
import com.solvera.base.MyRXActivity
import com.solvera.bean.sim.SimCardBean
import com.solvera.model.RxModel
import com.solvera.net.BaseBean.BaseResponse
import com.solvera.net.Config
import com.solvera.net.DefaultObserver
import com.solvera.net.IdeaApi
import com.solvera.utils.ViewUtils
import com.solvera.view.textView.SuperTextView

/**
 * 流量监控Activity（工作台）
 * */
class SimCardMonitoringInfoActivity : MyRXActivity() {

    /**
     * Set only in setContentView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var simCardBean: SimCardBean.CardBean

    override fun setContentView() {
        setContentView(R.layout.view_head)
        val intent = intent
        val extra = intent.getParcelableExtra<Parcelable>("data")
        // The cast is to a non-null type, so a missing extra, or one of another class, throws here
        // and the screen never gets built.
        simCardBean = extra as SimCardBean.CardBean
    }

    override fun setTitleBar() {
        Updatetitle("流量监控详情")
    }

    override fun findViewsbyID() {
        // Hides the view with id relativelayout in the view_head layout before the rows are
        // filled.
        ViewUtils.setVisibility(View.GONE, this.findViewById<RelativeLayout>(R.id.relativelayout))
        // Only MesBean and NBMesBean fill rows. Any other CardBean subtype leaves every row
        // untouched, and setStatusOK still runs. Inside each branch the explicit cast is needed
        // because Kotlin does not smart-cast a mutable property.
        when (simCardBean) {
            is SimCardBean.MesBean -> {
                val mesBean = simCardBean as SimCardBean.MesBean
                ViewUtils.SetTv(findViewById(R.id.tv1) as SuperTextView, "到期提醒", mesBean.expireStateStr)
                        .setRightTVColor(ColorUtils.getColor(mesBean.expireStateColor))
                ViewUtils.SetTv(findViewById(R.id.tv2) as SuperTextView, "项目名称", mesBean.project_name)
                ViewUtils.SetTv(findViewById(R.id.tv3) as SuperTextView, "产品类型", mesBean.card_type)
                ViewUtils.SetTv(findViewById(R.id.tv4) as SuperTextView, "MAC地址", mesBean.card_mac)
                ViewUtils.SetTv(findViewById(R.id.tv5) as SuperTextView, "运营商", mesBean.carriTypeStateStr)
                ViewUtils.SetTv(findViewById(R.id.tv6) as SuperTextView, "业务号码", mesBean.msisdn)
                ViewUtils.SetTv(findViewById(R.id.tv7) as SuperTextView, "IC卡号码", mesBean.iccid)
                ViewUtils.SetTv(findViewById(R.id.tv8) as SuperTextView, "激活状态", mesBean.cardStateCodeStr)
                // flow_remain is converted with toString, while the NB branch passes quantity as
                // it is.
                ViewUtils.SetTv(findViewById(R.id.tv9) as SuperTextView, "剩余流量(MB)", mesBean.flow_remain.toString())
                ViewUtils.SetTv(findViewById(R.id.tv10) as SuperTextView, "激活时间", mesBean.activate_date)
                ViewUtils.SetTv(findViewById(R.id.tv11) as SuperTextView, "套餐到期时间", mesBean.end_date)
                ViewUtils.SetTv(findViewById(R.id.tv12) as SuperTextView, "备注", mesBean.remarks)
                        .setRightSingLines(true)
            }
            is SimCardBean.NBMesBean -> {
                val nbMesBean = simCardBean as SimCardBean.NBMesBean
                ViewUtils.SetTv(findViewById(R.id.tv1) as SuperTextView, "到期提醒", nbMesBean.expireStateStr)
                        .setRightTVColor(ColorUtils.getColor(nbMesBean.expireStateColor))
                ViewUtils.SetTv(findViewById(R.id.tv2) as SuperTextView, "项目名称", nbMesBean.project_name)
                ViewUtils.SetTv(findViewById(R.id.tv3) as SuperTextView, "产品类型", nbMesBean.cardTypeStr)
                // From here on, the NB rows sit one id later than the MesBean rows, because tv5
                // becomes the network-status row. As a result, remarks land on tv13 instead of
                // tv12.
                ViewUtils.SetTv(findViewById(R.id.tv4) as SuperTextView, "MAC地址", nbMesBean.card_mac)
                //网络状态查询
                ViewUtils.SetTv(findViewById(R.id.tv5) as SuperTextView, "网络状态", "点击查看", {
                    findNetWorkStatus(nbMesBean.msisdn)
                })
                        .setRightTVColor(ColorUtils.getColor(R.color.blue_color))
                        .setRightIconDrawable(null)
                ViewUtils.SetTv(findViewById(R.id.tv6) as SuperTextView, "运营商", nbMesBean.carriTypeStateStr)
                ViewUtils.SetTv(findViewById(R.id.tv7) as SuperTextView, "业务号码", nbMesBean.msisdn)
                ViewUtils.SetTv(findViewById(R.id.tv8) as SuperTextView, "IC卡号码", nbMesBean.iccid)
                ViewUtils.SetTv(findViewById(R.id.tv9) as SuperTextView, "激活状态", nbMesBean.cardStateStr)
                ViewUtils.SetTv(findViewById(R.id.tv10) as SuperTextView, "剩余流量(MB)", nbMesBean.quantity)
                ViewUtils.SetTv(findViewById(R.id.tv11) as SuperTextView, "激活时间", nbMesBean.start_time)
                ViewUtils.SetTv(findViewById(R.id.tv12) as SuperTextView, "套餐到期时间", nbMesBean.end_time)
                ViewUtils.SetTv(findViewById(R.id.tv13) as SuperTextView, "备注", nbMesBean.remarks)
                        .setRightSingLines(true)
            }
        }
        setStatusOK()
    }

    /**
     * Issues the selSimSession request through RxModel.Http, which is bound to this activity. Only
     * the success callback is overridden here, so any other outcome is left to DefaultObserver.
     */
    private fun findNetWorkStatus(msisdn: String) {
        //查询
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG).selSimSession(msisdn),
                object : DefaultObserver<BaseResponse<String>>(Config(this)) {
                    override fun onSuccess(response: BaseResponse<String>) {
                        MaterialDialog.Builder(this@SimCardMonitoringInfoActivity)
                                .content(if ("00" == response.data1) "在线" else "离线")
                                .contentColor(ColorUtils.getColor(if ("00" == response.data1) R.color.blue_color else R.color.red_color2))
                                .contentGravity(GravityEnum.CENTER)
                                .show()
                    }
                })
    }

    /**
     * Left empty because every value shown comes from the intent extra, so there is nothing to
     * load.
     */
    override fun initData() {

    }
}
