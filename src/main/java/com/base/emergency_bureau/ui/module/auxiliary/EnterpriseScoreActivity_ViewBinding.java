/*
 * Looks up twenty views by id under a root view and stores each in a field of
 * EnterpriseScoreActivity, then clears them all again on unbind. Nineteen are TextViews and one,
 * back, is a RelativeLayout. The target reference is the only state. It is non-null between
 * construction and unbind, and unbind uses a null target to detect a second call.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class EnterpriseScoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a later unbind can
   * detect that it has already run.
   */
  private EnterpriseScoreActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set when this runs; otherwise the required lookups below find nothing and throw.
   */
  public EnterpriseScoreActivity_ViewBinding(EnterpriseScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every field in turn. Because each lookup is required, the first id that is absent from
   * source, or whose view has the wrong class, throws, and the remaining fields stay unassigned.
   */
  public EnterpriseScoreActivity_ViewBinding(EnterpriseScoreActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message, so a failed lookup names the
    // field that could not be bound.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_legal_person = Utils.findRequiredViewAsType(source, R.id.tv_legal_person, "field 'tv_legal_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // The only lookup that is not a TextView. Its layout view must be a RelativeLayout, or the
    // type check fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tv_entBasicScore = Utils.findRequiredViewAsType(source, R.id.tv_entBasicScore, "field 'tv_entBasicScore'", TextView.class);
    target.tv_lurkingPerilCheckScore = Utils.findRequiredViewAsType(source, R.id.tv_lurkingPerilCheckScore, "field 'tv_lurkingPerilCheckScore'", TextView.class);
    target.tv_safeTrainScore = Utils.findRequiredViewAsType(source, R.id.tv_safeTrainScore, "field 'tv_safeTrainScore'", TextView.class);
    target.tv_emergencyScore = Utils.findRequiredViewAsType(source, R.id.tv_emergencyScore, "field 'tv_emergencyScore'", TextView.class);
    target.tv_safetyInputScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyInputScore, "field 'tv_safetyInputScore'", TextView.class);
    target.tv_safetyStandardScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyStandardScore, "field 'tv_safetyStandardScore'", TextView.class);
    target.tv_safetyProductResponsibilityScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyProductResponsibilityScore, "field 'tv_safetyProductResponsibilityScore'", TextView.class);
    target.tv_safetyRuleScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyRuleScore, "field 'tv_safetyRuleScore'", TextView.class);
    target.tv_dailyScore = Utils.findRequiredViewAsType(source, R.id.tv_dailyScore, "field 'tv_dailyScore'", TextView.class);
    target.tv_safetyFactorScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyFactorScore, "field 'tv_safetyFactorScore'", TextView.class);
    target.tv_specialAccountScore = Utils.findRequiredViewAsType(source, R.id.tv_specialAccountScore, "field 'tv_specialAccountScore'", TextView.class);
    target.tv_laborProtectAccountScore = Utils.findRequiredViewAsType(source, R.id.tv_laborProtectAccountScore, "field 'tv_laborProtectAccountScore'", TextView.class);
    target.tv_equipmentScore = Utils.findRequiredViewAsType(source, R.id.tv_equipmentScore, "field 'tv_equipmentScore'", TextView.class);
    target.tv_safetyCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyCreditScore, "field 'tv_safetyCreditScore'", TextView.class);
  }

  /**
   * Not idempotent: a second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    EnterpriseScoreActivity target = this.target;
    // A null target means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the call counts as done even if a later step fails.
    this.target = null;

    // Nulling each field keeps the activity from holding on to views after unbinding. Any code
    // that reads these fields afterwards gets null.
    target.tv_name = null;
    target.tv_legal_person = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_score = null;
    target.back = null;
    target.tv_entBasicScore = null;
    target.tv_lurkingPerilCheckScore = null;
    target.tv_safeTrainScore = null;
    target.tv_emergencyScore = null;
    target.tv_safetyInputScore = null;
    target.tv_safetyStandardScore = null;
    target.tv_safetyProductResponsibilityScore = null;
    target.tv_safetyRuleScore = null;
    target.tv_dailyScore = null;
    target.tv_safetyFactorScore = null;
    target.tv_specialAccountScore = null;
    target.tv_laborProtectAccountScore = null;
    target.tv_equipmentScore = null;
    target.tv_safetyCreditScore = null;
  }
}
