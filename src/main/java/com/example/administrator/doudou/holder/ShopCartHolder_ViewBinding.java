/*
 * Fills the seven ShopCartHolder fields from a source view in a fixed order and clears them on
 * unbind. The constructor stops at the first missing or mistyped view, so the fields after it stay
 * unset. Unbind works only once.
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

public class ShopCartHolder_ViewBinding implements Unbinder {
  private ShopCartHolder target;

  @UiThread
  public ShopCartHolder_ViewBinding(ShopCartHolder target, View source) {
    this.target = target;

    // Lookups run top to bottom. If, say, id_img_jian is missing, the earlier four fields are
    // already assigned when the IllegalStateException naming 'id_img_jian' is thrown.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_jianjie = Utils.findRequiredViewAsType(source, R.id.id_text_jianjie, "field 'id_text_jianjie'", TextView.class);
    target.id_text_price = Utils.findRequiredViewAsType(source, R.id.id_text_price, "field 'id_text_price'", TextView.class);
    target.id_img_choice = Utils.findRequiredViewAsType(source, R.id.id_img_choice, "field 'id_img_choice'", ImageView.class);
    target.id_img_jian = Utils.findRequiredViewAsType(source, R.id.id_img_jian, "field 'id_img_jian'", ImageView.class);
    target.id_text_num = Utils.findRequiredViewAsType(source, R.id.id_text_num, "field 'id_text_num'", TextView.class);
    target.id_img_jia = Utils.findRequiredViewAsType(source, R.id.id_img_jia, "field 'id_img_jia'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartHolder target = this.target;
    // Target is null once unbind has run, so repeated calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding stops pointing at the holder.
    this.target = null;

    // Releases all seven view references held by the holder.
    target.id_img_img1 = null;
    target.id_text_jianjie = null;
    target.id_text_price = null;
    target.id_img_choice = null;
    target.id_img_jian = null;
    target.id_text_num = null;
    target.id_img_jia = null;
  }
}
