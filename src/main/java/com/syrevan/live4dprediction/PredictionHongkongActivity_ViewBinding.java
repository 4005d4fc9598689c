/*
 * Wires the views of the Hongkong prediction screen into fields of its activity and detaches them
 * again. The constructor looks up each view by id under a root view, casts it to the field's type
 * and stores it on the target. The star image also gets a click handler that calls spin on the
 * activity. unbind clears every stored reference and the click handler, and can run only once per
 * binding, because it first drops its own link to the target.
 */
package com.syrevan.live4dprediction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.views.BannerAdsView;

public class PredictionHongkongActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PredictionHongkongActivity target;

  /**
   * Holds the star image apart from the target's field, so unbind can still remove its click
   * listener after that field has been cleared.
   */
  private View imgStarClickView;

  public PredictionHongkongActivity_ViewBinding(PredictionHongkongActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PredictionHongkongActivity_ViewBinding(final PredictionHongkongActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the text names both the field and the
    // spin method, so the failure shows what needed the view.
    view = Utils.findRequiredView(source, R.id.img_star, "field 'img_star' and method 'spin'");
    target.img_star = Utils.castView(view, R.id.img_star, "field 'img_star'", ImageView.class);
    imgStarClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls spin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.spin();
      }
    });
    // Each lookup below throws if the id is missing or the view is not of the given class, so a
    // layout change that removes or retypes one of these views makes binding fail here.
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.txt_2d1 = Utils.findRequiredViewAsType(source, R.id.txt_2d1, "field 'txt_2d1'", TextView.class);
    target.txt_2d10 = Utils.findRequiredViewAsType(source, R.id.txt_2d10, "field 'txt_2d10'", TextView.class);
    target.txt_2d2 = Utils.findRequiredViewAsType(source, R.id.txt_2d2, "field 'txt_2d2'", TextView.class);
    target.txt_2d3 = Utils.findRequiredViewAsType(source, R.id.txt_2d3, "field 'txt_2d3'", TextView.class);
    target.txt_2d4 = Utils.findRequiredViewAsType(source, R.id.txt_2d4, "field 'txt_2d4'", TextView.class);
    target.txt_2d5 = Utils.findRequiredViewAsType(source, R.id.txt_2d5, "field 'txt_2d5'", TextView.class);
    target.txt_2d6 = Utils.findRequiredViewAsType(source, R.id.txt_2d6, "field 'txt_2d6'", TextView.class);
    target.txt_2d7 = Utils.findRequiredViewAsType(source, R.id.txt_2d7, "field 'txt_2d7'", TextView.class);
    target.txt_2d8 = Utils.findRequiredViewAsType(source, R.id.txt_2d8, "field 'txt_2d8'", TextView.class);
    target.txt_2d9 = Utils.findRequiredViewAsType(source, R.id.txt_2d9, "field 'txt_2d9'", TextView.class);
    target.txt_ai1 = Utils.findRequiredViewAsType(source, R.id.txt_ai1, "field 'txt_ai1'", TextView.class);
    target.txt_ai2 = Utils.findRequiredViewAsType(source, R.id.txt_ai2, "field 'txt_ai2'", TextView.class);
    target.txt_ai3 = Utils.findRequiredViewAsType(source, R.id.txt_ai3, "field 'txt_ai3'", TextView.class);
    target.txt_ai4 = Utils.findRequiredViewAsType(source, R.id.txt_ai4, "field 'txt_ai4'", TextView.class);
    target.txt_as1 = Utils.findRequiredViewAsType(source, R.id.txt_as1, "field 'txt_as1'", TextView.class);
    target.txt_cb1 = Utils.findRequiredViewAsType(source, R.id.txt_cb1, "field 'txt_cb1'", TextView.class);
    target.txt_cb2 = Utils.findRequiredViewAsType(source, R.id.txt_cb2, "field 'txt_cb2'", TextView.class);
    target.txt_cm1 = Utils.findRequiredViewAsType(source, R.id.txt_cm1, "field 'txt_cm1'", TextView.class);
    target.txt_cm2 = Utils.findRequiredViewAsType(source, R.id.txt_cm2, "field 'txt_cm2'", TextView.class);
    target.txt_cm3 = Utils.findRequiredViewAsType(source, R.id.txt_cm3, "field 'txt_cm3'", TextView.class);
    target.txt_kop2 = Utils.findRequiredViewAsType(source, R.id.txt_kop2, "field 'txt_kop2'", TextView.class);
    target.edt_number_me = Utils.findRequiredViewAsType(source, R.id.edt_number_me, "field 'edt_number_me'", EditText.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
  }

  @Override
  public void unbind() {
    PredictionHongkongActivity target = this.target;
    // A second call, or a call after the binding was cleared, fails here and does not touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_star = null;
    target.txt_number = null;
    target.txt_2d1 = null;
    target.txt_2d10 = null;
    target.txt_2d2 = null;
    target.txt_2d3 = null;
    target.txt_2d4 = null;
    target.txt_2d5 = null;
    target.txt_2d6 = null;
    target.txt_2d7 = null;
    target.txt_2d8 = null;
    target.txt_2d9 = null;
    target.txt_ai1 = null;
    target.txt_ai2 = null;
    target.txt_ai3 = null;
    target.txt_ai4 = null;
    target.txt_as1 = null;
    target.txt_cb1 = null;
    target.txt_cb2 = null;
    target.txt_cm1 = null;
    target.txt_cm2 = null;
    target.txt_cm3 = null;
    target.txt_kop2 = null;
    target.edt_number_me = null;
    target.bannerAds = null;

    // Clearing the listener drops the anonymous handler that holds the activity, so the view no
    // longer keeps the activity reachable through it.
    imgStarClickView.setOnClickListener(null);
    imgStarClickView = null;
  }
}
