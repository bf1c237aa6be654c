/*
 * Adapter for submitted answer records. Each row gets the record's name, has its yes or no answer
 * preselected from isApprove, and has its box checked. Listeners on the box and on the radio group
 * then write the user's later changes back into the record as its choose and check flags.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.DailyPromitBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 每日履责答题提交记录适配器
 * */
public class DailyCommitDetailAdapter extends BaseQuickAdapter<DailyPromitBean.DataDTO.EntitiessDTO, BaseViewHolder> {


    public DailyCommitDetailAdapter(int id, List<DailyPromitBean.DataDTO.EntitiessDTO> list) {
        super(id, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only delegates to BaseQuickAdapter; it adds no behaviour.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyPromitBean.DataDTO.EntitiessDTO item) {
        helper.setText(R.id.tv_content, item.getSpecialName());
        // A recycled row still holds the previous record's listeners; they are cleared so the
        // pre-set below does not write this record's values onto that record.
        helper.setOnCheckedChangeListener(R.id.cb_0, null);
        ((RadioGroup) helper.getView(R.id.radio_group)).setOnCheckedChangeListener(null);
        // "1" selects rb_0; any other value selects rb_1, and a null isApprove would throw here.
        if (item.getIsApprove().equals("1")) {//是
            helper.setChecked(R.id.rb_0, true);
        } else {
            helper.setChecked(R.id.rb_1, true);
        }

        // The box's listener was cleared above and is attached only afterwards, so checking the
        // box here does not set choose.
        helper.setChecked(R.id.cb_0, true);//默认选中
        helper.setOnCheckedChangeListener(R.id.cb_0, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking does nothing; only checking shows ly_content and sets choose to true.
                if (isChecked) {
                    helper.setVisible(R.id.ly_content, true);
                    item.setChoose(true);
                }
            }
        });

        RadioGroup radioGroup = helper.getView(R.id.radio_group);
        // This listener is attached after the preselection, so the record's check flag changes
        // only when the user taps a button, not while the row is drawn.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_0) {
                    item.setCheck(true);
                } else if (checkedId == R.id.rb_1) {
                    item.setCheck(false);
                }
            }
        });
    }
}
