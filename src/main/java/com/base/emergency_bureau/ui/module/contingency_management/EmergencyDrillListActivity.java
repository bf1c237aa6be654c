/*
 * Shows the enterprise's emergency drill plans as a paged list, fetched by POST to
 * QueryEntEmergencyDrillAll with pageNum, pageSize and entId. initView wires the back button,
 * pull-to-refresh and load-more, then calls getData for the first page. getData replaces list with
 * the reply's rows and calls bindData to build a new adapter, while getDataRf appends to list and
 * notifies the adapter it already has. pageNum is the state the two requests share: refresh sets
 * it to 1, and load-more raises it before getDataRf runs, which lowers it again on any failure.
 * Tapping a row opens EmergencyDrillDetailsActivity with that row's bean.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.base.emergency_bureau.ui.bean.EmergencyDrillBean;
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
 * 应急演练计划列表
 * */
public class EmergencyDrillListActivity extends BaseActivity {

    @BindView(R.id.ly_back)
    LinearLayout ly_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    private EmergencyDrillListAdapter adapter;
    /**
     * 1-based page index sent to the server; refresh resets it to 1, load-more raises it by one
     * before the request and lowers it again when the request fails.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request; it is sent unchanged with every page.
     */
    private int pageSize = 20;
    /**
     * After the first successful reply this is the same list object the adapter was built on, so
     * appending to it changes what the adapter shows.
     */
    private List<EmergencyDrillBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_drill_list;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        //返回
        ly_back.setOnClickListener(view -> finish());

        //刷新监听
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 matches getData, which replaces the list rather than
                // appending to it.
                pageNum = 1;
                getData();
            }
        });

        //加载更多监听
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is built, so after the first page a
                // load-more asks for page 2; if that request fails, getDataRf brings pageNum back
                // to 1.
                pageNum++;
                getDataRf();
            }
        });

        //第一次进入页面加载数据
        getData();
    }

    /*加载更多请求*/
    private void getDataRf(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // entId is read from UserInfoSP on each request, so it follows whatever value is stored at
        // that moment.
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.QueryEntEmergencyDrillAll,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String returnvalue) {
                // Both spinners are stopped before parsing, whichever gesture started the request,
                // so they also stop when status is nonzero or the JSON can't be parsed.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject json = new JSONObject(returnvalue);
                    // Only status 0 is treated as success; any other status shows the server's msg
                    // text instead.
                    if (json.getInt("status") == 0) {
                        EmergencyDrillBean bean = GsonUtils.fromJson(returnvalue, EmergencyDrillBean.class);
                        // New rows go after the existing ones, so pages stay in the order they
                        // were loaded.
                        list.addAll(bean.getData().getList());
                        // adapter is still null only if no getData has succeeded yet; bindData
                        // then builds one over the list that was just filled.
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // The page was not loaded, so the next load-more asks for it again.
                        pageNum--;
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON also undoes the increment from onLoadMore.
                    pageNum--;
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A network or server error undoes the increment too, so the same page is asked
                // for next time.
                pageNum--;
            }
        });
    }

    /*下拉刷新请求*/
    private void getData(){
        // Sends the current pageNum, which is 1 on first entry and after every refresh.
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.QueryEntEmergencyDrillAll,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String returnvalue) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject json = new JSONObject(returnvalue);
                    if (json.getInt("status") == 0) {
                        EmergencyDrillBean bean = GsonUtils.fromJson(returnvalue, EmergencyDrillBean.class);
                        // The field now points to a new list object, so the old adapter no longer
                        // shares it; bindData builds an adapter over the new one.
                        list = bean.getData().getList();
                        bindData();

                    } else {
                        // On a failing status the shown list and adapter are left as they were.
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only stop the spinners; the rows already shown stay.
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * Runs after every successful getData (and a load-more that comes before any) and builds a new
     * layout manager, adapter, empty view and click listener each time.
     */
    private void bindData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        adapter = new EmergencyDrillListAdapter(R.layout.item_emergency_drill,list);
        list_item_recycler.setAdapter(adapter);
        // The adapter shows this inflated layout in place of rows when the list is empty.
        View emptyView = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, EmergencyDrillDetailsActivity.class);
                // The field list is read at click time, and it is the same list the adapter was
                // built on, so position picks the row that was tapped; the bean goes under the key
                // "data".
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }
}
