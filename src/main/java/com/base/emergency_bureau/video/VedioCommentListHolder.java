/*
 * Holds the views of one comment row. Each bind looks up the avatar and text views by ID and uses
 * Glide to load a fixed drawable into the avatar, cropped to a circle.
 */
package com.base.emergency_bureau.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 *@类名：VedioCommentListHolder
 */
public class VedioCommentListHolder extends RecyclerItemBaseHolder {
    private View view;
    private ImageView headImageIv;
    private TextView commentPersonTv, commentDateTv, commentContentTv;
    protected Context context = null;

    public VedioCommentListHolder(Context context, View v) {
        super(v);
        this.context = context;
        this.view = v;
        ButterKnife.bind(this, view);
    }

    public void onBind(int pos, final VideoModel itemData){

        headImageIv = view.findViewById(R.id.headImageIv);
        commentPersonTv = view.findViewById(R.id.commentPersonTv);
        commentDateTv = view.findViewById(R.id.commentDateTv);
        commentContentTv = view.findViewById(R.id.commentContentTv);

        // CircleCrop cuts the image to a circle. skipMemoryCache(true) makes Glide decode the
        // image again instead of taking it from memory, and DiskCacheStrategy.RESOURCE keeps only
        // the transformed image on disk.
        Glide.with(context)
                .load(R.drawable.fengying)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .skipMemoryCache( true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(headImageIv);

    }
}
