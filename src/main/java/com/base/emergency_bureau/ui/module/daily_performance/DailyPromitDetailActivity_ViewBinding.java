/*
 * Binds DailyPromitDetailActivity's annotated fields to views looked up by id, and detaches them
 * again. The constructor resolves every field from the source view hierarchy and fails at once if
 * an id is missing or the view has the wrong type. It also attaches a click listener to the back
 * view that calls onBack. unbind clears each of those fields and that listener, and may run only
 * once per binding.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

/**
 * The target is held only between construction and unbind; a null target marks a binding that is
 * already cleared.
 */
public class DailyPromitDetailActivity_ViewBinding implements Unbinder {
  private DailyPromitDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so the layout must already be in the window
   * or every lookup fails.
   */
  @UiThread
  public DailyPromitDetailActivity_ViewBinding(DailyPromitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyPromitDetailActivity_ViewBinding(final DailyPromitDetailActivity target,
      View source) {
    this.target = target;

    // Reused below for the back view, which gets a click handler but no field.
    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.rb_1_0 = Utils.findRequiredViewAsType(source, R.id.rb_1_0, "field 'rb_1_0'", RadioButton.class);
    target.rb_1_1 = Utils.findRequiredViewAsType(source, R.id.rb_1_1, "field 'rb_1_1'", RadioButton.class);
    target.rb_2_0 = Utils.findRequiredViewAsType(source, R.id.rb_2_0, "field 'rb_2_0'", RadioButton.class);
    target.rb_2_1 = Utils.findRequiredViewAsType(source, R.id.rb_2_1, "field 'rb_2_1'", RadioButton.class);
    target.rb_3_0 = Utils.findRequiredViewAsType(source, R.id.rb_3_0, "field 'rb_3_0'", RadioButton.class);
    target.rb_3_1 = Utils.findRequiredViewAsType(source, R.id.rb_3_1, "field 'rb_3_1'", RadioButton.class);
    target.rb_4_0 = Utils.findRequiredViewAsType(source, R.id.rb_4_0, "field 'rb_4_0'", RadioButton.class);
    target.rb_4_1 = Utils.findRequiredViewAsType(source, R.id.rb_4_1, "field 'rb_4_1'", RadioButton.class);
    target.rb_5_0 = Utils.findRequiredViewAsType(source, R.id.rb_5_0, "field 'rb_5_0'", RadioButton.class);
    target.rb_5_1 = Utils.findRequiredViewAsType(source, R.id.rb_5_1, "field 'rb_5_1'", RadioButton.class);
    target.rb_6_0 = Utils.findRequiredViewAsType(source, R.id.rb_6_0, "field 'rb_6_0'", RadioButton.class);
    target.rb_6_1 = Utils.findRequiredViewAsType(source, R.id.rb_6_1, "field 'rb_6_1'", RadioButton.class);
    target.cb_4_0 = Utils.findRequiredViewAsType(source, R.id.cb_4_0, "field 'cb_4_0'", CheckBox.class);
    target.cb_4_1 = Utils.findRequiredViewAsType(source, R.id.cb_4_1, "field 'cb_4_1'", CheckBox.class);
    target.cb_4_2 = Utils.findRequiredViewAsType(source, R.id.cb_4_2, "field 'cb_4_2'", CheckBox.class);
    target.cb_4_3 = Utils.findRequiredViewAsType(source, R.id.cb_4_3, "field 'cb_4_3'", CheckBox.class);
    target.ed_other = Utils.findRequiredViewAsType(source, R.id.ed_other, "field 'ed_other'", EditText.class);
    target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.rb_condition1_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_0, "field 'rb_condition1_0'", RadioButton.class);
    target.rb_condition1_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_1, "field 'rb_condition1_1'", RadioButton.class);
    target.rb_condition1_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_2, "field 'rb_condition1_2'", RadioButton.class);
    target.ed_productNum = Utils.findRequiredViewAsType(source, R.id.ed_productNum, "field 'ed_productNum'", EditText.class);
    target.rb_productNum = Utils.findRequiredViewAsType(source, R.id.rb_productNum, "field 'rb_productNum'", CheckBox.class);
    target.rb_condition5_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition5_0, "field 'rb_condition5_0'", RadioButton.class);
    target.rb_condition5_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition5_1, "field 'rb_condition5_1'", RadioButton.class);
    target.rb_condition5_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition5_2, "field 'rb_condition5_2'", RadioButton.class);
    target.rb_condition3_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition3_0, "field 'rb_condition3_0'", RadioButton.class);
    target.rb_condition3_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition3_1, "field 'rb_condition3_1'", RadioButton.class);
    target.rb_condition3_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition3_2, "field 'rb_condition3_2'", RadioButton.class);
    target.rb_condition2_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition2_0, "field 'rb_condition2_0'", RadioButton.class);
    target.rb_condition2_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition2_1, "field 'rb_condition2_1'", RadioButton.class);
    target.rb_condition2_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition2_2, "field 'rb_condition2_2'", RadioButton.class);
    target.rb_condition4_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition4_0, "field 'rb_condition4_0'", RadioButton.class);
    target.rb_condition4_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition4_1, "field 'rb_condition4_1'", RadioButton.class);
    target.rb_condition4_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition4_2, "field 'rb_condition4_2'", RadioButton.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
    target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
    target.rg_3 = Utils.findRequiredViewAsType(source, R.id.rg_3, "field 'rg_3'", RadioGroup.class);
    target.rg_4 = Utils.findRequiredViewAsType(source, R.id.rg_4, "field 'rg_4'", RadioGroup.class);
    target.rg_5 = Utils.findRequiredViewAsType(source, R.id.rg_5, "field 'rg_5'", RadioGroup.class);
    target.tvPromitNotes = Utils.findRequiredViewAsType(source, R.id.tv_promit_notes, "field 'tvPromitNotes'", TextView.class);
    // Back is looked up only to attach the click handler; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException instead of running
   * again. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyPromitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that touches these fields after unbind sees null instead of the released views.
    target.rb_1_0 = null;
    target.rb_1_1 = null;
    target.rb_2_0 = null;
    target.rb_2_1 = null;
    target.rb_3_0 = null;
    target.rb_3_1 = null;
    target.rb_4_0 = null;
    target.rb_4_1 = null;
    target.rb_5_0 = null;
    target.rb_5_1 = null;
    target.rb_6_0 = null;
    target.rb_6_1 = null;
    target.cb_4_0 = null;
    target.cb_4_1 = null;
    target.cb_4_2 = null;
    target.cb_4_3 = null;
    target.ed_other = null;
    target.ed_number = null;
    target.ed_name = null;
    target.list_item_recycler = null;
    target.rb_condition1_0 = null;
    target.rb_condition1_1 = null;
    target.rb_condition1_2 = null;
    target.ed_productNum = null;
    target.rb_productNum = null;
    target.rb_condition5_0 = null;
    target.rb_condition5_1 = null;
    target.rb_condition5_2 = null;
    target.rb_condition3_0 = null;
    target.rb_condition3_1 = null;
    target.rb_condition3_2 = null;
    target.rb_condition2_0 = null;
    target.rb_condition2_1 = null;
    target.rb_condition2_2 = null;
    target.rb_condition4_0 = null;
    target.rb_condition4_1 = null;
    target.rb_condition4_2 = null;
    target.tv_submit = null;
    target.radio_group = null;
    target.rg_1 = null;
    target.rg_2 = null;
    target.rg_3 = null;
    target.rg_4 = null;
    target.rg_5 = null;
    target.tvPromitNotes = null;

    // Removing the listener cuts the link from the back view to the activity, which the anonymous
    // listener holds through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
