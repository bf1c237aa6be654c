/*
 * Fills each row of a list from a RegulationsListBean entry, showing only its name in tv_name. The
 * row layout is the one whose id is passed to the constructor, and the adapter uses the data list
 * it is given.
 */
package com.base.emergency_bureau.ui.module.adpter;

import androidx.annotation.Nullable;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.RegulationsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KnowledgeStoreListAdapter extends BaseQuickAdapter<RegulationsListBean.DataBean.ListBean, BaseViewHolder> {


    public KnowledgeStoreListAdapter(int layoutResId, @Nullable List<RegulationsListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegulationsListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
