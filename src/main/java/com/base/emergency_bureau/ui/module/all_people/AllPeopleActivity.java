/*
 * Lists every user of the enterprise whose id UserInfoSP holds. initView binds the views, sets a
 * debounced back button and the title, and builds a BaseQuickAdapter over the list field with an
 * empty view. It then calls getData, which posts that id to Config.GetEntUserList. On status 0 the
 * reply is parsed into UserNameListBean, the list is refilled in place and the adapter is told to
 * redraw. The adapter must exist before getData runs because the callback uses it.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.UserNameListBean;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 全员：本企业的全部人员
 * */
public class AllPeopleActivity extends BaseActivity {

    View llBack;
    TextView tvTitle;
    RecyclerView recyclerView;

    private BaseQuickAdapter<UserNameListBean.DataBean, BaseViewHolder> adapter;
    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<UserNameListBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_people;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);

        // applySingleDebouncing ignores rapid repeat taps, so finish does not run twice.
        ClickUtils.applySingleDebouncing(llBack, v -> finish());
        tvTitle.setText("全员");

        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        adapter = new BaseQuickAdapter<UserNameListBean.DataBean, BaseViewHolder>(R.layout.item_all_people, list) {
            @Override
            protected void convert(BaseViewHolder helper, UserNameListBean.DataBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_post, item.getPost());
                helper.setText(R.id.tv_phone, item.getLoginName());
            }
        };
        recyclerView.setAdapter(adapter);
        // Inflated with a null parent because the adapter attaches it. The adapter shows it
        // whenever the list is empty, including before the reply arrives.
        View emptyView = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(emptyView);

        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("name", "");
        map.put("roleType", "");
        BaseRequestParams params = new BaseRequestParams(Config.GetEntUserList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // status is read from the raw JSON first, so a failed reply shows its msg as a
                    // toast and never reaches Gson parsing.
                    if (json.getInt("status") == 0) {
                        UserNameListBean bean = GsonUtils.fromJson(result, UserNameListBean.class);
                        list.clear();
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body only prints a stack trace. The list keeps its previous
                    // contents and the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the base class handling runs on a network error; nothing here updates the
                // list or shows a message.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }
}
