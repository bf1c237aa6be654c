/*
 * Shows a paged list of repository items fetched from the server and, on a tap, starts PdfActivity
 * with that item's url and name as extras. initView wires three actions. Back closes the screen.
 * Pull-to-refresh sets pageNum to 1 and calls getData, which replaces the list. Load-more raises
 * pageNum and calls getDataRf, which appends to it. Both requests post pageNum and pageSize to
 * Config.QuerySysRepositoryAll and, on status 0, parse the reply with GsonUtils into the shared
 * list that bindData hands to the adapter.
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
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.RegulationsListBean;
import com.base.emergency_bureau.ui.module.adpter.KnowledgeStoreListAdapter;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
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

public class KnowledgeStoreListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    /**
     * The same list instance is given to the adapter in bindData, so getData's clear and addAll
     * and getDataRf's addAll change what the adapter shows. The click listener also reads rows
     * from it by position.
     */
    private List<RegulationsListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Stays null until the first successful reply. getDataRf checks it to choose between building
     * the adapter and notifying the one that exists.
     */
    private KnowledgeStoreListAdapter adapter;
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * The page index is 1-based and sent as pageNum. Pull-to-refresh resets it to 1, and each
     * load-more raises it by one (and lowers it again when that request fails).
     */
    private int pageNum = 1;
    /**
     * Items asked for per page; with pageNum 3 the server is asked for the third block of 20
     * items.
     */
    private int pageSize = 20;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_store_list;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        back.setOnClickListener(view ->{finish();});
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before getData means a refresh after several load-mores asks for page
                // 1 again; for example, pageNum 4 becomes 1.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that getDataRf sends the next page number; its
                // failure paths take it back down.
                pageNum++;
                getDataRf();
            }
        });
        // Initial load. bindData creates the adapter on the first successful reply, this one or
        // a load-more's.
        getData();
    }

    /**
     * Fetches the page in pageNum and appends it to the existing list. Unlike getData, it does not
     * clear the list, and it builds the adapter only if no reply has built it yet.
     */
    private void getDataRf(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        BaseRequestParams params = new BaseRequestParams(Config.QuerySysRepositoryAll,map);
        XHttpUtils.getInstance().doHttpPost(params,new BaseRequestCallBack(){
            @Override
            public void successEnd(String result) {
                // Both finish calls run whichever gesture started the request, so the spinner
                // stops even when the status is not 0.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Only status 0 counts as success; any other status shows the server's msg
                    // text instead.
                    if(jsonObject.getInt("status") == 0){
                        RegulationsListBean bean = GsonUtils.fromJson(result,RegulationsListBean.class);
                        // Appending keeps the earlier pages; after pages 1 and 2 of 20 items each,
                        // the list holds 40.
                        list.addAll(bean.getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        // The page was not loaded, so the next load-more asks for it again.
                        pageNum--;
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or that has no status field, also counts as
                    // a failed page, so pageNum is rolled back as in the non-zero status branch.
                    pageNum--;
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A network failure rolls back the page number the same way, so the next load-more
                // retries the same page.
                pageNum--;
            }
        });

    }
    /**
     * 获取数据
     */
    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        BaseRequestParams params = new BaseRequestParams(Config.QuerySysRepositoryAll,map);
        XHttpUtils.getInstance().doHttpPost(params,new BaseRequestCallBack(){
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if(jsonObject.getInt("status") == 0){
                        // Clearing only after a successful reply keeps the old rows on screen when
                        // a refresh fails.
                        list.clear();
                        RegulationsListBean bean = GsonUtils.fromJson(result,RegulationsListBean.class);
                        list.addAll(bean.getData().getList());
                        // bindData runs on every successful getData, so each refresh builds a new
                        // layout manager, adapter and click listener over the same list rather
                        // than notifying the existing adapter.
                        bindData();

                    }else {
                        // No pageNum rollback is needed here, because getData is only reached with
                        // pageNum at 1, from its initial value or from a refresh.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only the animations are stopped; the list keeps its previous contents after a
                // failed refresh.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
            }
        });
    }



    /**
     * 绑定数据 rv
     */
    private void bindData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        adapter = new KnowledgeStoreListAdapter(R.layout.item_regulations,list);
        list_item_recycler.setAdapter(adapter);

        View infoLayout = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout,null);
        // BaseQuickAdapter shows this layout while the list is empty, for example when the first
        // page comes back with no items.
        adapter.setEmptyView(infoLayout);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, PdfActivity.class);
                // position indexes list directly, which matches the rows because the adapter was
                // built over this same list.
                intent.putExtra("url",list.get(position).getUrl());
                intent.putExtra("title",list.get(position).getName());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResumeAction() {

    }

}
