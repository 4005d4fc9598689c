/*
 * Connects FreePredictionActivity's annotated view fields to the views of its layout, wires the
 * star's click to spin, and undoes both on unbind. Construction looks up each id under a root
 * view, fails if a view is missing or of the wrong type, and assigns it to the activity's
 * package-visible field. The unbind method clears those fields and the click listener. The
 * activity's content view must be set before construction, and unbind may run only once.
 */
package com.syrevan.live4dprediction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.views.BannerAdsView;

public class FreePredictionActivity_ViewBinding implements Unbinder {
  private FreePredictionActivity target;

  /**
   * Kept so that unbind can remove the click listener from the star after the activity's field is
   * cleared.
   */
  private View view7f0800ef;

  @UiThread
  public FreePredictionActivity_ViewBinding(FreePredictionActivity target) {
    // Uses the window's decor view as the search root, so every view of the content layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreePredictionActivity_ViewBinding(final FreePredictionActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent, and it names both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_star, "field 'img_star' and method 'spin'");
    target.img_star = Utils.castView(view, R.id.img_star, "field 'img_star'", ImageView.class);
    view7f0800ef = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a single
    // tap starts a single spin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spin();
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change that drops one of these views fails at bind time and not later.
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
  @CallSuper
  public void unbind() {
    FreePredictionActivity target = this.target;
    // A second call finds target already null and throws, so unbinding works once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, Roller's check on txt_number stops its loop at the next run.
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

    // Detaching the listener releases the target that the star view's listener had captured.
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
