/*
 * Binds the drill entry screen. The constructor looks up every required view in the source tree
 * and assigns it to the activity's fields. It also attaches debounced click handlers: tv_time
 * calls showTimePick and tv_add calls intentEmergencyDrillAdd. unbind then nulls those fields and
 * detaches both handlers, and it may run only once per binding.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.view.DeleteImageView;

import org.angmarch.views.NiceSpinner;

public class EmergencyDrillActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private EmergencyDrillActivity target;

  /**
   * Kept only so unbind can detach the tv_time click handler.
   */
  private View tvTimeView;

  /**
   * Kept only so unbind can detach the tv_add click handler.
   */
  private View tvAddView;

  public EmergencyDrillActivity_ViewBinding(EmergencyDrillActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyDrillActivity_ViewBinding(final EmergencyDrillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent or the view is of another type.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", DeleteImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", DeleteImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", DeleteImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_pic_register1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_register1, "field 'iv_pic_register1'", DeleteImageView.class);
    target.iv_pic_register2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_register2, "field 'iv_pic_register2'", DeleteImageView.class);
    target.iv_pic_register3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_register3, "field 'iv_pic_register3'", DeleteImageView.class);
    target.iv_pic_register = Utils.findRequiredViewAsType(source, R.id.iv_pic_register, "field 'iv_pic_register'", ImageView.class);
    // tv_time both fills a field and carries a handler, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so double taps don't open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePick();
      }
    });
    target.nsp_type = Utils.findRequiredViewAsType(source, R.id.nsp_type, "field 'nsp_type'", NiceSpinner.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bt_up_video = Utils.findRequiredViewAsType(source, R.id.bt_up_video, "field 'bt_up_video'", Button.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);
    target.ly_back = Utils.findRequiredViewAsType(source, R.id.ly_back, "field 'ly_back'", LinearLayout.class);
    target.recyclerView_script = Utils.findRequiredViewAsType(source, R.id.recyclerView_script, "field 'recyclerView_script'", RecyclerView.class);
    target.recyclerView_plan = Utils.findRequiredViewAsType(source, R.id.recyclerView_plan, "field 'recyclerView_plan'", RecyclerView.class);
    // tv_add gets no field, only a handler, so it is reached through tvAddView alone.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'intentEmergencyDrillAdd'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentEmergencyDrillAdd();
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyDrillActivity target = this.target;
    // A second call fails fast instead of nulling an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees the cleared state even if a step below throws.
    this.target = null;

    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.iv_pic = null;
    target.iv_pic_register1 = null;
    target.iv_pic_register2 = null;
    target.iv_pic_register3 = null;
    target.iv_pic_register = null;
    target.tv_time = null;
    target.nsp_type = null;
    target.ed_address = null;
    target.ed_name = null;
    target.recyclerView = null;
    target.bt_up_video = null;
    target.tv_submit = null;
    target.ly_back = null;
    target.recyclerView_script = null;
    target.recyclerView_plan = null;

    // The anonymous handlers capture the activity, so removing them stops the views from keeping
    // it reachable.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
