/*
 * Binds EmergencyDrillListActivity's back button, recycler and refresh layout to its fields by
 * view id, and unbind sets those fields back to null.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmergencyDrillListActivity_ViewBinding implements Unbinder {
  private EmergencyDrillListActivity target;

  public EmergencyDrillListActivity_ViewBinding(EmergencyDrillListActivity target) {
    // Using the window's decor view as the root means the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyDrillListActivity_ViewBinding(EmergencyDrillListActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, findRequiredViewAsType throws, and
    // the message names this field.
    target.ly_back = Utils.findRequiredViewAsType(source, R.id.ly_back, "field 'ly_back'", LinearLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyDrillListActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
