/*
 * Fills each row of a list from an EmergencyPlanBean entry with its name and creation time.
 * Registering ll_download makes the adapter report taps on that view through its item-child click
 * listener. The screen that sets this listener decides what a download tap does, since this
 * adapter does not handle it.
 */
package com.base.emergency_bureau.ui.module.adpter;

import androidx.annotation.Nullable;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.EmergencyPlanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmergencyPlanListAdapter extends BaseQuickAdapter<EmergencyPlanBean.DataDTO.ListDTO, BaseViewHolder> {


    public EmergencyPlanListAdapter(int layoutResId, @Nullable List<EmergencyPlanBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyPlanBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getCreateTime())
                ;
        helper.addOnClickListener(R.id.ll_download);
    }
}
