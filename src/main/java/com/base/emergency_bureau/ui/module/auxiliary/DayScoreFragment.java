/*
 * Displays the seven daily score items of one score record as text, each with a score unit.
 * newInstance stores the record in the fragment's arguments, onCreate reads it back, and
 * onCreateView inflates the layout, binds the text views and fills them. When no record was
 * passed, the views keep their layout text.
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

/**
 * 安全管理分
 */
public class DayScoreFragment extends Fragment {
    @BindView(R.id.tv_dailySignScore)
    TextView tv_dailySignScore;
    @BindView(R.id.tv_dailyAnswerScore)
    TextView tv_dailyAnswerScore;
    @BindView(R.id.tv_dailyLogScore)
    TextView tv_dailyLogScore;
    @BindView(R.id.tv_dailyPromiseScore)
    TextView tv_dailyPromiseScore;
    @BindView(R.id.tv_lurkingPerilCheckScore)
    TextView tv_lurkingPerilCheckScore;
    @BindView(R.id.tv_safetyTrainScore)
    TextView tv_safetyTrainScore;
    @BindView(R.id.tv_emergencyDrillPlanContigencyScore)
    TextView tv_emergencyDrillPlanContigencyScore;
    private View view;
    /**
     * Read from the arguments in onCreate; it stays null if the fragment was created without a
     * "bean" argument.
     */
    private ScoreDailyBean.DataBean bean;

    public static DayScoreFragment newInstance(ScoreDailyBean.DataBean bean) {
        DayScoreFragment fragment = new DayScoreFragment();
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field so that it comes back when the system
        // recreates the fragment. This requires the record type to be Serializable.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (ScoreDailyBean.DataBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_day_score, container, false);
        // Binding must come after inflation and before the setText calls below, or the fields
        // would still be null.
        ButterKnife.bind(this, view);
        //数据回显
        if (bean != null) {
            // Each value gets the unit 分 appended; for example, 5 from getDailySignScore shows as
            // 5分.
            tv_dailySignScore.setText(bean.getDailySignScore() + "分");
            tv_dailyAnswerScore.setText(bean.getDailyAnswerScore() + "分");
            tv_dailyLogScore.setText(bean.getDailyLogScore() + "分");
            tv_dailyPromiseScore.setText(bean.getDailyPromiseScore() + "分");
            tv_lurkingPerilCheckScore.setText(bean.getLurkingPerilCheckScore() + "分");
            tv_safetyTrainScore.setText(bean.getSafetyTrainScore() + "分");
            tv_emergencyDrillPlanContigencyScore.setText(bean.getEmergencyDrillPlanContingencyScore() + "分");
        }
        return view;
    }
}
