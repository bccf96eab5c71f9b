/*
 * Assigns the five PingLunHolder fields from a source view and nulls them on unbind. The target
 * field tracks whether the bindings are still live, and a second unbind throws.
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

public class PingLunHolder_ViewBinding implements Unbinder {
  private PingLunHolder target;

  @UiThread
  public PingLunHolder_ViewBinding(PingLunHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an IllegalStateException that names the field, for example
    // "field 'id_img_img2'" when that id is missing, so the message shows which field could not be
    // bound.
    target.id_img_img1 = Utils.findRequiredViewAsType(source, R.id.id_img_img1, "field 'id_img_img1'", ImageView.class);
    target.id_text_name = Utils.findRequiredViewAsType(source, R.id.id_text_name, "field 'id_text_name'", TextView.class);
    target.id_text_time = Utils.findRequiredViewAsType(source, R.id.id_text_time, "field 'id_text_time'", TextView.class);
    target.id_text_content = Utils.findRequiredViewAsType(source, R.id.id_text_content, "field 'id_text_content'", TextView.class);
    target.id_img_img2 = Utils.findRequiredViewAsType(source, R.id.id_img_img2, "field 'id_img_img2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunHolder target = this.target;
    // Reports already-cleared bindings instead of silently ignoring them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all five references so the holder no longer reaches its views.
    target.id_img_img1 = null;
    target.id_text_name = null;
    target.id_text_time = null;
    target.id_text_content = null;
    target.id_img_img2 = null;
  }
}
