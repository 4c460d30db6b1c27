// Stand-in for com.came.viewbguilib.ButtonBgUi (viewbguilib, not served in a form that fits): the app only inflates it and clicks it, so a plain button.
package com.came.viewbguilib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBgUi extends Button {

    public ButtonBgUi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
