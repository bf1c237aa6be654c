/*
 * Shows the enterprise's training records in a pull-to-refresh list and opens a detail screen when
 * a row is tapped. Rows come page by page from Config.QueryEntTrainAccountAll, posted with
 * pageNum, pageSize and the entId read from UserInfoSP. getData loads page pageNum and replaces
 * list, while getDataRf appends the next page to it; after either, bindData or the existing
 * adapter shows list in the RecyclerView. pageNum is shared state: load-more raises it before the
 * request, and getDataRf lowers it again when that request fails.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.TrainingAccountBean;
import com.base.emergency_bureau.ui.module.adpter.TrainingStatisticListAdapter;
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

public class TrainingStatisticListActivity extends BaseActivity {
    /**
     * TrainingStatisticListActivity_ViewBinding fills in these three views, so they are null
     * before binding and after unbind.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    private TrainingStatisticListAdapter adapter;
    //page  每页大小
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> {
            finish();
        });
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, and getData then replaces list with that page.
                pageNum =1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This is incremented before the request, so the first load-more asks for page 2;
                // a failed request lowers it again.
                pageNum++;
                getDataRf();
            }
        });
        getData();
    }

    /**
     * Fetches page pageNum and appends its rows to list. If getData has not succeeded yet, there is
     * no adapter, so bindData creates it.
     */
    private void getDataRf() {
        Map<String, Object> map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.QueryEntTrainAccountAll, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both the refresh and the load-more indicator are stopped, whichever one started
                // the call.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jb = new JSONObject(result);
                    // Status 0 is the only case that changes list; any other status shows the
                    // server's msg as a toast.
                    if (jb.getInt("status") == 0) {
                        TrainingAccountBean trainingAccountBean = GsonUtils.fromJson(result, TrainingAccountBean.class);
                        // Appends to the same list object that bindData handed to the adapter, so
                        // notifyDataSetChanged shows the new rows without rebuilding anything.
                        // Example: after page 1 and a load-more for page 2 that each return 20
                        // rows, list holds 40 and pageNum stays at 2.
                        list.addAll(trainingAccountBean.getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The page was not loaded, so the next load-more asks for it again.
                        pageNum--;
                        ToastUtils.showShort(jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that is not JSON, or that lacks a key read above, also rolls the
                    // page back.
                    pageNum--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base handling runs first; then the indicators stop and the increment from
                // onLoadMore is undone.
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                pageNum--;
            }
        });
    }

    /**
     * Rows shown by the adapter: getData replaces this reference with each response, getDataRf
     * appends to it, and item clicks read from it by position.
     */
    private List<TrainingAccountBean.DataDTO.ListDTO> list = new ArrayList<>();

    /**
     * Loads page pageNum, makes it the whole of list and rebuilds the adapter through bindData.
     * Unlike getDataRf, it never changes pageNum on failure, so a failed refresh leaves pageNum at
     * 1.
     */
    private void getData() {
        Map<String, Object> map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.QueryEntTrainAccountAll, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("status") == 0) {
                        TrainingAccountBean trainingAccountBean = GsonUtils.fromJson(result, TrainingAccountBean.class);
                        // Replaces rather than appends: after pages 1 and 2 (40 rows), a refresh
                        // leaves only the rows returned for page 1.
                        list = trainingAccountBean.getData().getList();
                        bindData();
                    } else {
                        ToastUtils.showShort(jb.getString("msg"));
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
     * Creates a new layout manager, adapter, empty view and click listener on every full reload,
     * and on a load-more that comes before any.
     */
    private void bindData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        adapter = new TrainingStatisticListAdapter(R.layout.item_training_statistic, list);
        list_item_recycler.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it in place of rows when list is empty, as
        // when the first page comes back with no records.
        View nodataView = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(nodataView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the list field, the object bindData gave the adapter and the
                // one getDataRf appends to.
                Intent intent = new Intent(mcontext, TrainingAccountItemDetailActivity.class);
                // Sends the clicked row under "data".
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResumeAction() {
        // Each time this runs, paging restarts and list is replaced with page 1, so rows added by
        // load-more are dropped.
        pageNum = 1;
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_statistic;
    }
}
