/*
 * Fills each row of a list from a DangerCountBean entry with its description, type name, check
 * date and status text. The status text is whatever Utils.rtStatusSt returns for the item's
 * status; this adapter does no conversion of its own, and the constructor passes the layout id and
 * data straight to BaseQuickAdapter.
 */
package com.base.emergency_bureau.ui.module.adpter;

import androidx.annotation.Nullable;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.DangerCountBean;
import com.base.emergency_bureau.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DangerAccountListAdapter extends BaseQuickAdapter<DangerCountBean.DataDTO.ListDTO, BaseViewHolder> {


    public DangerAccountListAdapter(int layoutResId, @Nullable List<DangerCountBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DangerCountBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_des, item.getDescription())
                .setText(R.id.tv_type, item.getTypeName())
                .setText(R.id.tv_time, item.getCheckDate())
                .setText(R.id.tv_status, Utils.rtStatusSt(item.getStatus()))
        ;
    }
}
