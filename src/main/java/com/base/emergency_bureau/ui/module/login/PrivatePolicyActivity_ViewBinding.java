/*
 * Looks up PrivatePolicyActivity's four views under a root view and stores them in its fields. It
 * routes clicks on the back view and the WebView to the activity's onClick through
 * DebouncingOnClickListener. Both clickable views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class PrivatePolicyActivity_ViewBinding implements Unbinder {
  private PrivatePolicyActivity target;

  private View backView;

  private View wvPrivatePolicyView;

  public PrivatePolicyActivity_ViewBinding(PrivatePolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivatePolicyActivity_ViewBinding(final PrivatePolicyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView followed by castView is used here, because the raw view is needed both to
    // attach the listener and to keep in backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before its pending reset on the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.wv_private_policy, "field 'wvPrivatePolicy' and method 'onClick'");
    target.wvPrivatePolicy = Utils.castView(view, R.id.wv_private_policy, "field 'wvPrivatePolicy'", WebView.class);
    wvPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivatePolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.back = null;
    target.fTitle = null;
    target.wvPrivatePolicy = null;

    // The listeners are removed through the saved views because the activity's fields were already
    // set to null above.
    backView.setOnClickListener(null);
    backView = null;
    wvPrivatePolicyView.setOnClickListener(null);
    wvPrivatePolicyView = null;
  }
}
