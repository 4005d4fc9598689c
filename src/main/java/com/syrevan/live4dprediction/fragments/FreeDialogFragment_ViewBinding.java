/*
 * Attaches FreeDialogFragment's list, two buttons and progress bar from its root view, and
 * detaches them again. The constructor finds each view by id and casts it to the field's type, so
 * the fragment layout must contain all four. unbind sets the same fields to null and may be called
 * only once, because target is null afterwards and a second call throws.
 */
package com.syrevan.live4dprediction.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.R;

public class FreeDialogFragment_ViewBinding implements Unbinder {
  private FreeDialogFragment target;

  public FreeDialogFragment_ViewBinding(FreeDialogFragment target, View source) {
    this.target = target;

    target.lv_item = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lv_item'", ListView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnWatchVideo = Utils.findRequiredViewAsType(source, R.id.btn_watch, "field 'btnWatchVideo'", Button.class);
  }

  @Override
  public void unbind() {
    FreeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_item = null;
    target.btnSubscribe = null;
    target.progressBar = null;
    target.btnWatchVideo = null;
  }
}
