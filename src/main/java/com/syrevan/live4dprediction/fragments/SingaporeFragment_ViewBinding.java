/*
 * Binds a SingaporeFragment's views from its inflated layout and sends clicks on eight image views
 * to the fragment's Click method. The constructor looks up each view by id and casts it into the
 * matching fragment field. For each clickable view it keeps a private reference and attaches a
 * DebouncingOnClickListener. Three further views are bound as plain fields with no listener.
 * unbind reverses all of this, so it must follow the constructor and can run only once, because a
 * second call throws.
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
 * Holds the bound fragment until unbind, which sets it to null and uses that null as its marker
 * that bindings are already cleared.
 */
public class SingaporeFragment_ViewBinding implements Unbinder {
  private SingaporeFragment target;

  /**
   * The eight view fields keep the clickable views in binding order, so unbind can remove their
   * listeners even after the fragment's own fields have been nulled.
   */
  private View view2131361938;

  private View view2131361934;

  private View view2131361940;

  private View view2131361935;

  private View view2131361937;

  private View view2131361939;

  private View view2131361936;

  private View view2131361978;

  /**
   * Every lookup fails with an exception naming the field, and the method where one is listed, if
   * the id is missing from source or the view is of another type. The local view is reused as
   * scratch for each id.
   */
  public SingaporeFragment_ViewBinding(final SingaporeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_new_result, "field 'img_new_result' and method 'Click'");
    target.img_new_result = Utils.castView(view, R.id.img_new_result, "field 'img_new_result'", ImageView.class);
    view2131361938 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // delivered, so a rapid double tap calls Click once. Every image sends itself as p0, so Click
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_saturday, "field 'img_4d_saturday' and method 'Click'");
    target.img_4d_saturday = Utils.castView(view, R.id.img_saturday, "field 'img_4d_saturday'", ImageView.class);
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sunday, "field 'img_4d_sunday' and method 'Click'");
    target.img_4d_sunday = Utils.castView(view, R.id.img_sunday, "field 'img_4d_sunday'", ImageView.class);
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wednesday, "field 'img_4d_wednesday' and method 'Click'");
    target.img_4d_wednesday = Utils.castView(view, R.id.img_wednesday, "field 'img_4d_wednesday'", ImageView.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The id spelling differs from the field name. The lookup uses the id, and the field name only
    // appears in the error text.
    view = Utils.findRequiredView(source, R.id.img_live_prediciton, "field 'img_live_prediction' and method 'Click'");
    target.img_live_prediction = Utils.castView(view, R.id.img_live_prediciton, "field 'img_live_prediction'", ImageView.class);
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prediciton_machine, "field 'img_prediciton' and method 'Click'");
    target.img_prediciton = Utils.castView(view, R.id.img_prediciton_machine, "field 'img_prediciton'", ImageView.class);
    view2131361939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_monday, "field 'img_toto_monday' and method 'Click'");
    target.img_toto_monday = Utils.castView(view, R.id.img_monday, "field 'img_toto_monday'", ImageView.class);
    view2131361936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_thursday, "field 'img_toto_thursday' and method 'Click'");
    target.img_toto_thursday = Utils.castView(view, R.id.img_thursday, "field 'img_toto_thursday'", ImageView.class);
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // These three views get no click listener, so unbind only nulls them and keeps no separate
    // view reference for them.
    target.txt_last_resutlt = Utils.findRequiredViewAsType(source, R.id.txt_last_result, "field 'txt_last_resutlt'", TextView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
    target.bannerAdsMid = Utils.findRequiredViewAsType(source, R.id.banner_ads_mid, "field 'bannerAdsMid'", BannerAdsView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // working on fields that were already cleared.
    SingaporeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_new_result = null;
    target.img_4d_saturday = null;
    target.img_4d_sunday = null;
    target.img_4d_wednesday = null;
    target.img_live_prediction = null;
    target.img_prediciton = null;
    target.img_toto_monday = null;
    target.img_toto_thursday = null;
    target.txt_last_resutlt = null;
    target.bannerAds = null;
    target.bannerAdsMid = null;

    // Listeners are removed through the saved view references, because the fragment fields were
    // nulled just above. This also drops each anonymous listener's reference to the fragment.
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
  }
}
