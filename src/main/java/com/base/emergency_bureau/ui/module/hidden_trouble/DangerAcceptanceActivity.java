/*
 * Shows one hazard check record passed in the "data" extra and lets the user submit an acceptance
 * verdict for it. initView fills in the text fields and up to three hazard photos and three
 * correction photos. When the "type" extra is 1, the recorded opinion and acceptance date are
 * shown read-only, and the submit button and verdict row are hidden. Otherwise the verdict spinner
 * sets status to 3 or 4 and the date picker fills in the acceptance date. submit checks the form,
 * posts id, opinion, date and status to Config.UpdateReceptionLurkingPerilCheck, and closes the
 * screen once the server replies with status 0.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.utils.Utils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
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

/*
验收
 */
public class DangerAcceptanceActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_jibie)
    TextView tvJibie;
    @BindView(R.id.tv_leibie)
    TextView tvLeibie;
    @BindView(R.id.tv_paicha)
    TextView tvPaicha;
    @BindView(R.id.tv_change_type)
    TextView tvChangeType;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_time_change)
    TextView tvTimeChange;

    @BindView(R.id.tv_time_yanshou)
    TextView tv_time_yanshou;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;

    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;


    @BindView(R.id.iv_pic_change)
    ImageView iv_pic_change;

    @BindView(R.id.iv_pic_1_1)
    ImageView ivPic11;

    @BindView(R.id.iv_pic_2_2)
    ImageView ivPic22;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.ed_result)
    EditText ed_result;

    @BindView(R.id.tv_submit)
    Button tv_submit;

    @BindView(R.id.tv_zhenggai)
    TextView tv_zhenggai;

    //结论
    @BindView(R.id.sp_is_pass)
    NiceSpinner sp_is_pass;

    @BindView(R.id.ly_is_pass)
    LinearLayout ly_is_pass;

    @BindView(R.id.ed_standard)
    EditText ed_standard;

    @BindView(R.id.tv_standard)
    TextView tvStandard;

    @BindView(R.id.tv_organization)
    TextView tv_organization;

    /**
     * The spinner listener reads positions in this order: position 0 gives status 3 and position 1
     * gives status 4. Reordering the entries would swap the meanings.
     */
    private List<String> passOptions = new LinkedList<>(Arrays.asList("通过", "不通过"));

    private LurkingPerilCheckList.DataBean.ListBean data;
    //3-验收通过 4-验收不通过
    private int status = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_acceptance;
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        // The caller must put a LurkingPerilCheckList ListBean under "data", because the lines
        // below read its fields straight away.
        data = (LurkingPerilCheckList.DataBean.ListBean) getIntent().getSerializableExtra("data");
        tvName.setText(data.getCheckUser());
        tvTime.setText(data.getCheckDate());
        // equals is called on the level, sort and correctType strings, so each one must be
        // non-null.
        if (data.getLurkingPerilLevel().equals("0")) {//0-一般，1-重大
            tvJibie.setText(R.string.Generate);
        } else {
            tvJibie.setText(R.string.significant);
        }
        tvLeibie.setText(data.getTypeName());
        // "0" and "1" have their own labels; any other sort value gets the third label.
        if (data.getSort().equals("0")) {
            tvPaicha.setText("自查自纠");
        } else if (data.getSort().equals("1")) {
            tvPaicha.setText("政法下发隐患");
        } else {
            tvPaicha.setText("政法三方机构下发隐患");
        }
        // Any value other than "0" is shown as a deadline rectification.
        if (data.getCorrectType().equals("0")) {//0-立即整改，1-期限整改
            tvChangeType.setText("立即整改");
        } else {
            tvChangeType.setText("期限整改");
        }
        tvTimeLimit.setText(data.getCorrectLimitDate());
        tvTimeChange.setText(data.getCorrectDate());
        if (data != null) {
            tv_des.setText(data.getDescription());
            // The photo URLs arrive as one comma-separated string. For example, "a,b" splits into
            // two parts, so the first two image views load a and b and the third is hidden. Three
            // or more parts fill all three views, and any parts after the third are not shown.
            // String.split also drops trailing empty parts, so "a,b," counts as two.
            String[] strings = data.getLurkingPerilUrl().split(",");
            if (strings.length == 1) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.GONE);
                ivPic2.setVisibility(View.GONE);
                // Glide decodes each photo at 240 by 240 pixels.
                Glide.with(mcontext).load(strings[0]).override(240, 240).into(iv_pic);
            } else if (strings.length == 2) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(strings[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(strings[1]).override(240, 240).into(ivPic1);
            } else {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(strings[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(strings[1]).override(240, 240).into(ivPic1);
                Glide.with(mcontext).load(strings[2]).override(240, 240).into(ivPic2);
            }

            // The correction photo URLs follow the same rule, filling the second row of three
            // image views.
            String[] right_strings = data.getCorrectUrl().split(",");
            if (right_strings.length == 1) {
                iv_pic_change.setVisibility(View.VISIBLE);
                ivPic11.setVisibility(View.GONE);
                ivPic22.setVisibility(View.GONE);
                Glide.with(mcontext).load(right_strings[0]).override(240, 240).into(iv_pic_change);
            } else if (right_strings.length == 2) {
                iv_pic_change.setVisibility(View.VISIBLE);
                ivPic11.setVisibility(View.VISIBLE);
                ivPic22.setVisibility(View.GONE);
                Glide.with(mcontext).load(right_strings[0]).override(240, 240).into(iv_pic_change);
                Glide.with(mcontext).load(right_strings[1]).override(240, 240).into(ivPic11);
            } else {
                iv_pic_change.setVisibility(View.VISIBLE);
                ivPic11.setVisibility(View.VISIBLE);
                ivPic22.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(right_strings[0]).override(240, 240).into(iv_pic_change);
                Glide.with(mcontext).load(right_strings[1]).override(240, 240).into(ivPic11);
                Glide.with(mcontext).load(right_strings[2]).override(240, 240).into(ivPic22);
            }
            tv_zhenggai.setText(data.getCorrectStep());
            ed_standard.setText(data.getLurkingPerilStandard());
            tv_organization.setText(Utils.rtOrganizationSt(data.getOrganizationType()));
            // Type 1 opens the screen read-only: the saved opinion and acceptance date are shown,
            // and no new verdict can be submitted.
            if (getIntent().getIntExtra("type", -1) == 1) {
                tv_submit.setVisibility(View.GONE);
                ed_result.setEnabled(false);
                ed_result.setText(data.getCorrectOpinion());
                ly_is_pass.setVisibility(View.GONE);
                // A disabled date view gets no clicks, so its @OnClick time picker cannot open.
                tv_time_yanshou.setEnabled(false);
                tv_time_yanshou.setText(data.getReceptionDate());
            }
        }

        // The entries are attached in passOptions order, so position 0 is the default, and status
        // starts at 3 to match it.
        sp_is_pass.attachDataSource(passOptions);
        sp_is_pass.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                if (position == 0) {
                    status = 3;
                } else if (position == 1) {
                    status = 4;
                }
            }
        });
        // Debouncing drops quick repeated taps, so a double tap does not post the verdict twice.
        ClickUtils.applySingleDebouncing(tv_submit, view -> {
            submit();
        });
    }

    @OnClick(R.id.tv_standard)
    public void intentStandardPdf() {
        Intent intent = new Intent(mcontext, PdfActivity.class);
        intent.putExtra("url", UserInfoSP.getSetListingStandardUrl(mcontext));
        startActivity(intent);
    }


    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    private void submit() {
        // The opinion must not be empty, and the date view must no longer show its placeholder
        // text, which means a date has been picked.
        if (StringUtils.isEmpty(ed_result.getText().toString())) {
            ToastUtils.showShort("请上传验收结果");
            return;
        }
        if ("选择时间".equals(tv_time_yanshou.getText().toString())) {
            ToastUtils.showShort("请选择验收时间");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("correctOpinion", Utils.replaceBlank(ed_result.getText().toString().trim()));
        // The date is sent exactly as it is shown, which is the yyyy-MM-dd text written by the
        // time picker.
        params.put("receptionDate", tv_time_yanshou.getText().toString());
        params.put("status", status);
        BaseRequestParams requestParams = new BaseRequestParams(Config.UpdateReceptionLurkingPerilCheck, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Status 0 closes the screen. The server's msg is shown in a toast whether or
                    // not the update succeeded.
                    if (object.getInt("status") == 0) {
                        finish();
                    }
                    ToastUtils.showShort(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure only the base handling runs, and the screen stays open so
                // the user can submit again.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @OnClick(R.id.tv_time_yanshou)
    public void showTimePick() {
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the picked date as year-month-day with zero padding, for example 4-digit
                // year, 2-digit month, 2-digit day.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tv_time_yanshou.setText(simpleDateFormat.format(date));
                // The record object is updated as well, so it holds the same date as the text
                // view.
                data.setReceptionDate(simpleDateFormat.format(date));
            }
        });
        pickerBuilder.build().show();
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
