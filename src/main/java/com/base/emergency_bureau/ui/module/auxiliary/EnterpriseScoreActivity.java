/*
 * Shows an enterprise's identity details and its monthly safety score breakdown on one screen.
 * initView wires the back button to finish and sends a request for the month score of the
 * enterprise id held in UserInfoSP. On status 0, the body is parsed into a ScoreMonthBean, and its
 * data fills four detail fields and fifteen score fields, each score with the unit 分 appended. Any
 * other status only shows the server's message. The views are filled only inside that callback, so
 * until a response arrives they show their layout defaults.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.ScoreMonthBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业得分总览
 */
public class EnterpriseScoreActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_legal_person)
    TextView tv_legal_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_score)
    TextView tv_score;//总分
    @BindView(R.id.tv_entBasicScore)
    TextView tv_entBasicScore;//企业基础信息评分
    @BindView(R.id.tv_lurkingPerilCheckScore)
    TextView tv_lurkingPerilCheckScore;//隐患排查评分
    @BindView(R.id.tv_safeTrainScore)
    TextView tv_safeTrainScore;//安全培训评分
    @BindView(R.id.tv_emergencyScore)
    TextView tv_emergencyScore;//应急评分
    @BindView(R.id.tv_safetyInputScore)
    TextView tv_safetyInputScore;//安全投入评分
    @BindView(R.id.tv_safetyStandardScore)
    TextView tv_safetyStandardScore;//安全标准化评分
    @BindView(R.id.tv_safetyProductResponsibilityScore)
    TextView tv_safetyProductResponsibilityScore;//安全生产责任制评分
    @BindView(R.id.tv_safetyRuleScore)
    TextView tv_safetyRuleScore;//安全生产规章制度评分
    @BindView(R.id.tv_dailyScore)
    TextView tv_dailyScore;//日常报分评分
    @BindView(R.id.tv_safetyFactorScore)
    TextView tv_safetyFactorScore;//安全隐患因子评分
    @BindView(R.id.tv_specialAccountScore)
    TextView tv_specialAccountScore;//特种作业账评分
    @BindView(R.id.tv_laborProtectAccountScore)
    TextView tv_laborProtectAccountScore;//劳保用品账评分
    @BindView(R.id.tv_equipmentScore)
    TextView tv_equipmentScore;//装备使用评分
    @BindView(R.id.tv_safetyCreditScore)
    TextView tv_safetyCreditScore;//安全诚信评分

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_score;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // The back listener is set before the request is sent, so leaving the screen works while
        // the request is still pending.
        back.setOnClickListener(view -> finish());
        verifyComInfo();
    }

    /**
     * 单位信息展示
     * <p>
     * 得分情况总览
     */
    private void verifyComInfo() {
        Map<String, Object> map = new HashMap<>();
        // The only request parameter is the enterprise id, the same as on the daily score screen,
        // but it is sent to the month score endpoint.
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.EntSafetyScoreMonth, map);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Success is status 0. The status is read from a plain JSONObject before Gson
                    // parses the same string into the bean.
                    if (object.getInt("status") == 0) {
                        ScoreMonthBean bean = GsonUtils.fromJson(result, ScoreMonthBean.class);
                        // The four detail fields are set as returned, with no unit; a null value
                        // leaves the TextView empty.
                        tv_name.setText(bean.getData().getEntName());
                        tv_legal_person.setText(bean.getData().getLegalPerson());
                        tv_phone.setText(bean.getData().getLegalPhone());
                        tv_address.setText(bean.getData().getAddress());
                        // Scores append 分 to the value; for example, a total of 92 shows as 92分.
                        // The total is written first, then the fourteen item scores.
                        tv_score.setText(bean.getData().getScore() + "分");
                        tv_entBasicScore.setText(bean.getData().getEntBasicScore() + "分");
                        tv_lurkingPerilCheckScore.setText(bean.getData().getLurkingPerilCheckScore() + "分");
                        tv_safeTrainScore.setText(bean.getData().getSafeTrainScore() + "分");
                        tv_emergencyScore.setText(bean.getData().getEmergencyScore() + "分");
                        tv_safetyInputScore.setText(bean.getData().getSafetyInputScore() + "分");
                        tv_safetyStandardScore.setText(bean.getData().getSafetyStandardScore() + "分");
                        tv_safetyProductResponsibilityScore.setText(bean.getData().getSafetyProductResponsibilityScore() + "分");
                        tv_safetyRuleScore.setText(bean.getData().getSafetyRuleScore() + "分");
                        tv_dailyScore.setText(bean.getData().getDailyScore() + "分");
                        tv_safetyFactorScore.setText(bean.getData().getSafetyFactorScore() + "分");
                        tv_specialAccountScore.setText(bean.getData().getSpecialAccountScore() + "分");
                        tv_laborProtectAccountScore.setText(bean.getData().getLaborProtectAccountScore() + "分");
                        tv_equipmentScore.setText(bean.getData().getEquipmentScore() + "分");
                        tv_safetyCreditScore.setText(bean.getData().getSafetyCreditScore() + "分");
                    } else {
                        // Any status other than 0 shows the server's msg as a short toast. If the
                        // msg key is missing, getString throws a JSONException, which is caught
                        // below.
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed: the screen stays at its layout defaults and
                    // the user gets no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are left to the base callback; this screen adds no handling of
                // its own.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }
}
