/*
 * Callback for a title-bar menu click, passed on to the current page.
 */
package com.solvera.ui.workbench.clean.task

import android.view.View

interface OnMenuClickListener {
    fun onMenuClick(v:View)
}
