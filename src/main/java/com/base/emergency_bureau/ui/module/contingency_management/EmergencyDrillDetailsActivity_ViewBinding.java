/*
 * Binds the drill details screen. The constructor assigns each required view from the source tree
 * to the activity's fields and wires a debounced ly_back click to onBack. unbind reverses this
 * once, nulling the fields and removing the handler.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.video.videoplayer.HeaderGSYVideoPlayer;

public class EmergencyDrillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private EmergencyDrillDetailsActivity target;

  /**
   * Kept only so unbind can detach the back handler.
   */
  private View lyBackView;

  public EmergencyDrillDetailsActivity_ViewBinding(EmergencyDrillDetailsActivity target) {
    // Takes the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyDrillDetailsActivity_ViewBinding(final EmergencyDrillDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.recyclerView_video = Utils.findRequiredViewAsType(source, R.id.recyclerView_video, "field 'recyclerView_video'", RecyclerView.class);
    target.recyclerView_register = Utils.findRequiredViewAsType(source, R.id.recyclerView_register, "field 'recyclerView_register'", RecyclerView.class);
    target.tv_script = Utils.findRequiredViewAsType(source, R.id.tv_script, "field 'tv_script'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", RecyclerView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", HeaderGSYVideoPlayer.class);
    // ly_back has a handler but no field, so it is reached only through lyBackView.
    view = Utils.findRequiredView(source, R.id.ly_back, "method 'onBack'");
    lyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyDrillDetailsActivity target = this.target;
    // Throws on a second unbind call rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_pic = null;
    target.recyclerView_video = null;
    target.recyclerView_register = null;
    target.tv_script = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_plan_name = null;
    target.detailPlayer = null;

    // The handler captures the activity, so detaching it keeps the view from holding the activity
    // after unbind.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
  }
}
