/*
 * Fills the five notification switch fields of the settings activity from its layout and clears
 * them again. Each lookup throws if the id is missing or the view is not a Switch. unbind nulls
 * the fields and the stored target, so a second call fails with an exception. No listeners are
 * attached here, so there is nothing else to detach.
 */
package com.syrevan.live4dprediction;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingNotifActivity_ViewBinding implements Unbinder {
  private SettingNotifActivity target;

  public SettingNotifActivity_ViewBinding(SettingNotifActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingNotifActivity_ViewBinding(SettingNotifActivity target, View source) {
    this.target = target;

    target.switch_singapore = Utils.findRequiredViewAsType(source, R.id.switch_singapore, "field 'switch_singapore'", Switch.class);
    target.switch_singapore_toto = Utils.findRequiredViewAsType(source, R.id.switch_singapore_toto, "field 'switch_singapore_toto'", Switch.class);
    target.switch_hongkong = Utils.findRequiredViewAsType(source, R.id.switch_hongkong, "field 'switch_hongkong'", Switch.class);
    target.switch_prediction_singapore = Utils.findRequiredViewAsType(source, R.id.switch_prediction_singapore, "field 'switch_prediction_singapore'", Switch.class);
    target.switch_prediction_hongkong = Utils.findRequiredViewAsType(source, R.id.switch_prediction_hongkong, "field 'switch_prediction_hongkong'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingNotifActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_singapore = null;
    target.switch_singapore_toto = null;
    target.switch_hongkong = null;
    target.switch_prediction_singapore = null;
    target.switch_prediction_hongkong = null;
  }
}
