/*
 * Adapter that inflates a given row layout for each list entry and sets only the entry's name into
 * the tv_name view. It is used by RegulationsListActivity over a list that the activity keeps
 * changing.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.RegulationsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RegulationsListAdapter extends BaseQuickAdapter<RegulationsListBean.DataBean.ListBean, BaseViewHolder> {

    public RegulationsListAdapter(int layoutResId, List<RegulationsListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegulationsListBean.DataBean.ListBean item) {
        // Each item must have a tv_name view in the row layout.
        helper.setText(R.id.tv_name, item.getName());
    }

}
