/*
 * Shows one task's position name and execution status in a single row. The task arrives as a
 * Parcelable "data" extra, and the row is added to contentview with the status text tinted by the
 * task's status color.
 */
package com.solvera.ui.workbench.clean.monitoring

import android.os.Parcelable
import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.solvera.R
import com.solvera.base.MyRXActivity
import com.solvera.bean.clean.task.CleanStandardTaskBean
import com.solvera.utils.ViewUtils

class ExecuteInfoActivity : MyRXActivity() {

    private lateinit var data: CleanStandardTaskBean.Mess

    override fun setContentView() {
        setContentView(R.layout.recycler)
        // Throws if the "data" extra is missing or is not a CleanStandardTaskBean.Mess.
        data = intent.getParcelableExtra<Parcelable>("data") as CleanStandardTaskBean.Mess
    }

    override fun setTitleBar() {
        Updatetitle("执行详情")
    }

    override fun findViewsbyID() {
        // Hides the first child of contentview, when there is one, so the row added below is shown
        // in its place.
        if (contentview.childCount>0) contentview.getChildAt(0).visibility=View.GONE

        contentview.addView(ViewUtils.SetTv(ViewUtils.getSuperTextView(layoutInflater),
                data.position_name, data.executeTypeName).setRightTVColor(ColorUtils.getColor(data.executeTypeColor)))
        setStatusOK()
    }

    override fun initData() {

    }
}
