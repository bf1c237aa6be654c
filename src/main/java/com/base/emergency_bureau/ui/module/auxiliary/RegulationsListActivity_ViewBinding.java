/*
 * Binds the back button, the RecyclerView and the SmartRefreshLayout of RegulationsListActivity by
 * id, and clears them on unbind. The one-argument constructor searches the activity's decor view,
 * so the content view must be set first. The field mRefreshlayout is looked up by the id
 * refreshLayout, so the field name and the id differ.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RegulationsListActivity_ViewBinding implements Unbinder {
  private RegulationsListActivity target;

  /**
   * Uses the whole window as the root for the lookups.
   */
  public RegulationsListActivity_ViewBinding(RegulationsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegulationsListActivity_ViewBinding(RegulationsListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegulationsListActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
