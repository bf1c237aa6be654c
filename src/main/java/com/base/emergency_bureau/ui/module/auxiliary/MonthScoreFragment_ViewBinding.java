/*
 * Binds MonthScoreFragment's twelve TextView fields to views found by id under the given root, and
 * nulls them on unbind. It has only the constructor that takes an explicit root, because a
 * fragment's views live under the view it inflated and not under an activity window. The lone
 * target field is the state shared by the two methods.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class MonthScoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards, which marks the bindings as cleared.
   */
  private MonthScoreFragment target;

  /**
   * The caller passes the fragment's inflated view as source. All twelve ids must exist there as
   * TextViews, or the first failing lookup throws and the later fields stay unassigned.
   */
  public MonthScoreFragment_ViewBinding(MonthScoreFragment target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message if the lookup fails.
    target.tv_entBasicScore = Utils.findRequiredViewAsType(source, R.id.tv_entBasicScore, "field 'tv_entBasicScore'", TextView.class);
    target.tv_safetyTrainPlanScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyTrainPlanScore, "field 'tv_safetyTrainPlanScore'", TextView.class);
    target.tv_emergencyDrillPlanContigencyScore = Utils.findRequiredViewAsType(source, R.id.tv_emergencyDrillPlanContigencyScore, "field 'tv_emergencyDrillPlanContigencyScore'", TextView.class);
    target.tv_safetyInputScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyInputScore, "field 'tv_safetyInputScore'", TextView.class);
    target.tv_safetyStandardScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyStandardScore, "field 'tv_safetyStandardScore'", TextView.class);
    target.tv_safetyProductResponsibilityScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyProductResponsibilityScore, "field 'tv_safetyProductResponsibilityScore'", TextView.class);
    target.tv_safetyRuleScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyRuleScore, "field 'tv_safetyRuleScore'", TextView.class);
    target.tv_safetyCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyCreditScore, "field 'tv_safetyCreditScore'", TextView.class);
    target.tv_safetyFactorScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyFactorScore, "field 'tv_safetyFactorScore'", TextView.class);
    target.tv_laborProtectAccountScore = Utils.findRequiredViewAsType(source, R.id.tv_laborProtectAccountScore, "field 'tv_laborProtectAccountScore'", TextView.class);
    target.tv_equipmentScore = Utils.findRequiredViewAsType(source, R.id.tv_equipmentScore, "field 'tv_equipmentScore'", TextView.class);
    target.tv_specialAccountScore = Utils.findRequiredViewAsType(source, R.id.tv_specialAccountScore, "field 'tv_specialAccountScore'", TextView.class);
  }

  /**
   * May be called once. A second call throws.
   */
  @Override
  public void unbind() {
    MonthScoreFragment target = this.target;
    // A null target shows that this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeated calls are rejected.
    this.target = null;

    // Dropping the references lets the fragment's old views be released. The fields read null
    // until the next bind.
    target.tv_entBasicScore = null;
    target.tv_safetyTrainPlanScore = null;
    target.tv_emergencyDrillPlanContigencyScore = null;
    target.tv_safetyInputScore = null;
    target.tv_safetyStandardScore = null;
    target.tv_safetyProductResponsibilityScore = null;
    target.tv_safetyRuleScore = null;
    target.tv_safetyCreditScore = null;
    target.tv_safetyFactorScore = null;
    target.tv_laborProtectAccountScore = null;
    target.tv_equipmentScore = null;
    target.tv_specialAccountScore = null;
  }
}
