/*
 * Shows a vertical list of video comments. onCreateView inflates the layout and binds the
 * RecyclerView field through ButterKnife, then fills the data and attaches the adapter.
 * onDestroyView releases the binding. The rows come from seven default VideoModel objects built in
 * the fragment itself.
 */
package com.base.emergency_bureau.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.emergency_bureau.R;

import java.util.ArrayList;
import java.util.List;

/**
 *@类名：VedioCommentListFragment
 */
public class VedioCommentListFragment extends Fragment {
    @BindView(R.id.list_item_recycler)
    RecyclerView listItemRecycler;
    Unbinder unbinder;

    private VedioCommentListAdapter vedioCommentListAdapter;
    List<VideoModel> dataList = new ArrayList<>();

    public static VedioCommentListFragment newInstance() {
        Bundle args = new Bundle();

        VedioCommentListFragment fragment = new VedioCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.vedio_comment_list_fragment, container, false);
        // Binding must come before initView, because initView uses listItemRecycler, which the
        // binding sets.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        resolveData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listItemRecycler.setLayoutManager(layoutManager);
        // The adapter receives the fragment's own dataList, the same list resolveData has just
        // filled.
        vedioCommentListAdapter = new VedioCommentListAdapter(getContext(), dataList);
        listItemRecycler.setAdapter(vedioCommentListAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which the framework calls before this method.
        unbinder.unbind();
    }

    private void resolveData() {
        // Clearing first keeps a re-created view at seven rows instead of adding seven more each
        // time.
        dataList.clear();
        for (int i = 0; i < 7 ; i++){
            VideoModel model = new VideoModel();
            dataList.add(model);
        }
    }
}
