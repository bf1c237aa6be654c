/*
 * Feeds a list of VideoModel items to a RecyclerView. It inflates one comment row per item and
 * hands that row's position and data to a VedioCommentListHolder.
 */
package com.base.emergency_bureau.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;

import java.util.List;

/**
 *@类名：VedioCommentListAdapter
 */
public class VedioCommentListAdapter extends RecyclerView.Adapter {

    private List<VideoModel> itemDataList = null;
    private Context context = null;

    public VedioCommentListAdapter(Context context, List<VideoModel> dataList) {
        this.context = context;
        // The list is stored by reference, so the caller and the adapter share it, and the item
        // count follows that list.
        this.itemDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View v = layoutInflater.inflate(R.layout.vedio_comment_item_layout, parent, false);
        return new VedioCommentListHolder(context, v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only VedioCommentListHolder, whatever
        // the viewType. The holder receives this adapter before onBind runs.
        VedioCommentListHolder recyclerItemBaseHolder = (VedioCommentListHolder)holder;
        recyclerItemBaseHolder.setRecyclerBaseAdapter(this);
        recyclerItemBaseHolder.onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor throws here.
        return itemDataList.size();
    }
}
