/*
 * Wires the two views of a YuErJingHolder from a row view, and can clear them again. The holder's
 * ButterKnife.bind call creates it, and unbind undoes it once.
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

public class YuErJingHolder_ViewBinding implements Unbinder {
  private YuErJingHolder target;

  @UiThread
  public YuErJingHolder_ViewBinding(YuErJingHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout lacking either id fails here at construction.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuErJingHolder target = this.target;
    // Nulling target before clearing the fields makes each binding clearable only once; a second
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_img_img1 = null;
    target.id_text_name = null;
  }
}
