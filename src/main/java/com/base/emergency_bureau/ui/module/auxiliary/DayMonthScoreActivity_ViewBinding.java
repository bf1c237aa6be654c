/*
 * Connects DayMonthScoreActivity's annotated view fields and its back handler to the views in its
 * layout, and undoes that on unbind. The constructor finds each view by id, casts it to the
 * field's type and stores it in the activity. The back view also gets a debounced click listener
 * that calls onBack. unbind clears every field and that listener, and it may run only once.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.utils.NoScrollViewPager;

public class DayMonthScoreActivity_ViewBinding implements Unbinder {
  private DayMonthScoreActivity target;

  private View backView;

  @UiThread
  public DayMonthScoreActivity_ViewBinding(DayMonthScoreActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayMonthScoreActivity_ViewBinding(final DayMonthScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // found has a different type.
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.rg_course_video = Utils.findRequiredViewAsType(source, R.id.rg_course_video, "field 'rg_course_video'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener from this same view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayMonthScoreActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreTv = null;
    target.rg_course_video = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.back = null;
    target.fTitle = null;
    target.rb1 = null;
    target.rb2 = null;

    // Removing the listener drops the view's reference to the activity through onBack.
    backView.setOnClickListener(null);
    backView = null;
  }
}
