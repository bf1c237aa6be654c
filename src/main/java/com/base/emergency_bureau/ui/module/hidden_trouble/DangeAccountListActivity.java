/*
 * Shows a paged list of hazard records for the user's enterprise, fetched by posting pageNum,
 * pageSize and entId to Config.LurkingPerilEntAllList. getData asks for a page and replaces the
 * whole list, then builds a new adapter over it. getDataRf asks for the next page and appends it
 * to the same list. Pull-to-refresh and onResumeAction reset paging and call getData, while
 * load-more calls getDataRf. Both request callbacks stop the refresh and load-more animations on
 * every reply, whether it succeeds or fails.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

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
import com.base.emergency_bureau.ui.bean.DangerCountBean;
import com.base.emergency_bureau.ui.module.adpter.DangerAccountListAdapter;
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

/*
安全隐患台账
 */
public class DangeAccountListActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;

    private DangerAccountListAdapter adapter;

    private int status;

    /**
     * Paging starts at 1. Refresh and resume reset it to 1, and load-more raises it before asking
     * (and lowers it again when that page fails), so with pageSize 20, page 2 covers rows 21 to 40.
     */
    private int pageNum = 1, pageSize = 20;

    /**
     * Rows the adapter shows. getData swaps in a new list object and bindData gives that object to
     * a new adapter, so the adapter and the item-click lookup always read the same list.
     */
    private List<DangerCountBean.DataDTO.ListDTO> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_account;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        status = getIntent().getIntExtra("status", 0);
        back.setOnClickListener(v -> finish());
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getDataRf();
            }
        });
        // Loads the first page; onResumeAction also asks for page 1 again.
        getData();
    }


    /**
     * Appends one page to the list. If no getData has succeeded yet, there is no adapter, and
     * bindData builds it over the list.
     */
    private void getDataRf() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams requestParams = new BaseRequestParams(Config.LurkingPerilEntAllList, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                // Both animations are stopped, since this callback can answer a load-more or,
                // before any getData has succeeded, be the first reply.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(s);
                    // Only status 0 counts as success; any other status toasts the server's msg
                    // and steps pageNum back, so the next load-more asks for the same page again.
                    if (object.getInt("status") == 0) {
                        // Appends rather than replaces, so after pages 1 and 2 the list holds up
                        // to 40 rows; an empty page adds nothing.
                        list.addAll(GsonUtils.fromJson(s, DangerCountBean.class).getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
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
                // A network failure also rolls the page back, for example from 3 to 2.
                pageNum--;
            }
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams requestParams = new BaseRequestParams(Config.LurkingPerilEntAllList, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == 0) {
                        // Replaces every earlier page with this one. The adapter still holds the
                        // old list object, so a new adapter must be built rather than notifying
                        // the old one.
                        list = GsonUtils.fromJson(s, DangerCountBean.class).getData().getList();
                        bindData();
                    } else {
                        // A failed reload keeps the rows already shown.
                        ToastUtils.showShort(object.getString("msg"));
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
     * Each call installs a new layout manager and adapter over the current list. The no-data
     * layout appears whenever the list has no rows.
     */
    private void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(layoutManager);
        adapter = new DangerAccountListAdapter(R.layout.item_danger_verification, list);
        list_item_recycler.setAdapter(adapter);
        View emptyLayout = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(emptyLayout);
        // The clicked row is read from the field at click time and sent to the detail screen under
        // "data", with "type" set to 1.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mcontext, DangerAccountDetailActivity.class);
            intent.putExtra("data", list.get(position));
            intent.putExtra("type", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void onResumeAction() {
        // Starts over from page 1 each time the screen resumes, which discards pages loaded
        // earlier.
        pageNum = 1;
        getData();
    }

}
