/*
 * Assigns a GoodSelectHolder's four view fields from a source view and nulls them again on unbind;
 * a second unbind throws.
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

public class GoodSelectHolder_ViewBinding implements Unbinder {
  private GoodSelectHolder target;

  @UiThread
  public GoodSelectHolder_ViewBinding(GoodSelectHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field when the id is missing or the view is not
    // of the requested class, so a wrong row layout fails as soon as the holder is created.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_text_price = Utils.findRequiredViewAsType(source, R.id.id_text_price, "field 'id_text_price'", TextView.class);
    target.id_text_num = Utils.findRequiredViewAsType(source, R.id.id_text_num, "field 'id_text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches any repeated call.
    this.target = null;

    // Nulls the fields so the holder stops referencing the row's views after release.
    target.id_img_img1 = null;
    target.id_text_name = null;
    target.id_text_price = null;
    target.id_text_num = null;
  }
}
