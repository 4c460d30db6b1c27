/*
 * Binds ChannelInfoctivity's VideoView and RecyclerView fields and forwards clicks on tv_start and
 * tv_end to its onClick. The two clickable views have no field on the activity, so this binding
 * keeps them itself. unbind uses those references to detach the listeners after the fields are
 * cleared.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import tcking.github.com.giraffeplayer2.VideoView;

public class ChannelInfoctivity_ViewBinding implements Unbinder {
    private ChannelInfoctivity target;
    /**
     * This binding is the only place these views are held; without these references unbind could
     * not remove the listeners.
     */
    private View tvStartView;
    private View tvEndView;

    @UiThread
    public ChannelInfoctivity_ViewBinding(ChannelInfoctivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelInfoctivity_ViewBinding(final ChannelInfoctivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Looked up only to attach the listener; a missing tv_start throws like any other required
        // view.
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick, which must check the view id to separate
                // start from end.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "method 'onClick'");
        tvEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelInfoctivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.recyclerview = null;

        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvEndView.setOnClickListener(null);
        tvEndView = null;
    }
}
