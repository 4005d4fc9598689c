/*
 * Connects a PastResultAdapter row holder to its three TextViews and later releases them. The
 * constructor looks up each view by id in the row and casts it, so the row layout must hold all
 * three. unbind sets the holder's fields to null.
 */
package com.syrevan.live4dprediction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.R;

public class PastResultAdapter$HolderItem_ViewBinding implements Unbinder {
  private PastResultAdapter.HolderItem target;

  public PastResultAdapter$HolderItem_ViewBinding(PastResultAdapter.HolderItem target,
      View source) {
    this.target = target;

    target.txt_tanggal = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txt_tanggal'", TextView.class);
    target.txt_hari = Utils.findRequiredViewAsType(source, R.id.txt_hari, "field 'txt_hari'", TextView.class);
    target.txt_result = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txt_result'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws instead of clearing again.
    PastResultAdapter.HolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tanggal = null;
    target.txt_hari = null;
    target.txt_result = null;
  }
}
