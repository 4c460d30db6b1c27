/*
 * Connects the activity's thirteen SuperTextView fields to the views in its layout and sends a
 * click on any of them to the activity's single onClick method. The constructor finds each
 * required view by ID, casts it into the matching field, keeps the raw view and installs a
 * debouncing listener. unbind undoes this by nulling the fields and detaching every listener, and
 * it can run only once. Field tv6 is bound to R.id.tv_type, tv9 to tv_RTSP, tv10 to tv_ONVIF and
 * tv11 to tv_CDN; the other fields follow their numbered IDs.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class ChannelConfigSetupActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value here is how a second unbind call is detected.
   */
  private ChannelConfigSetupActivity target;

  /**
   * The raw views are kept separately so unbind can still detach their listeners after it has
   * nulled the activity's fields.
   */
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View tv5View;
  private View tv6View;
  private View tv7View;
  private View tv8View;
  private View tv9View;
  private View tv10View;
  private View tv11View;
  private View tv12View;
  private View tv13View;

  /**
   * Uses the window's decor view as the root for every ID lookup.
   */
  public ChannelConfigSetupActivity_ViewBinding(ChannelConfigSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelConfigSetupActivity_ViewBinding(final ChannelConfigSetupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string if the ID is missing
    // from the layout; castView does the same if the view isn't a SuperTextView.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", SuperTextView.class);
    tv1View = view;
    // The debouncing listener drops a click that arrives before the previous dispatch has reset,
    // so a quick double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", SuperTextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", SuperTextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", SuperTextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", SuperTextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type row's ID is tv_type, but it is stored in field tv6.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv_type, "field 'tv6'", SuperTextView.class);
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7' and method 'onClick'");
    target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", SuperTextView.class);
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8' and method 'onClick'");
    target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", SuperTextView.class);
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RTSP row, stored in tv9; onClick shows its value read-only.
    view = Utils.findRequiredView(source, R.id.tv_RTSP, "field 'tv9' and method 'onClick'");
    target.tv9 = Utils.castView(view, R.id.tv_RTSP, "field 'tv9'", SuperTextView.class);
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ONVIF row, stored in tv10; onClick shows its value read-only.
    view = Utils.findRequiredView(source, R.id.tv_ONVIF, "field 'tv10' and method 'onClick'");
    target.tv10 = Utils.castView(view, R.id.tv_ONVIF, "field 'tv10'", SuperTextView.class);
    tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // CDN row, stored in tv11; onClick shows its value read-only.
    view = Utils.findRequiredView(source, R.id.tv_CDN, "field 'tv11' and method 'onClick'");
    target.tv11 = Utils.castView(view, R.id.tv_CDN, "field 'tv11'", SuperTextView.class);
    tv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12' and method 'onClick'");
    target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", SuperTextView.class);
    tv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_13, "field 'tv13' and method 'onClick'");
    target.tv13 = Utils.castView(view, R.id.tv_13, "field 'tv13'", SuperTextView.class);
    tv13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields first, then detaches the listeners through the saved views, and finally
   * drops those references.
   */
  @Override
  public void unbind() {
    ChannelConfigSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest of the work makes any later call fail the check above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;

    // Removing each listener breaks the link from view to activity that the anonymous listener
    // held.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    tv10View.setOnClickListener(null);
    tv10View = null;
    tv11View.setOnClickListener(null);
    tv11View = null;
    tv12View.setOnClickListener(null);
    tv12View = null;
    tv13View.setOnClickListener(null);
    tv13View = null;
  }
}
