/*
 * Shows the fifth entry (index 4) of a question list and saves the user's answer under "UserFive"
 * in the "answer" SharedPreferences. The list comes in one of two ways. setData can supply it
 * before the view is built, and onViewCreated then renders entry 4. getQuestionDate can post a
 * request, append the single-choice, multiple-choice and true/false lists in that order, save
 * "rightAnswerFive" and render. The numeric type picks the panel: 0 single, 1 multiple, anything
 * else true/false. onCreate must run before getQuestionDate, and a visible page reports 5 through
 * getCurrentPage.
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

public class FragmentFive extends Fragment {
    /**
     * These fields carry ButterKnife annotations, but onCreateView assigns every one of them with
     * findViewById.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;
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
    @BindView(R.id.rg_3)
    RadioGroup rg3;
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
    @BindView(R.id.ll_ture_false)
    LinearLayout llTureFalse;

    /**
     * Holds the last successful response parsed by getQuestionDate; it is read only while building
     * the flat list.
     */
    private QuestionBean questionBean;
    /**
     * The flat question list in which index 4 is this page's question. Any render reads get(4), so
     * the list needs at least five entries or an IndexOutOfBoundsException is thrown.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    private String content;
    /**
     * Both fields are set in onCreate. The editor is fetched again in getQuestionDate, so both
     * paths write to the same "answer" file.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Keeps the caller's list object itself rather than a copy. Entries appended later by
     * getQuestionDate therefore also appear in the caller's list, and it must hold five entries
     * before onViewCreated runs.
     */
    public void setData(List<QuestionSampleBean> QuestionSampleBeanlist) {
        this.QuestionSampleBeanlist = QuestionSampleBeanlist;

    }

    /**
     * setUserVisibleHint calls this when the page becomes visible, so it must be set first or the
     * call throws a NullPointerException.
     */
    public getCurrentPage getCurrentPage;

    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }

    /**
     * Loads questions from Config.QuestionLoad and appends them to the current list without
     * clearing it. Entry 4 is therefore whichever question reaches position 4 first, whether it
     * came from setData or from earlier loads.
     */
    public void getQuestionDate() {
        // Needs sharedPreferences to be non-null, so this can only be called after onCreate.
        editor = sharedPreferences.edit();
        BaseRequestParams params = new BaseRequestParams(Config.QuestionLoad);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 marks success; any other value only shows the server's "msg" in a
                    // toast.
                    if (jsonObject.getInt("status") == 0) {
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);
                        // The order of the three loops fixes which question lands at index 4. For
                        // example, with 3 single-choice questions at 0–2 and 4 multiple-choice
                        // questions at 3–6, index 4 is the second multiple-choice question.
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
                        // Multiple-choice entries are copied with the same fields as single-choice
                        // ones. The type comes from the response, not from which list the entry
                        // was in.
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
                        // True/false entries copy only answers A and B, leaving C and D unset. The
                        // true/false panel shows only those two.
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
                        // commit() writes the right answer synchronously before the question is
                        // drawn, under a key separate from the user's "UserFive".
                        editor.putString("rightAnswerFive", QuestionSampleBeanlist.get(4).getRightAnswer());
                        editor.commit();
                        // getType() is parsed as a decimal integer. "0" gives the single-choice
                        // prefix, "1" the multiple-choice prefix, and any other number the
                        // true/false prefix.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 0) {
                            content = "(单选题)" + QuestionSampleBeanlist.get(4).getContent();
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 1) {
                            content = "(多选题)" + QuestionSampleBeanlist.get(4).getContent();
                        } else {
                            content = "(判断题)" + QuestionSampleBeanlist.get(4).getContent();
                        }
                        tvContent.setText(content);
                        // Exactly one of the three answer panels is left VISIBLE and the other two
                        // GONE. Each option label gets a letter prefix matching the letter stored
                        // when it is chosen.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 0) {
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(" A. " + QuestionSampleBeanlist.get(4).getAnswerA());
                            rb2.setText(" B. " + QuestionSampleBeanlist.get(4).getAnswerB());
                            rb3.setText(" C. " + QuestionSampleBeanlist.get(4).getAnswerC());
                            rb4.setText(" D. " + QuestionSampleBeanlist.get(4).getAnswerD());
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 1) {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(" A. " + QuestionSampleBeanlist.get(4).getAnswerA());
                            cb2.setText(" B. " + QuestionSampleBeanlist.get(4).getAnswerB());
                            cb3.setText(" C. " + QuestionSampleBeanlist.get(4).getAnswerC());
                            cb4.setText(" D. " + QuestionSampleBeanlist.get(4).getAnswerD());
                        } else {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            rbTure.setText(" A. " + QuestionSampleBeanlist.get(4).getAnswerA());
                            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(4).getAnswerB());
                        }
                    } else {
                        // Nothing is rendered on a non-zero status, so the page keeps whatever it
                        // showed before.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed. The list, preferences and views stay
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures are left to the base callback, and this page draws nothing.
                super.onError(ex, isOnCallback);

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every page sharing the "answer" file name reads and writes the same store. MODE_PRIVATE
        // keeps that store to this app.
        sharedPreferences = getActivity().getSharedPreferences("answer", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so the root view's XML layout parameters are
        // not applied. Every widget, including the CheckBoxes used by the listener below, must
        // exist in this layout.
        View view = inflater.inflate(R.layout.activity_answer_single_choice, null);
        tvContent = view.findViewById(R.id.tv_content);
        rb1 = view.findViewById(R.id.rb_1);
        rb2 = view.findViewById(R.id.rb_2);
        rb3 = view.findViewById(R.id.rb_3);
        rb4 = view.findViewById(R.id.rb_4);
        rg1 = view.findViewById(R.id.rg_1);
        rg3 = view.findViewById(R.id.rg_3);
        llSingle = view.findViewById(R.id.ll_single);

        cb1 = view.findViewById(R.id.cb_1);
        cb2 = view.findViewById(R.id.cb_2);
        cb3 = view.findViewById(R.id.cb_3);
        cb4 = view.findViewById(R.id.cb_4);
        llMul = view.findViewById(R.id.ll_mul);
        rbTure = view.findViewById(R.id.rb_ture);
        rbFslse = view.findViewById(R.id.rb_fslse);
        rg2 = view.findViewById(R.id.rg_2);
        llTureFalse = view.findViewById(R.id.ll_ture_false);
        // Each selection in the single-choice group overwrites "UserFive" with one letter. A
        // cleared group reports -1, matches no branch and keeps the last stored letter.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.rb_1 == i) {
                    editor.putString("UserFive", "A");
                    editor.commit();
                }
                if (R.id.rb_2 == i) {
                    editor.putString("UserFive", "B");
                    editor.commit();
                }
                if (R.id.rb_3 == i) {
                    editor.putString("UserFive", "C");
                    editor.commit();
                }
                if (R.id.rb_4 == i) {
                    editor.putString("UserFive", "D");
                    editor.commit();
                }
            }
        });
        // One listener instance serves all four boxes, because each change rebuilds the answer
        // from the state of all four.
        BoxOnCheckedChangeListener listener = new BoxOnCheckedChangeListener();
        cb1.setOnCheckedChangeListener(listener);
        cb2.setOnCheckedChangeListener(listener);
        cb3.setOnCheckedChangeListener(listener);
        cb4.setOnCheckedChangeListener(listener);

        // The true/false buttons are handled through rg3 and store "A" for rb_ture and "B" for
        // rb_fslse. These are the same letters as their " A. " and " B. " labels.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.rb_ture == i) {
                    editor.putString("UserFive", "A");
                    editor.commit();
                }

                if (R.id.rb_fslse == i) {
                    editor.putString("UserFive", "B");
                    editor.commit();
                }


            }
        });
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This path renders from the list supplied through setData and stores no right answer. It
        // throws if that list has fewer than five entries when the view is created.
        if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 0) {
            content = "(单选题)" + QuestionSampleBeanlist.get(4).getContent();
        } else if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 1) {
            content = "(多选题)" + QuestionSampleBeanlist.get(4).getContent();
        } else {
            content = "(判断题)" + QuestionSampleBeanlist.get(4).getContent();
        }
        tvContent.setText(content);
        if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 0) {
            content = "(单选题)" + QuestionSampleBeanlist.get(4).getContent();
        } else if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 1) {
            content = "(多选题)" + QuestionSampleBeanlist.get(4).getContent();
        } else {
            content = "(判断题)" + QuestionSampleBeanlist.get(4).getContent();
        }
        tvContent.setText(content);
        // The same three-way panel choice as the network path. The type decides which panel and
        // which answer key format apply: one letter for single and true/false, a comma list for
        // multiple.
        if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 0) {
            llSingle.setVisibility(View.VISIBLE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.GONE);
            rb1.setText(" A. " + QuestionSampleBeanlist.get(4).getAnswerA());
            rb2.setText(" B. " + QuestionSampleBeanlist.get(4).getAnswerB());
            rb3.setText(" C. " + QuestionSampleBeanlist.get(4).getAnswerC());
            rb4.setText(" D. " + QuestionSampleBeanlist.get(4).getAnswerD());
        } else if (Integer.parseInt(QuestionSampleBeanlist.get(4).getType()) == 1) {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.VISIBLE);
            llTureFalse.setVisibility(View.GONE);
            cb1.setText(" A. " + QuestionSampleBeanlist.get(4).getAnswerA());
            cb2.setText(" B. " + QuestionSampleBeanlist.get(4).getAnswerB());
            cb3.setText(" C. " + QuestionSampleBeanlist.get(4).getAnswerC());
            cb4.setText(" D. " + QuestionSampleBeanlist.get(4).getAnswerD());
        } else {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.VISIBLE);
            rbTure.setText(" A. " + QuestionSampleBeanlist.get(4).getAnswerA());
            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(4).getAnswerB());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rebuilds the whole selection from all four boxes on every change, so the stored value always
     * matches the current checks. A leading comma (A unchecked) is dropped before saving: B and D
     * checked gives "B,D", A and C gives "A,C", and nothing checked gives "".
     */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // All four branches build the same string and differ only in the id they test. A
            // change to any box rewrites "UserFive", while a change from any other view writes
            // nothing.
            if (compoundButton.getId() == R.id.cb_1) {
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
                // The "^," pattern removes at most one comma, and only at the very start. Inner
                // separators stay, so only C and D checked gives ",C,D", which becomes "C,D".
                editor.putString("UserFive", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            if (compoundButton.getId() == R.id.cb_2) {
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
                // commit() runs on every toggle, so the stored answer is written to disk
                // synchronously each time a box changes.
                editor.putString("UserFive", sb.toString().replaceFirst("^,", ""));

                editor.commit();
            }
            if (compoundButton.getId() == R.id.cb_3) {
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
                editor.putString("UserFive", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            if (compoundButton.getId() == R.id.cb_4) {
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
                editor.putString("UserFive", sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }


        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCurrentPage.getPage(5);
        }
    }
}
