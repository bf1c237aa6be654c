/*
 * Looks up the back button, list, refresh layout and title of EmergencyEquipmentShowListActivity
 * by id and assigns them to its fields. unbind sets those fields back to null and can run only
 * once, because a second call throws.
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

public class EmergencyEquipmentShowListActivity_ViewBinding implements Unbinder {
  private EmergencyEquipmentShowListActivity target;

  @UiThread
  public EmergencyEquipmentShowListActivity_ViewBinding(EmergencyEquipmentShowListActivity target) {
    // Without an explicit root, the window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyEquipmentShowListActivity_ViewBinding(EmergencyEquipmentShowListActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyEquipmentShowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw.
    this.target = null;

    target.back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.tvTitle = null;
  }
}
