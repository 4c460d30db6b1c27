/*
 * Inherits the clear-icon edit text unchanged, offering only its one- and two-argument
 * constructors.
 */
package com.solvera.view.sortlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 联系人列表的搜索输入框
 */
public class ClearEditText extends com.solvera.view.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
