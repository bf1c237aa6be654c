/*
 * Runs the app's home screen. It fills the greeting, company and post text from stored user info,
 * shows or hides feature tiles by the stored role, and routes tile taps to other screens, most of
 * them behind an enterprise-id check. Several POST requests fill badge counts, totals and the
 * daily and monthly scores, each on its own callback. The QR tile fetches a code string for a
 * popup. Sign-in also checks location providers and app-op modes, using reflection on the system
 * service.
 */
package com.base.emergency_bureau.ui.mfragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.AppOpsManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseMainChildFragment;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.QRCodeImgPopup;
import com.base.emergency_bureau.ui.bean.ScoreDailyBean;
import com.base.emergency_bureau.ui.bean.ScoreMonthBean;
import com.base.emergency_bureau.ui.module.Education_and_training.KnowledgeStoreListActivity;
import com.base.emergency_bureau.ui.module.Education_and_training.TrainingAccountActivity;
import com.base.emergency_bureau.ui.module.Education_and_training.TrainingStatisticListActivity;
import com.base.emergency_bureau.ui.module.all_people.AllPeopleActivity;
import com.base.emergency_bureau.ui.module.all_people.MyArchivesActivity;
import com.base.emergency_bureau.ui.module.auxiliary.DayMonthScoreActivity;
import com.base.emergency_bureau.ui.module.auxiliary.EnterpriseScoreActivity;
import com.base.emergency_bureau.ui.module.auxiliary.RegulationsListActivity;
import com.base.emergency_bureau.ui.module.contingency_management.EmergencyDrillActivity;
import com.base.emergency_bureau.ui.module.contingency_management.EmergencyDrillListActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyCommitmentActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyJournalActivity;
import com.base.emergency_bureau.ui.module.daily_performance.SignInActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangeAccountListActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangerRegistrationActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangerVerificationListActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.EmergencyEquipmentShowListActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.EmergencyShowListActivity;
import com.base.emergency_bureau.ui.module.question.AnswerActivity;
import com.base.emergency_bureau.utils.BitmapUtils;
import com.base.emergency_bureau.utils.SharePreferenceUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseMainChildFragment {
    @BindView(R.id.tv_checkCount)
    TextView tv_checkCount;
    @BindView(R.id.tv_correctCount)
    TextView tv_correctCount;
    @BindView(R.id.tv_hi_name)
    TextView tvHiName;
    @BindView(R.id.tv_home_company)
    TextView tvHomeCompany;
    @BindView(R.id.tv_home_user_type)
    TextView tvHomeUserType;
    @BindView(R.id.ly_Enterprise_score)
    LinearLayout lyEnterpriseScore;
    @BindView(R.id.tv_today_score)
    TextView tv_today_score;
    @BindView(R.id.tv_month_score)
    TextView tv_month_score;
    @BindView(R.id.ly_today_score)
    LinearLayout lyTodayScore;
    @BindView(R.id.ly_month_score)
    LinearLayout lyMonthScore;
    @BindView(R.id.ll_day_luzhi)
    LinearLayout llDayLuzhi;
    @BindView(R.id.ly_chengnuo)
    LinearLayout lyChengnuo;
    @BindView(R.id.ly_rizhi)
    LinearLayout lyRizhi;
    @BindView(R.id.ll_paicha)
    LinearLayout llPaicha;
    @BindView(R.id.ly_verification)
    LinearLayout lyVerification;
    @BindView(R.id.ly_rectification)
    LinearLayout lyRectification;
    @BindView(R.id.ly_acceptance)
    LinearLayout lyAcceptance;
    @BindView(R.id.ly_sign_in)
    LinearLayout lySignIn;
    @BindView(R.id.tv_danger_number_1)
    TextView tvDangerNumber1;
    @BindView(R.id.tv_danger_number_2)
    TextView tvDangerNumber2;
    @BindView(R.id.tv_danger_number_3)
    TextView tvDangerNumber3;
    @BindView(R.id.tv_danger_number_4)
    TextView tvDangerNumber4;
    @BindView(R.id.ly_all_train)
    LinearLayout ly_all_train;
    @BindView(R.id.ly_certificate)
    LinearLayout ly_certificate;
    @BindView(R.id.ly_danger_register)
    LinearLayout ly_danger_register;
    @BindView(R.id.ly_day_answer)
    LinearLayout ly_day_answer;
    @BindView(R.id.ly_knowledge)
    LinearLayout lyKnowledge;
    @BindView(R.id.ly_law)
    LinearLayout lyLaw;
    @BindView(R.id.ly_emergency_equipment)
    LinearLayout lyEmergencyEquipment;
    @BindView(R.id.ly_emergency_manager)
    LinearLayout lyEmergencyManager;
    @BindView(R.id.ly_emergency_drill)
    LinearLayout lyEmergencyDrill;
    @BindView(R.id.ly_emergency_source)
    LinearLayout lyEmergencySource;
    @BindView(R.id.ly_training_statistics)
    LinearLayout lyTrainingStatistics;

    @BindView(R.id.ly_training_account)
    LinearLayout lyTrainingAccount;
    @BindView(R.id.tv_today_score_real)
    TextView tvTodayScoreReal;
    @BindView(R.id.tv_mouth_score_real)
    TextView tvMouthScoreReal;
    @BindView(R.id.ly_danger_account)
    LinearLayout lyDangerAccount;
    /**
     * Holds the last parsed daily-score response, set in getDayScoreData's callback; it stays null
     * until the first successful reply.
     */
    public ScoreDailyBean dailyBean;
    /**
     * Holds the last parsed monthly-score response, set in getMouthScoreData's callback; it stays
     * null until a request succeeds.
     */
    public ScoreMonthBean mouthBean;
    /**
     * Read from UserInfoSP on every initView call, so a role change takes effect at the next
     * resume.
     */
    private String role;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments itself, because all of
     * its data comes from UserInfoSP and network calls.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because initView runs here on every resume, the three requests, the user text and the
        // role visibility refresh each time the fragment returns. The listeners set in initView
        // also replace their previous ones.
        initView();
    }

    @Override
    protected void initView() {
        // These three requests are asynchronous, so the text set below normally appears before any
        // of the scores or badges arrive.
        getDayScoreData();
        getMouthScoreData();
        getDangerNumber();
        // The greeting text is a fixed prefix followed by the stored real name, concatenated as
        // is.
        tvHiName.setText("您好," + UserInfoSP.getRealName(getContext()));
        // The stored company name is compared with the literal text "null". When it matches, the
        // company view is not touched and keeps whatever text it already had.
        if (!UserInfoSP.getEntName(getContext()).equals("null")) {
            tvHomeCompany.setText(UserInfoSP.getEntName(getContext()));
        }
        // A literal "null" post name is shown as a single space, which blanks the label instead of
        // leaving older text in place.
        if (UserInfoSP.getPostName(getContext()).equals("null")) {
            tvHomeUserType.setText(" ");
        } else {
            tvHomeUserType.setText(UserInfoSP.getPostName(getActivity()));
        }

        role = UserInfoSP.getRole(getContext());
        // The four role checks are separate ifs on exact string matches, so at most one applies. A
        // view a branch does not mention keeps its current visibility, and a role outside "0" to
        // "3" changes nothing.
        if (role.equals("3")) {
            llDayLuzhi.setVisibility(View.GONE);
            lyVerification.setVisibility(View.VISIBLE);
            lyAcceptance.setVisibility(View.VISIBLE);
            lyRectification.setVisibility(View.VISIBLE);
            ly_danger_register.setVisibility(View.VISIBLE);
            lyDangerAccount.setVisibility(View.GONE);
        }
        if (role.equals("2")) {
            lyChengnuo.setVisibility(View.VISIBLE);
            ly_day_answer.setVisibility(View.VISIBLE);
            lySignIn.setVisibility(View.GONE);
            lyRizhi.setVisibility(View.GONE);
            lyVerification.setVisibility(View.VISIBLE);
            lyAcceptance.setVisibility(View.VISIBLE);
            lyRectification.setVisibility(View.VISIBLE);
            ly_danger_register.setVisibility(View.VISIBLE);
            lyDangerAccount.setVisibility(View.GONE);
        }
        if (role.equals("1")) {
            lyChengnuo.setVisibility(View.GONE);
            ly_day_answer.setVisibility(View.GONE);
            lySignIn.setVisibility(View.VISIBLE);
            lyRizhi.setVisibility(View.VISIBLE);
            lyVerification.setVisibility(View.VISIBLE);
            lyAcceptance.setVisibility(View.VISIBLE);
            lyRectification.setVisibility(View.VISIBLE);
            ly_danger_register.setVisibility(View.VISIBLE);
            lyDangerAccount.setVisibility(View.GONE);
        }
        // For example, role "0" hides the daily block, verification and acceptance, and shows
        // rectification and hazard registration. Unlike roles "1" and "2", it leaves the
        // commitment, answer, sign-in and journal tiles as they were.
        if (role.equals("0")) {
            llDayLuzhi.setVisibility(View.GONE);
            lyVerification.setVisibility(View.GONE);
            lyAcceptance.setVisibility(View.GONE);
            lyRectification.setVisibility(View.VISIBLE);
            ly_danger_register.setVisibility(View.VISIBLE);
            lyDangerAccount.setVisibility(View.GONE);
        }
        // These two tiles get their listeners in code. Each one first checks the stored enterprise
        // id: "0" only shows a short toast asking for real-name verification, and any other value
        // opens the screen.
        ly_danger_register.setOnClickListener(view -> {
            if (UserInfoSP.getEntId(getActivity()).equals("0")) {
                ToastUtils.showShort("请完成实名认证");
            } else {
                startActivity(new Intent(getContext(), DangerRegistrationActivity.class));
            }
        });
        ly_day_answer.setOnClickListener(view -> {
            if (UserInfoSP.getEntId(getActivity()).equals("0")) {
                ToastUtils.showShort("请完成实名认证");
            } else {
                startActivity(new Intent(getContext(), AnswerActivity.class));
            }
        });
        // The score tiles open their screens with no enterprise-id check, unlike most other tiles.
        // The month tile opens the same screen as the enterprise-score tile, which is gated.
        lyTodayScore.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), DayMonthScoreActivity.class));
        });
        lyMonthScore.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), EnterpriseScoreActivity.class));
        });
    }

    /**
     * Verification, rectification and acceptance all open DangerVerificationListActivity. Only the
     * "status" extra differs between them.
     */
    @OnClick(R.id.ly_verification)
    public void intentVerificationList() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            Intent intent = new Intent(getContext(), DangerVerificationListActivity.class);
            // The value 0 here, 1 in intentRectification and 2 in intentAcceptance is the only
            // thing that tells the list screen which tile launched it.
            intent.putExtra("status", 0);
            startActivity(intent);
        }
    }

    /**
     * One handler serves seven tiles, chosen by view id. The equipment, emergency-manager and
     * emergency-source cases apply the enterprise-id gate. The danger-account, knowledge,
     * training-account and training-statistics cases open directly.
     */
    @OnClick({R.id.ly_emergency_manager, R.id.ly_emergency_source, R.id.ly_danger_account, R.id.ly_emergency_equipment,
            R.id.ly_knowledge, R.id.ly_training_account, R.id.ly_training_statistics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_danger_account:
                startActivity(new Intent(getContext(), DangeAccountListActivity.class));
                break;
            case R.id.ly_emergency_equipment:
                // An enterprise id of "0" shows the verification toast instead of opening the
                // screen, the same rule used by the other gated tiles.
                if (UserInfoSP.getEntId(getActivity()).equals("0")) {
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    startActivity(new Intent(getContext(), EmergencyEquipmentShowListActivity.class));
                }
                break;
            case R.id.ly_emergency_manager:
                if (UserInfoSP.getEntId(getActivity()).equals("0")) {
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    startActivity(new Intent(getContext(), EmergencyShowListActivity.class));
                }
                break;
            // The emergency-source tile opens EmergencyDrillActivity, while the separate drill
            // tile opens EmergencyDrillListActivity.
            case R.id.ly_emergency_source:
                if (UserInfoSP.getEntId(getActivity()).equals("0")) {
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    startActivity(new Intent(getContext(), EmergencyDrillActivity.class));
                }
                break;
            case R.id.ly_knowledge:
                startActivity(new Intent(getContext(), KnowledgeStoreListActivity.class));
                break;
            case R.id.ly_training_account:
                startActivity(new Intent(getContext(), TrainingAccountActivity.class));
                break;
            case R.id.ly_training_statistics:
                startActivity(new Intent(getContext(), TrainingStatisticListActivity.class));
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.ly_emergency_drill)
    public void intentEmergencyDrill() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            startActivity(new Intent(getContext(), EmergencyDrillListActivity.class));
        }
    }

    @OnClick(R.id.ly_law)
    public void intentRegulationsList() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            startActivity(new Intent(getContext(), RegulationsListActivity.class));
        }
    }

    /**
     * This gated path reaches the same screen as the month-score tile, which has no gate.
     */
    @OnClick(R.id.ly_Enterprise_score)
    public void intentEnterprise() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            startActivity(new Intent(getContext(), EnterpriseScoreActivity.class));
        }
    }


    /**
     * Caches the user's image as base64 under the "image_base64" key, but only when that key is
     * empty. Once a value is stored, later calls do nothing.
     */
    public void checkImage() {
        if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(getContext(), "image_base64"))) {
            // Glide decodes the stored image path into a Bitmap asynchronously, so the cache is
            // written in the callback, not on return.
            Glide.with(this.getContext())
                    .asBitmap()
                    .load(UserInfoSP.getImgPath(getContext()))
                    .into(new CustomTarget<Bitmap>() {
                        // The bitmap is used once and not kept by the target, so there is nothing
                        // to release when Glide clears the load.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is first saved through BitmapUtils, and the returned path
                            // is then encoded. The stored base64 therefore comes from the saved
                            // file, not straight from the in-memory bitmap.
                            String url = BitmapUtils.saveToSystemGallery(resource, getContext());
                            SharePreferenceUtil.setSharedStringData(getContext(), "image_base64", BitmapUtils.imageToBase64(url));
                        }
                    });
        }
    }

    @OnClick(R.id.ly_rectification)
    public void intentRectification() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            Intent intent = new Intent(getContext(), DangerVerificationListActivity.class);
            intent.putExtra("status", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ly_acceptance)
    public void intentAcceptance() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            Intent intent = new Intent(getContext(), DangerVerificationListActivity.class);
            intent.putExtra("status", 2);
            startActivity(intent);
        }
    }

    /**
     * Sign-in has two gates in order. The enterprise id must not be "0", and then
     * checkLocationPermission must pass; otherwise a toast about enabling location is shown.
     */
    @OnClick(R.id.ly_sign_in)
    public void intentSignIn() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            // A false result covers both disabled location providers and an app-op mode of
            // MODE_IGNORED. The toast does not say which of the two failed.
            if (checkLocationPermission()) {
                startActivity(new Intent(getContext(), SignInActivity.class));
            } else {
                ToastUtils.showShort("签到需要开启定位");
            }
        }
    }

    @OnClick(R.id.ly_rizhi)
    public void intentRiZhi() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            startActivity(new Intent(getContext(), DailyJournalActivity.class));
        }
    }

    @OnClick(R.id.ly_chengnuo)
    public void intentDailyCommitment() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            startActivity(new Intent(getContext(), DailyCommitmentActivity.class));
        }
    }

    @OnClick(R.id.ly_all_train)
    public void intentAllTrain() {
        if (UserInfoSP.getEntId(getActivity()).equals("0")) {
            ToastUtils.showShort("请完成实名认证");
        } else {
            startActivity(new Intent(getContext(), AllPeopleActivity.class));
        }
    }

    /**
     * This is the only tile handler without a check of any kind.
     */
    @OnClick(R.id.ly_certificate)
    public void intentCertificate() {
        startActivity(new Intent(getContext(), MyArchivesActivity.class));
    }


    /**
     * Called alongside initView's refresh. It refetches the totals and danger badges and tries to
     * fill the image cache, so getDangerNumber can run twice for one resume.
     */
    @Override
    protected void onResumeAction() {
        getData();
        getDangerNumber();
        checkImage();
    }

    /**
     * Fetches the three pending counts for the current user and shows each as a badge beside its
     * tile.
     */
    private void getDangerNumber() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilCheckListCount, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A status of 0 means success. Any other status shows the server's "msg" text
                    // as a toast and leaves the badges unchanged.
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // getInt throws JSONException when a key is missing or not numeric. The
                        // catch below then skips every badge update, even ones already read.
                        int checkCount = data.getInt("checkCount");
                        int correctCount = data.getInt("correctCount");
                        int receptionCount = data.getInt("receptionCount");
                        // A badge is shown only for a nonzero count and is hidden again when the
                        // count drops to zero. For example, checkCount 3 shows " 3 ", with spaces
                        // added for padding.
                        if (checkCount != 0) {
                            tvDangerNumber1.setVisibility(View.VISIBLE);
                            tvDangerNumber1.setText(" " + checkCount + " ");
                        } else {
                            tvDangerNumber1.setVisibility(View.GONE);
                        }
                        if (correctCount != 0) {
                            tvDangerNumber2.setVisibility(View.VISIBLE);
                            tvDangerNumber2.setText(" " + correctCount + " ");
                        } else {
                            tvDangerNumber2.setVisibility(View.GONE);
                        }
                        if (receptionCount != 0) {
                            tvDangerNumber3.setVisibility(View.VISIBLE);
                            tvDangerNumber3.setText(" " + receptionCount + " ");
                        } else {
                            tvDangerNumber3.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, so the screen keeps its previous counts with
                    // no message to the user.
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
     * Fetches two hazard totals for the current user. Unlike the badges, both are always written,
     * so zero appears as "0".
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilCount, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int correctCount = data.getInt("correctCount");
                        int checkCount = data.getInt("checkCount");
                        // Adding "" turns the count into text. A bare int passed to setText would
                        // be taken as a string resource id.
                        tv_checkCount.setText(checkCount + "");
                        tv_correctCount.setText(correctCount + "");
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
     * Requests the enterprise's daily safety score by stored enterprise id. Unlike the hazard
     * counts, it is keyed by enterprise, not by user.
     */
    private void getDayScoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(getActivity()));
        BaseRequestParams params = new BaseRequestParams(Config.EntSafetyScoreDaily, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The reply is parsed twice. JSONObject reads the status, and Gson maps the
                    // full text into ScoreDailyBean, which is kept in dailyBean.
                    if (jsonObject.getInt("status") == 0) {
                        dailyBean = GsonUtils.fromJson(json, ScoreDailyBean.class);
                        // getData() and getScore() are dereferenced with no null check, so a
                        // success reply without a data object fails here, outside the
                        // JSONException catch.
                        tvTodayScoreReal.setText(dailyBean.getData().getScore() + "");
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
     * Same flow as getDayScoreData, but against the monthly endpoint. The result goes to mouthBean
     * and the month score view.
     */
    private void getMouthScoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(getActivity()));
        BaseRequestParams params = new BaseRequestParams(Config.EntSafetyScoreMonth, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 0) {
                        mouthBean = GsonUtils.fromJson(json, ScoreMonthBean.class);
                        tvMouthScoreReal.setText(mouthBean.getData().getScore() + "");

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
     * Each tap starts a new request, and a new popup is created only when the reply succeeds.
     */
    @OnClick(R.id.ly_qr_code)
    public void showQrCode() {
        getSafetyCode();
    }

    /**
     * Fetches the enterprise's code string and shows it in a centered QRCodeImgPopup that closes
     * on an outside touch.
     */
    private void getSafetyCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetSafetyCode, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 0) {
                        // The "data" field is read as a plain string and passed to the popup
                        // unchanged.
                        String data = jsonObject.getString("data");
                        QRCodeImgPopup popup = new QRCodeImgPopup(getContext(), data);
                        popup.setPopupGravity(Gravity.CENTER);
                        popup.setOutSideDismiss(true);
                        popup.showPopupWindow();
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
     * Returns false when neither the GPS nor the network provider is enabled, or when either
     * app-op check returns MODE_IGNORED. Any other mode, including -1 from checkOp, counts as
     * allowed.
     */
    private boolean checkLocationPermission() {
        if (!isLocServiceEnable(getContext())) {
            return false;
        } else {
            // hidden app-op codes: 2 = GPS, 1 = fine location
            int apGps = checkOp(getContext(), 2, AppOpsManager.OPSTR_FINE_LOCATION);
            // Both calls pass the same fine-location op string, so on the fallback path the two
            // results come from the same op.
            int apNet = checkOp(getContext(), 1, AppOpsManager.OPSTR_FINE_LOCATION);
            if (AppOpsManager.MODE_IGNORED == apGps || AppOpsManager.MODE_IGNORED == apNet) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A single enabled provider is enough. With GPS off and network on, the result is still true.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Returns an AppOpsManager mode for the given op and this package. op is used only by the
     * reflective call, and opStr only by the fallback. The result is -1 below KitKat, and also
     * when reflection fails below M.
     */
    public static int checkOp(Context context, int op, String opStr) {
        // On KitKat and later it first calls the hidden checkOp(int, int, String) method on the
        // AppOpsManager instance by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Object manager = context.getSystemService(Context.APP_OPS_SERVICE);
            Class cls = manager.getClass();
            try {
                Class[] c = new Class[3];
                c[0] = int.class;
                c[1] = int.class;
                c[2] = String.class;
                // getDeclaredMethod looks only at the runtime class of the service object. If the
                // method is absent or blocked, the catch below takes the compat path.
                Method method = cls.getDeclaredMethod("checkOp", c);
                Object[] objs = new Object[3];
                objs[0] = op;
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid, so the op is checked for this app.
                objs[1] = Binder.getCallingUid();
                objs[2] = context.getPackageName();

                // The reflective result is boxed and is unboxed here by the cast to int.
                return (int) method.invoke(manager, objs);
            } catch (Exception ex) {
                ex.printStackTrace();
                // The compat fallback runs only on M and later. Below M a reflection failure falls
                // through to the final return.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // noteOp checks the op for the app's own uid and also records the access with
                    // the system, unlike a pure check.
                    return AppOpsManagerCompat.noteOp(
                            context, opStr, context.getApplicationInfo().uid, context.getPackageName());
                }
            }
        }
        return -1;
    }
}
