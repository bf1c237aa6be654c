/*
 * Shows a paged list of emergency materials and equipment for the enterprise whose id is stored in
 * UserInfoSP. Rows come from POST requests to Config.QueryEntEmergencyMaterialEquipmentAll with
 * pageNum and pageSize. getData replaces the rows with page pageNum and rebuilds the adapter
 * through bindData. getDataRf appends the next page to the same list and only notifies the
 * adapter, rebuilding it just when none exists yet. Pull-to-refresh, load-more and onResumeAction
 * drive these two methods through the shared pageNum, and both success and error callbacks end the
 * refresh and load-more indicators.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.EmergencyEquipmentBean;
import com.base.emergency_bureau.ui.module.adpter.EmergencyEquipmentListAdapter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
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

public class EmergencyEquipmentShowListActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 1-based page index. Refresh and onResumeAction reset it to 1, and load-more raises it before
     * sending and lowers it again when that page fails.
     */
    private int pageNum = 1;
    /**
     * Sent as pageSize with every request, so appended pages follow on from the first page.
     */
    private int pageSize = 20;
    /**
     * Null until the first successful response reaches bindData; getDataRf checks it to choose
     * between building an adapter and notifying the existing one.
     */
    private  EmergencyEquipmentListAdapter adapter  ;
    /**
     * Rows on screen, handed to the adapter in bindData. getData clears and refills it while
     * getDataRf only appends, so both must work on this one list.
     */
    private List<EmergencyEquipmentBean.DataDTO.ListDTO> listEmergencyEquipment=new ArrayList<>() ;

    @Override
    protected void initWindow() {

    }


    @Override
    protected void initView() {
        back.setOnClickListener((v)->{finish();});
        tvTitle.setText("应急物资装备");
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so getData replaces everything loaded so far instead of adding
                // to it.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so getDataRf asks for the next page: with pages 1 and
                // 2 shown this sends 3, and a failure brings pageNum back to 2.
                pageNum++;
                getDataRf();
            }
        });
        getData();
    }

    /**
     * Load-more request. It appends the page to the rows already shown and notifies the existing
     * adapter in place, which keeps the scroll position. If no getData has succeeded yet, there is
     * no adapter, and bindData builds it.
     */
    private void getDataRf() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        BaseRequestParams requestParams = new BaseRequestParams(Config.QueryEntEmergencyMaterialEquipmentAll, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both indicators are ended, since either gesture may have started this request.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 0) {
                        // New page goes after the rows already shown, in server order.
                        listEmergencyEquipment.addAll(GsonUtils.fromJson(result, EmergencyEquipmentBean.class).getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(obj.getString("msg"));
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again.
                        pageNum--;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // A body that is not JSON, or has no status or msg, is treated like a rejected
                    // page.
                    pageNum--;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A network or callback failure also rolls the page back.
                pageNum--;
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        BaseRequestParams requestParams = new BaseRequestParams(Config.QueryEntEmergencyMaterialEquipmentAll, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 0) {
                        // Cleared first, so a refresh after several loaded pages leaves only page
                        // 1 and no duplicates.
                        listEmergencyEquipment.clear();
                        listEmergencyEquipment.addAll(GsonUtils.fromJson(result, EmergencyEquipmentBean.class).getData().getList());
                        // Every success builds a new layout manager and adapter rather than
                        // notifying the old one.
                        bindData();
                    } else {
                        // The server's msg is shown and the rows already on screen stay as they
                        // were.
                        ToastUtils.showShort(obj.getString("msg"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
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

    private void bindData() {
        // A fresh vertical LinearLayoutManager replaces any earlier one each time this runs.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(mLayoutManager);
      adapter = new EmergencyEquipmentListAdapter(R.layout.item_emergency_equipment, listEmergencyEquipment);
        list_item_recycler.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it in place of rows while the list is
        // empty.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this line has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_equipment;
    }

    @Override
    protected void onResumeAction() {
        // Each resume starts again from page 1, dropping any further pages loaded by scrolling.
        pageNum = 1;
        getData();
    }



}
