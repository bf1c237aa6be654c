/*
 * Looks up the five views of Register2Activity's layout by id and assigns them to the activity's
 * matching fields, then clears those fields on unbind. The constructor must run before the fields
 * are used, and unbind may run only once.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  public Register2Activity_ViewBinding(Register2Activity target) {
    // With no source view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Register2Activity_ViewBinding(Register2Activity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is absent or the view
    // has another type, so a layout change is caught at bind time.
    target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    target.showUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.showUserPhoneTv, "field 'showUserPhoneTv'", TextView.class);
    target.userCodeEt = Utils.findRequiredViewAsType(source, R.id.userCodeEt, "field 'userCodeEt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", Button.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishActivityRl = null;
    target.showUserPhoneTv = null;
    target.userCodeEt = null;
    target.getCodeBtn = null;
    target.nextStepBtn = null;
  }
}
