/*
 * Connects CompleteInfoActivity's view fields and click handlers to its layout through
 * ButterKnife, and disconnects them again. The constructor looks up every view by id, assigns it
 * into the activity, and wires two debounced click listeners: the time view calls showTimePick and
 * the code-change view calls changeDaiMa. unbind must run once, after construction. It nulls the
 * fields and removes both listeners so the views no longer hold the activity.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

import org.angmarch.views.NiceSpinner;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
    private CompleteInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener from the code-change view, which has no
     * activity field of its own.
     */
    private View tvChangeDaimaView;

    private View tvTimeView;

    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing from the layout or
        // the view has a different type.
        target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.loginNameEt, "field 'loginNameEt'", EditText.class);
        target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", EditText.class);
        target.entEtDaiMa = Utils.findRequiredViewAsType(source, R.id.entEtDaiMa, "field 'entEtDaiMa'", EditText.class);
        target.postEt = Utils.findRequiredViewAsType(source, R.id.postEt, "field 'postEt'", NiceSpinner.class);
        target.postEt2 = Utils.findRequiredViewAsType(source, R.id.postEt2, "field 'postEt2'", NiceSpinner.class);
        // tv_time both fills a field and gets a listener, so the view is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTimePick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_daima, "method 'changeDaiMa'");
        tvChangeDaimaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeDaiMa();
            }
        });
    }

    @Override
    public void unbind() {
        CompleteInfoActivity target = this.target;
        // A second unbind call throws here instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginNameEt = null;
        target.idCardEt = null;
        target.btnLogin = null;
        target.back = null;
        target.entNameEt = null;
        target.entEtDaiMa = null;
        target.postEt = null;
        target.postEt2 = null;
        target.tv_time = null;

        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvChangeDaimaView.setOnClickListener(null);
        tvChangeDaimaView = null;
    }
}
