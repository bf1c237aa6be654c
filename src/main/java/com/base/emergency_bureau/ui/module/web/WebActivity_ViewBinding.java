/*
 * Connects clicks on the back image of a WebActivity to its no-argument onClick() and removes that
 * listener in unbind. No activity fields are assigned, so unbind only detaches the listener.
 */
package com.base.emergency_bureau.ui.module.web;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

@SuppressWarnings("all")
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View imBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the im_back view is absent from source.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClick'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of failing on the already-cleared imBackView.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
