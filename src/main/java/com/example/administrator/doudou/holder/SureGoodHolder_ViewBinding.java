/*
 * Assigns the three SureGoodHolder fields from a source view and clears them on unbind; the target
 * field is the only state.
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

public class SureGoodHolder_ViewBinding implements Unbinder {
  private SureGoodHolder target;

  @UiThread
  public SureGoodHolder_ViewBinding(SureGoodHolder target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is absent or
    // the view is of another class.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_jianjie = Utils.findRequiredViewAsType(source, R.id.id_text_jianjie, "field 'id_text_jianjie'", TextView.class);
    target.id_text_price = Utils.findRequiredViewAsType(source, R.id.id_text_price, "field 'id_text_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureGoodHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to its views.
    target.id_img_img1 = null;
    target.id_text_jianjie = null;
    target.id_text_price = null;
  }
}
