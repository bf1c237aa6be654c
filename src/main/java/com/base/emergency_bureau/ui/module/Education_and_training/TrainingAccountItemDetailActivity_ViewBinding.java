/*
 * Connects TrainingAccountItemDetailActivity's view fields to views found under a root and routes
 * taps on tv_1..tv_3 to its onClick. Every lookup is required, so a missing id or a view of the
 * wrong type fails at bind time with a message naming the field. unbind reverses all of this once,
 * clearing the fields and listeners, and a second call throws.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.view.DeleteImageView;

import org.angmarch.views.NiceSpinner;

public class TrainingAccountItemDetailActivity_ViewBinding implements Unbinder {
  private TrainingAccountItemDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tv1View;

  private View tv2View;

  private View tv3View;

  public TrainingAccountItemDetailActivity_ViewBinding(TrainingAccountItemDetailActivity target) {
    // With no root given, the activity window's decor view is used, so the lookup covers the whole
    // content of the window.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingAccountItemDetailActivity_ViewBinding(TrainingAccountItemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; if either
    // step fails, the error names the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    target.edTraingName = Utils.findRequiredViewAsType(source, R.id.ed_traing_name, "field 'edTraingName'", EditText.class);
    target.nsp_level = Utils.findRequiredViewAsType(source, R.id.nsp_level, "field 'nsp_level'", NiceSpinner.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", DeleteImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", DeleteImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", DeleteImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic_4, "field 'ivPic4'", DeleteImageView.class);
    target.ivPic5 = Utils.findRequiredViewAsType(source, R.id.iv_pic_5, "field 'ivPic5'", DeleteImageView.class);
    target.ivPic6 = Utils.findRequiredViewAsType(source, R.id.iv_pic_6, "field 'ivPic6'", DeleteImageView.class);
    target.ivPicBg2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_bg_2, "field 'ivPicBg2'", ImageView.class);
    target.ivPic7 = Utils.findRequiredViewAsType(source, R.id.iv_pic_7, "field 'ivPic7'", DeleteImageView.class);
    target.ivPic8 = Utils.findRequiredViewAsType(source, R.id.iv_pic_8, "field 'ivPic8'", DeleteImageView.class);
    target.ivPic9 = Utils.findRequiredViewAsType(source, R.id.iv_pic_9, "field 'ivPic9'", DeleteImageView.class);
    target.ivPicBg3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_bg_3, "field 'ivPicBg3'", ImageView.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.edPersonCounter = Utils.findRequiredViewAsType(source, R.id.ed_person_counter, "field 'edPersonCounter'", EditText.class);
    // The view is fetched once as a plain View. That same object is then cast into tv1, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1View = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an earlier one, so a quick
    // double tap opens one viewer rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind call fail with
    // IllegalStateException instead of clearing twice.
    TrainingAccountItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.back = null;
    target.fTitle = null;
    target.edTraingName = null;
    target.nsp_level = null;
    target.tv_time = null;
    target.tvTimeEnd = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.iv_pic = null;
    target.ivPic4 = null;
    target.ivPic5 = null;
    target.ivPic6 = null;
    target.ivPicBg2 = null;
    target.ivPic7 = null;
    target.ivPic8 = null;
    target.ivPic9 = null;
    target.ivPicBg3 = null;
    target.bt_submit = null;
    target.edPersonCounter = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Each listener captured the activity passed to the constructor, so removing it stops the
    // views from keeping the activity reachable.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
