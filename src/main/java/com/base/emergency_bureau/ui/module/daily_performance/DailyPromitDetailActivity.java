/*
 * Loads one daily promise record by the id passed in the launching intent and fills the form's
 * radio buttons, check boxes and text fields from it. initView starts the request through getData.
 * On a response with status 0 the JSON is parsed into dailyPromitBean, its entity entries are
 * copied into list, and initDate then pushes every value into the bound views. initDate must run
 * only after dailyPromitBean is set, since it reads it throughout. The views are injected through
 * the matching _ViewBinding class, which also wires the back button to onBack.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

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
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.DailyDateListBean;
import com.base.emergency_bureau.ui.bean.DailyPromitBean;
import com.base.emergency_bureau.ui.bean.EntitiesBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyPromitDetailActivity extends BaseActivity {



    @BindView(R.id.radio_group)
    RadioGroup radio_group;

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

    /**
     * Status buttons come in pairs: the _0 button marks a value of exactly "1", and the _1 button
     * marks any other value (see initDate).
     */
    @BindView(R.id.rb_1_0)
    RadioButton rb_1_0;
    @BindView(R.id.rb_1_1)
    RadioButton rb_1_1;
    @BindView(R.id.rb_2_0)
    RadioButton rb_2_0;
    @BindView(R.id.rb_2_1)
    RadioButton rb_2_1;
    @BindView(R.id.rb_3_0)
    RadioButton rb_3_0;
    @BindView(R.id.rb_3_1)
    RadioButton rb_3_1;
    @BindView(R.id.rb_4_0)
    RadioButton rb_4_0;
    @BindView(R.id.rb_4_1)
    RadioButton rb_4_1;
    @BindView(R.id.rb_5_0)
    RadioButton rb_5_0;
    @BindView(R.id.rb_5_1)
    RadioButton rb_5_1;
    @BindView(R.id.rb_6_0)
    RadioButton rb_6_0;
    @BindView(R.id.rb_6_1)
    RadioButton rb_6_1;
    /**
     * Checked by initDate when the record's product number is 0; a non-zero number goes into
     * ed_productNum instead.
     */
    @BindView(R.id.rb_productNum)
    CheckBox rb_productNum;
    /**
     * Location check boxes. Each one is checked on its own when lurkingPerilPosition contains its
     * matching substring, so several can be on at once.
     */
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
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.ed_name)
    EditText ed_name;


    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;


    /**
     * Condition buttons come in threes: _0 for "1", _1 for "0", _2 for anything else. The digit in
     * these names does not follow the getter number: initDate maps condition2 to the rb_condition5
     * set, condition3 to rb_condition2, condition4 to rb_condition3 and condition5 to
     * rb_condition4.
     */
    @BindView(R.id.rb_condition1_0)
    RadioButton rb_condition1_0;
    @BindView(R.id.rb_condition1_1)
    RadioButton rb_condition1_1;
    @BindView(R.id.rb_condition1_2)
    RadioButton rb_condition1_2;
    @BindView(R.id.ed_productNum)
    EditText ed_productNum;
    @BindView(R.id.rb_condition5_0)
    RadioButton rb_condition5_0;
    @BindView(R.id.rb_condition5_1)
    RadioButton rb_condition5_1;
    @BindView(R.id.rb_condition5_2)
    RadioButton rb_condition5_2;
    @BindView(R.id.rb_condition3_0)
    RadioButton rb_condition3_0;
    @BindView(R.id.rb_condition3_1)
    RadioButton rb_condition3_1;
    @BindView(R.id.rb_condition3_2)
    RadioButton rb_condition3_2;
    @BindView(R.id.rb_condition2_0)
    RadioButton rb_condition2_0;
    @BindView(R.id.rb_condition2_1)
    RadioButton rb_condition2_1;
    @BindView(R.id.rb_condition2_2)
    RadioButton rb_condition2_2;
    @BindView(R.id.rb_condition4_0)
    RadioButton rb_condition4_0;
    @BindView(R.id.rb_condition4_1)
    RadioButton rb_condition4_1;
    @BindView(R.id.rb_condition4_2)
    RadioButton rb_condition4_2;


    @BindView(R.id.tv_submit)
    Button tv_submit;

    @BindView(R.id.tv_promit_notes)
    TextView tvPromitNotes;


    private String status1, status2, status3, status4, status5, status6;
    private String condition1, condition2, condition3, condition4, condition5;
    private String lurkingPerilPosition;
    /**
     * Set only in getData's success callback, so it is null until the request returns with status
     * 0.
     */
    private DailyPromitBean dailyPromitBean;
    /**
     * Created only when status5 is "1"; otherwise it stays null and the recycler gets no adapter.
     */
    private DailyCommitDetailAdapter adapter;
    /**
     * Rows shown by the adapter. getData fills this list before initDate builds the adapter over
     * this same instance.
     */
    private List<DailyPromitBean.DataDTO.EntitiessDTO> list = new ArrayList();
    private List<EntitiesBean> entitiesBeanList = new ArrayList();
    private  ArrayList<DailyDateListBean.DataBean> dailyDateListBean=new ArrayList<>();



    /**
     * Closes the screen. It is bound to R.id.back by the binding class, which filters out rapid
     * repeat clicks.
     */
    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_commitment_detail;
    }

    @Override
    protected void onResumeAction() {



    }

    @Override
    protected void initWindow() {

    }

    /**
     * Starts the load as soon as the views are set up, so the form keeps its layout defaults until
     * the response arrives.
     */
    @Override
    protected void initView() {
        getData();
    }

    /**
     * Copies the loaded record into the views; call it only after dailyPromitBean is set. Each
     * status and condition is compared by calling equals on the getter's result, so those strings
     * must be non-null.
     */
    private void initDate() {
        if (dailyPromitBean.getData().getProductNum() == 0 || dailyPromitBean.getData().getProductNum()+""==null) {
            rb_productNum.setChecked(true);
        }
        // Two-way status: exactly "1" selects _0, and any other value, including an empty string,
        // selects _1. For example, a status1 of "0" checks rb_1_1.
        if (dailyPromitBean.getData().getStatus1().equals("1")) {
            rb_1_0.setChecked(true);
        } else {
            rb_1_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus2().equals("1")) {
            rb_2_0.setChecked(true);
        } else {
            rb_2_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus3().equals("1")) {
            rb_3_0.setChecked(true);
        } else {
            rb_3_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus4().equals("1")) {
            rb_4_0.setChecked(true);
        } else {
            rb_4_1.setChecked(true);
        }
        // Only a status5 of "1" shows the entity list and builds its adapter; in any other case
        // the recycler keeps the visibility the layout gives it.
        if (dailyPromitBean.getData().getStatus5().equals("1")) {
            rb_5_0.setChecked(true);
            list_item_recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mcontext);
            list_item_recycler.setLayoutManager(manager);
            // The adapter wraps the list field itself, which getData has already filled, so no
            // change notification is needed here.
            adapter = new DailyCommitDetailAdapter(R.layout.item_daily_commit_detail, list);
            list_item_recycler.setAdapter(adapter);
            // The adapter shows this view in place of rows when list is empty, for example when
            // the response had no entitiess array.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
            adapter.setEmptyView(view);
            // Item clicks are accepted but do nothing.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                }
            });

        } else {
            rb_5_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus6().equals("1")) {
            rb_6_0.setChecked(true);
        } else {
            rb_6_1.setChecked(true);
        }
        // Three-way condition: "1" selects _0, "0" selects _1, and anything else selects _2. For
        // example, "2" checks rb_condition1_2.
        if (dailyPromitBean.getData().getCondition1().equals("1")) {
            rb_condition1_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition1().equals("0")) {
            rb_condition1_1.setChecked(true);
        } else {
            rb_condition1_2.setChecked(true);
        }
        // condition2 drives the rb_condition5 buttons. The next three blocks are shifted the same
        // way: condition3 to set 2, condition4 to set 3, condition5 to set 4.
        if (dailyPromitBean.getData().getCondition2().equals("1")) {
            rb_condition5_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition2().equals("0")) {
            rb_condition5_1.setChecked(true);
        } else {
            rb_condition5_2.setChecked(true);
        }
        if (dailyPromitBean.getData().getCondition3().equals("1")) {
            rb_condition2_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition3().equals("0")) {
            rb_condition2_1.setChecked(true);
        } else {
            rb_condition2_2.setChecked(true);
        }
        if (dailyPromitBean.getData().getCondition4().equals("1")) {
            rb_condition3_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition4().equals("0")) {
            rb_condition3_1.setChecked(true);
        } else {
            rb_condition3_2.setChecked(true);
        }
        if (dailyPromitBean.getData().getCondition5().equals("1")) {
            rb_condition4_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition5().equals("0")) {
            rb_condition4_1.setChecked(true);
        } else {
            rb_condition4_2.setChecked(true);
        }

        // A value of zero leaves ed_number at its layout text; a value of 12, for example, is
        // shown as "12".
        int workUserNum = dailyPromitBean.getData().getWorkUserNum();
        if (workUserNum!=0){
            ed_number.setText(workUserNum+"");
        }

        // A null name leaves ed_name untouched.
        if (dailyPromitBean.getData().getPuserName() != null) {
            ed_name.setText(dailyPromitBean.getData().getPuserName());
        }

        // These are substring tests, not equality, so a position string that holds both 车间 and 仓库
        // checks both boxes. getLurkingPerilPosition must return non-null.
        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("车间")) {
            cb_4_0.setChecked(true);
        }

        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("仓库")) {
            cb_4_1.setChecked(true);
        }

        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("罐区")) {
            cb_4_2.setChecked(true);
        }

        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("其他部位")) {
            cb_4_3.setChecked(true);
        }

        // Mirrors the check at the top: only a non-zero product number fills ed_productNum.
        int productNum = dailyPromitBean.getData().getProductNum();
        if (productNum!=0){
            ed_productNum.setText(productNum+"");
        }


    }


    /**
     * Reads the record id from the launching intent's extras, which must be present. A missing
     * "id" key makes Bundle.getInt return 0.
     */
    private void getData() {
        int id = getIntent().getExtras().getInt("id");
        Map<String, Object> hashMap_list = new HashMap<>();
        hashMap_list.put("id", id);
        // The id is the only parameter sent to the Config.getEntDailyPromiseRecordInfo endpoint.
        BaseRequestParams params_time = new BaseRequestParams(Config.getEntDailyPromiseRecordInfo, hashMap_list);
        // The callback runs later, so nothing after this call may assume dailyPromitBean is set.
        XHttpUtils.getInstance().doHttpPost(params_time, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                JSONObject jobject = null;
                try {
                    jobject = new JSONObject(s);
                    // A status of 0 means success. Any other value shows the response's msg text
                    // as a short toast and leaves the form unchanged.
                    int status = jobject.getInt("status");
                    if (status == 0) {
                        // The same response string is parsed twice: once as a JSONObject to read
                        // status and msg, and again by Gson into the full bean.
                        dailyPromitBean = GsonUtils.fromJson(s, DailyPromitBean.class);
                        // Entries are appended, not replaced. A null entitiess leaves list empty,
                        // and the adapter then shows its empty view.
                        if (dailyPromitBean.getData().getEntitiess() != null) {
                            for (int i = 0; i < dailyPromitBean.getData().getEntitiess().size(); i++) {
                                list.add(dailyPromitBean.getData().getEntitiess().get(i));
                            }
                        }
                        initDate();

                    } else {
                        ToastUtils.showShort(jobject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are handled only by the base callback; nothing extra happens here.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

    }
}
