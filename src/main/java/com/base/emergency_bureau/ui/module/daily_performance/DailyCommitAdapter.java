package com.base.emergency_bureau.ui.module.daily_performance;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.EntSpeciaListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 每日履责页面适配器
 * */
public class DailyCommitAdapter extends BaseQuickAdapter<EntSpeciaListBean.DataBean, BaseViewHolder> {

    public DailyCommitAdapter(int id, List<EntSpeciaListBean.DataBean> list) {
        super(id, list);
    }

    /**
     * Listeners are attached on every bind, so choices are kept on the item, not in the recycled
     * row views.
     */
    @Override
    protected void convert(BaseViewHolder helper, EntSpeciaListBean.DataBean item) {
        helper.setText(R.id.tv_content, item.getSpecialName());
        // A recycled row shows the previous item: its old listener is cleared, then the box and
        // the answer area are set from this item.
        helper.setOnCheckedChangeListener(R.id.cb_0, null);
        helper.setChecked(R.id.cb_0, item.isChoose());
        helper.setGone(R.id.ly_content, item.isChoose());
        helper.setOnCheckedChangeListener(R.id.cb_0, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox both shows or hides the answer area and records the choice on the
                // item.
                if (isChecked){
                    helper.setVisible(R.id.ly_content,true);
                    item.setChoose(true);
                }else {
                    helper.setVisible(R.id.ly_content,false);
                    item.setChoose(false);
                }
            }
        });

        RadioGroup radioGroup = helper.getView(R.id.radio_group);
        // The answer is shown only once the item is chosen; then an unanswered item shows rb_1,
        // as it is submitted.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        if (item.isChoose()) {
            radioGroup.check(item.isCheck() ? R.id.rb_0 : R.id.rb_1);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_0 records true and rb_1 false; any other id, such as -1 when the group is
                // cleared, leaves the item unchanged.
                if (checkedId == R.id.rb_0){
                    item.setCheck(true);
                }else if (checkedId == R.id.rb_1){
                    item.setCheck(false);
                }
            }
        });
    }
}
