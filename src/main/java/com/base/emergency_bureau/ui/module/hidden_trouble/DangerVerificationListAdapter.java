/*
 * Fills one list row per check record of a LurkingPerilCheckList response with its description,
 * level label, type name, check date and status text.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DangerVerificationListAdapter extends BaseQuickAdapter<LurkingPerilCheckList.DataBean.ListBean, BaseViewHolder> {
    public DangerVerificationListAdapter(int layoutResId, List<LurkingPerilCheckList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LurkingPerilCheckList.DataBean.ListBean item) {
        // Only the exact string "0" gives the first label. Any other level, null included, gets
        // the second label.
        String level = "0".equals(item.getLurkingPerilLevel()) ? "一般" : "重大";

        // The status wording comes from Utils.rtStatusSt, so this adapter does not turn status
        // codes into text.
        helper.setText(R.id.tv_des, item.getDescription())
                .setText(R.id.tv_level, level)
                .setText(R.id.tv_type, item.getTypeName())
                .setText(R.id.tv_time, item.getCheckDate())
                .setText(R.id.tv_status, Utils.rtStatusSt(item.getStatus()));



    }
}
