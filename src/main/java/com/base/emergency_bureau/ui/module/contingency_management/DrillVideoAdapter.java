/*
 * Shows each video URL string as plain text in the row's tv_url; nothing is loaded or played here.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import com.base.emergency_bureau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrillVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DrillVideoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

         helper.setText(R.id.tv_url,item);
    }
}
