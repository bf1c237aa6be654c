/*
 * Sets VedioCommentListFragment's listItemRecycler from the view with that ID inside the given
 * source view, and clears the field again when unbind is called.
 */
package com.base.emergency_bureau.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

/**
 *@类名：VedioCommentListFragment_ViewBinding
 */
public class VedioCommentListFragment_ViewBinding implements Unbinder {
    private VedioCommentListFragment target;

    public VedioCommentListFragment_ViewBinding(VedioCommentListFragment target,
                                                    View source) {

        this.target = target;
        // findRequiredViewAsType throws if source has no view with this ID or the view is not a
        // RecyclerView, so a layout mismatch fails at bind time.
        target.listItemRecycler = Utils.findRequiredViewAsType(source,
                R.id.list_item_recycler, "field 'listItemRecycler'",
                RecyclerView.class);
    }
    @Override
    public void unbind() {
        VedioCommentListFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listItemRecycler = null;
    }
}
