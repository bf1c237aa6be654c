/*
 * Runs a five-page quiz. It loads questions from the server, shows them in a ViewPager, scores the
 * answers kept in the "answer" preferences and uploads the counts. It then offers a read-only
 * review mode. onCreate clears the preferences and calls getQuestionDate. On success, its callback
 * merges the single-choice, multiple-choice and true/false lists into one list, stores the first
 * five correct answers and builds five fragments. The fragments report the shown page to getPage,
 * which drives the page label, the Last/Next/Submit buttons and, once flag is 1, the review panel.
 * subData scores and uploads the answers, then opens a dialog whose analysis button sets flag.
 */
package com.base.emergency_bureau.ui.module.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.QuestionBean;
import com.base.emergency_bureau.ui.bean.QuestionSampleBean;
import com.base.emergency_bureau.ui.module.daily_performance.DailyAnswerNoteActivity;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentFive;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentFour;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentOne;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentThree;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentTwo;
import com.base.emergency_bureau.ui.module.question.fragment.MyFragmentPagerAdapter;
import com.base.emergency_bureau.ui.module.question.fragment.getCurrentPage;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the getCurrentPage callback for all five fragments, so currentPage, flag and the
 * preference editor are state shared by the pager callbacks, the click handler and the dialog
 * listeners.
 */
