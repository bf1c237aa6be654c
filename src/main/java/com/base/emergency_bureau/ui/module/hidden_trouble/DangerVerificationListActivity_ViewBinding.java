/*
 * Binds five views of the list screen onto fields of the activity: a back container, a radio group
 * with two radio buttons, and a NoScrollViewPager. The constructor looks up each view by id under
 * a root view. unbind nulls the same fields and works only once per binding.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.utils.NoScrollViewPager;

public class DangerVerificationListActivity_ViewBinding implements Unbinder {
  private DangerVerificationListActivity target;

  /**
   * With no root given, the lookups start from the window's decor view, so the content view must
   * already be set before this runs.
   */
  public DangerVerificationListActivity_ViewBinding(DangerVerificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DangerVerificationListActivity_ViewBinding(DangerVerificationListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.rg_course_video = Utils.findRequiredViewAsType(source, R.id.rg_course_video, "field 'rg_course_video'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DangerVerificationListActivity target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back = null;
    target.rg_course_video = null;
    target.viewPager = null;
    target.rb_1 = null;
    target.rb_2 = null;
  }
}
