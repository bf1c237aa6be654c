/*
 * Binds PdfLawsActivity's title text, finish row and back image to the layout, and sends debounced
 * back-image clicks to onClick; unbind reverses this once.
 */
package com.base.emergency_bureau.ui.module.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class PdfLawsActivity_ViewBinding implements Unbinder {
    private PdfLawsActivity target;

    /**
     * Exists only so unbind can detach the back image's listener.
     */
    private View imBackView;

    public PdfLawsActivity_ViewBinding(PdfLawsActivity target) {
        // The decor view is the lookup root, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PdfLawsActivity_ViewBinding(final PdfLawsActivity target, View source) {
        this.target = target;

        View view;
        target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
        target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
        // The back image is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PdfLawsActivity target = this.target;
        // Throws on a repeat call because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextTv = null;
        target.finishActivityRl = null;
        target.imBack = null;

        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
