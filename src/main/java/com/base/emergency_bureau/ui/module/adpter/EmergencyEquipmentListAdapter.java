/*
 * Fills each row of a list from an EmergencyEquipmentBean entry with its name, creation time,
 * category and count, and sets a type label. The count is joined with an empty string to form the
 * text passed to setText.
 */
package com.base.emergency_bureau.ui.module.adpter;

import androidx.annotation.Nullable;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.EmergencyEquipmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmergencyEquipmentListAdapter extends BaseQuickAdapter<EmergencyEquipmentBean.DataDTO.ListDTO, BaseViewHolder> {


    public EmergencyEquipmentListAdapter(int layoutResId, @Nullable List<EmergencyEquipmentBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyEquipmentBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_equipment_name, item.getName())
                .setText(R.id.tv_equipment_time, item.getCreateTime())
                .setText(R.id.tv_equipment_category, item.getCategory())
                .setText(R.id.tv_equipment_count,item.getCount()+"")
        ;


        // getType must not be null, since equals is called on it. A type of "1" gets the first
        // label, and every other value, including an empty string, gets the second.
        if (item.getType().equals("1")) {
            helper.setText(R.id.tv_equipment_type, "物资");
        } else {
            helper.setText(R.id.tv_equipment_type, "装备");
        }
    }
}
