/*
 * Binds HomeFragment to its inflated layout: the constructor looks up each view by resource id in
 * source, stores it in a fragment field, and gives clickable rows a debounced listener that calls
 * a fragment method. Clickable views are also kept in this object's own View fields. unbind first
 * nulls every fragment field the constructor set, then uses those View fields to remove the
 * listeners. The constructor must run before unbind, and unbind may run at most once; a second
 * call throws IllegalStateException. Most clickable rows call a dedicated no-argument method,
 * while seven share onClick(View) and receive the clicked view.
 */
package com.base.emergency_bureau.ui.mfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * target is the fragment whose fields get filled; it is nulled at unbind and so also serves as
     * the flag that tells whether unbind has already run.
     */
    private HomeFragment target;

    /**
     * One View is kept for each clickable row so unbind can remove its listener; views bound
     * without a click handler need no entry here.
     */
    private View lyAllTrainView;
    private View lyCertificateView;
    private View lyKnowledgeView;
    private View lyEmergencyManagerView;
    private View lyEmergencySourceView;
    private View lyEmergencyEquipmentView;
    private View lyTrainingAccountView;
    private View lyTrainingStatisticsView;
    private View lyDangerAccountView;
    private View lyEmergencyDrillView;
    private View lyLawView;
    private View lyEnterpriseScoreView;
    private View lySignInView;
    private View lyRizhiView;
    private View lyChengnuoView;
    private View lyVerificationView;
    private View lyRectificationView;
    private View lyAcceptanceView;
    private View lyQrCodeView;

    /**
     * source must be the inflated layout root that contains every id used below; a missing id or a
     * view of the wrong class makes Utils throw IllegalStateException partway through, leaving the
     * fields assigned before that point set.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // view is reused for every clickable lookup; each result is copied into its own retained
        // field before the next lookup overwrites it.
        View view;
        // These four get fields only; findRequiredViewAsType looks up and casts in one step and
        // throws, with the quoted description in its message, if the id is absent or the view is
        // not the given class.
        target.ly_day_answer = Utils.findRequiredViewAsType(source, R.id.ly_day_answer, "field 'ly_day_answer'", LinearLayout.class);
        target.ly_danger_register = Utils.findRequiredViewAsType(source, R.id.ly_danger_register, "field 'ly_danger_register'", LinearLayout.class);
        target.tv_checkCount = Utils.findRequiredViewAsType(source, R.id.tv_checkCount, "field 'tv_checkCount'", TextView.class);
        target.tv_correctCount = Utils.findRequiredViewAsType(source, R.id.tv_correctCount, "field 'tv_correctCount'", TextView.class);
        // Lookup and cast are split here so the untyped View can be kept for unbind and given a
        // listener; the description names both field and method so a failure points at both.
        view = Utils.findRequiredView(source, R.id.ly_all_train, "field 'ly_all_train' and method 'intentAllTrain'");
        // castView throws IllegalStateException naming the field if the found view is not a
        // LinearLayout.
        target.ly_all_train = Utils.castView(view, R.id.ly_all_train, "field 'ly_all_train'", LinearLayout.class);
        lyAllTrainView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any of its listeners
        // until the main thread has run again after the first, so two quick taps on different rows
        // start at most one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls through the captured constructor parameter, not this.target, so the
                // handler would still reach the fragment after unbind if its listener were left in
                // place.
                target.intentAllTrain();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_certificate, "field 'ly_certificate' and method 'intentCertificate'");
        target.ly_certificate = Utils.castView(view, R.id.ly_certificate, "field 'ly_certificate'", LinearLayout.class);
        lyCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentCertificate();
            }
        });
        target.tvHiName = Utils.findRequiredViewAsType(source, R.id.tv_hi_name, "field 'tvHiName'", TextView.class);
        target.tvHomeCompany = Utils.findRequiredViewAsType(source, R.id.tv_home_company, "field 'tvHomeCompany'", TextView.class);
        target.tvHomeUserType = Utils.findRequiredViewAsType(source, R.id.tv_home_user_type, "field 'tvHomeUserType'", TextView.class);
        // This view and the six after it, through ly_danger_account, all route to target.onClick
        // and pass the clicked View, so one fragment method serves all seven rows.
        view = Utils.findRequiredView(source, R.id.ly_knowledge, "field 'lyKnowledge' and method 'onClick'");
        target.lyKnowledge = Utils.castView(view, R.id.ly_knowledge, "field 'lyKnowledge'", LinearLayout.class);
        lyKnowledgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_emergency_manager, "field 'lyEmergencyManager' and method 'onClick'");
        target.lyEmergencyManager = Utils.castView(view, R.id.ly_emergency_manager, "field 'lyEmergencyManager'", LinearLayout.class);
        lyEmergencyManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_emergency_source, "field 'lyEmergencySource' and method 'onClick'");
        target.lyEmergencySource = Utils.castView(view, R.id.ly_emergency_source, "field 'lyEmergencySource'", LinearLayout.class);
        lyEmergencySourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_emergency_equipment, "field 'lyEmergencyEquipment' and method 'onClick'");
        target.lyEmergencyEquipment = Utils.castView(view, R.id.ly_emergency_equipment, "field 'lyEmergencyEquipment'", LinearLayout.class);
        lyEmergencyEquipmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Text views are looked up and cast in one step because they get no listener and so need
        // no retained View.
        target.tvDangerNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_danger_number_1, "field 'tvDangerNumber1'", TextView.class);
        target.tvDangerNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_danger_number_2, "field 'tvDangerNumber2'", TextView.class);
        target.tvDangerNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_danger_number_3, "field 'tvDangerNumber3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_training_account, "field 'lyTrainingAccount' and method 'onClick'");
        target.lyTrainingAccount = Utils.castView(view, R.id.ly_training_account, "field 'lyTrainingAccount'", LinearLayout.class);
        lyTrainingAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_training_statistics, "field 'lyTrainingStatistics' and method 'onClick'");
        target.lyTrainingStatistics = Utils.castView(view, R.id.ly_training_statistics, "field 'lyTrainingStatistics'", LinearLayout.class);
        lyTrainingStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDangerNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_danger_number_4, "field 'tvDangerNumber4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_danger_account, "field 'lyDangerAccount' and method 'onClick'");
        target.lyDangerAccount = Utils.castView(view, R.id.ly_danger_account, "field 'lyDangerAccount'", LinearLayout.class);
        lyDangerAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Like ly_all_train and ly_certificate, this row and every clickable row after it call
        // their own no-argument method, so no View is passed to the fragment.
        view = Utils.findRequiredView(source, R.id.ly_emergency_drill, "field 'lyEmergencyDrill' and method 'intentEmergencyDrill'");
        target.lyEmergencyDrill = Utils.castView(view, R.id.ly_emergency_drill, "field 'lyEmergencyDrill'", LinearLayout.class);
        lyEmergencyDrillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentEmergencyDrill();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_law, "field 'lyLaw' and method 'intentRegulationsList'");
        target.lyLaw = Utils.castView(view, R.id.ly_law, "field 'lyLaw'", LinearLayout.class);
        lyLawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentRegulationsList();
            }
        });
        // The id ly_Enterprise_score is matched case-sensitively as written; renaming it in the
        // layout without updating this reference makes the lookup fail at bind time.
        view = Utils.findRequiredView(source, R.id.ly_Enterprise_score, "field 'lyEnterpriseScore' and method 'intentEnterprise'");
        target.lyEnterpriseScore = Utils.castView(view, R.id.ly_Enterprise_score, "field 'lyEnterpriseScore'", LinearLayout.class);
        lyEnterpriseScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentEnterprise();
            }
        });
        target.tvTodayScoreReal = Utils.findRequiredViewAsType(source, R.id.tv_today_score_real, "field 'tvTodayScoreReal'", TextView.class);
        target.tvMouthScoreReal = Utils.findRequiredViewAsType(source, R.id.tv_mouth_score_real, "field 'tvMouthScoreReal'", TextView.class);
        // lyTodayScore and lyMonthScore are LinearLayouts bound without listeners, so unbind only
        // nulls their fields and keeps no View for them.
        target.lyTodayScore = Utils.findRequiredViewAsType(source, R.id.ly_today_score, "field 'lyTodayScore'", LinearLayout.class);
        target.lyMonthScore = Utils.findRequiredViewAsType(source, R.id.ly_month_score, "field 'lyMonthScore'", LinearLayout.class);
        target.llDayLuzhi = Utils.findRequiredViewAsType(source, R.id.ll_day_luzhi, "field 'llDayLuzhi'", LinearLayout.class);
        target.llPaicha = Utils.findRequiredViewAsType(source, R.id.ll_paicha, "field 'llPaicha'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_sign_in, "field 'lySignIn' and method 'intentSignIn'");
        target.lySignIn = Utils.castView(view, R.id.ly_sign_in, "field 'lySignIn'", LinearLayout.class);
        lySignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentSignIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_rizhi, "field 'lyRizhi' and method 'intentRiZhi'");
        target.lyRizhi = Utils.castView(view, R.id.ly_rizhi, "field 'lyRizhi'", LinearLayout.class);
        lyRizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentRiZhi();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_chengnuo, "field 'lyChengnuo' and method 'intentDailyCommitment'");
        target.lyChengnuo = Utils.castView(view, R.id.ly_chengnuo, "field 'lyChengnuo'", LinearLayout.class);
        lyChengnuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentDailyCommitment();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_verification, "field 'lyVerification' and method 'intentVerificationList'");
        target.lyVerification = Utils.castView(view, R.id.ly_verification, "field 'lyVerification'", LinearLayout.class);
        lyVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentVerificationList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_rectification, "field 'lyRectification' and method 'intentRectification'");
        target.lyRectification = Utils.castView(view, R.id.ly_rectification, "field 'lyRectification'", LinearLayout.class);
        lyRectificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentRectification();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_acceptance, "field 'lyAcceptance' and method 'intentAcceptance'");
        target.lyAcceptance = Utils.castView(view, R.id.ly_acceptance, "field 'lyAcceptance'", LinearLayout.class);
        lyAcceptanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.intentAcceptance();
            }
        });
        // The last two text fields follow the same fields-only pattern; unbind nulls them along
        // with the rest.
        target.tv_today_score = Utils.findRequiredViewAsType(source, R.id.tv_today_score, "field 'tv_today_score'", TextView.class);
        target.tv_month_score = Utils.findRequiredViewAsType(source, R.id.tv_month_score, "field 'tv_month_score'", TextView.class);
        // ly_qr_code has a click handler but no field on target. lyQrCodeView is the only
        // reference kept to it, and unbind needs that reference to remove its listener.
        view = Utils.findRequiredView(source, R.id.ly_qr_code, "method 'showQrCode'");
        lyQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showQrCode();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local first so the field can be nulled before the fragment's own
        // fields are cleared.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this early means a repeated unbind fails fast at the check above, even if a
        // later step in this call throws.
        this.target = null;

        // Clears every field the constructor set on the fragment, so the fragment keeps no view
        // references after unbind; any fragment code that reads these fields afterwards sees null.
        target.ly_day_answer = null;
        target.ly_danger_register = null;
        target.tv_checkCount = null;
        target.tv_correctCount = null;
        target.ly_all_train = null;
        target.ly_certificate = null;
        target.tvHiName = null;
        target.tvHomeCompany = null;
        target.tvHomeUserType = null;
        target.lyKnowledge = null;
        target.lyEmergencyManager = null;
        target.lyEmergencySource = null;
        target.lyEmergencyEquipment = null;
        target.tvDangerNumber1 = null;
        target.tvDangerNumber2 = null;
        target.tvDangerNumber3 = null;
        target.lyTrainingAccount = null;
        target.lyTrainingStatistics = null;
        target.tvDangerNumber4 = null;
        target.lyDangerAccount = null;
        target.lyEmergencyDrill = null;
        target.lyLaw = null;
        target.lyEnterpriseScore = null;
        target.tvTodayScoreReal = null;
        target.tvMouthScoreReal = null;
        target.lyTodayScore = null;
        target.lyMonthScore = null;
        target.llDayLuzhi = null;
        target.llPaicha = null;
        target.lySignIn = null;
        target.lyRizhi = null;
        target.lyChengnuo = null;
        target.lyVerification = null;
        target.lyRectification = null;
        target.lyAcceptance = null;
        target.tv_today_score = null;
        target.tv_month_score = null;

        // Listener removal uses this object's View fields, not the fragment's, so it still works
        // after those fields were nulled above. Each listener holds the fragment through its
        // captured target, so removing it stops late clicks from reaching the fragment and stops
        // the views from keeping it reachable.
        lyAllTrainView.setOnClickListener(null);
        lyAllTrainView = null;
        lyCertificateView.setOnClickListener(null);
        lyCertificateView = null;
        lyKnowledgeView.setOnClickListener(null);
        lyKnowledgeView = null;
        lyEmergencyManagerView.setOnClickListener(null);
        lyEmergencyManagerView = null;
        lyEmergencySourceView.setOnClickListener(null);
        lyEmergencySourceView = null;
        lyEmergencyEquipmentView.setOnClickListener(null);
        lyEmergencyEquipmentView = null;
        lyTrainingAccountView.setOnClickListener(null);
        lyTrainingAccountView = null;
        lyTrainingStatisticsView.setOnClickListener(null);
        lyTrainingStatisticsView = null;
        lyDangerAccountView.setOnClickListener(null);
        lyDangerAccountView = null;
        lyEmergencyDrillView.setOnClickListener(null);
        lyEmergencyDrillView = null;
        lyLawView.setOnClickListener(null);
        lyLawView = null;
        lyEnterpriseScoreView.setOnClickListener(null);
        lyEnterpriseScoreView = null;
        lySignInView.setOnClickListener(null);
        lySignInView = null;
        lyRizhiView.setOnClickListener(null);
        lyRizhiView = null;
        lyChengnuoView.setOnClickListener(null);
        lyChengnuoView = null;
        lyVerificationView.setOnClickListener(null);
        lyVerificationView = null;
        lyRectificationView.setOnClickListener(null);
        lyRectificationView = null;
        lyAcceptanceView.setOnClickListener(null);
        lyAcceptanceView = null;
        lyQrCodeView.setOnClickListener(null);
        lyQrCodeView = null;
    }
}
