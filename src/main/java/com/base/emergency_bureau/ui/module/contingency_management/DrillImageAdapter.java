/*
 * Loads each image URL or path in the list into the row's iv_pic with Glide, resized to 240 by
 * 240, using the context passed at construction.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.content.Context;
import android.widget.ImageView;

import com.base.emergency_bureau.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrillImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public DrillImageAdapter(int layoutResId, List<String> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Glide requests are scoped to the stored context rather than to the row view.
        Glide.with(mContext).load(item).override(240,240).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
