/*
 * Collects a company's daily safety commitment on a form and posts it to the server. initView
 * first requests the list of special operations, and bindData shows it in a list that is visible
 * only while rb_5_0 is checked in radio_group. It then sets up the listeners that keep the
 * condition fields, the "other" text and the product number box in step with the form. Pressing
 * the submit button runs submit, which reads the radio buttons and check boxes into fields and
 * rejects an incomplete form with a toast. Otherwise it sends everything along with the stored
 * user and company data, and closes the screen when the reply status is 0.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.EntSpeciaListBean;
import com.base.emergency_bureau.ui.bean.EntitiesBean;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in the widgets until submit copies it into the string fields below, which then
 * become the request values.
 */
public class DailyCommitmentActivity extends BaseActivity {
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    /**
     * Null until the special-operation list has loaded; bindData creates it, and submit falls back
     * to list while it is still null.
     */
    private DailyCommitAdapter adapter;
    /**
     * Starts empty and is replaced by the server's data just before bindData runs.
     */
    private List<EntSpeciaListBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.tv_submit)
    Button tv_submit;
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_productNum)
    EditText ed_productNum;
    @BindView(R.id.cb_4_0)
    CheckBox cb_4_0;
    @BindView(R.id.cb_4_1)
    CheckBox cb_4_1;
    @BindView(R.id.cb_4_2)
    CheckBox cb_4_2;
    @BindView(R.id.cb_4_3)
    CheckBox cb_4_3;
    @BindView(R.id.ed_other)
    EditText ed_other;
    @BindView(R.id.rb_productNum)
    CheckBox rb_productNum;
    @BindView(R.id.rg_1)
    RadioGroup rg_1;
    @BindView(R.id.rg_2)
    RadioGroup rg_2;
    @BindView(R.id.rg_3)
    RadioGroup rg_3;
    @BindView(R.id.rg_4)
    RadioGroup rg_4;
    @BindView(R.id.rg_5)
    RadioGroup rg_5;
    @BindView(R.id.rb_5_0)
    RadioButton rb_5_0;
    @BindView(R.id.rb_5_1)
    RadioButton rb_5_1;
    @BindView(R.id.rb_3_0)
    RadioButton rb_3_0;
    @BindView(R.id.rb_3_1)
    RadioButton rb_3_1;
    @BindView(R.id.rb_6_0)
    RadioButton rb_6_0;
    @BindView(R.id.rb_6_1)
    RadioButton rb_6_1;
    @BindView(R.id.rb_4_0)
    RadioButton rb_4_0;
    @BindView(R.id.rb_4_1)
    RadioButton rb_4_1;
    @BindView(R.id.rb_1_1)
    RadioButton rb_1_1;
    @BindView(R.id.rb_1_0)
    RadioButton rb_1_0;
    @BindView(R.id.rb_2_1)
    RadioButton rb_2_1;
    @BindView(R.id.rb_2_0)
    RadioButton rb_2_0;
    /**
     * Each status field is written only in submit: "1" when that row's _0 button is checked and
     * "0" otherwise.
     */
    private String status1;
    private String status2;
    private String status3;
    private String status4;
    private String status5;
    private String status6;
    /**
     * Comma-joined list of the checked hazard locations, rebuilt from null on each submit.
     */
    private String lurkingPerilPosition;
    /**
     * Reused across submits and cleared before each rebuild, so entries from an earlier rejected
     * attempt are not sent twice.
     */
    private List<EntitiesBean> entitiesBeanList = new ArrayList<>();
    @BindView(R.id.tv_promit_notes)
    TextView tvPromitNotes;
    @BindView(R.id.rb_condition1_0)
    RadioButton rb_condition1_0;
    @BindView(R.id.rb_condition1_1)
    RadioButton rb_condition1_1;
    @BindView(R.id.rb_condition1_2)
    RadioButton rb_condition1_2;
    @BindView(R.id.rb_condition2_0)
    RadioButton rb_condition2_0;
    @BindView(R.id.rb_condition2_1)
    RadioButton rb_condition2_1;
    @BindView(R.id.rb_condition2_2)
    RadioButton rb_condition2_2;
    @BindView(R.id.rb_condition3_0)
    RadioButton rb_condition3_0;
    @BindView(R.id.rb_condition3_1)
    RadioButton rb_condition3_1;
    @BindView(R.id.rb_condition3_2)
    RadioButton rb_condition3_2;
    @BindView(R.id.rb_condition4_0)
    RadioButton rb_condition4_0;
    @BindView(R.id.rb_condition4_1)
    RadioButton rb_condition4_1;
    @BindView(R.id.rb_condition4_2)
    RadioButton rb_condition4_2;
    @BindView(R.id.rb_condition5_0)
    RadioButton rb_condition5_0;
    @BindView(R.id.rb_condition5_1)
    RadioButton rb_condition5_1;
    @BindView(R.id.rb_condition5_2)
    RadioButton rb_condition5_2;
    /**
     * The condition fields stay null until the user picks a button in the matching group, which
     * lets the completeness test in submit catch an unanswered group. The listeners in initView
     * set them to "1", "0" or "2".
     */
    private String condition1;
    private String condition2;
    private String condition3;
    private String condition4;
    private String condition5;

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        // Starts loading the special operations; bindData builds the list only when a reply with
        // status 0 comes back.
        getData();
        // Hiding the "other" field also clears it, so checking the box again starts with an empty
        // field.
        cb_4_3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                ed_other.setVisibility(View.VISIBLE);
            }else {
                ed_other.setVisibility(View.GONE);
                ed_other.setText("");
            }
        });
        // rb_productNum and ed_productNum exclude each other: checking the box empties the number,
        // and the watcher below unchecks the box once text is entered. Clearing the text here
        // fires onTextChanged with an empty string, which leaves the box checked, so the two
        // listeners do not undo each other.
        rb_productNum.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                ed_productNum.setText("");
            }
        });
        ed_productNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence.toString())){
                    rb_productNum.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The special-operation list is shown only while rb_5_0 is the checked answer; submit uses
        // the same button to decide whether to send entities.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_5_0) {
                    list_item_recycler.setVisibility(View.VISIBLE);
                } else {
                    list_item_recycler.setVisibility(View.GONE);
                }
            }
        });
        // In each group the first button maps to "1", the second to "0" and the third to "2". The
        // groups are not paired by number with the buttons they read: rg_2 reads the rb_condition5
        // buttons, rg_3 reads rb_condition2, rg_4 reads rb_condition3 and rg_5 reads
        // rb_condition4, so condition2 comes from the rb_condition5 row.
        rg_1.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition1_0){
                condition1 = "1";
            }
            if (checkedId == R.id.rb_condition1_1){
                condition1 = "0";
            }
            if (checkedId == R.id.rb_condition1_2){
                condition1 = "2";
            }
        });
        rg_2.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition5_0){
                condition2 = "1";
            }
            if (checkedId == R.id.rb_condition5_1){
                condition2 = "0";
            }
            if (checkedId == R.id.rb_condition5_2){
                condition2 = "2";
            }
        });
        rg_3.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition2_0){
                condition3 = "1";
            }
            if (checkedId == R.id.rb_condition2_1){
                condition3 = "0";
            }
            if (checkedId == R.id.rb_condition2_2){
                condition3 = "2";
            }
        });
        rg_4.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition3_0){
                condition4 = "1";
            }
            if (checkedId == R.id.rb_condition3_1){
                condition4 = "0";
            }
            if (checkedId == R.id.rb_condition3_2){
                condition4 = "2";
            }
        });
        rg_5.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition4_0){
                condition5 = "1";
            }
            if (checkedId == R.id.rb_condition4_1){
                condition5 = "0";
            }
            if (checkedId == R.id.rb_condition4_2){
                condition5 = "2";
            }
        });
        //防止多次点击
        ClickUtils.applySingleDebouncing(tv_submit, view -> submit());
    }

    /**
     * The back row closes the screen without sending anything that was entered.
     */
    @OnClick(R.id.ll_back)
    public void onBack() {
        finish();
    }

    /**
     * Reads the whole form into the fields, checks that it is complete and posts it. Each call
     * recomputes every value from the current widgets, so a second press after a rejected form
     * sees the corrections.
     */
    private void submit() {
        // Because each status gets "1" or "0" here, the six status checks in the completeness test
        // below never fail, and an unanswered row is sent as "0".
        if (rb_1_0.isChecked()) {
            status1 = "1";
        } else {
            status1 = "0";
        }
        if (rb_2_0.isChecked()) {
            status2 = "1";
        } else {
            status2 = "0";
        }
        if (rb_3_0.isChecked()) {
            status3 = "1";
        } else {
            status3 = "0";
        }
        if (rb_4_0.isChecked()) {
            status4 = "1";
        } else {
            status4 = "0";
        }
        if (rb_5_0.isChecked()) {
            status5 = "1";
        } else {
            status5 = "0";
        }
        if (rb_6_0.isChecked()) {
            status6 = "1";
        } else {
            status6 = "0";
        }

        // Reset so that locations from an earlier submit do not carry over. For example, with
        // cb_4_0 and cb_4_2 checked the value becomes "车间" and then "车间,罐区"; with only cb_4_1
        // checked it is just "仓库".
        lurkingPerilPosition = null;
        if (cb_4_0.isChecked()) {
            lurkingPerilPosition = "车间";
        }
        if (cb_4_1.isChecked()) {
            if (!StringUtils.isEmpty(lurkingPerilPosition)) {
                lurkingPerilPosition += ",仓库";
            } else {
                lurkingPerilPosition = "仓库";
            }
        }
        if (cb_4_2.isChecked()) {
            if (!StringUtils.isEmpty(lurkingPerilPosition)) {
                lurkingPerilPosition += ",罐区";
            } else {
                lurkingPerilPosition = "罐区";
            }
        }
        // "Other" with blank text adds nothing. If it is the only box checked, the value stays
        // empty and the completeness test rejects the form.
        if (cb_4_3.isChecked() && !StringUtils.isEmpty(ed_other.getText().toString().trim())) {
            if (!StringUtils.isEmpty(lurkingPerilPosition)) {
                lurkingPerilPosition += "," + ed_other.getText().toString().trim();
            } else {
                lurkingPerilPosition = ed_other.getText().toString().trim();
            }
        }

        // The entity list is rebuilt on each submit from the items marked as chosen. isCheck
        // becomes isApprove "1" or "0". Until the list has loaded there is no adapter, and the
        // still empty list stands in for its data.
        List<EntSpeciaListBean.DataBean> data = adapter != null ? adapter.getData() : list;
        entitiesBeanList.clear();
        for (EntSpeciaListBean.DataBean dataBean : data) {
            if (dataBean.isChoose()) {
                EntitiesBean bean = new EntitiesBean();
                bean.setSpecialId(dataBean.getSpecialId());
                bean.setSpecialName(dataBean.getSpecialName());
                if (dataBean.isCheck()){
                    bean.setIsApprove("1");
                }else {
                    bean.setIsApprove("0");
                }
                entitiesBeanList.add(bean);
            }
        }
        // StringUtils.isEmpty treats null and "" alike, so an unpicked condition group, a blank
        // worker number or name (after trim), or no hazard location stops the submit here with a
        // toast. The product number is not tested and may be sent as an empty string.
        if (StringUtils.isEmpty(status1)
                || StringUtils.isEmpty(status2)
                || StringUtils.isEmpty(status3)
                || StringUtils.isEmpty(status4)
                || StringUtils.isEmpty(status5)
                || StringUtils.isEmpty(status6)
                || StringUtils.isEmpty(condition1)
                || StringUtils.isEmpty(condition2)
                || StringUtils.isEmpty(condition3)
                || StringUtils.isEmpty(condition4)
                || StringUtils.isEmpty(condition5)
                || StringUtils.isEmpty(ed_number.getText().toString().trim())
                || StringUtils.isEmpty(ed_name.getText().toString().trim())
                || StringUtils.isEmpty(lurkingPerilPosition)
                ) {
            ToastUtils.showShort("请将承诺填写完整");
            return;
        }

        // Company and user identity come from UserInfoSP rather than from the form.
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("entName", UserInfoSP.getEntName(mcontext));
        map.put("pUserId", UserInfoSP.getId(mcontext));
        map.put("pUserName", UserInfoSP.getRealName(mcontext));
        map.put("status1", status1);
        map.put("status2", status2);
        map.put("status3", status3);
        map.put("status4", status4);
        map.put("lurkingPerilPosition", lurkingPerilPosition);
        map.put("status5", status5);
        map.put("status6", status6);
        map.put("condition1", condition1);
        map.put("condition2", condition2);
        map.put("condition3", condition3);
        map.put("condition4", condition4);
        map.put("condition5", condition5);
        map.put("workUserNum", ed_number.getText().toString().trim());
        map.put("workUser", ed_name.getText().toString().trim());
        // productNum is left out of the request altogether when rb_productNum is checked.
        if (!rb_productNum.isChecked()){
            map.put("productNum", ed_productNum.getText().toString().trim());
        }
        // The entities key is present only when rb_5_0 is checked; otherwise any items marked in
        // the hidden list are dropped.
        if (rb_5_0.isChecked()) {
            map.put("entities", entitiesBeanList);
        }
        BaseRequestParams params = new BaseRequestParams(Config.AddEntDailyPromiseRecord, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 closes the screen, but the server's msg is shown as a toast in
                    // both cases. A reply that is not valid JSON, or that lacks either key, is
                    // only logged.
                    if (jsonObject.getInt("status") == 0) {
                        finish();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error handling is left to BaseRequestCallBack.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.GetSysEntSpecialOperationAll, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On status 0 the reply is parsed again with Gson into EntSpeciaListBean, and
                    // its data replaces list. Any other status shows the server's msg and leaves
                    // the list unbuilt, so submit keeps using the empty list.
                    if (jsonObject.getInt("status") == 0) {
                        EntSpeciaListBean bean = GsonUtils.fromJson(result, EntSpeciaListBean.class);
                        list = bean.getData();
                        bindData();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * Builds a fresh layout manager and adapter over list each time it runs, and sets the no-data
     * view that the adapter shows when list has no items.
     */
    private void bindData() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(linearLayoutManager);
        adapter=new DailyCommitAdapter(R.layout.item_daily_commit,list);
        list_item_recycler.setAdapter(adapter);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @OnClick(R.id.tv_promit_notes)
    public void onClick() {
        // Opens DailyPromitNoteActivity when the notes text is tapped.
        startActivity(new Intent(this, DailyPromitNoteActivity.class));
    }

    /**
     * 获取界面id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        // The layout that supplies every view bound above with @BindView.
        return R.layout.activity_daily_commitment;
    }

    @Override
    protected void initWindow() {

    }
}
