/*
 * Butter Knife view binding for the hazard list screen. It finds the back button, recycler and
 * refresh layout by id under a root view and stores them in the activity's fields. unbind clears
 * those fields and forgets the activity.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DangeAccountListActivity_ViewBinding implements Unbinder {
  private DangeAccountListActivity target;

  @UiThread
  public DangeAccountListActivity_ViewBinding(DangeAccountListActivity target) {
    // With no root given, the views are searched for under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangeAccountListActivity_ViewBinding(DangeAccountListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangeAccountListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
