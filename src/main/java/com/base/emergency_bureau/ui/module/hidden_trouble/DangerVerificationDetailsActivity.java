/*
 * Shows one hazard-check record passed in the intent extra "data", and lets the user set its
 * level, rectification type, pass result, deadline, responsible person and basis before posting an
 * update. initView fills the views from the record and wires the spinners, which write their picks
 * either into the record or into the level and status fields. The text watcher on the
 * responsible-person box re-queries users by the typed name and clears the chosen id, which only a
 * dropdown pick in getEntUserList sets again. submit checks the inputs, posts fields drawn from
 * the views, the record, level, status and correctUserId, and closes the screen when the server
 * answers status 0. An intent extra "type" of 1 turns the screen read-only.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.ui.bean.UserNameListBean;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.utils.Utils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐患核实
 */
public class DangerVerificationDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.sp_level)
    NiceSpinner sp_level;
    @BindView(R.id.tv_leibie)
    TextView tv_leibie;
    @BindView(R.id.tv_paicha)
    TextView tv_paicha;
    @BindView(R.id.sp_type)
    NiceSpinner sp_type;
    @BindView(R.id.tv_time_limit)
    TextView tv_time_limit;
    @BindView(R.id.tv_zerenren)
    AutoCompleteTextView tv_zerenren;
    @BindView(R.id.tv_submit)
    Button tv_submit;
    @BindView(R.id.sp_is_pass)
    NiceSpinner sp_is_pass;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ly_is_pass)
    LinearLayout ly_is_pass;

    private LurkingPerilCheckList.DataBean.ListBean data;
    /**
     * Pass choices by position: position 0 maps status to 1 and position 1 maps it to 7 in the
     * sp_is_pass listener.
     */
    private List<String> passOptions = new LinkedList<>(Arrays.asList("通过", "不通过"));
    /**
     * Position 0 or 1 is stored in the record as the correct-type string "0" or "1", which submit
     * sends.
     */
    private List<String> correctTypeOptions = new LinkedList<>(Arrays.asList("立即整改", "期限整改"));
    /**
     * The picked position is used directly as the level code, so "一般" is 0 and "重大" is 1.
     */
    private List<String> levelOptions = new LinkedList<>(Arrays.asList("一般", "重大"));

    /**
     * -1 means no user has been picked from the dropdown; submit refuses to send while it holds
     * -1.
     */
    private int correctUserId = -1;
    private String correctUser;
    /**
     * Starts at 1, the same value a pick of the first pass option gives, so a submit without
     * touching sp_is_pass sends 1.
     */
    private int status = 1;
    /**
     * Replaced by the record's parsed level in initView, then by any later spinner pick; submit
     * sends this int, not the record's string.
     */
    private int level = -1;
    /**
     * Read from the intent extra "type" with -1 as default; only 1 changes the screen, making it
     * view-only.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_verification_details;
    }

    @Override
    protected void initView() {
        data = (LurkingPerilCheckList.DataBean.ListBean) getIntent().getSerializableExtra("data");
        tvTime.setText(data.getCheckDate());
        //隐患等级
        sp_level.attachDataSource(levelOptions);
        sp_level.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Keeps the record and the int in step, e.g. picking "重大" stores "1" in the record
                // and 1 in level.
                data.setLurkingPerilLevel("" + position);
                level = position;
            }
        });


        //立即或期限
        sp_type.attachDataSource(correctTypeOptions);
        sp_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                data.setCorrectType("" + position);
            }
        });

        //是否通过
        sp_is_pass.attachDataSource(passOptions);
        sp_is_pass.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Any other position leaves status unchanged; the list holds only two options.
                if (position == 0) {
                    status = 1;
                } else if (position == 1) {
                    status = 7;
                }
            }
        });

        if (data != null) {
            tv_name.setText(data.getCheckUser());
            tv_des.setText(data.getDescription());
            // The picture URLs are comma-separated: one URL shows one image, two show two, and
            // three or more show three views loaded from the first three URLs, ignoring the rest.
            String[] urls = data.getLurkingPerilUrl().split(",");
            if (urls.length == 1) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.GONE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(urls[0]).override(240, 240).into(iv_pic);
            } else if (urls.length == 2) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(urls[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(urls[1]).override(240, 240).into(ivPic1);
            } else {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(urls[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(urls[1]).override(240, 240).into(ivPic1);
                Glide.with(mcontext).load(urls[2]).override(240, 240).into(ivPic2);
            }
            // Integer.parseInt throws NumberFormatException if the stored level is not a plain
            // integer string.
            level = Integer.parseInt(data.getLurkingPerilLevel());
            // The spinner index comes from the label Utils.rtLevelSt gives: index 0 for "一般",
            // index 1 for anything else.
            if (Utils.rtLevelSt(data.getLurkingPerilLevel()).equals("一般")) {
                sp_level.setSelectedIndex(0);
            } else {
                sp_level.setSelectedIndex(1);
            }
            tv_leibie.setText(data.getTypeName());
            tv_paicha.setText(Utils.rtTypeSt(data.getSort()));
            tv_zerenren.setText(data.getCorrectUser());
            // Starting from the record's user means an unchanged field can pass submit's id check
            // without a new pick.
            correctUserId = data.getCorrectUserId();
            correctUser = data.getCorrectUser();
            ed_standard.setText(data.getLurkingPerilStandard());
            tv_organization.setText(Utils.rtOrganizationSt(data.getOrganizationType()));

            // Read only when a record is present, so type keeps its default when data is null.
            type = getIntent().getIntExtra("type", -1);
            /**
             * 根据不同标识显示不同界面
             */
            if (type == 1) {
                /**
                 * 1 为只查看，需隐藏或禁用对应控件或按钮
                 */
                tv_submit.setVisibility(View.GONE);
                sp_level.setEnabled(false);
                tv_time_limit.setEnabled(false);
                sp_type.setEnabled(false);
                tv_zerenren.setEnabled(false);
                sp_is_pass.setEnabled(false);
                tvTime.setEnabled(false);
                tvTime.setText(data.getCheckDate());
                tv_time_limit.setText(data.getCorrectLimitDate());
                ly_is_pass.setVisibility(View.GONE);
                ed_standard.setEnabled(false);
                // The read-only label follows the record: "0" shows 立即整改 and any other value shows
                // 期限整改.
                if ("0".equals(data.getCorrectType())) {
                    sp_type.setText("立即整改");
                } else {
                    sp_type.setText("期限整改");
                }
            }
            // Runs after the read-only label was chosen, so in edit mode the type sent is "0"
            // (立即整改) unless sp_type is picked again.
            data.setCorrectType("0");
        }

        // Repeated taps inside the debounce window call submit only once, which keeps duplicate
        // update posts from firing.
        ClickUtils.applySingleDebouncing(tv_submit, v -> {
            submit();
        });

        // Attached after the initial fill on purpose. Any edit clears the chosen user, so only a
        // dropdown pick sets an id again. Typed text that is never picked is refused at submit.
        tv_zerenren.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke also sends a new user query; every successful response replaces
                // the dropdown adapter and its click handler.
                correctUserId = -1;
                correctUser = "";
                getEntUserList(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An empty name fetches the user list at once, so the dropdown has entries before the user
        // types.
        getEntUserList("");
    }

    @OnClick(R.id.tv_standard)
    public void intentStandardPdf() {
        Intent intent = new Intent(mcontext, PdfActivity.class);
        // The PDF address comes from the value stored in UserInfoSP, not from the record.
        intent.putExtra("url", UserInfoSP.getSetListingStandardUrl(mcontext));
        startActivity(intent);
    }

    /**
     * 归属人
     */
    private void getEntUserList(String name) {
        // This local map hides the activity's data field inside the method; it is only the request
        // body.
        Map<String, Object> data = new HashMap<>();
        data.put("entId", UserInfoSP.getEntId(mcontext));
        data.put("name", name);
        data.put("roleType", 0);
        BaseRequestParams params = new BaseRequestParams(Config.GetEntUserList, data);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Responses whose status is not 0 leave the old adapter and click handler in
                    // place with no message to the user.
                    if (jsonObject.getInt("status") == 0) {
                        UserNameListBean userNameListBean = GsonUtils.fromJson(result, UserNameListBean.class);
                        List<UserNameListBean.DataBean> list = userNameListBean.getData();
                        List<String> list_data = new ArrayList<>();
                        for (UserNameListBean.DataBean dataBean : list) {
                            list_data.add(dataBean.getName());
                        }
                        // list_data is built in the same order as list, so index i in one matches
                        // index i in the other.
                        ArrayAdapter adapter = new ArrayAdapter<String>(DangerVerificationDetailsActivity.this.mcontext, R.layout.item_spinner, list_data);
                        tv_zerenren.setAdapter(adapter);
                        tv_zerenren.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The pick is matched by the box text rather than by position, so
                                // with duplicate names, e.g. two "张三" entries, the first one's id
                                // is taken.
                                for (int i = 0; i < list_data.size(); i++) {
                                    if (tv_zerenren.getText().toString().equals(list_data.get(i))) {
                                        correctUserId = list.get(i).getId();
                                        correctUser = list.get(i).getName();
                                        break;
                                    }
                                }
                            }
                        });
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
     * The checks run in this order and stop at the first empty field, or at a person not picked
     * from the dropdown. They do not test format.
     */
    private void submit() {
        // A trimmed empty name or an id still at -1 stops the submit; typed text that matches a
        // name but was never picked is refused.
        if (StringUtils.isEmpty(tv_zerenren.getText().toString().trim()) || correctUserId == -1) {
            ToastUtils.showShort("请选择整改人");
            return;
        }
        // The deadline text is only set by the date picker, so an unpicked deadline fails here.
        if (StringUtils.isEmpty(tv_time_limit.getText().toString())) {
            ToastUtils.showShort("请选择整改时间");
            return;
        }
        if (StringUtils.isEmpty(ed_standard.getText().toString().trim())) {
            ToastUtils.showShort("请输入隐患提出依据");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // this.data is needed because the local map hides the record field.
        data.put("id", this.data.getId());
        data.put("correctLimitDate", tv_time_limit.getText().toString());
        data.put("correctType", this.data.getCorrectType());
        data.put("correctUserId", correctUserId);
        // The name sent is the trimmed box text, not the correctUser field.
        data.put("correctUser", tv_zerenren.getText().toString().trim());
        data.put("entId", UserInfoSP.getEntId(mcontext));
        data.put("status", status);
        data.put("lurkingPerilLevel", level);
        data.put("lurkingPerilStandard", Utils.replaceBlank(ed_standard.getText().toString()));
        BaseRequestParams params = new BaseRequestParams(Config.UpdateCheckLurkingPerilCheck, data);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On status 0 the screen closes; the server's msg is shown as a toast whether
                    // or not it succeeded.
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
                super.onError(ex, isOnCallback);
            }
        });
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    /**
     * 日期选择
     */
    @OnClick(R.id.tv_time_limit)
    public void showTimePick() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern gives a zero-padded four-digit year, month and day joined by
                // hyphens.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tv_time_limit.setText(simpleDateFormat.format(date));
                // The record's correct date is updated too, but submit sends the text in
                // tv_time_limit as correctLimitDate.
                data.setCorrectDate(simpleDateFormat.format(date));
            }
        }).build();
        timePickerView.show();
    }


    /**
     * Nothing reloads on resume; the record is read once in initView.
     */
    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }
}
