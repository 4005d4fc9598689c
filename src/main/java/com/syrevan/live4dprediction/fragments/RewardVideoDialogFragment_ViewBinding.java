/*
 * Binds the watch button of RewardVideoDialogFragment to the view tree passed in, and clears it
 * again when unbind is called.
 */
package com.syrevan.live4dprediction.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.R;

public class RewardVideoDialogFragment_ViewBinding implements Unbinder {
  private RewardVideoDialogFragment target;

  public RewardVideoDialogFragment_ViewBinding(RewardVideoDialogFragment target, View source) {
    this.target = target;

    // Throws if R.id.btn_watch_now is missing or is not an ImageView; the quoted field name
    // appears in the error message.
    target.btnWatchNow = Utils.findRequiredViewAsType(source, R.id.btn_watch_now, "field 'btnWatchNow'", ImageView.class);
  }

  @Override
  public void unbind() {
    RewardVideoDialogFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWatchNow = null;
  }
}
