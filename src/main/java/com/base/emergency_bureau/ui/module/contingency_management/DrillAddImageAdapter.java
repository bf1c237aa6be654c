/*
 * Binds image paths to rows, loading each into iv_img through Glide at 240 by 240, or hiding
 * rl_igm for the marker item "1". iv_pic appears only on the last row, and only while the list
 * holds fewer than four entries. Taps on iv_pic and iv_delete go to the adapter's child-click
 * listener.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.content.Context;
import android.widget.ImageView;

import com.base.emergency_bureau.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrillAddImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public DrillAddImageAdapter(int layoutResId, List<String> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

            // Example: with three items only position 2 passes 3 == 2 + 1, so iv_pic shows on that
            // row alone; setGone with false hides it on the others.
            if (getData().size()==(helper.getAdapterPosition()+1)){
                helper.setVisible(R.id.iv_pic,true);
            }else {
                helper.setGone(R.id.iv_pic,false);
            }
            // Runs after the last-row check, so at four or more entries it overrides that check
            // and no row shows iv_pic.
            if (getData().size()>=4){
               helper.setGone(R.id.iv_pic,false);
            }
            // An item of "1" hides rl_igm instead of loading an image; a recycled row shows it
            // again for a path.
            if ("1".equals(item)){
                helper.setGone(R.id.rl_igm,false);
            }else {
            helper.setGone(R.id.rl_igm,true);
            Glide.with(mContext).load(item).override(240,240).into((ImageView) helper.getView(R.id.iv_img));

        }
        helper.addOnClickListener(R.id.iv_pic).addOnClickListener(R.id.iv_delete);

    }
}
