/*
 * Shows a paged list of emergency plans for the enterprise in UserInfoSP, fetched by POST from
 * Config.QueryEntSafetyContingencyAllList. getData replaces the rows with page pageNum and
 * rebuilds the adapter through bindData. getDataRf appends later pages, and the two share pageNum
 * and list. Refresh, load-more and onResumeAction drive them the same way. Tapping an item child
 * opens the plan's url in PdfActivity when the url ends in "pdf" and in WebActivity otherwise.
 * DownloadAsyncTask copies a URL to external storage and reports its progress into the button and
 * progressBar fields.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.base.emergency_bureau.ui.bean.EmergencyPlanBean;
import com.base.emergency_bureau.ui.module.adpter.EmergencyPlanListAdapter;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.ui.module.web.WebActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyShowListActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 1-based page. Refresh and resume reset it to 1, and load-more raises it, then lowers it
     * again when that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Null until the first successful response reaches bindData; each new instance gets its own
     * item child click listener there.
     */
    private EmergencyPlanListAdapter adapter;
    /**
     * Plans on screen. The click listener reads them by position, so their order must match the
     * adapter's rows.
     */
    private List<EmergencyPlanBean.DataDTO.ListDTO> list = new ArrayList<>();
    /**
     * Read from the "status" intent extra in initView; 0 when the extra is absent.
     */
    private int status;

    @Override
    protected void initWindow() {

    }


    @Override
    protected void initView() {
        status = getIntent().getIntExtra("status", 0);
        back.setOnClickListener((v) -> {
            finish();
        });
        tvTitle.setText("应急预案列表");
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so getData replaces all loaded rows.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending: with pages 1 and 2 shown this requests 3, and a failure
                // returns pageNum to 2.
                pageNum++;
                getDataRf();
            }
        });
        getData();
    }

    /**
     * Load-more request. It appends the page to list and notifies the adapter built by an earlier
     * getData, keeping the scroll position; before any getData has succeeded, bindData builds it.
     * A failed page lowers pageNum again, so the next load-more asks for it once more.
     */
    private void getDataRf() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        BaseRequestParams requestParams = new BaseRequestParams(Config.QueryEntSafetyContingencyAllList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                // Both indicators are ended, since either gesture may have started this request.
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 0) {
                        list.addAll(GsonUtils.fromJson(result, EmergencyPlanBean.class).getData().getList());
                        if (adapter == null) {
                            bindData();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(obj.getString("msg"));
                        // Rejected page: the increment from onLoadMore is undone.
                        pageNum--;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // A body that is not JSON, or lacks status or msg, is handled like a rejected
                    // page.
                    pageNum--;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A transport failure rolls the page back as well.
                pageNum--;
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        BaseRequestParams requestParams = new BaseRequestParams(Config.QueryEntSafetyContingencyAllList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 0) {
                        // Cleared first, so refreshing after several pages leaves only page 1
                        // without duplicates.
                        list.clear();
                        list.addAll(GsonUtils.fromJson(result, EmergencyPlanBean.class).getData().getList());
                        // Every success rebuilds the layout manager, adapter and click listener
                        // instead of notifying the old adapter.
                        bindData();
                    } else {
                        // The server's msg is shown and the current rows stay.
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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(mLayoutManager);
        adapter = new EmergencyPlanListAdapter(R.layout.item_emergency_show, list);
        list_item_recycler.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it while list is empty.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(view);


        // Registered on the adapter just created; earlier adapters are no longer attached to the
        // RecyclerView.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Case-sensitive suffix test: ".../plan.pdf" opens PdfActivity, while
                // ".../plan.PDF" or ".../plan.docx" opens WebActivity.
                if (list.get(position).getUrl().endsWith("pdf"))  {
                    // Both targets receive the same two extras: "url" and, as "title", the plan's
                    // name.
                    Intent intent = new Intent(EmergencyShowListActivity.this, PdfActivity.class);
                    intent.putExtra("url", list.get(position).getUrl());
                    intent.putExtra("title", list.get(position).getName());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(EmergencyShowListActivity.this, WebActivity.class);
                    intent.putExtra("url", list.get(position).getUrl());
                    intent.putExtra("title", list.get(position).getName());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_show;
    }

    @Override
    protected void onResumeAction() {
        pageNum = 1;
        getData();
    }

    /**
     * Starting value for the progress bar and for the byte counters in DownloadAsyncTask.
     */
    public static final int INIT_PROGRESS = 0;

    /**
     * Takes the URL as its first argument and returns true once the whole body is written.
     * doInBackground runs off the UI thread, and the other three callbacks run on it. As an inner
     * class it reaches the activity's button and progressBar.
     */
    public class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Set in doInBackground; full path of the file being written.
         */
        private String filePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs before doInBackground: shows the downloading text and puts the bar back to 0.
            button.setText(R.string.downloading);
            progressBar.setProgress(INIT_PROGRESS);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // With no URL the task returns false without opening a connection.
            if (strings != null && strings.length > 0) {
                String urlStr = strings[0];
                try {
                    URL url = new URL(urlStr);
                    URLConnection connection = url.openConnection();
                    InputStream inputStream = connection.getInputStream();
                    // -1 when the response gives no length; progress is then not published.
                    int len = connection.getContentLength();
                    int pos = INIT_PROGRESS;
                    String fileFullName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
                    filePath = Environment.getExternalStorageDirectory() + File.separator + "方案" + fileFullName;
                    File file = new File(filePath);
                    // An existing file at that path is deleted first; if deletion fails, the task
                    // stops with false.
                    if (file.exists()) {
                        if (file.delete() == false) {
                            ToastUtils.showShort("文件已经存在");
                            return false;
                        }
                    }

                    // Copies in 1024-byte chunks, adding each count to pos for the percentage.
                    byte[] bytes = new byte[1024];
                    int length = INIT_PROGRESS;
                    OutputStream outputStream = new FileOutputStream(filePath);
                    // read returns -1 at end of stream, which ends the copy.
                    while ((length = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, length);
                        pos += length;
                        // Percentage of bytes read over the content length. For example, 5120 of
                        // 20480 bytes gives 25. Multiplying (in long) before dividing keeps integer
                        // division from truncating every step below 100% to 0. An unknown length
                        // (-1) or an empty body reports no progress.
                        if (len > 0) {
                            publishProgress((int) (pos * 100L / len));
                        }
                    }
                    inputStream.close();
                    outputStream.close();
                    // Reached only after the whole stream was copied.
                    ToastUtils.showShort("文件下载至：" + filePath);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // aBoolean is the return value of doInBackground: true only after a full copy.
            if (aBoolean) {
                button.setText("下载完成");
            } else {
                button.setText("下载失败");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage passed to publishProgress, from 0 to 100.
            if (values != null && values.length > 0) {
                progressBar.setProgress(values[0]);
            }
        }

    }

    /**
     * DownloadAsyncTask writes its status text to button and its percentage to progressBar.
     */
    TextView button;
    ProgressBar progressBar;
    LinearLayout linearLayout_down;
}
