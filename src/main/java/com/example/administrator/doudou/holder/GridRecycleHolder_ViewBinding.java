/*
 * Fills the four GridRecycleHolder fields from the row view and nulls them on unbind; all state
 * lives in the single target field.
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

public class GridRecycleHolder_ViewBinding implements Unbinder {
  private GridRecycleHolder target;

  @UiThread
  public GridRecycleHolder_ViewBinding(GridRecycleHolder target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class throws an
    // IllegalStateException naming the field, at holder creation rather than when the row is later
    // filled.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_text_price = Utils.findRequiredViewAsType(source, R.id.id_text_price, "field 'id_text_price'", TextView.class);
    target.id_text_num = Utils.findRequiredViewAsType(source, R.id.id_text_num, "field 'id_text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridRecycleHolder target = this.target;
    // A non-null target means the bindings are live; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is caught above.
    this.target = null;

    target.id_img_img1 = null;
    target.id_text_name = null;
    target.id_text_price = null;
    target.id_text_num = null;
  }
}
