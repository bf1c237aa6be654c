/*
 * Shows one tab of check records as a paged list with pull-to-refresh, where a tapped row opens a
 * screen chosen by the tab's status code. The status passed to newInstance is read in onCreate,
 * sent with every request, and later used to route taps. getData loads page one and rebuilds the
 * adapter through bindData. getDataRf is driven by load-more and appends later pages. Both share
 * pageNum and list, and every callback ends both the refresh and load-more indicators, whichever
 * gesture began the request.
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

public class DangerVerificationListLeftFragment extends Fragment {
    private View view;
    private DangerVerificationListAdapter adapter;
    /**
     * Bundle key under which newInstance stores the status code that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "type";


    /**
     * Holds -1 if the arguments lack the key. It keeps the field default 0 when there are no
     * arguments at all, and then it acts like the first status.
     */
    private int status;
    /**
     * Page to request next, counted from 1. Load-more raises it before the request and lowers it
     * again when that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Rows behind the adapter. getData replaces the whole list with a fresh first page, and
     * getDataRf appends to it.
     */
    private List<LurkingPerilCheckList.DataBean.ListBean> list = new ArrayList<>();

    public DangerVerificationListLeftFragment() {
    }

    /**
     * The type given here is both the status filter sent with each request and the code that
     * decides which screen a tapped row opens.
     */
    public static DangerVerificationListLeftFragment newInstance(int type) {
        DangerVerificationListLeftFragment fragment = new DangerVerificationListLeftFragment();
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
        view = inflater.inflate(R.layout.fragment_danger_verification_list_left, null);
        ButterKnife.bind(this, view);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the list.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 1 shown, pageNum becomes 2 and getDataRf requests page 2 with
                // pageSize 20.
                pageNum++;

                getDataRf();
            }
        });
        // First load as soon as the views are bound. onResume loads again right after.
        getData();

        return view;
    }

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;


    /**
     * Appends the next page to the current rows. The adapter is assigned only in bindData, which
     * this calls itself when no getData has succeeded yet. A failed page lowers pageNum again.
     */
    private void getDataRf() {
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", UserInfoSP.getId(getContext()));
        // These are the same four parameters getData sends. Only the pageNum value differs between
        // the two requests.
        map.put("status",status);
        BaseRequestParams baseRequestParams=new BaseRequestParams(Config.LurkingPerilCheckList,map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both indicators are stopped because this callback cannot tell which gesture
                // started the request.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // A status of 0 in the body means success. Any other value shows the server's
                    // msg as a toast.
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
                // Network failure: for example, pageNum goes from 3 back to 2, so the next
                // load-more asks for page 3 again.
                pageNum--;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreateView, restarts at page 1 and
        // reloads, which drops any pages appended before.
        pageNum = 1;
        getData();
    }

    private void getData() {
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId",UserInfoSP.getId(getContext()));
        map.put("status",status);
        BaseRequestParams baseRequestParams=new BaseRequestParams(Config.LurkingPerilCheckList,map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getInt("status")==0){
                        LurkingPerilCheckList lurkingPerilList = GsonUtils.fromJson(result, LurkingPerilCheckList.class);
                        // Success replaces the list reference rather than appending to it.
                        // bindData then builds a new adapter around the new list.
                        list = lurkingPerilList.getData().getList();
                        bindData();
                    }else {
                        // Unlike getDataRf, a failure here does not change pageNum.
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
     * Creates a new layout manager and adapter on every call and attaches both.
     * common_nodata_layout is set as the view to show when there are no rows.
     */
    private void bindData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        list_item_recycler.setLayoutManager(mLinearLayoutManager);
       adapter = new DangerVerificationListAdapter(R.layout.item_danger_verification, list);
        list_item_recycler.setAdapter(adapter);

        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(viewEmpty);
        // Routing by status: 0 opens DangerVerificationDetailsActivity, 1 opens
        // DangerRectificationActivity and 2 opens DangerAcceptanceActivity. Each gets the tapped
        // record as the "data" extra. Any other status, such as -1, ignores the tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (status==0){
                    // The list field is read when the tap happens, so the position is looked up in
                    // whatever list the field holds at that moment.
                    Intent intent =new Intent(getContext(),DangerVerificationDetailsActivity.class);
                    // This tab sends no "type" extra.
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                }else if (status==1){
                    // As in the other branches, only the record is passed, with no type extra.
                    Intent intent =new Intent(getContext(),DangerRectificationActivity.class);
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                }else if (status==2){
                    Intent intent =new Intent(getContext(),DangerAcceptanceActivity.class);
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                }

            }
        });
    }
}
