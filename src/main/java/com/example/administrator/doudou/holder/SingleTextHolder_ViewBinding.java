/*
 * Assigns, and later clears, the one SingleTextHolder field; unbind may run only once.
 */
package com.example.administrator.doudou.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.doudou.R;

public class SingleTextHolder_ViewBinding implements Unbinder {
  private SingleTextHolder target;

  @UiThread
  public SingleTextHolder_ViewBinding(SingleTextHolder target, View source) {
    this.target = target;

    // A required lookup: a missing id or a non-TextView throws an IllegalStateException naming the
    // field.
    target.id_text_text1 = Utils.findRequiredViewAsType(source, R.id.id_text_text1, "field 'id_text_text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared so that a second unbind hits the null check above.
    this.target = null;

    target.id_text_text1 = null;
  }
}
