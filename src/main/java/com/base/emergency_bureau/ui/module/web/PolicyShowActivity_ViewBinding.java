/*
 * Binds a PolicyShowActivity's title text, back image, container layout and PDF pager into its
 * fields by view id, and sends clicks on the back image and the pager to the activity's
 * onClick(View). The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. unbind clears the fields and listeners and may run
 * only once, because a second call finds target already null and throws.
 */
package com.base.emergency_bureau.ui.module.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

@SuppressWarnings("all")
public class PolicyShowActivity_ViewBinding implements Unbinder {
  private PolicyShowActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's imBack field has been
   * nulled.
   */
  private View imBackView;

  private View pdfShowView;

  @UiThread
  public PolicyShowActivity_ViewBinding(PolicyShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyShowActivity_ViewBinding(final PolicyShowActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
    // findRequiredView throws if source has no im_back view, and the message names both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Both listeners pass the clicked view through, so the activity's one onClick(View) must tell
    // im_back and pdf_show apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pdf_show, "field 'pdfShow' and method 'onClick'");
    target.pdfShow = Utils.castView(view, R.id.pdf_show, "field 'pdfShow'", PDFViewPager.class);
    pdfShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyShowActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextTv = null;
    target.imBack = null;
    target.finishActivityRl = null;
    target.pdfShow = null;

    // Detaching the listeners drops their hold on the activity, so the views no longer keep it
    // reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    pdfShowView.setOnClickListener(null);
    pdfShowView = null;
  }
}
