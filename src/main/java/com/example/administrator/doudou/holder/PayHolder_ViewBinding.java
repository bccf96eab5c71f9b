/*
 * Wires the three PayHolder fields to views found in a source view and releases them on unbind,
 * which is allowed once.
 */
package com.example.administrator.doudou.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.doudou.R;

public class PayHolder_ViewBinding implements Unbinder {
  private PayHolder target;

  @UiThread
  public PayHolder_ViewBinding(PayHolder target, View source) {
    this.target = target;

    // The id is id_img_im1, not id_img_img1 as in the other holders, so the layout must use that
    // exact id or this lookup throws.
    target.id_img_im1 = Utils.findRequiredViewAsType(source, R.id.id_img_im1, "field 'id_img_im1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_img_select = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'id_img_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHolder target = this.target;
    // Target becomes null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the holder keeps no references to the released views.
    target.id_img_im1 = null;
    target.id_text_name = null;
    target.id_img_select = null;
  }
}
