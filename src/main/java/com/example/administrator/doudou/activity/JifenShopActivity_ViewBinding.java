/*
 * Binds JifenShopActivity's views to its fields by id, and clears them again. The constructor
 * looks up each id inside the source view and casts it to the field's type; a missing id or a
 * wrong type throws instead of leaving a field null. unbind nulls the same five fields and may run
 * once only, since it empties target first.
 */
package com.example.administrator.doudou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.doudou.R;

public class JifenShopActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private JifenShopActivity target;

  @UiThread
  public JifenShopActivity_ViewBinding(JifenShopActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.id_img_right = Utils.findRequiredViewAsType(source, R.id.id_img_right, "field 'id_img_right'", ImageView.class);
    target.id_refresh_layout = Utils.findRequiredViewAsType(source, R.id.id_refresh_layout, "field 'id_refresh_layout'", EasyRefreshLayout.class);
    target.id_recycle_view = Utils.findRequiredViewAsType(source, R.id.id_recycle_view, "field 'id_recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenShopActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity even if a later step
    // were to fail.
    this.target = null;

    target.back = null;
    target.title = null;
    target.id_img_right = null;
    target.id_refresh_layout = null;
    target.id_recycle_view = null;
  }
}
