/*
 * Lists the app's projects so the caller can pick one, and sends back the chosen project's name.
 * Selected projects show a check icon at the right end of their row. Tapping an unselected project
 * returns RESULT_OK with "id" set to 1 and its name, while tapping a selected one just closes the
 * screen.
 */
package com.solvera.ui.workbench.clean.task.standard

import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.solvera.App
import com.solvera.R
import com.solvera.adapter.DividerItemDecoration
import com.solvera.adapter.MyAdapter
import com.solvera.adapter.MyBaseViewHolder
import com.solvera.base.MyRXActivity
import com.solvera.bean.config.projectBean
import com.solvera.utils.DensityUtils
import com.solvera.utils.resources.ResourceUtil
import kotlinx.android.synthetic.main.recycler.*

/**
 * 选择区域类型
 */
class SelectAreaTypeActivity : MyRXActivity() {
    private lateinit var adapter: MyAdapter<projectBean>
    override fun setContentView() {
        setContentView(R.layout.recycler)
    }

    override fun setTitleBar() {
        Updatetitle("选择区域类型")
    }

    override fun findViewsbyID() {
        val projects = App.getInstance().projects
        recyclerview.addItemDecoration(DividerItemDecoration(this))
        adapter = object : MyAdapter<projectBean>(R.layout.textview1, projects) {
            override fun convertView(helper: MyBaseViewHolder, item: projectBean, position: Int) {
                helper.setText(item.project_name, R.id.text)
                        .settextColor(ResourceUtil.getColor(R.color.black_color), R.id.text)
                val textView: TextView = helper.getView(R.id.text) as TextView
                val drawable: Drawable = ResourceUtil.getDrawable(R.mipmap.icon_select1)
                // setCompoundDrawables draws the icon at its current bounds, so without this the
                // icon would have zero size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                // Passing null clears the icon on unselected rows, so a reused row view doesn't
                // keep an icon from an earlier item.
                textView.setCompoundDrawables(null, null, if (item.isSelect) drawable else null, null)
                textView.compoundDrawablePadding = DensityUtils.dp2px(10f)
            }
        }
        // Shown instead of rows when the project list is empty.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview)
        recyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position)!!.isSelect) {
                // A selected project sets no result, so the caller gets the default
                // RESULT_CANCELED.
                setResult(RESULT_OK, Intent().putExtra("id", 1).putExtra("name", adapter.getItem(position)!!.project_name))
            }
            finish()
        }
        setStatusOK()
    }

    override fun initData() {

    }
}
