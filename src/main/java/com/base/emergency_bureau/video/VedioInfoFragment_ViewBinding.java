/*
 * Sets VedioInfoFragment's vdeioContentTv from the view with that ID in the given source view, and
 * clears the field again on unbind.
 */
package com.base.emergency_bureau.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

/**
 *@类名：VedioInfoFragment_ViewBinding
 */
public class VedioInfoFragment_ViewBinding  implements Unbinder {
    private VedioInfoFragment target;

    public VedioInfoFragment_ViewBinding(VedioInfoFragment target,
                                                    View source) {

        this.target = target;
        // Throws when source has no view with this ID or that view is not a TextView.
        target.vdeioContentTv = Utils.findRequiredViewAsType(source,
                R.id.vdeioContentTv, "field 'vdeioContentTv'",
                TextView.class);
    }

    @Override
    public void unbind() {
        VedioInfoFragment target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vdeioContentTv = null;

    }
}
