/*
 * Adapter that fills each drill-plan row by writing the item's name, place and date into three
 * text views of the item layout it is given.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.EmergencyDrillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 应急演练计划列表适配器
 * */
public class EmergencyDrillListAdapter extends BaseQuickAdapter<EmergencyDrillBean.DataBean.ListBean, BaseViewHolder> {

    public EmergencyDrillListAdapter(int id, List<EmergencyDrillBean.DataBean.ListBean> list) {
        // The layout id and list go straight to BaseQuickAdapter, which inflates that layout for
        // each row and draws rows from this list.
        super(id, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyDrillBean.DataBean.ListBean item) {
        // Each setText returns the same helper, which is why the three calls can chain.
        helper
                .setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_address,item.getPlace())
                .setText(R.id.tv_time,item.getDate());
    }
}
