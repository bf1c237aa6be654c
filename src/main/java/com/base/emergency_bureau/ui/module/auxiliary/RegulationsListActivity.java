/*
 * Displays a paged list of entries fetched by POST from Config.QuerySysLegalAll. Each row shows a
 * name, and tapping a row opens PdfActivity with that entry's url and title. Pull-to-refresh sets
 * pageNum to 1 and calls getData, which replaces the contents of list. Load-more raises pageNum
 * and calls getDataRf, which appends to list and lowers pageNum again if the request fails. Both
 * paths share pageNum, the single list instance and the adapter, and bindData attaches the adapter
 * to that same list.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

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

public class RegulationsListActivity extends BaseActivity {
    /**
     * Null until the first bindData. getDataRf checks this to decide whether to build the adapter
     * or just notify it.
     */
    private RegulationsListAdapter adapter;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;

    /**
     * pageNum is the page most recently loaded or being requested; a failed load-more lowers it
     * again. Both values go into every request.
     */
    private int pageNum = 1;
    /**
     * Fixed. Only pageNum changes between requests.
     */
    private int pageSize = 20;
    /**
     * One instance for the activity's lifetime. The adapter is built over it, so the replies
     * change it in place instead of replacing it.
     */
    private List<RegulationsListBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void initWindow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regulations_list;
    }

    /**
     * Sets the back button and both refresh listeners first, then starts the first-page load.
     */
    @Override
    protected void initView() {
        back.setOnClickListener(view -> finish());

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getData sends whatever pageNum holds, so it must be reset here for a refresh to
                // ask for page one.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, which then sends the new value. Example: after page 1
                // has loaded, this asks for page 2. If that fails, pageNum returns to 1, so the
                // next load-more asks for page 2 again.
                pageNum++;
                getDataRf();
            }
        });
        // Initial load, with pageNum still at its starting value of 1.
        getData();

    }

    /**
     * Load-more request. It appends the returned page to list and refreshes the adapter, building
     * it first if no earlier reply has.
     */
    private void getDataRf() {
        // Same request body as getData. Only the reply handling differs.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        BaseRequestParams params = new BaseRequestParams(Config.QuerySysLegalAll, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both indicators are stopped on every reply, since either gesture can lead here.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject obj = new JSONObject(result);
                    // A missing status throws JSONException and ends in the catch below. Any
                    // status other than 0 counts as failure.
                    if (obj.getInt("status") == 0) {
                        RegulationsListBean bean = GsonUtils.fromJson(result, RegulationsListBean.class);
                        // An empty page adds nothing but keeps the raised pageNum, so the next
                        // load-more asks for the page after it.
                        list.addAll(bean.getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The page was not loaded, so the next load-more asks for it again.
                        pageNum--;
                        ToastUtils.showShort(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is treated like a failed page, and the page
                    // number is rolled back.
                    pageNum--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A transport error also rolls back the page number.
                pageNum--;
            }
        });
    }

    /**
     * First-page load. It leaves pageNum unchanged, because refresh and the initial call have
     * already set it to 1.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        BaseRequestParams params = new BaseRequestParams(Config.QuerySysLegalAll, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 0) {
                        RegulationsListBean bean = GsonUtils.fromJson(result, RegulationsListBean.class);
                        // Clearing before adding stops a refresh from duplicating rows that are
                        // already shown.
                        list.clear();
                        list.addAll(bean.getData().getList());
                        // Builds a new adapter on every successful first-page load, even if one
                        // already exists.
                        bindData();
                    } else {
                        // On failure the list keeps its previous rows.
                        ToastUtils.showShort(obj.getString("msg"));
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
     * Runs after each successful first-page load, and after a load-more that comes before any.
     * Each time, it sets a new layout manager and adapter, both over the shared list.
     */
    private void bindData() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(manager);
        adapter = new RegulationsListAdapter(R.layout.item_regulations, list);
        list_item_recycler.setAdapter(adapter);
        // Shown by the adapter whenever list is empty, for example when the first page returns no
        // entries.
        View emptyView = LayoutInflater.from(mcontext)
                .inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, PdfActivity.class);
                // The adapter wraps this same list, so position refers to the same entry here.
                intent.putExtra("url", list.get(position).getUrl());
                intent.putExtra("title", list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing to do on resume. The list reloads only through refresh and load-more.
     */
    @Override
    protected void onResumeAction() {

    }
}
