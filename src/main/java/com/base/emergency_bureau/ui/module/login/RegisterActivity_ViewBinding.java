/*
 * Binds the seven views of RegisterActivity's layout to its fields: the back area, phone and
 * password inputs, the agreement image, text and row, and the next-step button. It then releases
 * them in unbind. Binding happens once in the constructor. Unbind nulls the target reference
 * before the fields, so it can succeed only once.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the field.
    target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.redioIv = Utils.findRequiredViewAsType(source, R.id.redioIv, "field 'redioIv'", ImageView.class);
    target.agreementsTv = Utils.findRequiredViewAsType(source, R.id.agreementsTv, "field 'agreementsTv'", TextView.class);
    target.selectlayout = Utils.findRequiredViewAsType(source, R.id.selectlayout, "field 'selectlayout'", LinearLayout.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishActivityRl = null;
    target.userPhoneEt = null;
    target.userPasswordEt = null;
    target.redioIv = null;
    target.agreementsTv = null;
    target.selectlayout = null;
    target.nextStepBtn = null;
  }
}
