/*
 * Binds PdfActivity's title text, finish row and back image to the layout, and routes debounced
 * clicks on the back image to onClick. unbind clears these once and detaches the listener.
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

public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    /**
     * Held only so unbind can remove the back image's click listener.
     */
    private View imBackView;

    public PdfActivity_ViewBinding(PdfActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PdfActivity_ViewBinding(final PdfActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong type fails with the quoted description.
        target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
        target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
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
        PdfActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextTv = null;
        target.finishActivityRl = null;
        target.imBack = null;

        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
