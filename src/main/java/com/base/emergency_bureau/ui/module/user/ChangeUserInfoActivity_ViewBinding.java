/*
 * Attaches fourteen views of a ChangeUserInfoActivity layout to its fields and routes clicks on
 * tv_time to the activity's showTimePick method. The constructor looks each view up by id and type
 * under a root view. unbind then nulls every field and detaches the click listener, which is why
 * the tv_time view is also kept in its own field.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

import org.angmarch.views.NiceSpinner;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  /**
   * Kept here because unbind clears target.tv_time but still needs the view to remove the listener
   * set on it.
   */
  private View timeView;

  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call back into the activity.
   */
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", TextView.class);
    target.et_zhicheng = Utils.findRequiredViewAsType(source, R.id.et_zhicheng, "field 'et_zhicheng'", EditText.class);
    target.postEt = Utils.findRequiredViewAsType(source, R.id.postEt, "field 'postEt'", NiceSpinner.class);
    target.postEt2 = Utils.findRequiredViewAsType(source, R.id.postEt2, "field 'postEt2'", NiceSpinner.class);
    target.ed_bumen1 = Utils.findRequiredViewAsType(source, R.id.ed_bumen1, "field 'ed_bumen1'", NiceSpinner.class);
    target.ed_bumen2 = Utils.findRequiredViewAsType(source, R.id.ed_bumen2, "field 'ed_bumen2'", NiceSpinner.class);
    target.educationEt = Utils.findRequiredViewAsType(source, R.id.educationEt, "field 'educationEt'", NiceSpinner.class);
    target.changeInfoBtn = Utils.findRequiredViewAsType(source, R.id.changeInfoBtn, "field 'changeInfoBtn'", Button.class);
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", ImageView.class);
    target.ly_touxiang = Utils.findRequiredViewAsType(source, R.id.ly_touxiang, "field 'ly_touxiang'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the view is found untyped first
    // and then cast; the message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    // The debouncing listener drops taps that follow each other in quick succession, so one double
    // tap does not open showTimePick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.nameEt = null;
    target.entNameEt = null;
    target.idCardEt = null;
    target.et_zhicheng = null;
    target.postEt = null;
    target.postEt2 = null;
    target.ed_bumen1 = null;
    target.ed_bumen2 = null;
    target.educationEt = null;
    target.changeInfoBtn = null;
    target.userHeaderImage = null;
    target.ly_touxiang = null;
    target.tv_time = null;

    // The listener is removed before the reference is dropped; the other way round, the view would
    // keep a listener that calls into an unbound activity.
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
