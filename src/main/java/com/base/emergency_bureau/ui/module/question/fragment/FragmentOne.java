/*
 * Shows one quiz question, the first entry of a question list, and saves the user's answer to the
 * private "answer" shared preferences. The list either arrives through setData before the view
 * exists and is drawn in onViewCreated, or comes from getQuestionDate. getQuestionDate posts to
 * the question-load endpoint, joins the single-choice, multiple-choice and true/false lists into
 * one list, and draws it on success. The first question's type string decides which of three
 * option panels is shown: 0 for single choice, 1 for multiple choice, and any other integer for
 * true/false. Every option listener writes the chosen letters under the key "UserOne", and a
 * successful load stores the first question's right answer under "rightAnswerOne".
 */
package com.base.emergency_bureau.ui.module.question.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.QuestionBean;
import com.base.emergency_bureau.ui.bean.QuestionSampleBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getQuestionDate uses sharedPreferences from onCreate and the views found in onCreateView, so it
 * has to be called after both have run.
 */
public class FragmentOne extends Fragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Joined questions in server order: single choice, then multiple choice, then true/false. Only
     * index 0 is ever displayed or has its right answer stored.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    /**
     * Question text with a type prefix added. It is rebuilt from the first item each time the
     * question is drawn.
     */
    private String content;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rg_1)
    RadioGroup rg1;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.ll_mul)
    LinearLayout llMul;
    @BindView(R.id.rb_ture)
    RadioButton rbTure;
    @BindView(R.id.rb_fslse)
    RadioButton rbFslse;
    @BindView(R.id.rg_2)
    RadioGroup rg2;
    @BindView(R.id.rg_3)
    RadioGroup rg3;
    @BindView(R.id.ll_ture_false)
    LinearLayout llTureFalse;
    /**
     * Both point at the private "answer" file opened in onCreate. The editor is made again at the
     * start of getQuestionDate.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Gets page 1 each time the fragment becomes visible. It is used without a null check, so
     * setGetCurrentPage must run before that.
     */
    public getCurrentPage getCurrentPage;

    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }

    /**
     * Loads the questions from the server and fills QuestionSampleBeanlist. On success it stores
     * the first right answer and draws the first question the same way onViewCreated does.
     */
    public void getQuestionDate() {
        // Dereferences sharedPreferences, so a call before onCreate would fail here.
        editor = sharedPreferences.edit();
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.QuestionLoad);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 means success. Any other value shows the server's msg field and
                    // leaves the list and views unchanged.
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);

                        // New questions are added after whatever the list already holds. If
                        // setData or an earlier call filled it, index 0 stays the earlier item,
                        // and repeated calls grow the tail with copies.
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
                        // Multiple-choice items copy the same eight fields as single-choice ones.
                        // Their rendering is still chosen by getType, not by which server list
                        // they came from.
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
                        // True/false items copy only answers A and B. C and D keep whatever a new
                        // QuestionSampleBean starts with.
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
                        // 没有题目时不显示
                        if (QuestionSampleBeanlist.isEmpty()) {
                            return;
                        }
                        // The correct answer goes under rightAnswerOne, beside the user's letters
                        // under UserOne in the same file. commit writes synchronously, and its
                        // boolean result is ignored.
                        editor.putString("rightAnswerOne", QuestionSampleBeanlist.get(0).getRightAnswer());
                        editor.commit();
                        // getType must be an integer string. A non-numeric type throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle. Example: type "1" gives the multiple-choice prefix here and the
                        // checkbox panel below.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 0) {
                            content = "(单选题)" + QuestionSampleBeanlist.get(0).getContent();
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 1) {
                            content = "(多选题)" + QuestionSampleBeanlist.get(0).getContent();
                        } else {
                            content = "(判断题)" + QuestionSampleBeanlist.get(0).getContent();
                        }
                        tvContent.setText(content);
                        // Exactly one panel is made visible and the other two are hidden, so
                        // options left over from another question type are never shown.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 0) {//单选题
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(" A. " + QuestionSampleBeanlist.get(0).getAnswerA());
                            rb2.setText(" B. " + QuestionSampleBeanlist.get(0).getAnswerB());
                            rb3.setText(" C. " + QuestionSampleBeanlist.get(0).getAnswerC());
                            rb4.setText(" D. " + QuestionSampleBeanlist.get(0).getAnswerD());
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 1) {//多选题
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(" A. " + QuestionSampleBeanlist.get(0).getAnswerA());
                            cb2.setText(" B. " + QuestionSampleBeanlist.get(0).getAnswerB());
                            cb3.setText(" C. " + QuestionSampleBeanlist.get(0).getAnswerC());
                            cb4.setText(" D. " + QuestionSampleBeanlist.get(0).getAnswerD());
                        } else {//判断题
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            rbTure.setText(" A. " + QuestionSampleBeanlist.get(0).getAnswerA());
                            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(0).getAnswerB());
                        }
                    } else {
                        // getString throws JSONException if the response has no msg field, which
                        // lands in the catch below.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing status field is only logged. The screen keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors go to the base callback only. The list, stored answers and views
                // stay as they were.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Last successfully parsed response. Only the success callback above reads or writes it.
     */
    private QuestionBean questionBean;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences file is opened once, here. Both getQuestionDate and the option listeners
        // depend on this having run.
        sharedPreferences = getActivity().getSharedPreferences("answer", Context.MODE_PRIVATE);
        // This editor is shared by all four listener paths. Each put is followed by its own
        // commit.
        editor = sharedPreferences.edit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout parameters are not resolved
        // against the container. The returned view is attached by the fragment host.
        View view = inflater.inflate(R.layout.activity_answer_single_choice, null);
        // Every view field is set here by id lookup, before onViewCreated draws into them and
        // before the listeners below can fire.
        tvContent = view.findViewById(R.id.tv_content);
        rb1 = view.findViewById(R.id.rb_1);
        rb2 = view.findViewById(R.id.rb_2);
        rb3 = view.findViewById(R.id.rb_3);
        rb4 = view.findViewById(R.id.rb_4);
        rg1 = view.findViewById(R.id.rg_1);
        llSingle = view.findViewById(R.id.ll_single);
        cb1 = view.findViewById(R.id.cb_1);
        cb2 = view.findViewById(R.id.cb_2);
        cb3 = view.findViewById(R.id.cb_3);
        cb4 = view.findViewById(R.id.cb_4);
        llMul = view.findViewById(R.id.ll_mul);
        rbTure = view.findViewById(R.id.rb_ture);
        rbFslse = view.findViewById(R.id.rb_fslse);
        rg2 = view.findViewById(R.id.rg_2);
        rg3 = view.findViewById(R.id.rg_3);
        llTureFalse = view.findViewById(R.id.ll_ture_false);
        // Maps the four single-choice buttons to "A" to "D" under UserOne. If the group is
        // cleared, checkedId is -1, nothing matches, and the stored answer stays as it was.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_1 == checkedId) {
                    editor.putString("UserOne", "A");
                    editor.commit();
                }
                if (R.id.rb_2 == checkedId) {
                    editor.putString("UserOne", "B");
                    editor.commit();
                }
                if (R.id.rb_3 == checkedId) {
                    editor.putString("UserOne", "C");
                    editor.commit();
                }
                if (R.id.rb_4 == checkedId) {
                    editor.putString("UserOne", "D");
                    editor.commit();
                }
            }
        });
        // One listener instance serves all four boxes. Each change rebuilds the answer from the
        // current state of all four boxes.
        BoxOnCheckedChangeListener boxOnCheckedChangeListener = new BoxOnCheckedChangeListener();
        //设置监听器
        cb1.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        cb2.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        cb3.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        cb4.setOnCheckedChangeListener(boxOnCheckedChangeListener);
        // Maps the true/false buttons to "A" and "B", matching their " A. " and " B. " labels. It
        // writes the same UserOne key as the other panels.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_ture == checkedId) {
                    editor.putString("UserOne", "A");
                    editor.commit();
                }
                if (R.id.rb_fslse == checkedId) {
                    editor.putString("UserOne", "B");
                    editor.commit();
                }
            }
        });
        return view;

    }

    /**
     * Replaces the list reference without copying. The data is only drawn if this runs before
     * onViewCreated, because nothing redraws later. A later getQuestionDate adds to this same list
     * object.
     */
    public void setData(List<QuestionSampleBean> data) {
        QuestionSampleBeanlist = data;
    }

    /**
     * Draws the first question exactly as the success path of getQuestionDate does. An empty list
     * leaves the layout's default text and panel visibility.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (QuestionSampleBeanlist.size() > 0) {
            // The same integer-string rule for getType applies here. Type 0 picks single choice, 1
            // picks multiple choice, and any other integer falls through to true/false.
            if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 0) {
                content = "(单选题)" + QuestionSampleBeanlist.get(0).getContent();
            } else if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 1) {
                content = "(多选题)" + QuestionSampleBeanlist.get(0).getContent();
            } else {
                content = "(判断题)" + QuestionSampleBeanlist.get(0).getContent();
            }
            tvContent.setText(content);
            // Only the panel matching the type stays visible, so a switch of question type never
            // shows two option sets at once.
            if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 0) {//单选题
                llSingle.setVisibility(View.VISIBLE);
                llMul.setVisibility(View.GONE);
                llTureFalse.setVisibility(View.GONE);
                rb1.setText(" A. " + QuestionSampleBeanlist.get(0).getAnswerA());
                rb2.setText(" B. " + QuestionSampleBeanlist.get(0).getAnswerB());
                rb3.setText(" C. " + QuestionSampleBeanlist.get(0).getAnswerC());
                rb4.setText(" D. " + QuestionSampleBeanlist.get(0).getAnswerD());
            } else if (Integer.parseInt(QuestionSampleBeanlist.get(0).getType()) == 1) {//多选题
                llSingle.setVisibility(View.GONE);
                llMul.setVisibility(View.VISIBLE);
                llTureFalse.setVisibility(View.GONE);
                cb1.setText(" A. " + QuestionSampleBeanlist.get(0).getAnswerA());
                cb2.setText(" B. " + QuestionSampleBeanlist.get(0).getAnswerB());
                cb3.setText(" C. " + QuestionSampleBeanlist.get(0).getAnswerC());
                cb4.setText(" D. " + QuestionSampleBeanlist.get(0).getAnswerD());
            } else {//判断题
                llSingle.setVisibility(View.GONE);
                llMul.setVisibility(View.GONE);
                llTureFalse.setVisibility(View.VISIBLE);
                rbTure.setText(" A. " + QuestionSampleBeanlist.get(0).getAnswerA());
                rbFslse.setText(" B. " + QuestionSampleBeanlist.get(0).getAnswerB());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible transition reports the page. Becoming hidden sends nothing.
        if (isVisibleToUser) {//fragment可见
            getCurrentPage.getPage(1);//fragment可见时page即切换成1
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /* 定义多选框的选中监听器 */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        // 在某个多选框的选中状态发生变化的时候触发
        @Override
        public void onCheckedChanged(CompoundButton changeBox, boolean isChecked) {
            // 第一个选项的选中状态变化
            if (changeBox.getId() == R.id.cb_1) {
                // Letters after the first get a leading comma, which is dropped before saving
                // when A is unchecked. A and C give "A,C", B and D alone give "B,D", and no
                // boxes give "". Each branch below builds the same string.
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    sb.append("A");
                }
                if (cb2.isChecked()) {
                    sb.append(",B");
                }
                if (cb3.isChecked()) {
                    sb.append(",C");
                }
                if (cb4.isChecked()) {
                    sb.append(",D");
                }

                // UserOne is also written by the single-choice and true/false listeners, so the
                // latest answer from any panel replaces the previous one. The anchored pattern
                // strips at most one comma.
                editor.putString("UserOne", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            // 第二个选项的选中状态变化
            if (changeBox.getId() == R.id.cb_2) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    sb.append("A");
                }
                if (cb2.isChecked()) {
                    sb.append(",B");
                }
                if (cb3.isChecked()) {
                    sb.append(",C");
                }
                if (cb4.isChecked()) {
                    sb.append(",D");
                }

                // Rebuilt from all four boxes rather than only cb_2, so the saved value matches
                // the on-screen state whichever box changed.
                editor.putString("UserOne", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            // 第三个选项的选中状态变化
            if (changeBox.getId() == R.id.cb_3) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    sb.append("A");
                }
                if (cb2.isChecked()) {
                    sb.append(",B");
                }
                if (cb3.isChecked()) {
                    sb.append(",C");
                }
                if (cb4.isChecked()) {
                    sb.append(",D");
                }

                // commit runs synchronously on the main thread, so UserOne holds the new letters
                // before this callback returns.
                editor.putString("UserOne", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            } // 第四个选项的选中状态变化
            if (changeBox.getId() == R.id.cb_4) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    sb.append("A");
                }
                if (cb2.isChecked()) {
                    sb.append(",B");
                }
                if (cb3.isChecked()) {
                    sb.append(",C");
                }
                if (cb4.isChecked()) {
                    sb.append(",D");
                }

                // Unchecking every box stores an empty string, not removing the key. A reader of
                // UserOne then sees "" rather than the earlier answer.
                editor.putString("UserOne", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
        }
    }
}
