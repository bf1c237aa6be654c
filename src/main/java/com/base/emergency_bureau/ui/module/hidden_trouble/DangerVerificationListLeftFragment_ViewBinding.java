/*
 * Binds the fragment's recycler view and refresh layout from the view the fragment inflated, and
 * clears both fields on unbind.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DangerVerificationListLeftFragment_ViewBinding implements Unbinder {
  private DangerVerificationListLeftFragment target;

  /**
   * There is only a two-argument constructor, because the fragment passes its own inflated view,
   * as ButterKnife.bind(this, view) does in onCreateView.
   */
  public DangerVerificationListLeftFragment_ViewBinding(DangerVerificationListLeftFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks either id or holds a view of another type there.
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DangerVerificationListLeftFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
