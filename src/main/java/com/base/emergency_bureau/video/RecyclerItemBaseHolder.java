/*
 * A RecyclerView row holder that also keeps a reference to an adapter, passed in through
 * setRecyclerBaseAdapter.
 */
package com.base.emergency_bureau.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder that knows its adapter.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setRecyclerBaseAdapter is called.
     */
    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
