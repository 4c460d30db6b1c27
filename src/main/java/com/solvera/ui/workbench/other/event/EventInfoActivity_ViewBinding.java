/*
 * Binds the event detail screen into EventInfoActivity. Seventeen views are found by id and stored
 * on the activity's fields: several text rows, two recycler views, a radio group, a comment area
 * with its input and send button, a picture grid and a few layouts. Only the send button gets a
 * click handler, which forwards the tapped view to onClick(View). unbind nulls every field the
 * constructor set and then detaches that listener; a second call throws.
 */
package com.solvera.ui.workbench.other.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.view.textView.SuperTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class EventInfoActivity_ViewBinding implements Unbinder {
    private EventInfoActivity target;
    /**
     * Kept beside target.btnSend so the send button's listener can still be removed after the
     * activity's field is cleared.
     */
    private View btnSendView;

    @UiThread
    public EventInfoActivity_ViewBinding(EventInfoActivity target) {
        // Binding against the decor view needs the content view already set. If any of the
        // seventeen ids is missing from the layout, the constructor throws IllegalStateException,
        // and a view of another class makes its cast throw too.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventInfoActivity_ViewBinding(final EventInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType both requires the id and checks the view's class; the quoted
        // string only names the field in the error message.
        target.tv_event_title = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tv_event_title'", SuperTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", SuperTextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", SuperTextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", SuperTextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", SuperTextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", SuperTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // The send button is looked up once and used twice: it is cast into btnSend and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        // Debounced, so once a tap gets through, more taps on this or any other debounced view are
        // dropped until the main thread runs the re-enable it posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.multi_image_view = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multi_image_view'", MultiPictureView.class);
        target.tv_ucount = Utils.findRequiredViewAsType(source, R.id.tv_ucount, "field 'tv_ucount'", TextView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EventInfoActivity target = this.target;
        // Makes unbind single-use: the first call clears target, so a later call throws instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_event_title = null;
        target.tv_time = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_level = null;
        target.tv_state = null;
        target.content = null;
        target.tvSite = null;
        target.recyclerview = null;
        target.recyclerview2 = null;
        target.rg = null;
        target.layoutComment = null;
        target.etComment = null;
        target.btnSend = null;
        target.multi_image_view = null;
        target.tv_ucount = null;
        target.mainContent = null;

        // Done last through the saved reference, since target.btnSend was already nulled above.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
