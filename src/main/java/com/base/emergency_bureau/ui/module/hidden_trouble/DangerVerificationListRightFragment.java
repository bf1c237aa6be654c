/*
 * Shows a paged list of check records with pull-to-refresh for the status code given to
 * newInstance, and opens a follow-up screen when a row is tapped. Unlike the other list fragment,
 * it calls the FindLurkingPerilList endpoint and sends the code under the key "type". getData
 * fetches page one and rebuilds the adapter through bindData, while load-more calls getDataRf to
 * append further pages. pageNum and list are shared by both paths, and each reply stops both the
 * refresh and load-more indicators.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DangerVerificationListRightFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads for the status code.
     */
    private static final String ARG_PARAM1 = "type";
    private View view;
    private DangerVerificationListAdapter adapter;
    /**
     * Holds -1 when the arguments miss the key, or stays 0 when no arguments exist, and then
     * behaves like the first code.
     */
    private int status;
    /**
     * Next page to fetch, counted from 1. It goes up before a load-more request and back down if
     * that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * getData swaps in a whole new list, while getDataRf adds rows to the end of this one.
     */
    private List<LurkingPerilCheckList.DataBean.ListBean> list = new ArrayList<>();

    public DangerVerificationListRightFragment() {
    }

    /**
     * The type chosen here filters the request and picks the screen a row opens.
     */
    public static DangerVerificationListRightFragment newInstance(int type) {
        DangerVerificationListRightFragment fragment = new DangerVerificationListRightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_PARAM1,-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_danger_verification_list_right, null);
        ButterKnife.bind(this, view);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to page 1 and rebuilds the list from scratch.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, this sets pageNum to 3 and fetches page 3 with
                // pageSize 20. If that fails, pageNum returns to 2.
                pageNum++;

                getDataRf();
            }
        });
        // Initial load. onResume runs getData again straight afterwards.
        getData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, the first included, goes back to page 1 and reloads, which discards
        // appended pages.
        pageNum = 1;
        getData();
    }




    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;


    /**
     * Appends the next page. adapter is assigned only in bindData, which this calls itself when no
     * getData has succeeded yet. A failed page lowers pageNum again.
     */
    private void getDataRf() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", UserInfoSP.getId(getContext()));
        // The status code goes out under "type" here. pageNum is the only value that differs from
        // getData's request.
        map.put("type",status);
        BaseRequestParams baseRequestParams=new BaseRequestParams(Config.FindLurkingPerilList,map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both indicators end here because the same callback serves refresh and load-more.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // A body status of 0 means success. Anything else toasts the server's msg and
                    // undoes the page increment.
                    if (jsonObject.getInt("status")==0){
                        LurkingPerilCheckList lurkingPerilList = GsonUtils.fromJson(result, LurkingPerilCheckList.class);
                        list.addAll(lurkingPerilList.getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        pageNum--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageNum--;
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // Transport failure rolls pageNum back, so the same page is asked for on the next
                // load-more.
                pageNum--;
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", UserInfoSP.getId(getContext()));
        map.put("type",status);
        BaseRequestParams baseRequestParams=new BaseRequestParams(Config.FindLurkingPerilList,map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getInt("status")==0){
                        LurkingPerilCheckList lurkingPerilList = GsonUtils.fromJson(result, LurkingPerilCheckList.class);
                        // The fresh first page replaces the list reference, and bindData wraps it
                        // in a new adapter.
                        list = lurkingPerilList.getData().getList();
                        bindData();
                    }else {
                        // A failed first-page load leaves pageNum untouched and keeps whatever
                        // rows are already shown.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Every call makes a fresh layout manager and adapter and attaches the empty-data view from
     * common_nodata_layout.
     */
    private void bindData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        list_item_recycler.setLayoutManager(mLinearLayoutManager);
         adapter = new DangerVerificationListAdapter(R.layout.item_danger_verification, list);
        list_item_recycler.setAdapter(adapter);
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(viewEmpty);
        // Taps with status 0, 1 or 2 open the details, rectification or acceptance activity. Each
        // gets the record under "data" and the int 1 under "type". Any other status does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (status == 0) {
                    //待核查
                    Intent intent = new Intent(getContext(), DangerVerificationDetailsActivity.class);
                    // position is looked up in the list field as it stands at tap time.
                    intent.putExtra("data", list.get(position));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (status == 1) {//待整改
                    Intent intent = new Intent(getContext(), DangerRectificationActivity.class);
                    intent.putExtra("data", list.get(position));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (status == 2) {//待验收
                    Intent intent = new Intent(getContext(), DangerAcceptanceActivity.class);
                    intent.putExtra("data", list.get(position));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
    }
}
