/*
 * Binds the form views of TrainingAccountActivity to its fields and sends clicks on the two time
 * text views to target.onClick through debouncing listeners. It keeps its own references to those
 * two views so that unbind can still remove their listeners after the target's fields are set to
 * null. Every lookup is required, so the binding must be built after the layout is set, and unbind
 * may be called only once.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.view.DeleteImageView;

import org.angmarch.views.NiceSpinner;

public class TrainingAccountActivity_ViewBinding implements Unbinder {
  private TrainingAccountActivity target;

  /**
   * Kept so that unbind can detach the click listener; target.tv_time is already null by then, so
   * the binding needs a reference of its own.
   */
  private View tvTimeView;
  private View tvTimeEndView;

  @UiThread
  public TrainingAccountActivity_ViewBinding(TrainingAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingAccountActivity_ViewBinding(final TrainingAccountActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    target.edTraingName = Utils.findRequiredViewAsType(source, R.id.ed_traing_name, "field 'edTraingName'", EditText.class);
    target.nsp_level = Utils.findRequiredViewAsType(source, R.id.nsp_level, "field 'nsp_level'", NiceSpinner.class);
    // A single local is reused for both clickable views; the plain View is needed to attach the
    // listener before it is cast.
    View view;
    // The message names both the field and the onClick method, because this view serves as a bound
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on the time
    // field does not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_time and tv_time_end both call the same target.onClick, which has to tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onClick'");
    target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nine DeleteImageView slots and the iv_pic, ivPicBg2 and ivPicBg3 image views are all
    // required; if any id is missing from the layout, construction fails.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAccountActivity target = this.target;
    // target is set to null just below, so calling unbind a second time ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners releases the anonymous listeners, which hold the final target
    // activity. This works after the field nulling above only because tvTimeView and tvTimeEndView
    // are separate references.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
  }
}
