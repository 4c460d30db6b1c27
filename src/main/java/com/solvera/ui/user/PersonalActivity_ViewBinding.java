/*
 * Binds the views of a personal-info activity to its fields. Each view is looked up by id under
 * the source view, which defaults to the window's decor view, cast to SuperTextView and stored on
 * the target. Clicks on the head view go through a debouncing listener to the target's onClick.
 * unbind clears those fields and the head listener, and may run only once.
 */
package com.solvera.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Kept so that unbind can detach the head view's click listener after target.tvHead has already
   * been set to null.
   */
  private View tvHeadView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Using the decor view means each id is searched for across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onClick'");
    target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", SuperTextView.class);
    tvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tvPin'", SuperTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", SuperTextView.class);
    target.tv_tissue = Utils.findRequiredViewAsType(source, R.id.tv_tissue, "field 'tv_tissue'", SuperTextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", SuperTextView.class);
    target.tv_skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tv_skill'", SuperTextView.class);
    target.tv_projects = Utils.findRequiredViewAsType(source, R.id.tv_projects, "field 'tv_projects'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call hit the check above and throw.
    this.target = null;

    target.tvHead = null;
    target.tvName = null;
    target.tvPin = null;
    target.tvPhone = null;
    target.tv_tissue = null;
    target.tv_role = null;
    target.tv_skill = null;
    target.tv_projects = null;

    tvHeadView.setOnClickListener(null);
    tvHeadView = null;
  }
}
