/*
 * Binds each annotated view of DangerVerificationDetailsActivity to its field by resource id and
 * wires the click handlers for the deadline picker, the standard PDF link and the back button. The
 * constructor must run before the activity touches those fields, and unbind releases them in one
 * pass. It keeps the three clicked views so their listeners can be removed later.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

import org.angmarch.views.NiceSpinner;

public class DangerVerificationDetailsActivity_ViewBinding implements Unbinder {
    private DangerVerificationDetailsActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View timeLimitView;
    private View standardView;
    private View backView;

    public DangerVerificationDetailsActivity_ViewBinding(DangerVerificationDetailsActivity target) {
        // The window's decor view is used as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DangerVerificationDetailsActivity_ViewBinding(final DangerVerificationDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or has another type, so a layout change shows up as a crash at bind time.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.sp_level = Utils.findRequiredViewAsType(source, R.id.sp_level, "field 'sp_level'", NiceSpinner.class);
        target.tv_leibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tv_leibie'", TextView.class);
        target.tv_paicha = Utils.findRequiredViewAsType(source, R.id.tv_paicha, "field 'tv_paicha'", TextView.class);
        target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", NiceSpinner.class);
        // One lookup serves both the field and the click handler for the deadline view.
        View view = Utils.findRequiredView(source, R.id.tv_time_limit, "field 'tv_time_limit' and method 'showTimePick'");
        target.tv_time_limit = Utils.castView(view, R.id.tv_time_limit, "field 'tv_time_limit'", TextView.class);
        timeLimitView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a double tap opens one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTimePick();
            }
        });
        target.tv_zerenren = Utils.findRequiredViewAsType(source, R.id.tv_zerenren, "field 'tv_zerenren'", AutoCompleteTextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);
        target.sp_is_pass = Utils.findRequiredViewAsType(source, R.id.sp_is_pass, "field 'sp_is_pass'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tv_standard' and method 'intentStandardPdf'");
        target.tv_standard = Utils.castView(view, R.id.tv_standard, "field 'tv_standard'", TextView.class);
        standardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentStandardPdf();
            }
        });
        target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
        target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ly_is_pass = Utils.findRequiredViewAsType(source, R.id.ly_is_pass, "field 'ly_is_pass'", LinearLayout.class);
        // The back view has no field; it is looked up only to attach onBack.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        DangerVerificationDetailsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_des = null;
        target.iv_pic = null;
        target.sp_level = null;
        target.tv_leibie = null;
        target.tv_paicha = null;
        target.sp_type = null;
        target.tv_time_limit = null;
        target.tv_zerenren = null;
        target.tv_submit = null;
        target.sp_is_pass = null;
        target.tv_standard = null;
        target.ed_standard = null;
        target.tv_organization = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.tvTime = null;
        target.ly_is_pass = null;

        // Removing the listeners drops the views' references to the handlers, which in turn
        // reference the activity.
        timeLimitView.setOnClickListener(null);
        timeLimitView = null;
        standardView.setOnClickListener(null);
        standardView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
