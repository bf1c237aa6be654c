/*
 * Connects a FragmentOne instance to the widgets of an inflated view and later releases them. The
 * constructor looks up each widget by resource id under the given root and stores it in the
 * matching fragment field, so those fields are usable only after construction. unbind nulls the
 * same fields and drops the fragment reference, and may run only once per binding.
 */
package com.base.emergency_bureau.ui.module.question.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class FragmentOne_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; becoming null marks the binding as cleared.
   */
  private FragmentOne target;

  public FragmentOne_ViewBinding(FragmentOne target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent under source or the
    // view is not of the given class, so the layout must contain all seventeen views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg1'", RadioGroup.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
    target.llMul = Utils.findRequiredViewAsType(source, R.id.ll_mul, "field 'llMul'", LinearLayout.class);
    target.rbTure = Utils.findRequiredViewAsType(source, R.id.rb_ture, "field 'rbTure'", RadioButton.class);
    target.rbFslse = Utils.findRequiredViewAsType(source, R.id.rb_fslse, "field 'rbFslse'", RadioButton.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg2'", RadioGroup.class);
    target.llTureFalse = Utils.findRequiredViewAsType(source, R.id.ll_ture_false, "field 'llTureFalse'", LinearLayout.class);
    target.rg3 = Utils.findRequiredViewAsType(source, R.id.rg_3, "field 'rg3'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FragmentOne target = this.target;
    // A second call fails here rather than nulling fields of an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected while the fragment itself
    // lives on.
    target.tvContent = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rg1 = null;
    target.llSingle = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.llMul = null;
    target.rbTure = null;
    target.rbFslse = null;
    target.rg2 = null;
    target.llTureFalse = null;
    target.rg3 = null;
  }
}
