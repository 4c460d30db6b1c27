/*
 * Connects SearchActivity's view fields to the views in its layout and sends clicks on
 * tv_scontent, tv_user and tv_date to SearchActivity.onClick. The constructor looks up each view
 * by id and keeps the three clickable views, so unbind can later detach their listeners and null
 * every field.
 */
package com.solvera.ui.workbench.other.maintain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.sortlistview.ClearEditText;
import com.solvera.view.textView.SuperTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View scontentClickView;
  private View userClickView;
  private View dateClickView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has a
    // different type.
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_scontent, "field 'tv_scontent' and method 'onClick'");
    target.tv_scontent = Utils.castView(view, R.id.tv_scontent, "field 'tv_scontent'", TextView.class);
    scontentClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", SuperTextView.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", SuperTextView.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind is an error; target is cleared first so that a repeat call can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterEdit = null;
    target.recyclerview = null;
    target.tv_scontent = null;
    target.tvUser = null;
    target.tvDate = null;
    target.linearLayout = null;

    // Removes the listeners from the saved views so they no longer hold the activity.
    scontentClickView.setOnClickListener(null);
    scontentClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
  }
}
