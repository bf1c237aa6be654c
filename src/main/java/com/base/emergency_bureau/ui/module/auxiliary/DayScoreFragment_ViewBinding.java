/*
 * Links DayScoreFragment's seven score text-view fields to views found by id in the fragment's
 * inflated layout, and clears them on unbind. Every lookup is required. So a layout that lacks one
 * of these ids, or holds a view of another type under it, fails during binding instead of leaving
 * a null field.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class DayScoreFragment_ViewBinding implements Unbinder {
  private DayScoreFragment target;

  @UiThread
  public DayScoreFragment_ViewBinding(DayScoreFragment target, View source) {
    // The target is kept only so that unbind can null its fields later.
    this.target = target;

    // source is the root view passed to ButterKnife.bind, here the layout inflated in
    // onCreateView; all ids are searched beneath it.
    target.tv_dailySignScore = Utils.findRequiredViewAsType(source, R.id.tv_dailySignScore, "field 'tv_dailySignScore'", TextView.class);
    target.tv_dailyAnswerScore = Utils.findRequiredViewAsType(source, R.id.tv_dailyAnswerScore, "field 'tv_dailyAnswerScore'", TextView.class);
    target.tv_dailyLogScore = Utils.findRequiredViewAsType(source, R.id.tv_dailyLogScore, "field 'tv_dailyLogScore'", TextView.class);
    target.tv_dailyPromiseScore = Utils.findRequiredViewAsType(source, R.id.tv_dailyPromiseScore, "field 'tv_dailyPromiseScore'", TextView.class);
    target.tv_lurkingPerilCheckScore = Utils.findRequiredViewAsType(source, R.id.tv_lurkingPerilCheckScore, "field 'tv_lurkingPerilCheckScore'", TextView.class);
    target.tv_safetyTrainScore = Utils.findRequiredViewAsType(source, R.id.tv_safetyTrainScore, "field 'tv_safetyTrainScore'", TextView.class);
    target.tv_emergencyDrillPlanContigencyScore = Utils.findRequiredViewAsType(source, R.id.tv_emergencyDrillPlanContigencyScore, "field 'tv_emergencyDrillPlanContigencyScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayScoreFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later setText on them would throw a
    // NullPointerException.
    target.tv_dailySignScore = null;
    target.tv_dailyAnswerScore = null;
    target.tv_dailyLogScore = null;
    target.tv_dailyPromiseScore = null;
    target.tv_lurkingPerilCheckScore = null;
    target.tv_safetyTrainScore = null;
    target.tv_emergencyDrillPlanContigencyScore = null;
  }
}
