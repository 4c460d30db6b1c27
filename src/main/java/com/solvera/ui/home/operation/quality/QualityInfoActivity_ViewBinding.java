/*
 * Wires a QualityInfoActivity to its layout. The constructor finds each view by id under a root
 * view, casts it and stores it in the matching activity field. For seven of those views it also
 * installs a debounced click listener that forwards to the activity's single onClick. unbind
 * reverses this by clearing every field and detaching every listener. The binding is meant to be
 * built once, after the layout exists, and unbound exactly once, because a second unbind throws.
 */
package com.solvera.ui.home.operation.quality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class QualityInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so null here means the bindings are
   * already cleared.
   */
  private QualityInfoActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener; the
   * activity's own fields cannot serve, because unbind nulls them before it reaches the listeners.
   */
  private View view2131297126;

  private View view2131297189;

  private View view2131297188;

  private View view2131297286;

  private View view2131297288;

  private View view2131297282;

  private View view2131297283;

  public QualityInfoActivity_ViewBinding(QualityInfoActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set;
    // otherwise the first required lookup fails on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  public QualityInfoActivity_ViewBinding(final QualityInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets both the field and the listener below.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onClick'");
    target.tv_department = Utils.castView(view, R.id.tv_department, "field 'tv_department'", SuperTextView.class);
    // Kept only so unbind can later clear this view's listener.
    view2131297126 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so
    // one double tap runs onClick once; every clickable view here calls the same onClick, which
    // must tell them apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so it keeps the activity reachable until unbind detaches
        // it.
        target.onClick(p0);
      }
    });
    target.tvRecordUserSize = Utils.findRequiredViewAsType(source, R.id.tv_recordUserSize, "field 'tvRecordUserSize'", TextView.class);
    target.tvInsPoSize = Utils.findRequiredViewAsType(source, R.id.tv_insPoSize, "field 'tvInsPoSize'", TextView.class);
    target.tvAddressRecordRate = Utils.findRequiredViewAsType(source, R.id.tv_addressRecordRate, "field 'tvAddressRecordRate'", TextView.class);
    target.tvHintAddressRecordRate = Utils.findRequiredViewAsType(source, R.id.tv_hint_addressRecordRate, "field 'tvHintAddressRecordRate'", TextView.class);
    // Follows the same find, cast, store and listen sequence as tv_department; tvNotInsPoSize and
    // the four title views below do the same.
    view = Utils.findRequiredView(source, R.id.tv_notRecordUserSize, "field 'tvNotRecordUserSize' and method 'onClick'");
    target.tvNotRecordUserSize = Utils.castView(view, R.id.tv_notRecordUserSize, "field 'tvNotRecordUserSize'", TextView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHintAddress = Utils.findRequiredViewAsType(source, R.id.tv_hint_address, "field 'tvHintAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notInsPoSize, "field 'tvNotInsPoSize' and method 'onClick'");
    target.tvNotInsPoSize = Utils.castView(view, R.id.tv_notInsPoSize, "field 'tvNotInsPoSize'", TextView.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHintNotInsPoSize = Utils.findRequiredViewAsType(source, R.id.tv_hint_notInsPoSize, "field 'tvHintNotInsPoSize'", TextView.class);
    target.tvUploadSize = Utils.findRequiredViewAsType(source, R.id.tv_uploadSize, "field 'tvUploadSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_record_user, "field 'tv_title_record_user' and method 'onClick'");
    target.tv_title_record_user = Utils.castView(view, R.id.tv_title_record_user, "field 'tv_title_record_user'", SuperTextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The charts get no listener; only their title views above them respond to clicks.
    target.chartRecordUser = Utils.findRequiredViewAsType(source, R.id.chart_record_user, "field 'chartRecordUser'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_title_upload_size, "field 'tv_title_upload_size' and method 'onClick'");
    target.tv_title_upload_size = Utils.castView(view, R.id.tv_title_upload_size, "field 'tv_title_upload_size'", SuperTextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chartUploadSize = Utils.findRequiredViewAsType(source, R.id.chart_upload_size, "field 'chartUploadSize'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_title_address, "field 'tv_title_address' and method 'onClick'");
    target.tv_title_address = Utils.castView(view, R.id.tv_title_address, "field 'tv_title_address'", SuperTextView.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chartAddress = Utils.findRequiredViewAsType(source, R.id.chart_address, "field 'chartAddress'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_title_address_size, "field 'tv_title_address_size' and method 'onClick'");
    target.tv_title_address_size = Utils.castView(view, R.id.tv_title_address_size, "field 'tv_title_address_size'", SuperTextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barChartAddressSize = Utils.findRequiredViewAsType(source, R.id.bar_chart_address_size, "field 'barChartAddressSize'", BarChart.class);
    // The four layout containers are bound as plain View with no type check, so any view class
    // under these ids is accepted.
    target.layoutRecordUser = Utils.findRequiredView(source, R.id.layout_record_user, "field 'layoutRecordUser'");
    target.layoutUploadSize = Utils.findRequiredView(source, R.id.layout_upload_size, "field 'layoutUploadSize'");
    target.layoutAddress = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
    target.layoutAddressSize = Utils.findRequiredView(source, R.id.layout_address_size, "field 'layoutAddressSize'");
    // The five loading containers must be LinearLayout, or the cast fails at bind time.
    target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView1'", LinearLayout.class);
    target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'loadingView2'", LinearLayout.class);
    target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'loadingView3'", LinearLayout.class);
    target.loadingView4 = Utils.findRequiredViewAsType(source, R.id.loadingView4, "field 'loadingView4'", LinearLayout.class);
    target.loadingView5 = Utils.findRequiredViewAsType(source, R.id.loadingView5, "field 'loadingView5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityInfoActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the binding drops its own reference to the activity; the local copy is still
    // used to clear the fields below.
    this.target = null;

    // Clearing the field references lets the views be collected even while the activity object is
    // still held elsewhere.
    target.scrollView = null;
    target.tv_date = null;
    target.tv_department = null;
    target.tvRecordUserSize = null;
    target.tvInsPoSize = null;
    target.tvAddressRecordRate = null;
    target.tvHintAddressRecordRate = null;
    target.tvNotRecordUserSize = null;
    target.tvHintAddress = null;
    target.tvNotInsPoSize = null;
    target.tvHintNotInsPoSize = null;
    target.tvUploadSize = null;
    target.tv_title_record_user = null;
    target.chartRecordUser = null;
    target.tv_title_upload_size = null;
    target.chartUploadSize = null;
    target.tv_title_address = null;
    target.chartAddress = null;
    target.tv_title_address_size = null;
    target.barChartAddressSize = null;
    target.layoutRecordUser = null;
    target.layoutUploadSize = null;
    target.layoutAddress = null;
    target.layoutAddressSize = null;
    target.loadingView1 = null;
    target.loadingView2 = null;
    target.loadingView3 = null;
    target.loadingView4 = null;
    target.loadingView5 = null;

    // Removing each listener releases the anonymous listener that captured target; the stored view
    // is then forgotten as well.
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}
