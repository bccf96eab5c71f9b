/*
 * Binds SpikeActivity's back button, title, list and refresh layout to its fields by id, and
 * unbind clears them. The constructor throws if any id is missing from source or has the wrong
 * view type. unbind works once; after it, target is null and a repeat call throws.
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

public class SpikeActivity_ViewBinding implements Unbinder {
  private SpikeActivity target;

  @UiThread
  public SpikeActivity_ViewBinding(SpikeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The list and refresh layout are both required, so a layout without either fails here rather
    // than later in the activity.
    target.id_recycle_view = Utils.findRequiredViewAsType(source, R.id.id_recycle_view, "field 'id_recycle_view'", RecyclerView.class);
    target.id_refresh_layout = Utils.findRequiredViewAsType(source, R.id.id_refresh_layout, "field 'id_refresh_layout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeActivity target = this.target;
    // A null target marks an earlier unbind, so calling it twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.id_recycle_view = null;
    target.id_refresh_layout = null;
  }
}
