/*
 * Reports whether a view's resolved layout direction is right-to-left, read through the support
 * library's ViewCompat.
 */
package com.fondesa.recyclerviewdivider.extension

import android.support.v4.view.ViewCompat
import android.view.View

internal fun View.isRTL(): Boolean {
    return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
}
