/*
 * Connects the rectification screen's activity fields to views from its layout and wires two
 * clickable text views to the activity's own methods. The constructor looks up each id under a
 * root view, casts it to the field's declared type and stores it straight into the activity, so it
 * must run after the layout is inflated and before any code reads those fields. The time view's
 * clicks go to showTimePick and the standard view's clicks go to intentStandardPdf, both through a
 * debouncing listener. unbind reverses this by clearing every field and detaching both listeners,
 * and it may run only once per instance.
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

public class DangerRectificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private DangerRectificationActivity target;

  /**
   * Kept separately because unbind clears target.tv_time_change before it removes this view's
   * click listener.
   */
  private View tvTimeChangeView;

  private View tvStandardView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup fails.
   */
  public DangerRectificationActivity_ViewBinding(DangerRectificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has a different
   * type, so a layout change shows up here and not later as a null field.
   */
  public DangerRectificationActivity_ViewBinding(final DangerRectificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.ed_zhenggai = Utils.findRequiredViewAsType(source, R.id.ed_zhenggai, "field 'ed_zhenggai'", EditText.class);
    target.iv_pic_change = Utils.findRequiredViewAsType(source, R.id.iv_pic_change, "field 'iv_pic_change'", ImageView.class);
    // Looked up untyped first because the same view is needed both as the TextView field and as
    // the plain View that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_time_change, "field 'tv_time_change' and method 'showTimePick'");
    target.tv_time_change = Utils.castView(view, R.id.tv_time_change, "field 'tv_time_change'", TextView.class);
    tvTimeChangeView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePick();
      }
    });
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tv_standard' and method 'intentStandardPdf'");
    target.tv_standard = Utils.castView(view, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    tvStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentStandardPdf();
      }
    });
    // The remaining lookups only assign fields; none of these views gets a listener here.
    target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    // These three are cast to the custom DeleteImageView, so the layout must declare that class
    // for these ids, unlike ivPic1 and ivPic2, which are plain ImageViews.
    target.ivPicC1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_c1, "field 'ivPicC1'", DeleteImageView.class);
    target.ivPicC2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_c2, "field 'ivPicC2'", DeleteImageView.class);
    target.ivPicC3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_c3, "field 'ivPicC3'", DeleteImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvJibie = Utils.findRequiredViewAsType(source, R.id.tv_jibie, "field 'tvJibie'", TextView.class);
    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvPaicha = Utils.findRequiredViewAsType(source, R.id.tv_paicha, "field 'tvPaicha'", TextView.class);
    target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", FrameLayout.class);
    target.tvYanShouRen = Utils.findRequiredViewAsType(source, R.id.tv_YanShouRen, "field 'tvYanShouRen'", AutoCompleteTextView.class);
    target.tvYanShouYiJian = Utils.findRequiredViewAsType(source, R.id.tv_YanShouYiJian, "field 'tvYanShouYiJian'", TextView.class);
    target.llYanShouYiJian = Utils.findRequiredViewAsType(source, R.id.ll_YanShouYiJian, "field 'llYanShouYiJian'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's views are released.
    DangerRectificationActivity target = this.target;
    // A second call, or a call on a binding that was never given a target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_des = null;
    target.iv_pic = null;
    target.ed_zhenggai = null;
    target.iv_pic_change = null;
    target.tv_time_change = null;
    target.bt_submit = null;
    target.tv_standard = null;
    target.ed_standard = null;
    target.tv_organization = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPicC1 = null;
    target.ivPicC2 = null;
    target.ivPicC3 = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvJibie = null;
    target.tvLeibie = null;
    target.tvPaicha = null;
    target.tvChangeType = null;
    target.tvTimeLimit = null;
    target.fTitle = null;
    target.tvYanShouRen = null;
    target.tvYanShouYiJian = null;
    target.llYanShouYiJian = null;

    // Done through the saved views because the matching activity fields were nulled above.
    tvTimeChangeView.setOnClickListener(null);
    tvTimeChangeView = null;
    tvStandardView.setOnClickListener(null);
    tvStandardView = null;
  }
}
