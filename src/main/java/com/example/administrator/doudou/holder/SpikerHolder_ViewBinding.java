/*
 * Fills the four SpikerHolder fields from the row view and releases them on unbind, which may be
 * called once.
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

public class SpikerHolder_ViewBinding implements Unbinder {
  private SpikerHolder target;

  @UiThread
  public SpikerHolder_ViewBinding(SpikerHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field when an id is absent or the widget class
    // differs; id_text_go must be a TextView.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_text_price = Utils.findRequiredViewAsType(source, R.id.id_text_price, "field 'id_text_price'", TextView.class);
    target.id_text_go = Utils.findRequiredViewAsType(source, R.id.id_text_go, "field 'id_text_go'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikerHolder target = this.target;
    // Null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the holder keeps no references to the row's views.
    target.id_img_img1 = null;
    target.id_text_name = null;
    target.id_text_price = null;
    target.id_text_go = null;
  }
}
