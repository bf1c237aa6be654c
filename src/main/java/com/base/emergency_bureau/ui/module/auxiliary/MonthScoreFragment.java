/*
 * Displays twelve score values from a ScoreDailyBean.DataBean in a fragment. newInstance stores
 * the bean in the argument Bundle, onCreate reads it back, and onCreateView inflates
 * fragment_month_score, binds the TextView fields with ButterKnife and writes each score followed
 * by the suffix "分". The calls must happen in that order: the fields are null until the bind, and
 * the bean is null until onCreate has read the arguments.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.ScoreDailyBean;

public class MonthScoreFragment extends Fragment {
    /**
     * Null if the fragment was created without arguments, in which case no text is set.
     */
    private ScoreDailyBean.DataBean bean;
    private View view;

    @BindView(R.id.tv_entBasicScore)
    TextView tv_entBasicScore;
    @BindView(R.id.tv_safetyTrainPlanScore)
    TextView tv_safetyTrainPlanScore;
    @BindView(R.id.tv_emergencyDrillPlanContigencyScore)
    TextView tv_emergencyDrillPlanContigencyScore;
    @BindView(R.id.tv_safetyInputScore)
    TextView tv_safetyInputScore;
    @BindView(R.id.tv_safetyStandardScore)
    TextView tv_safetyStandardScore;
    @BindView(R.id.tv_safetyProductResponsibilityScore)
    TextView tv_safetyProductResponsibilityScore;
    @BindView(R.id.tv_safetyRuleScore)
    TextView tv_safetyRuleScore;
    @BindView(R.id.tv_safetyCreditScore)
    TextView tv_safetyCreditScore;
    @BindView(R.id.tv_safetyFactorScore)
    TextView tv_safetyFactorScore;
    @BindView(R.id.tv_laborProtectAccountScore)
    TextView tv_laborProtectAccountScore;
    @BindView(R.id.tv_equipmentScore)
    TextView tv_equipmentScore;
    @BindView(R.id.tv_specialAccountScore)
    TextView tv_specialAccountScore;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. Data
     * therefore travels through the arguments Bundle, not through constructor parameters.
     */
    public MonthScoreFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the bean in the arguments lets it survive re-creation, because the framework
     * restores the arguments on the new instance.
     */
    public static MonthScoreFragment newInstance(ScoreDailyBean.DataBean bean) {
        MonthScoreFragment fragment = new MonthScoreFragment();
        Bundle args = new Bundle();
        // The key "bean" must match the one read in onCreate.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            bean = (ScoreDailyBean.DataBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_month_score, container, false);
        // Must run before the setText calls, because it is what fills the @BindView fields.
        ButterKnife.bind(this, view);
        // Without a bean, the views keep whatever text the layout gives them.
        if (bean != null) {
            // Java string concatenation renders the score value and appends the suffix: 85 becomes
            // "85分". A null object value would render as "null分".
            tv_entBasicScore.setText(bean.getEntBasicScore() + "分");
            tv_safetyTrainPlanScore.setText(bean.getSafetyTrainPlanScore() + "分");
            tv_emergencyDrillPlanContigencyScore.setText(bean.getEmergencyDrillPlanContingencyScore() + "分");
            tv_safetyInputScore.setText(bean.getSafetyInputScore() + "分");
            tv_safetyStandardScore.setText(bean.getSafetyStandardScore() + "分");
            tv_safetyProductResponsibilityScore.setText(bean.getSafetyProductResponsibilityScore() + "分");
            tv_safetyRuleScore.setText(bean.getSafetyRuleScore() + "分");
            tv_safetyCreditScore.setText(bean.getSafetyCreditScore() + "分");
            tv_safetyFactorScore.setText(bean.getSafetyFactorScore() + "分");
            tv_laborProtectAccountScore.setText(bean.getLaborProtectAccountScore() + "分");
            tv_equipmentScore.setText(bean.getEquipmentScore() + "分");
            tv_specialAccountScore.setText(bean.getSpecialAccountScore() + "分");
        }
        // The view is also kept in a field, so the fragment holds a reference to it after this
        // method returns.
        return view;
    }

}
