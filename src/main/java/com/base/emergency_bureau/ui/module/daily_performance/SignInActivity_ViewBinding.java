/*
 * Connects SignInActivity to its layout. The constructor finds each required view by id, stores it
 * in the activity's fields, and attaches debouncing click listeners that call onClick() for the
 * daily-note view and onBack() for the back view. unbind() nulls those fields and detaches both
 * listeners; it works once, and a second call throws IllegalStateException.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.base.emergency_bureau.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View viewDailyNote;

  private View viewBack;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.bt_daka = Utils.findRequiredViewAsType(source, R.id.bt_daka, "field 'bt_daka'", Button.class);
    // The daily-note view is both a field and a click target, so it is looked up once, cast into
    // the field and kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_daily_note, "field 'tvDailyNote' and method 'onClick'");
    target.tvDailyNote = Utils.castView(view, R.id.tv_daily_note, "field 'tvDailyNote'", TextView.class);
    viewDailyNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // target is cleared before anything else, so this check makes every later unbind() call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_pic = null;
    target.mMapView = null;
    target.tv_address = null;
    target.bt_daka = null;
    target.tvDailyNote = null;

    viewDailyNote.setOnClickListener(null);
    viewDailyNote = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
