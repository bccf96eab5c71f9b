/*
 * Binds PayActivity's back button, title, payment password field and confirm button to its fields
 * by id. unbind sets those four fields back to null and may be called once; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.doudou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.doudou.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup searches only within source and throws if the id is absent or the view has
    // another type, so the layout must contain all four ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.id_edit_pwd = Utils.findRequiredViewAsType(source, R.id.id_edit_pwd, "field 'id_edit_pwd'", EditText.class);
    target.id_button_sure = Utils.findRequiredViewAsType(source, R.id.id_button_sure, "field 'id_button_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding releases the activity.
    this.target = null;

    target.back = null;
    target.title = null;
    target.id_edit_pwd = null;
    target.id_button_sure = null;
  }
}
