/*
 * Fills LoginActivity's nine view fields from a layout and clears them again. The one-argument
 * constructor uses the activity window's decor view as the root. The two-argument constructor
 * looks up each id under source and casts it to the field's type, failing if a view is missing or
 * of another type. unbind nulls the fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // No listeners are attached here; LoginActivity sets its own click handlers in initView.
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.seePasswordIv = Utils.findRequiredViewAsType(source, R.id.seePasswordIv, "field 'seePasswordIv'", ImageView.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forgetPasswordTv, "field 'forgetPasswordTv'", TextView.class);
    target.LoginBtn = Utils.findRequiredViewAsType(source, R.id.LoginBtn, "field 'LoginBtn'", Button.class);
    target.startRegisterTv = Utils.findRequiredViewAsType(source, R.id.startRegisterTv, "field 'startRegisterTv'", Button.class);
    target.redioIv = Utils.findRequiredViewAsType(source, R.id.redioIv, "field 'redioIv'", ImageView.class);
    target.agreementsTv = Utils.findRequiredViewAsType(source, R.id.agreementsTv, "field 'agreementsTv'", TextView.class);
    target.selectlayout = Utils.findRequiredViewAsType(source, R.id.selectlayout, "field 'selectlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call fails instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneEt = null;
    target.userPasswordEt = null;
    target.seePasswordIv = null;
    target.forgetPasswordTv = null;
    target.LoginBtn = null;
    target.startRegisterTv = null;
    target.redioIv = null;
    target.agreementsTv = null;
    target.selectlayout = null;
  }
}
