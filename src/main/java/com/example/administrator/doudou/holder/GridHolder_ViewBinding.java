/*
 * Looks up the four GridHolder views in a source view and assigns them, then clears them on
 * unbind, which may run only once.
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

public class GridHolder_ViewBinding implements Unbinder {
  private GridHolder target;

  @UiThread
  public GridHolder_ViewBinding(GridHolder target, View source) {
    this.target = target;

    // All four lookups are required: a missing id, or a view of a different widget class, throws
    // an IllegalStateException naming the field.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_text_price = Utils.findRequiredViewAsType(source, R.id.id_text_price, "field 'id_text_price'", TextView.class);
    target.id_text_num = Utils.findRequiredViewAsType(source, R.id.id_text_num, "field 'id_text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridHolder target = this.target;
    // Guards against a second unbind, because the target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the cell's views.
    target.id_img_img1 = null;
    target.id_text_name = null;
    target.id_text_price = null;
    target.id_text_num = null;
  }
}
