/*
 * Wires an AddressHolder's fields to the views found in a source view, and can release them again.
 * ButterKnife.bind reaches this class by the holder's class name and runs the constructor. The
 * Unbinder it returns leads to unbind, which may be called only once.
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

public class AddressHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also records whether the bindings are still
   * live.
   */
  private AddressHolder target;

  @UiThread
  public AddressHolder_ViewBinding(AddressHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field if the id is absent from
    // source or the view has another type, so a layout mismatch shows at bind time rather than on
    // first use.
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_text_phone = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'id_text_phone'", TextView.class);
    target.id_text_moren = Utils.findRequiredViewAsType(source, R.id.id_text_moren, "field 'id_text_moren'", TextView.class);
    target.id_text_address = Utils.findRequiredViewAsType(source, R.id.id_text_address, "field 'id_text_address'", TextView.class);
    target.id_img_edit = Utils.findRequiredViewAsType(source, R.id.id_img_edit, "field 'id_img_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer points at the holder.
    this.target = null;

    target.id_text_name = null;
    target.id_text_phone = null;
    target.id_text_moren = null;
    target.id_text_address = null;
    target.id_img_edit = null;
  }
}
