/*
 * Attaches the six views of a ChangePasswordActivity layout to that activity's fields by id and
 * type, and clears those fields again on unbind; the activity has to keep this binding to call
 * unbind once it is done with the views.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this constructor runs.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userCodeEt = Utils.findRequiredViewAsType(source, R.id.userCodeEt, "field 'userCodeEt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneEt = null;
    target.userCodeEt = null;
    target.getCodeBtn = null;
    target.userPasswordEt = null;
    target.btnFinish = null;
    target.titleTextTv = null;
  }
}
