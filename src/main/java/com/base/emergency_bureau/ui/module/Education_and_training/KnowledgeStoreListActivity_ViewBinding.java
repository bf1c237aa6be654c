/*
 * Looks up the back button, the recycler and the refresh layout of KnowledgeStoreListActivity by
 * id and stores them in its fields, then sets those fields to null again on unbind. Each lookup
 * requires the view to exist with the stated type and throws otherwise. The binding must therefore
 * be built after the layout is set, and unbind may be called only once.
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

public class KnowledgeStoreListActivity_ViewBinding implements Unbinder {
  private KnowledgeStoreListActivity target;

  @UiThread
  public KnowledgeStoreListActivity_ViewBinding(KnowledgeStoreListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeStoreListActivity_ViewBinding(KnowledgeStoreListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeStoreListActivity target = this.target;
    // target is set to null below, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
  }
}