public class AnswerActivity extends FragmentActivity implements getCurrentPage {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvAnswerNote)
    TextView tvAnswerNote;
    @BindView(R.id.viewPagerExam)
    ViewPager viewPagerExam;
    @BindView(R.id.bt_last)
    Button btLast;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tvCurPage)
    TextView tvCurPage;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    @BindView(R.id.ll_question_next_last)
    LinearLayout llQuestionNextLast;
    /**
     * Review panel: CuoLe shows the verdict string, False shows the user's stored choice, Ture
     * shows the correct answer, and lyAnswerAnalysis is the container that getPage and the
     * analysis button toggle.
     */
    @BindView(R.id.tv_answer_anlysis_cuo_le)
    TextView tvAnswerAnlysisCuoLe;
    @BindView(R.id.tv_answer_anlysis_false)
    TextView tvAnswerAnlysisFalse;
    @BindView(R.id.tv_answer_anlysis_da_an)
    TextView tvAnswerAnlysisDaAn;
    @BindView(R.id.tv_answer_anlysis_nin_xuan_ze)
    TextView tvAnswerAnlysisNinXuanZe;
    @BindView(R.id.tv_answer_anlysis_ture)
    TextView tvAnswerAnlysisTure;
    @BindView(R.id.ly_answer_analysis)
    LinearLayout lyAnswerAnalysis;

    /**
     * Created only in the success branch of getQuestionDate, so these are null until a question
     * load succeeds.
     */
    FragmentOne fragment1;
    FragmentTwo fragment2;
    FragmentThree fragment3;
    FragmentFour fragment4;
    FragmentFive fragment5;


    /**
     * The parsed response is kept after the load; the pages receive the flattened list built from
     * it instead.
     */
    public QuestionBean questionBean;


    /**
     * Pager pages in display order: index i is page i + 1 as reported to getPage.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The 1-based page last reported through getPage; it stays 0 by default until the first
     * report.
     */
    private int currentPage;

    /**
     * Private "answer" preference file: keys rightAnswerOne to rightAnswerFive hold correct
     * answers, and UserOne to UserFive are read as the user's answers.
     */
    SharedPreferences pref;
    private SharedPreferences.Editor editor;

    /**
     * Exposes the merged question list; the same reference is also passed to each fragment's
     * setData.
     */
    public List<QuestionSampleBean> getQuestionSampleBeanlist() {
        return QuestionSampleBeanlist;
    }

    /**
     * Single-choice, then multiple-choice, then true/false questions, each group in server order;
     * it is appended to on every successful load and never cleared.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        //每次在开之前前清除答案

        pref = getSharedPreferences("answer", Context.MODE_PRIVATE);
        editor = pref.edit();
        // clear plus a synchronous commit removes stored correct and user answers alike, so every
        // read in subData and getPage falls back to "0" until new values are written.
        editor.clear();
        editor.commit();
        // Binding happens before the request is issued, so the callback can reach viewPagerExam
        // and the other bound views.
        ButterKnife.bind(this);
        getQuestionDate();
    }

    /**
     * Posts to Config.QuestionLoad with no extra parameters; everything after the response,
     * including building the pages, happens in the callback.
     */
    public void getQuestionDate() {

        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.QuestionLoad);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 counts as success; any other status shows the server's msg and
                    // leaves the pager without an adapter.
                    if (jsonObject.getInt("status") == 0) {
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);
                        // Each source entry is copied field by field into a QuestionSampleBean so
                        // all three kinds share one shape; the position in the merged list is what
                        // the rightAnswer keys below are based on.
                        for (int i = 0; i < questionBean.getData().getChoiceList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getChoiceList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getChoiceList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getChoiceList().get(i).getAnswerB());
                            questionSampleBean.setAnswerC(questionBean.getData().getChoiceList().get(i).getAnswerC());
                            questionSampleBean.setAnswerD(questionBean.getData().getChoiceList().get(i).getAnswerD());
                            questionSampleBean.setRightAnswer(questionBean.getData().getChoiceList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getChoiceList().get(i).getContent());
                            questionSampleBean.setType(questionBean.getData().getChoiceList().get(i).getType());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }
                        // Multiple-choice entries follow all single-choice ones; for example, 3
                        // single-choice and 4 multiple-choice questions occupy indices 0-2 and
                        // 3-6.
                        for (int i = 0; i < questionBean.getData().getMultipleChoiceList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getMultipleChoiceList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getMultipleChoiceList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getMultipleChoiceList().get(i).getAnswerB());
                            questionSampleBean.setAnswerC(questionBean.getData().getMultipleChoiceList().get(i).getAnswerC());
                            questionSampleBean.setAnswerD(questionBean.getData().getMultipleChoiceList().get(i).getAnswerD());
                            questionSampleBean.setType(questionBean.getData().getMultipleChoiceList().get(i).getType());
                            questionSampleBean.setRightAnswer(questionBean.getData().getMultipleChoiceList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getMultipleChoiceList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }
                        // True/false entries copy only options A and B; C and D are not set here.
                        for (int i = 0; i < questionBean.getData().getTrueOrFalseList().size(); i++) {
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getTrueOrFalseList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getTrueOrFalseList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getTrueOrFalseList().get(i).getAnswerB());
                            questionSampleBean.setType(questionBean.getData().getTrueOrFalseList().get(i).getType());
                            questionSampleBean.setRightAnswer(questionBean.getData().getTrueOrFalseList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getTrueOrFalseList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }
                        // Only the first five merged questions get stored correct answers,
                        // matching the five pages. With fewer than five questions in total, get
                        // throws IndexOutOfBoundsException, which the JSONException catch does not
                        // handle.
                        editor.putString("rightAnswerOne", QuestionSampleBeanlist.get(0).getRightAnswer());
                        editor.putString("rightAnswerTwo", QuestionSampleBeanlist.get(1).getRightAnswer());
                        editor.putString("rightAnswerThree", QuestionSampleBeanlist.get(2).getRightAnswer());
                        editor.putString("rightAnswerFour", QuestionSampleBeanlist.get(3).getRightAnswer());
                        editor.putString("rightAnswerFive", QuestionSampleBeanlist.get(4).getRightAnswer());
                        // Committed synchronously, so the correct answers are stored before the
                        // pages are created.
                        editor.commit();
                        fragment1 = new FragmentOne();
                        fragment2 = new FragmentTwo();
                        fragment3 = new FragmentThree();
                        fragment4 = new FragmentFour();
                        fragment5 = new FragmentFive();

                        // Each fragment receives the whole merged list plus the activity as its
                        // getCurrentPage callback, which is how page changes reach getPage.
                        fragment1.setData(QuestionSampleBeanlist);
                        fragment2.setData(QuestionSampleBeanlist);
                        fragment3.setData(QuestionSampleBeanlist);
                        fragment4.setData(QuestionSampleBeanlist);
                        fragment5.setData(QuestionSampleBeanlist);

                        fragment1.setGetCurrentPage(AnswerActivity.this);
                        fragment2.setGetCurrentPage(AnswerActivity.this);
                        fragment3.setGetCurrentPage(AnswerActivity.this);
                        fragment4.setGetCurrentPage(AnswerActivity.this);
                        fragment5.setGetCurrentPage(AnswerActivity.this);

                        // Insertion order fixes the pager order, which getPage's cases 1 to 5 and
                        // the Last/Next index arithmetic rely on.
                        fragmentList.add(fragment1);
                        fragmentList.add(fragment2);
                        fragmentList.add(fragment3);
                        fragmentList.add(fragment4);
                        fragmentList.add(fragment5);
                        // The adapter is set only here, so the pager stays empty whenever the load
                        // fails.
                        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
                        viewPagerExam.setAdapter(myFragmentPagerAdapter);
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


    //是否有录入成绩
    private int flag = 0;

    /**
     * Handles the five bound clicks; Last and Next convert the 1-based currentPage into the
     * pager's 0-based index.
     */
    @OnClick({R.id.llBack, R.id.tvAnswerNote, R.id.bt_last, R.id.bt_next, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvAnswerNote:
                startActivity(new Intent(this, DailyAnswerNoteActivity.class));
                break;
            case R.id.bt_last:
                // currentPage is 1-based, pager items are 0-based
                viewPagerExam.setCurrentItem(currentPage - 2);
                break;
            case R.id.bt_next:
                // As a 0-based index, currentPage is the following page. From page 3, Last calls
                // setCurrentItem(1) to show page 2, and Next calls setCurrentItem(3) to show page
                // 4.
                viewPagerExam.setCurrentItem(currentPage);
                break;
            case R.id.tvSubmit:
                // Scores, uploads and opens the result dialog; getPage shows this button only on
                // page 5 before review mode.
                subData();

                break;
        }
    }
    /**
     * Scores the five questions by exact string comparison of stored correct answers with stored
     * user answers, posts the counts with the user's identity, then shows the result dialog
     * without waiting for the upload's response.
     */
    private void subData() {
        // The default "0" stands for a key with no stored value; the review verdict below treats a
        // user value of "0" as unanswered.
        String rightAnswer1 = pref.getString("rightAnswerOne", "0");
        String rightAnswer2 = pref.getString("rightAnswerTwo", "0");
        String rightAnswer3 = pref.getString("rightAnswerThree", "0");
        String rightAnswer4 = pref.getString("rightAnswerFour", "0");
        String rightAnswer5 = pref.getString("rightAnswerFive", "0");

        String UserOne = pref.getString("UserOne", "0");
        String UserTwo = pref.getString("UserTwo", "0");
        String UserThree = pref.getString("UserThree", "0");
        String UserFour = pref.getString("UserFour", "0");
        String UserFive = pref.getString("UserFive", "0");

        // sum counts exact matches, from 0 to 5. For example, matches on questions 1, 2 and 4 give
        // sum 3 and wrongNum 2.
        int sum = 0;

        if (rightAnswer1.equals(UserOne)) {
            sum++;
        }
        if (rightAnswer2.equals(UserTwo)) {
            sum++;
        }
        if (rightAnswer3.equals(UserThree)) {
            sum++;
        }
        if (rightAnswer4.equals(UserFour)) {
            sum++;
        }
        if (rightAnswer5.equals(UserFive)) {
            sum++;
        }
        // Request body: user and enterprise identity from UserInfoSP plus the two counts. wrongNum
        // is always 5 minus the matches, so an unanswered question counts as wrong unless its
        // stored correct answer is also missing.
        Map<String, Object> myParams = new HashMap<>();

        myParams.put("principalId", UserInfoSP.getId(this));
        myParams.put("principalName", UserInfoSP.getRealName(this));
        myParams.put("entId", UserInfoSP.getEntId(this));
        myParams.put("entName", UserInfoSP.getEntName(this));
        myParams.put("rightNum", sum);
        myParams.put("wrongNum", 5 - sum);
        // Logs the first three correct answers, the first three user answers and the sum at
        // verbose level.
        LogUtils.v("rightAnswerOne:" + rightAnswer1 + ";rightAnswerTwo:" + rightAnswer2 + ";rightAnswerThree:" + rightAnswer3
                + ";Userone:" + UserOne + ";Usertwo:" + UserTwo + ";Userthree:" + UserThree + ";sum:" + sum + ";");

        // Unlike the load request, this one is built with the context and the parameter map.
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UserQuestionAnswer, this, myParams);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Upload success or failure is reported only by toast; the dialog below is
                    // already open in either case.
                    if (jsonObject.getInt("status") == 0) {
                        ToastUtils.showShort("提交成功");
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

        // The dialog opens as soon as the post is issued, regardless of the upload result.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_question_answer)
                .create();
        alertDialog.show();
        // Removing the window's background leaves only the dialog layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(null);
        // Back home closes both the dialog and the quiz screen.
        alertDialog.getWindow().findViewById(R.id.bt_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                AnswerActivity.this.finish();
            }
        });
        // Enters review mode: it locks inputs, sets flag so that later getPage calls lock their
        // page and show the panel, and fills the panel for page 5, the page that holds Submit.
        alertDialog.getWindow().findViewById(R.id.bt_answer_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //关闭录入
                fragment4.getView().findViewById(R.id.rb_1).setEnabled(false);
                fragment4.getView().findViewById(R.id.rb_2).setEnabled(false);
                fragment4.getView().findViewById(R.id.rb_3).setEnabled(false);
                fragment4.getView().findViewById(R.id.rb_4).setEnabled(false);
                fragment4.getView().findViewById(R.id.rb_ture).setEnabled(false);
                fragment4.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                fragment4.getView().findViewById(R.id.cb_1).setEnabled(false);
                fragment4.getView().findViewById(R.id.cb_2).setEnabled(false);
                fragment4.getView().findViewById(R.id.cb_3).setEnabled(false);
                fragment4.getView().findViewById(R.id.cb_4).setEnabled(false);

                // Only pages 4 and 5 are locked here; getPage locks pages 1 to 3 when each is
                // reported with flag set.
                fragment5.getView().findViewById(R.id.rb_1).setEnabled(false);
                fragment5.getView().findViewById(R.id.rb_2).setEnabled(false);
                fragment5.getView().findViewById(R.id.rb_3).setEnabled(false);
                fragment5.getView().findViewById(R.id.rb_4).setEnabled(false);
                fragment5.getView().findViewById(R.id.rb_ture).setEnabled(false);
                fragment5.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                fragment5.getView().findViewById(R.id.cb_1).setEnabled(false);
                fragment5.getView().findViewById(R.id.cb_2).setEnabled(false);
                fragment5.getView().findViewById(R.id.cb_3).setEnabled(false);
                fragment5.getView().findViewById(R.id.cb_4).setEnabled(false);

                alertDialog.dismiss();

                // From here on, every getPage call runs its review branch; nothing resets flag, so
                // review mode lasts as long as the activity.
                flag = 1;
                // Three verdicts: a stored "0" means no answer and leaves the user field blank, an
                // exact match is correct, and anything else is wrong; the correct answer is shown
                // in all three cases.
                if ("0".equals(UserFive)) {
                    tvAnswerAnlysisCuoLe.setText(R.string.answer_no_data);
                    tvAnswerAnlysisFalse.setText("");

                } else if (rightAnswer5.equals(UserFive)) {
                    tvAnswerAnlysisCuoLe.setText(R.string.answer_true);
                    tvAnswerAnlysisFalse.setText(UserFive);

                } else {
                    tvAnswerAnlysisCuoLe.setText(R.string.answer_false);
                    tvAnswerAnlysisFalse.setText(UserFive);

                }
                tvAnswerAnlysisTure.setText(rightAnswer5);
                lyAnswerAnalysis.setVisibility(View.VISIBLE);
                // Submit stays hidden from now on, because getPage's page-5 branch also hides it
                // while flag is 1.
                tvSubmit.setVisibility(View.GONE);
            }


        });
    }

    /**
     * Receives the 1-based page now shown. It updates currentPage and the "n/5" label, chooses
     * which navigation buttons are visible, and in review mode locks that page's inputs and fills
     * the analysis panel for it.
     */
    @Override
    public int getPage(int page) {
        // Answers are reread on every call, so the panel reflects whatever is stored at the moment
        // the page is reported.
        String rightAnswer1 = pref.getString("rightAnswerOne", "0");
        String rightAnswer2 = pref.getString("rightAnswerTwo", "0");
        String rightAnswer3 = pref.getString("rightAnswerThree", "0");
        String rightAnswer4 = pref.getString("rightAnswerFour", "0");
        String rightAnswer5 = pref.getString("rightAnswerFive", "0");

        String UserOne = pref.getString("UserOne", "0");
        String UserTwo = pref.getString("UserTwo", "0");
        String UserThree = pref.getString("UserThree", "0");
        String UserFour = pref.getString("UserFour", "0");
        String UserFive = pref.getString("UserFive", "0");

        // Stored before the switch so that Last and Next in onClick step from this page; a value
        // outside 1 to 5 updates only currentPage and the label.
        currentPage = page;
        tvCurPage.setText(page + "/5");
        switch (page) {
            case 1:
                // First page: Last is hidden, so onClick never computes index -1 from here, and
                // Submit is hidden.
                tvSubmit.setVisibility(View.GONE);
                btNext.setVisibility(View.VISIBLE);
                llQuestionNextLast.setVisibility(View.VISIBLE);
                btLast.setVisibility(View.GONE);
                // Review branch, repeated for every page with only the fragment and the stored
                // answers changing: disable the ten inputs found by id, then show the verdict and
                // the correct answer.
                if (flag == 1) {
                    fragment1.getView().findViewById(R.id.rb_1).setEnabled(false);
                    fragment1.getView().findViewById(R.id.rb_2).setEnabled(false);
                    fragment1.getView().findViewById(R.id.rb_3).setEnabled(false);
                    fragment1.getView().findViewById(R.id.rb_4).setEnabled(false);
                    fragment1.getView().findViewById(R.id.rb_ture).setEnabled(false);
                    fragment1.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                    fragment1.getView().findViewById(R.id.cb_1).setEnabled(false);
                    fragment1.getView().findViewById(R.id.cb_2).setEnabled(false);
                    fragment1.getView().findViewById(R.id.cb_3).setEnabled(false);
                    fragment1.getView().findViewById(R.id.cb_4).setEnabled(false);
                    // Same verdict rules as the dialog's analysis button, applied to question 1.
                    if ("0".equals(UserOne)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_no_data);
                        tvAnswerAnlysisFalse.setText("");

                    } else if (rightAnswer1.equals(UserOne)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_true);
                        tvAnswerAnlysisFalse.setText(UserOne);

                    } else {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_false);
                        tvAnswerAnlysisFalse.setText(UserOne);

                    }
                    tvAnswerAnlysisTure.setText(rightAnswer1);
                    lyAnswerAnalysis.setVisibility(View.VISIBLE);
                } else {
                    // Outside review mode the panel stays hidden, so no verdict shows before the
                    // analysis button is pressed.
                    lyAnswerAnalysis.setVisibility(View.GONE);
                }


                break;
            // Middle pages 2 to 4 show both Last and Next and hide Submit.
            case 2:
                tvSubmit.setVisibility(View.GONE);
                btNext.setVisibility(View.VISIBLE);
                btLast.setVisibility(View.VISIBLE);
                llQuestionNextLast.setVisibility(View.VISIBLE);
                if (flag == 1) {
                    fragment2.getView().findViewById(R.id.rb_1).setEnabled(false);
                    fragment2.getView().findViewById(R.id.rb_2).setEnabled(false);
                    fragment2.getView().findViewById(R.id.rb_3).setEnabled(false);
                    fragment2.getView().findViewById(R.id.rb_4).setEnabled(false);
                    fragment2.getView().findViewById(R.id.rb_ture).setEnabled(false);
                    fragment2.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                    fragment2.getView().findViewById(R.id.cb_1).setEnabled(false);
                    fragment2.getView().findViewById(R.id.cb_2).setEnabled(false);
                    fragment2.getView().findViewById(R.id.cb_3).setEnabled(false);
                    fragment2.getView().findViewById(R.id.cb_4).setEnabled(false);
                    if ("0".equals(UserTwo)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_no_data);
                        tvAnswerAnlysisFalse.setText("");

                    } else if (rightAnswer2.equals(UserTwo)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_true);
                        tvAnswerAnlysisFalse.setText(UserTwo);

                    } else {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_false);
                        tvAnswerAnlysisFalse.setText(UserTwo);

                    }
                    tvAnswerAnlysisTure.setText(rightAnswer2);
                    lyAnswerAnalysis.setVisibility(View.VISIBLE);
                } else {
                    lyAnswerAnalysis.setVisibility(View.GONE);
                }

                break;
            case 3:
                tvSubmit.setVisibility(View.GONE);
                btNext.setVisibility(View.VISIBLE);
                btLast.setVisibility(View.VISIBLE);
                llQuestionNextLast.setVisibility(View.VISIBLE);
                // Same lock-and-verdict steps as page 1, using fragment3 and the third stored
                // answers.
                if (flag == 1) {
                    fragment3.getView().findViewById(R.id.rb_1).setEnabled(false);
                    fragment3.getView().findViewById(R.id.rb_2).setEnabled(false);
                    fragment3.getView().findViewById(R.id.rb_3).setEnabled(false);
                    fragment3.getView().findViewById(R.id.rb_4).setEnabled(false);
                    fragment3.getView().findViewById(R.id.rb_ture).setEnabled(false);
                    fragment3.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                    fragment3.getView().findViewById(R.id.cb_1).setEnabled(false);
                    fragment3.getView().findViewById(R.id.cb_2).setEnabled(false);
                    fragment3.getView().findViewById(R.id.cb_3).setEnabled(false);
                    fragment3.getView().findViewById(R.id.cb_4).setEnabled(false);
                    if ("0".equals(UserThree)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_no_data);
                        tvAnswerAnlysisFalse.setText("");

                    } else if (rightAnswer3.equals(UserThree)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_true);
                        tvAnswerAnlysisFalse.setText(UserThree);

                    } else {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_false);
                        tvAnswerAnlysisFalse.setText(UserThree);

                    }
                    tvAnswerAnlysisTure.setText(rightAnswer3);
                    lyAnswerAnalysis.setVisibility(View.VISIBLE);
                } else {
                    lyAnswerAnalysis.setVisibility(View.GONE);
                }

                break;
            case 4:
                tvSubmit.setVisibility(View.GONE);
                btNext.setVisibility(View.VISIBLE);
                btLast.setVisibility(View.VISIBLE);
                llQuestionNextLast.setVisibility(View.VISIBLE);
                // The analysis button may already have disabled page 4's inputs; setting enabled
                // to false again leaves them unchanged.
                if (flag == 1) {
                    fragment4.getView().findViewById(R.id.rb_1).setEnabled(false);
                    fragment4.getView().findViewById(R.id.rb_2).setEnabled(false);
                    fragment4.getView().findViewById(R.id.rb_3).setEnabled(false);
                    fragment4.getView().findViewById(R.id.rb_4).setEnabled(false);
                    fragment4.getView().findViewById(R.id.rb_ture).setEnabled(false);
                    fragment4.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                    fragment4.getView().findViewById(R.id.cb_1).setEnabled(false);
                    fragment4.getView().findViewById(R.id.cb_2).setEnabled(false);
                    fragment4.getView().findViewById(R.id.cb_3).setEnabled(false);
                    fragment4.getView().findViewById(R.id.cb_4).setEnabled(false);
                    if ("0".equals(UserFour)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_no_data);
                        tvAnswerAnlysisFalse.setText("");

                    } else if (rightAnswer4.equals(UserFour)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_true);
                        tvAnswerAnlysisFalse.setText(UserFour);

                    } else {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_false);
                        tvAnswerAnlysisFalse.setText(UserFour);

                    }
                    tvAnswerAnlysisTure.setText(rightAnswer4);
                    lyAnswerAnalysis.setVisibility(View.VISIBLE);
                } else {
                    lyAnswerAnalysis.setVisibility(View.GONE);
                }

                break;
            // Last page: Next is hidden and Submit is shown unless in review mode;
            // llQuestionNextLast is not touched here and keeps the visibility that the earlier
            // pages set.
            case 5:
                btNext.setVisibility(View.GONE);
                btLast.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
                if (flag == 1) {
                    fragment5.getView().findViewById(R.id.rb_1).setEnabled(false);
                    fragment5.getView().findViewById(R.id.rb_2).setEnabled(false);
                    fragment5.getView().findViewById(R.id.rb_3).setEnabled(false);
                    fragment5.getView().findViewById(R.id.rb_4).setEnabled(false);
                    fragment5.getView().findViewById(R.id.rb_ture).setEnabled(false);
                    fragment5.getView().findViewById(R.id.rb_fslse).setEnabled(false);
                    fragment5.getView().findViewById(R.id.cb_1).setEnabled(false);
                    fragment5.getView().findViewById(R.id.cb_2).setEnabled(false);
                    fragment5.getView().findViewById(R.id.cb_3).setEnabled(false);
                    fragment5.getView().findViewById(R.id.cb_4).setEnabled(false);
                    if ("0".equals(UserFive)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_no_data);
                        tvAnswerAnlysisFalse.setText("");

                    } else if (rightAnswer5.equals(UserFive)) {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_true);
                        tvAnswerAnlysisFalse.setText(UserFive);

                    } else {
                        tvAnswerAnlysisCuoLe.setText(R.string.answer_false);
                        tvAnswerAnlysisFalse.setText(UserFive);

                    }
                    tvAnswerAnlysisTure.setText(rightAnswer5);
                    lyAnswerAnalysis.setVisibility(View.VISIBLE);
                    // In review mode Submit stays hidden even on the page that normally holds it.
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    lyAnswerAnalysis.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
        // The return value is always 0 and carries no information for the caller.
        return 0;
    }


}
