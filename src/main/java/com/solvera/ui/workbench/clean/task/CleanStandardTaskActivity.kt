/*
 * Hosts two tab pages in a view pager, pairing each fragment with the title at the same index. The
 * title-bar menu icon is forwarded to whichever page is showing at the moment of the click.
 */
package com.solvera.ui.workbench.clean.task

import android.support.v4.app.Fragment
import com.solvera.R
import com.solvera.base.MyRXActivity
import com.solvera.ui.workbench.clean.task.standard.CleanStandardTaskFragment
import com.solvera.ui.workbench.clean.task.statistics.CleanerStatisticsFragment
import kotlinx.android.synthetic.main.activity_clean_standard_task.*

class CleanStandardTaskActivity:MyRXActivity() {
    // Order must match titles. Every fragment here must implement OnMenuClickListener, or the cast
    // in the menu handler throws ClassCastException.
    private val fragments= arrayListOf<Fragment>(CleanStandardTaskFragment(),CleanerStatisticsFragment())
    private val titles=arrayOf("清洁标准任务","清洁人员统计")

    override fun findViewsbyID() {
    }

    override fun setContentView() {
        setContentView(R.layout.activity_clean_standard_task)
    }

    override fun initData() {
    }

    override fun setTitleBar() {
        // Setting up the tabs before the menu handler means viewPager.currentItem indexes into
        // this same fragment list.
        setTabLayout(viewPager,titles,this,fragments)
        // Forward the menu click to the fragment of the current page
        setMenuImgOnclick(R.mipmap.icon_screen3){
            (fragments[viewPager.currentItem] as OnMenuClickListener).onMenuClick(it)
        }
        setStatusOK()
    }
}
