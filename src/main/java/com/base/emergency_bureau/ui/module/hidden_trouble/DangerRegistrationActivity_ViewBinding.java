/*
 * Binds the registration screen's activity fields to views from its layout, with one click hook
 * that sends taps on the time text view to showTimePick. The constructor finds each id under a
 * root view, casts it to the field's type and assigns it into the activity, so the layout must be
 * inflated first. Several fields are NiceSpinner dropdowns and three are DeleteImageView pictures,
 * so the layout has to declare those classes for these ids. unbind clears every field, detaches
 * the one listener and fails if called again.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.view.DeleteImageView;

import org.angmarch.views.NiceSpinner;

public class DangerRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private DangerRegistrationActivity target;

  /**
   * Holds the clickable time view so its listener can still be removed after target.tv_time is
   * nulled.
   */
  private View tvTimeView;

  /**
   * Uses the window's decor view as the search root, which only contains these ids once the
   * content view is set.
   */
  public DangerRegistrationActivity_ViewBinding(DangerRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DangerRegistrationActivity_ViewBinding(final DangerRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched as a plain View because it serves both as the tv_time field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // Captures the activity, so this listener keeps the activity referenced until unbind sets it
    // to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePick();
      }
    });
    // From here on, views are only assigned; a missing id or wrong class throws during
    // construction.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.nsp_level = Utils.findRequiredViewAsType(source, R.id.nsp_level, "field 'nsp_level'", NiceSpinner.class);
    target.nsp_type1 = Utils.findRequiredViewAsType(source, R.id.nsp_type1, "field 'nsp_type1'", NiceSpinner.class);
    target.nsp_type2 = Utils.findRequiredViewAsType(source, R.id.nsp_type2, "field 'nsp_type2'", NiceSpinner.class);
    target.nsp_way = Utils.findRequiredViewAsType(source, R.id.nsp_way, "field 'nsp_way'", NiceSpinner.class);
    target.ed_describe = Utils.findRequiredViewAsType(source, R.id.ed_describe, "field 'ed_describe'", EditText.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
    target.nsp_organization = Utils.findRequiredViewAsType(source, R.id.nsp_organization, "field 'nsp_organization'", NiceSpinner.class);
    // Unlike the rectification binding, all three picture slots here are DeleteImageView.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", DeleteImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", DeleteImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", DeleteImageView.class);
    target.nspWayThree = Utils.findRequiredViewAsType(source, R.id.nsp_way_three, "field 'nspWayThree'", NiceSpinner.class);
    target.nspWayThreeExpert = Utils.findRequiredViewAsType(source, R.id.nsp_way_three_expert, "field 'nspWayThreeExpert'", NiceSpinner.class);
    target.llThreeExpert = Utils.findRequiredViewAsType(source, R.id.ll_three_expert, "field 'llThreeExpert'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.nspDangerStandard = Utils.findRequiredViewAsType(source, R.id.nsp_danger_standard, "field 'nspDangerStandard'", NiceSpinner.class);
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeShiRen = Utils.findRequiredViewAsType(source, R.id.tv_HeShiRen, "field 'tvHeShiRen'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so this.target can be cleared before the fields are nulled.
    DangerRegistrationActivity target = this.target;
    // Guards against a repeated unbind, since this.target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.back = null;
    target.tv_name = null;
    target.nsp_level = null;
    target.nsp_type1 = null;
    target.nsp_type2 = null;
    target.nsp_way = null;
    target.ed_describe = null;
    target.iv_pic = null;
    target.bt_submit = null;
    target.ed_standard = null;
    target.nsp_organization = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.nspWayThree = null;
    target.nspWayThreeExpert = null;
    target.llThreeExpert = null;
    target.llThree = null;
    target.nspDangerStandard = null;
    target.fTitle = null;
    target.tvTitle = null;
    target.tvHeShiRen = null;

    // Done after the fields are cleared, using the saved view reference.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
