/*
 * Finds the back button, list, refresh layout and title of EmergencyShowListActivity by id and
 * stores them in the activity's fields. unbind nulls them again and works once, because a second
 * call throws.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmergencyShowListActivity_ViewBinding implements Unbinder {
  private EmergencyShowListActivity target;

  @UiThread
  public EmergencyShowListActivity_ViewBinding(EmergencyShowListActivity target) {
    // The window's decor view serves as the root to search when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyShowListActivity_ViewBinding(EmergencyShowListActivity target, View source) {
    this.target = target;

    // Required lookups: an id that is missing or bound to another view type fails, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyShowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind throws instead of running again.
    this.target = null;

    target.back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.tvTitle = null;
  }
}
