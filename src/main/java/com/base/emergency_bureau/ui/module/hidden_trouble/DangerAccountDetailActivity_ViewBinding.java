/*
 * Binds DangerAccountDetailActivity's view fields to views found by id under a root view, and
 * routes clicks on the back view to onBack. The one-argument constructor takes the activity
 * window's decor view as root, so the content view must be set first. Unlike the acceptance
 * screen's binding, the time and standard text views only get fields here, with no click handlers.
 * unbind nulls every field, detaches the back listener and can run only once.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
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

import org.angmarch.views.NiceSpinner;

public class DangerAccountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private DangerAccountDetailActivity target;

  /**
   * Back view kept so unbind can remove its listener; it is the only view here with one.
   */
  private View backView;

  public DangerAccountDetailActivity_ViewBinding(DangerAccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DangerAccountDetailActivity_ViewBinding(final DangerAccountDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or the view has a different
    // class; the quoted text only names the field in that message.
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_pic_change = Utils.findRequiredViewAsType(source, R.id.iv_pic_change, "field 'iv_pic_change'", ImageView.class);
    target.sp_is_pass = Utils.findRequiredViewAsType(source, R.id.sp_is_pass, "field 'sp_is_pass'", NiceSpinner.class);
    target.ed_result = Utils.findRequiredViewAsType(source, R.id.ed_result, "field 'ed_result'", EditText.class);
    // Bound as a plain field with no click handler, unlike on the acceptance screen.
    target.tv_time_yanshou = Utils.findRequiredViewAsType(source, R.id.tv_time_yanshou, "field 'tv_time_yanshou'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);
    target.tv_zhenggai = Utils.findRequiredViewAsType(source, R.id.tv_zhenggai, "field 'tv_zhenggai'", TextView.class);
    target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    target.ivPic11 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1_1, "field 'ivPic11'", ImageView.class);
    target.ivPic22 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2_2, "field 'ivPic22'", ImageView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvJibie = Utils.findRequiredViewAsType(source, R.id.tv_jibie, "field 'tvJibie'", TextView.class);
    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvPaicha = Utils.findRequiredViewAsType(source, R.id.tv_paicha, "field 'tvPaicha'", TextView.class);
    target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    target.tvTimeChange = Utils.findRequiredViewAsType(source, R.id.tv_time_change, "field 'tvTimeChange'", TextView.class);
    // The back view is found once and used both for the back field and for the click listener,
    // which unbind later detaches.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Debouncing ignores extra clicks until the first has been delivered, so a double tap finishes
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Title frame and status text are bound only as fields; initView writes the status label into
    // tvStaus.
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    target.tvStaus = Utils.findRequiredViewAsType(source, R.id.tv_staus, "field 'tvStaus'", TextView.class);
    target.ly_is_pass = Utils.findRequiredViewAsType(source, R.id.ly_is_pass, "field 'ly_is_pass'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DangerAccountDetailActivity target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.iv_pic = null;
    target.iv_pic_change = null;
    target.sp_is_pass = null;
    target.ed_result = null;
    target.tv_time_yanshou = null;
    target.tv_submit = null;
    target.tv_zhenggai = null;
    target.ed_standard = null;
    target.tv_organization = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic11 = null;
    target.ivPic22 = null;
    target.tvStandard = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvJibie = null;
    target.tvLeibie = null;
    target.tvPaicha = null;
    target.tvChangeType = null;
    target.tvTimeLimit = null;
    target.tvTimeChange = null;
    target.back = null;
    target.fTitle = null;
    target.tvStaus = null;
    target.ly_is_pass = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
