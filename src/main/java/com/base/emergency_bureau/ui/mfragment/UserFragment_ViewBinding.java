/*
 * Connects UserFragment's view fields and click methods to views found under a layout root, and
 * clears them again. The constructor looks up each required id, casts it and assigns it to the
 * fragment. For four ids it also installs a listener that calls the matching fragment method, and
 * it keeps those four views in fields so unbind can detach their listeners. unbind can succeed
 * only once; a second call throws IllegalStateException.
 */
package com.base.emergency_bureau.ui.mfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View ivUserView;

  private View lySettingView;

  private View changePasswordRlView;

  private View renzhengView;

  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * has the wrong type. The quoted description names the field or method in that error message.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the looked-up view can be
    // cast and also stored.
    View view;
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'intentUserInfo'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", RoundedImageView.class);
    ivUserView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentUserInfo();
      }
    });
    target.iy_setting = Utils.findRequiredViewAsType(source, R.id.iy_setting, "field 'iy_setting'", LinearLayout.class);
    target.ly_my_kefu = Utils.findRequiredViewAsType(source, R.id.ly_my_kefu, "field 'ly_my_kefu'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_setting, "field 'lySetting' and method 'onClick'");
    target.lySetting = Utils.castView(view, R.id.ly_setting, "field 'lySetting'", LinearLayout.class);
    lySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.loginOutBtn, "field 'loginOutBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.changePasswordRl, "field 'changePasswordRl' and method 'intentChangePw'");
    target.changePasswordRl = Utils.castView(view, R.id.changePasswordRl, "field 'changePasswordRl'", LinearLayout.class);
    changePasswordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentChangePw();
      }
    });
    target.clearImageCacheRl = Utils.findRequiredViewAsType(source, R.id.clearImageCacheRl, "field 'clearImageCacheRl'", LinearLayout.class);
    target.ly_my_operation = Utils.findRequiredViewAsType(source, R.id.ly_my_operation, "field 'ly_my_operation'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // ly_renzheng binds only a method, with no field, so only its view is stored, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.ly_renzheng, "method 'intentCompleteInfo'");
    renzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentCompleteInfo();
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // target is null after a first unbind, which makes a repeated call fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views it no longer owns.
    target.tv_renzheng = null;
    target.tv_name = null;
    target.iv_user = null;
    target.iy_setting = null;
    target.ly_my_kefu = null;
    target.tv_company = null;
    target.lySetting = null;
    target.loginOutBtn = null;
    target.changePasswordRl = null;
    target.clearImageCacheRl = null;
    target.ly_my_operation = null;
    target.tv_version = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    lySettingView.setOnClickListener(null);
    lySettingView = null;
    changePasswordRlView.setOnClickListener(null);
    changePasswordRlView = null;
    renzhengView.setOnClickListener(null);
    renzhengView = null;
  }
}
