/*
 * Binds six views of SingaporeResultFragment into its fields by id and clears them again in
 * unbind. No listeners are attached, so unbind only nulls the fields. Each lookup fails with an
 * exception naming the field if its view is missing.
 */
package com.syrevan.live4dprediction.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.views.BannerAdsView;

public class SingaporeResultFragment_ViewBinding implements Unbinder {
  private SingaporeResultFragment target;

  public SingaporeResultFragment_ViewBinding(SingaporeResultFragment target, View source) {
    this.target = target;

    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.txt_hari = Utils.findRequiredViewAsType(source, R.id.txt_hari, "field 'txt_hari'", TextView.class);
    target.txt_nama_logo = Utils.findRequiredViewAsType(source, R.id.txt_nama_logo, "field 'txt_nama_logo'", TextView.class);
    target.txt_result = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txt_result'", TextView.class);
    target.txt_tanggal = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txt_tanggal'", TextView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind throw instead of repeating
    // the work.
    SingaporeResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.txt_hari = null;
    target.txt_nama_logo = null;
    target.txt_result = null;
    target.txt_tanggal = null;
    target.bannerAds = null;
  }
}
