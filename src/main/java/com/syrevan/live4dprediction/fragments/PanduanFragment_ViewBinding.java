/*
 * Binds txtTitle and txtPanduan1 of a PanduanFragment by id and type. unbind nulls both fields and
 * throws if the bindings were already cleared.
 */
package com.syrevan.live4dprediction.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.R;

public class PanduanFragment_ViewBinding implements Unbinder {
  private PanduanFragment target;

  public PanduanFragment_ViewBinding(PanduanFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPanduan1 = Utils.findRequiredViewAsType(source, R.id.txt_panduan1, "field 'txtPanduan1'", TextView.class);
  }

  @Override
  public void unbind() {
    PanduanFragment target = this.target;
    // Clearing target first means any later call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtPanduan1 = null;
  }
}
