/*
 * Connects the comment fragment's list field to its view and clears it again: the constructor
 * looks the view up by id, and unbind may run once, after which the field is null.
 */
package com.example.administrator.doudou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.doudou.R;

public class GoodsPingLunFragment_ViewBinding implements Unbinder {
  private GoodsPingLunFragment target;

  @UiThread
  public GoodsPingLunFragment_ViewBinding(GoodsPingLunFragment target, View source) {
    this.target = target;

    target.id_list_list1 = Utils.findRequiredViewAsType(source, R.id.id_list_list1, "field 'id_list_list1'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPingLunFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_list_list1 = null;
  }
}
