package com.base.emergency_bureau.ui.module.adpter;

import androidx.annotation.Nullable;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.TrainingAccountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Row for one training record, showing name, start time and a label for the training type.
 */
public class TrainingStatisticListAdapter extends BaseQuickAdapter<TrainingAccountBean.DataDTO.ListDTO, BaseViewHolder> {


    public TrainingStatisticListAdapter(int layoutResId, @Nullable List<TrainingAccountBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingAccountBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_training_name, item.getName()).setText(R.id.tv_training_time, item.getStartTime());
        // Putting the constant first means a null type does not throw. "1" and "2" get labels, and
        // any other value clears the label a recycled row may still show.
        if ("1".equals(item.getTrainType())) {
            helper.setText(R.id.tv_training_status, "三级安全教育");
        } else if ("2".equals(item.getTrainType())) {
            helper.setText(R.id.tv_training_status, "日常培训");
        } else {
            helper.setText(R.id.tv_training_status, "");
        }
    }
}
