/*
 * Collects and submits a user's real-name verification: name, ID card number, enterprise name, a
 * two-level post and a date. initView restores saved values from UserInfoSP, loads top-level posts
 * into postEt and wires the spinners so each first-level pick reloads postEt2 with its children. A
 * button press, throttled to once per two seconds, first looks the enterprise up by name in
 * verifyComInfo, which on success hands its region codes and ids to submit. submit validates the
 * form, posts it, and on success saves everything back to UserInfoSP and returns to LoginActivity.
 * post1, postId1, post2 and postId2 hold the current choice and are written by the spinner
 * listeners, the network callbacks and the restore step alike.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.EntDepartListBean;
import com.base.emergency_bureau.ui.bean.EnterpriseBean;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfoActivity extends BaseActivity {

    /**
     * Copied from the inputs in submit just before the request, then read by its success callback
     * to save them.
     */
    String name;
    String idCard;
    /**
     * Comma-joined first and second level, such as names "A,B" with ids "3,7"; restored from
     * UserInfoSP and rebuilt in submit.
     */
    String post;
    String postId;
    /**
     * Current selection per level; an empty second level means no child post was chosen.
     */
    String post1;
    String post2;
    String postId1;
    String postId2;

    /**
     * Items behind postEt and postEt2 in the same order, so a spinner position indexes straight
     * into these lists.
     */
    private List<EntDepartListBean.DataBean> list3 = new ArrayList<>();
    private List<EntDepartListBean.DataBean> list4 = new ArrayList<>();

    @BindView(R.id.entNameEt)
    EditText entNameEt;
    @BindView(R.id.entEtDaiMa)
    EditText entEtDaiMa;
    @BindView(R.id.loginNameEt)
    EditText loginNameEt;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.postEt)
    NiceSpinner postEt;
    @BindView(R.id.postEt2)
    NiceSpinner postEt2;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void initView() {
        // The request is asynchronous; when its response has items it resets the first level to
        // the first item and clears the second, replacing the values restored from UserInfoSP
        // below if it arrives after them.
        getEntPostAll();
        // Saved values may hold the literal text "null", which is skipped like an empty one.
        if (!StringUtils.isEmpty(UserInfoSP.getRealName(getApplicationContext())) && !UserInfoSP.getRealName(getApplicationContext()).equals("null")) {
            loginNameEt.setText(UserInfoSP.getRealName(getApplicationContext()));
        }
        if (!StringUtils.isEmpty(UserInfoSP.getIdCard(getApplicationContext())) && !UserInfoSP.getIdCard(getApplicationContext()).equals("null")) {
            idCardEt.setText(UserInfoSP.getIdCard(getApplicationContext()));
        }
        if (!UserInfoSP.getEntName(getApplicationContext()).equals("null")) {
            entNameEt.setText(UserInfoSP.getEntName(getApplicationContext()));
        }
        // "1" marks the user as already verified: the identity fields are locked and the button is
        // disabled and relabelled as verified.
        if ("1".equals(UserInfoSP.getIsReal(getApplicationContext()))) {
            loginNameEt.setEnabled(false);
            idCardEt.setEnabled(false);
            entNameEt.setEnabled(false);
            btnLogin.setEnabled(false);
            btnLogin.setText("已认证");
        }

        // throttleFirst lets the first click through and drops the rest for two seconds, so a
        // double tap does not start two enterprise lookups.
        RxView.clicks(btnLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the enterprise name is sent on; the lookup result decides whether
                        // submit runs.
                        verifyComInfo(entNameEt.getText().toString().trim());
                    }
                });

        postEt.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Choosing a first level clears the second level before its children are
                // requested, so until that response arrives a submit would send an empty child.
                postId1 = list3.get(position).getId() + "";
                post1 = list3.get(position).getName();
                post2 = "";
                postId2 = "";
                getEntPostAll2(list3.get(position).getId());
            }
        });
        postEt2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                postId2 = list4.get(position).getId() + "";
                post2 = list4.get(position).getName();
            }
        });
        // Restores the saved choice: ids "3,7" give postId1 "3" and postId2 "7", ids "3" give
        // postId1 "3" and an empty postId2; any other count leaves the fields as they are. Names
        // are split the same way on their own.
        postId = UserInfoSP.getPostId(mcontext);
        post = UserInfoSP.getPostName(mcontext);
        if (!StringUtils.isEmpty(postId)) {
            String[] postIdS = postId.split(",");
            if (postIdS.length == 1) {
                postId1 = postIdS[0];
                postId2 = "";
            } else if (postIdS.length == 2) {
                postId1 = postIdS[0];
                postId2 = postIdS[1];
            }
            String[] postNameS = post.split(",");
            if (postNameS.length == 1) {
                post1 = postNameS[0];
                post2 = "";
                postEt.setText(post1);
            } else if (postNameS.length == 2) {
                post1 = postNameS[0];
                post2 = postNameS[1];
                postEt.setText(post1);
                postEt2.setText(post2);
            }
        }

        // Closes the screen without saving anything.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResumeAction() {

    }


    /**
     * Makes the code field editable, focuses it with the cursor at the end, opens the keyboard and
     * relabels the button to start verification.
     */
    @OnClick(R.id.entEtDaiMa)
    public void changeDaiMa() {
        btnLogin.setText("开始认证");
        entEtDaiMa.setEnabled(true);
        entEtDaiMa.setFocusable(true);
        entEtDaiMa.setFocusableInTouchMode(true);
        entEtDaiMa.requestFocus();
        entEtDaiMa.setSelection(entEtDaiMa.getText().toString().length());
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * The arguments come from the enterprise record found by verifyComInfo. Checks run in order
     * and the first failure shows a toast and returns without sending a request.
     */
    private void submit(String provinceCode, String cityCode, String countyCode, String townCode, String entId, String entName, String manager, String managerId) {
        if (StringUtils.isEmpty(loginNameEt.getText().toString())) {
            ToastUtils.showShort("请输入姓名！");
            return;
        }
        if (StringUtils.isEmpty(idCardEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入身份证号！");
            return;
        }
        // Only the length of 18 characters is checked here, not the characters themselves.
        if (idCardEt.getText().toString().trim().length() != 18) {
            ToastUtils.showShort("请输入正确的身份证号！");
            return;
        }
        // With post1 "A" and post2 "" the result is "A,", which passes. When no first level is
        // chosen (null) or both levels are empty, it is rejected.
        post = post1 + "," + post2;
        // The ids are joined the same way, so postId1 "3" with an empty postId2 gives "3,".
        postId = postId1 + "," + postId2;
        if (post1 == null || postId1 == null || ",".equals(post) || ",".equals(postId)) {
            ToastUtils.showShort("请选择职务！");
            return;
        }
        // The date is only set through the picker in showTimePick.
        if (StringUtils.isEmpty(tv_time.getText().toString())) {
            ToastUtils.showShort("请选择时间！");
            return;
        }

        idCard = idCardEt.getText().toString().trim();
        name = loginNameEt.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("name", name);
        // The user's own id comes from UserInfoSP, not from the form.
        map.put("id", UserInfoSP.getId(mcontext));
        map.put("entId", entId);
        map.put("entName", entName);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("countyCode", countyCode);
        map.put("townCode", townCode);
        map.put("postId", postId);
        map.put("post", post);
        map.put("factoryTime", tv_time.getText().toString());

        BaseRequestParams params = new BaseRequestParams(Config.RealName, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 is success; any other status shows the server's message.
                    if (jsonObject.getInt("status") == 0) {
                        // These saved values are what initView reads back, including isReal "1"
                        // that locks the form next time.
                        UserInfoSP.setIsReal(CompleteInfoActivity.this, "1");
                        UserInfoSP.setIdCard(mcontext, idCard);
                        UserInfoSP.setRealName(mcontext, name);
                        UserInfoSP.setEntName(CompleteInfoActivity.this, entName);
                        UserInfoSP.setEntId(mcontext, entId);
                        UserInfoSP.setManager(mcontext, manager);
                        UserInfoSP.setManagerID(mcontext, managerId);
                        UserInfoSP.setPostId(mcontext, postId);
                        UserInfoSP.setPostName(mcontext, post);

                        ToastUtils.showShort(jsonObject.getString("msg"));
                        KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);
                        // Finishes the activities above LoginActivity and keeps LoginActivity
                        // itself open.
                        ActivityUtils.finishToActivity(LoginActivity.class, false);
                    } else {
                        ToastUtils.showShort("" + jsonObject.getString("msg"));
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
     * Looks the enterprise up by its name; submit runs only when the server finds it.
     */
    private void verifyComInfo(String entName) {
        Map<String, Object> map = new HashMap<>();
        map.put("entName", entName);
        BaseRequestParams params = new BaseRequestParams(Config.GetEnterprise, map);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        EnterpriseBean enterpriseBean = GsonUtils.fromJson(result, EnterpriseBean.class);
                        // The typed name is replaced by the server's spelling, and the numeric
                        // entId and managerId are turned into strings for submit.
                        entNameEt.setText(enterpriseBean.getData().getEntName());
                        KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);
                        submit(enterpriseBean.getData().getProvinceCode(), enterpriseBean.getData().getCityCode(), enterpriseBean.getData().getCountyCode(), enterpriseBean.getData().getTownCode(), enterpriseBean.getData().getEntId() + "", enterpriseBean.getData().getEntName(), enterpriseBean.getData().getManager(), enterpriseBean.getData().getManagerId() + "");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                    // Hides the keyboard after either outcome, not only on success.
                    KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);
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


    private void getEntPostAll() {
        Map<String, Object> map = new HashMap<>();
        // parentId 0 asks for the top-level posts.
        map.put("parentId", 0);
        BaseRequestParams params = new BaseRequestParams(Config.GetEntPostAll, map);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        EntDepartListBean bean = GsonUtils.fromJson(result, EntDepartListBean.class);
                        list3 = bean.getData();
                        List<String> list = new ArrayList<>();
                        for (EntDepartListBean.DataBean post : list3) {
                            list.add(post.getName());
                        }
                        // The names are added in list3 order, so spinner positions match list3
                        // indexes.
                        postEt.attachDataSource(list);
                        // Takes the first entry as the current choice and loads its children; an
                        // empty list leaves the choice untouched.
                        if (list3.size() != 0) {
                            postId1 = list3.get(0).getId() + "";
                            post1 = list3.get(0).getName();
                            post2 = "";
                            postId2 = "";
                            getEntPostAll2(list3.get(0).getId());
                        }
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
     * The parameter is the id of the parent post whose children fill postEt2.
     */
    private void getEntPostAll2(int parentId) {
        // Each call replaces list4 and the postEt2 entries; when the parent has no children, post2
        // and postId2 stay as the caller cleared them, so submit sends only the first level.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parentId);
        BaseRequestParams params = new BaseRequestParams(Config.GetEntPostAll, map);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        EntDepartListBean bean = GsonUtils.fromJson(result, EntDepartListBean.class);
                        list4 = bean.getData();
                        List<String> list = new ArrayList<>();
                        for (EntDepartListBean.DataBean post : list4) {
                            list.add(post.getName());
                        }
                        postEt2.attachDataSource(list);
                        // Takes the first child as the default second-level choice, matching the
                        // first entry in postEt2's list.
                        if (list4.size() != 0) {
                            postId2 = list4.get(0).getId() + "";
                            post2 = list4.get(0).getName();
                        }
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

    @OnClick(R.id.tv_time)
    public void showTimePick() {
        // A new picker is built on each click; the chosen date becomes tv_time's text as
        // year-month-day with a four-digit year and two-digit month and day, which submit sends as
        // factoryTime.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tv_time.setText(format.format(date));
            }
        }).build();
        timePickerView.show();
    }

    @Override
    protected void initWindow() {

    }
}
