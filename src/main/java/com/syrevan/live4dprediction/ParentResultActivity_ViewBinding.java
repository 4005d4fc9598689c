/*
 * Assigns ParentResultActivity's tabLayout and viewPager fields the views with ids sliding_tabs
 * and viewpager, found under the given root or, by default, the window's decor view. A missing or
 * wrongly typed view makes findRequiredViewAsType throw, and unbind() sets both fields back to
 * null.
 */
package com.syrevan.live4dprediction;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ParentResultActivity_ViewBinding implements Unbinder {
  private ParentResultActivity target;

  public ParentResultActivity_ViewBinding(ParentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentResultActivity_ViewBinding(ParentResultActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ParentResultActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
