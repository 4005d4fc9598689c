/*
 * Connects MainActivity's annotated fields and click methods to the views in its layout. The
 * constructor finds each required view, casts it to the field's type and stores it, and sends taps
 * on the two images to click and clickhkg. It keeps those two views so that unbind can remove
 * their listeners and clear every field. unbind may run only once.
 */
package com.syrevan.live4dprediction;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.views.BannerAdsView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0800eb;

  private View view7f0800e6;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_pools, "field 'img_pools' and method 'click'");
    target.img_pools = Utils.castView(view, R.id.img_pools, "field 'img_pools'", ImageView.class);
    view7f0800eb = view;
    // A DebouncingOnClickListener drops taps that follow too quickly after one it has already
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hongkong, "field 'img_hongkong' and method 'clickhkg'");
    target.img_hongkong = Utils.castView(view, R.id.img_hongkong, "field 'img_hongkong'", ImageView.class);
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickhkg();
      }
    });
    target.adsCenter = Utils.findRequiredViewAsType(source, R.id.ads_center, "field 'adsCenter'", ImageView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_pools = null;
    target.img_hongkong = null;
    target.adsCenter = null;
    target.bannerAds = null;

    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
