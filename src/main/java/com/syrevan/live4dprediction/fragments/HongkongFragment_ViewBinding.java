/*
 * Binds the views of a HongkongFragment's inflated layout to that fragment's fields and sends
 * clicks on ten image views to its ClickImg method. The constructor looks up each view by id under
 * the given source view and casts it to the field's type. For each clickable view it also keeps a
 * reference of its own, so the listener can be removed later even though the target's fields have
 * been cleared by then. unbind first nulls the thirteen target fields and then detaches the ten
 * listeners. It can run only once, because it clears target before doing anything else.
 */
package com.syrevan.live4dprediction.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.views.BannerAdsView;

/**
 * Pairs one HongkongFragment with one layout, from construction until unbind is called.
 */
public class HongkongFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null here means the bindings are already cleared, and
   * unbind checks for it.
   */
  private HongkongFragment target;

  /**
   * Each of the ten View fields below holds one clickable view, so that unbind can call
   * setOnClickListener(null) on it without going through the target.
   */
  private View view7f0800ea;

  private View view7f0800e7;

  private View view7f0800ed;

  private View view7f0800ee;

  private View view7f0800f0;

  private View view7f0800f3;

  private View view7f0800e9;

  private View view7f0800f1;

  private View view7f0800f2;

  private View view7f0800e5;

  public HongkongFragment_ViewBinding(final HongkongFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names both the field and the method, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.img_new_result, "field 'img_new_result' and method 'ClickImg'");
    // castView checks that the found view really is an ImageView before it is stored in the
    // fragment's field.
    target.img_new_result = Utils.castView(view, R.id.img_new_result, "field 'img_new_result'", ImageView.class);
    view7f0800ea = view;
    // All ten listeners call the same ClickImg with the clicked view, so ClickImg has to tell the
    // images apart, for example by view id. The debouncing base class drops a second click that
    // arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_live_prediciton, "field 'img_live_prediction' and method 'ClickImg'");
    target.img_live_prediction = Utils.castView(view, R.id.img_live_prediciton, "field 'img_live_prediction'", ImageView.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prediciton_machine, "field 'img_prediciton' and method 'ClickImg'");
    target.img_prediciton = Utils.castView(view, R.id.img_prediciton_machine, "field 'img_prediciton'", ImageView.class);
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    // txt_last_resutlt and the two banners are bound without any listener, so no View field is
    // kept for them and unbind only nulls them.
    target.txt_last_resutlt = Utils.findRequiredViewAsType(source, R.id.txt_last_result, "field 'txt_last_resutlt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_saturday, "field 'img_saturday' and method 'ClickImg'");
    target.img_saturday = Utils.castView(view, R.id.img_saturday, "field 'img_saturday'", ImageView.class);
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sunday, "field 'img_sunday' and method 'ClickImg'");
    target.img_sunday = Utils.castView(view, R.id.img_sunday, "field 'img_sunday'", ImageView.class);
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wednesday, "field 'img_wednesday' and method 'ClickImg'");
    target.img_wednesday = Utils.castView(view, R.id.img_wednesday, "field 'img_wednesday'", ImageView.class);
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_monday, "field 'img_monday' and method 'ClickImg'");
    target.img_monday = Utils.castView(view, R.id.img_monday, "field 'img_monday'", ImageView.class);
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_thursday, "field 'img_thursday' and method 'ClickImg'");
    target.img_thursday = Utils.castView(view, R.id.img_thursday, "field 'img_thursday'", ImageView.class);
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tuesday, "field 'img_tuesday' and method 'ClickImg'");
    target.img_tuesday = Utils.castView(view, R.id.img_tuesday, "field 'img_tuesday'", ImageView.class);
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_friday, "field 'img_friday' and method 'ClickImg'");
    target.img_friday = Utils.castView(view, R.id.img_friday, "field 'img_friday'", ImageView.class);
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImg(p0);
      }
    });
    // Both banner views are looked up by id and type-checked in one call, because no listener has
    // to be attached to them.
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
    target.bannerAdsMid = Utils.findRequiredViewAsType(source, R.id.banner_ads_mid, "field 'bannerAdsMid'", BannerAdsView.class);
  }

  @Override
  public void unbind() {
    HongkongFragment target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding is marked as cleared from this point
    // onward.
    this.target = null;

    target.img_new_result = null;
    target.img_live_prediction = null;
    target.img_prediciton = null;
    target.txt_last_resutlt = null;
    target.img_saturday = null;
    target.img_sunday = null;
    target.img_wednesday = null;
    target.img_monday = null;
    target.img_thursday = null;
    target.img_tuesday = null;
    target.img_friday = null;
    target.bannerAds = null;
    target.bannerAdsMid = null;

    // The listeners are removed after the fragment fields are cleared, using the references this
    // object kept. Each anonymous listener captures target, so detaching it keeps the views from
    // holding on to the fragment.
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
  }
}
