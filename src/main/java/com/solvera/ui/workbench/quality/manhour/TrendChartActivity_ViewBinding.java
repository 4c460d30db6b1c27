/*
 * Binds the activity's views: the constructor looks up each annotated id in a source view and
 * assigns the view to the activity's package-private field, and unbind nulls every field again.
 * The binding keeps a reference to the activity until unbind clears it, so the two calls pair up
 * over the activity's lifetime.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class TrendChartActivity_ViewBinding implements Unbinder {
	private TrendChartActivity target;

	/**
	 * Without an explicit source, views are looked up in the window's decor view, so the content
	 * view must already be set.
	 */
	public TrendChartActivity_ViewBinding(TrendChartActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TrendChartActivity_ViewBinding(TrendChartActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has
		// another type; the quoted field name appears in that error.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
		target.tvBar01 = Utils.findRequiredViewAsType(source, R.id.tv_bar01, "field 'tvBar01'", SuperTextView.class);
		target.tv_bar1 = Utils.findRequiredViewAsType(source, R.id.tv_bar1, "field 'tv_bar1'", SuperTextView.class);
		target.tvBar02 = Utils.findRequiredViewAsType(source, R.id.tv_bar02, "field 'tvBar02'", SuperTextView.class);
		target.tvBar03 = Utils.findRequiredViewAsType(source, R.id.tv_bar03, "field 'tvBar03'", SuperTextView.class);
		target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", BarChart.class);
		// These fields are plain View, so only presence is checked and no cast is made.
		target.flayout1 = Utils.findRequiredView(source, R.id.flayout1, "field 'flayout1'");
		target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
		target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView1'", LinearLayout.class);
		target.tvBar11 = Utils.findRequiredViewAsType(source, R.id.tv_bar11, "field 'tvBar11'", SuperTextView.class);
		target.tv_bar2 = Utils.findRequiredViewAsType(source, R.id.tv_bar2, "field 'tv_bar2'", SuperTextView.class);
		target.tvBar12 = Utils.findRequiredViewAsType(source, R.id.tv_bar12, "field 'tvBar12'", SuperTextView.class);
		target.bar2 = Utils.findRequiredViewAsType(source, R.id.bar2, "field 'bar2'", BarChart.class);
		target.flayout2 = Utils.findRequiredView(source, R.id.flayout2, "field 'flayout2'");
		target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
		target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'loadingView2'", LinearLayout.class);
		target.tvBar21 = Utils.findRequiredViewAsType(source, R.id.tv_bar21, "field 'tvBar21'", SuperTextView.class);
		target.tv_bar3 = Utils.findRequiredViewAsType(source, R.id.tv_bar3, "field 'tv_bar3'", SuperTextView.class);
		target.tvBar22 = Utils.findRequiredViewAsType(source, R.id.tv_bar22, "field 'tvBar22'", SuperTextView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.flayout3 = Utils.findRequiredView(source, R.id.flayout3, "field 'flayout3'");
		target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3'");
		target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'loadingView3'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TrendChartActivity target = this.target;
		// The target reference doubles as the bound flag, so a second unbind fails instead of
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the fields are nulled, so the binding no longer holds
		// the activity.
		this.target = null;

		// Nulling each field drops the references to views that the activity would otherwise keep.
		target.scrollView = null;
		target.tvBar01 = null;
		target.tv_bar1 = null;
		target.tvBar02 = null;
		target.tvBar03 = null;
		target.bar1 = null;
		target.flayout1 = null;
		target.layout1 = null;
		target.loadingView1 = null;
		target.tvBar11 = null;
		target.tv_bar2 = null;
		target.tvBar12 = null;
		target.bar2 = null;
		target.flayout2 = null;
		target.layout2 = null;
		target.loadingView2 = null;
		target.tvBar21 = null;
		target.tv_bar3 = null;
		target.tvBar22 = null;
		target.recyclerview = null;
		target.flayout3 = null;
		target.layout3 = null;
		target.loadingView3 = null;
	}
}
