/*
 * Binds SettingActivity's five view fields to its layout and hooks two debounced clicks: the
 * password row calls intentChangePw and the finish row calls finishBack. unbind reverses this
 * once, nulling the fields and detaching both listeners.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The finish row has no activity field, so this reference exists only to detach its listener
     * in unbind.
     */
    private View finishActivityRlView;

    private View changePasswordRlView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the lookup fail with the quoted field
        // description.
        target.imageCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.imageCacheSizeTv, "field 'imageCacheSizeTv'", TextView.class);
        target.clearImageCacheRl = Utils.findRequiredViewAsType(source, R.id.clearImageCacheRl, "field 'clearImageCacheRl'", RelativeLayout.class);
        // The password row is both a field and a click target, so one lookup serves both the cast
        // and the listener.
        view = Utils.findRequiredView(source, R.id.changePasswordRl, "field 'changePasswordRl' and method 'intentChangePw'");
        target.changePasswordRl = Utils.castView(view, R.id.changePasswordRl, "field 'changePasswordRl'", RelativeLayout.class);
        changePasswordRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentChangePw();
            }
        });
        target.aboutUsRl = Utils.findRequiredViewAsType(source, R.id.aboutUsRl, "field 'aboutUsRl'", RelativeLayout.class);
        target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.loginOutBtn, "field 'loginOutBtn'", Button.class);
        view = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'finishBack'");
        finishActivityRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishBack();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageCacheSizeTv = null;
        target.clearImageCacheRl = null;
        target.changePasswordRl = null;
        target.aboutUsRl = null;
        target.loginOutBtn = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous classes.
        changePasswordRlView.setOnClickListener(null);
        changePasswordRlView = null;
        finishActivityRlView.setOnClickListener(null);
        finishActivityRlView = null;
    }
}
