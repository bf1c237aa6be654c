/*
 * Connects the three view fields of TrainingStatisticListActivity to views by id, and later clears
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under source with Utils.findRequiredViewAsType, naming the field in
 * its failure message. unbind works once: it drops the target and then nulls each field.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingStatisticListActivity_ViewBinding implements Unbinder {
  private TrainingStatisticListActivity target;

  @UiThread
  public TrainingStatisticListActivity_ViewBinding(TrainingStatisticListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingStatisticListActivity_ViewBinding(TrainingStatisticListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingStatisticListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call hit the check above and throw.
    this.target = null;

    target.back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
