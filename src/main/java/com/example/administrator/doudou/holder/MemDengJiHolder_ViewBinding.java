/*
 * Assigns the three MemDengJiHolder fields from a source view and clears them on unbind, which
 * throws if called again.
 */
package com.example.administrator.doudou.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.doudou.R;

public class MemDengJiHolder_ViewBinding implements Unbinder {
  private MemDengJiHolder target;

  @UiThread
  public MemDengJiHolder_ViewBinding(MemDengJiHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field when the id is absent or the view is not a
    // TextView.
    target.id_text_dengji = Utils.findRequiredViewAsType(source, R.id.id_text_dengji, "field 'id_text_dengji'", TextView.class);
    target.id_text_jianjie = Utils.findRequiredViewAsType(source, R.id.id_text_jianjie, "field 'id_text_jianjie'", TextView.class);
    // Checks only that the view is present, with no cast, so any View subclass satisfies the line
    // field.
    target.id_view_line = Utils.findRequiredView(source, R.id.id_view_line, "field 'id_view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemDengJiHolder target = this.target;
    // A repeated unbind sees the already cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_text_dengji = null;
    target.id_text_jianjie = null;
    target.id_view_line = null;
  }
}
