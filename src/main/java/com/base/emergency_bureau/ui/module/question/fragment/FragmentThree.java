/*
 * Shows the third question of a quiz and saves the user's answer to the private "answer" shared
 * preferences under the key "UserThree". The question list comes from setData or from
 * getQuestionDate. getQuestionDate posts to Config.QuestionLoad, flattens the single-choice,
 * multiple-choice and true/false lists into that list, and saves the third entry's right answer
 * under "rightAnswerThree". Both paths read index 2 and use its type to show one of three option
 * panels. onCreate must run before getQuestionDate or any listener, since it creates the
 * preferences and the editor.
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

/**
 * Reports itself as page 3 through getCurrentPage when it becomes visible, and renders only the
 * entry at index 2 of its question list.
 */
public class FragmentThree extends Fragment {
    /**
     * Every view field below is assigned by findViewById in onCreateView, so each one is null
     * until that method has run, and any code touching them must come later.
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
     * Holds the last parsed load response; only getQuestionDate assigns it.
     */
    private QuestionBean questionBean;
    /**
     * Flat list of questions in which this fragment reads only index 2; setData replaces it and
     * getQuestionDate appends to it.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    /**
     * Created in onCreate and again in getQuestionDate; every listener writes through it and
     * commits at once.
     */
    SharedPreferences.Editor editor;
    /**
     * Question text with a type label in front, rebuilt each time the question is rendered.
     */
    private String content;
    SharedPreferences sharedPreferences;
    /**
     * Must be set before the fragment becomes visible, because setUserVisibleHint calls it without
     * a null check.
     */
    public getCurrentPage getCurrentPage;

    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }

    //提供set方法
    public void setData(List<QuestionSampleBean> QuestionSampleBeanlist) {
        // Keeps the caller's list object itself, so questions that getQuestionDate appends later
        // land in that same list.
        this.QuestionSampleBeanlist = QuestionSampleBeanlist;
    }

    /*
     **网络请求获取显示问题
     */
    public void getQuestionDate() {
        // Needs sharedPreferences from onCreate; calling this earlier throws NullPointerException.
        editor = sharedPreferences.edit();
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.QuestionLoad);
        // The response is handled in successEnd; onError adds nothing beyond the base callback's
        // own handling.
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Status 0 means success; any other status only shows the server's msg as a
                    // toast.
                    if (jsonObject.getInt("status") == 0) {
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);
//                    获取列表用来显示问题
                        //为单选题填充数据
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
                        //为多选题填充数据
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
                        //为判断题填充数据
                        for (int i = 0; i < questionBean.getData().getTrueOrFalseList().size(); i++) {
                            // True/false entries carry only answers A and B; C and D stay unset.
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getTrueOrFalseList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getTrueOrFalseList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getTrueOrFalseList().get(i).getAnswerB());
                            questionSampleBean.setType(questionBean.getData().getTrueOrFalseList().get(i).getType());
                            questionSampleBean.setRightAnswer(questionBean.getData().getTrueOrFalseList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getTrueOrFalseList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }
                        // Needs at least three entries in the list; with fewer, get(2) throws
                        // IndexOutOfBoundsException, which the JSONException catch does not cover.
                        editor.putString("rightAnswerThree", QuestionSampleBeanlist.get(2).getRightAnswer());
                        editor.commit();
                        // Type "0" is single choice, "1" is multiple choice, and any other number
                        // is shown as true/false; a type that is not a number makes
                        // Integer.parseInt throw NumberFormatException.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 0) {
                            content = "(单选题)" + QuestionSampleBeanlist.get(2).getContent();
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 1) {
                            content = "(多选题)" + QuestionSampleBeanlist.get(2).getContent();

                        } else {
                            content = "(判断题)" + QuestionSampleBeanlist.get(2).getContent();
                        }
                        // Writes to view fields, so the response must arrive after onCreateView
                        // has run.
                        tvContent.setText(content);
                        // Exactly one of the three panels becomes visible, and only its option
                        // labels are filled.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 0) {
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(" A. " + QuestionSampleBeanlist.get(2).getAnswerA());
                            rb2.setText(" B. " + QuestionSampleBeanlist.get(2).getAnswerB());
                            rb3.setText(" C. " + QuestionSampleBeanlist.get(2).getAnswerC());
                            rb4.setText(" D. " + QuestionSampleBeanlist.get(2).getAnswerD());
                            //下面判断是否为多选
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 1) {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(" A. " + QuestionSampleBeanlist.get(2).getAnswerA());
                            cb2.setText(" B. " + QuestionSampleBeanlist.get(2).getAnswerB());
                            cb3.setText(" C. " + QuestionSampleBeanlist.get(2).getAnswerC());
                            cb4.setText(" D. " + QuestionSampleBeanlist.get(2).getAnswerD());
                        }
                        //下面判断是否为判断
                        else {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            rbTure.setText(" A. " + QuestionSampleBeanlist.get(2).getAnswerA());
                            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(2).getAnswerB());


                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the view keeps whatever it showed before.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
        // getActivity() is non-null here because onCreate runs after onAttach.
        sharedPreferences = getActivity().getSharedPreferences("answer", Context.MODE_PRIVATE);//定义一个对象,名称为answer
        editor = sharedPreferences.edit();//获得编辑对象
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not applied.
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
        // A single-choice pick stores the letter of the checked button and overwrites any earlier
        // answer for this question.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_1 == checkedId) {
                    editor.putString("UserThree", "A");
                    editor.commit();
                }
                if (R.id.rb_2 == checkedId) {
                    editor.putString("UserThree", "B");
                    editor.commit();
                }
                if (R.id.rb_3 == checkedId) {
                    editor.putString("UserThree", "C");
                    editor.commit();
                }
                if (R.id.rb_4 == checkedId) {
                    editor.putString("UserThree", "D");
                    editor.commit();
                }
            }
        });
        //为多选框添加监听
        BoxOnCheckedChangeListener boxListener = new BoxOnCheckedChangeListener();
        cb1.setOnCheckedChangeListener(boxListener);
        cb2.setOnCheckedChangeListener(boxListener);
        cb3.setOnCheckedChangeListener(boxListener);
        cb4.setOnCheckedChangeListener(boxListener);
        // A true/false pick stores A for the true button and B for the false button, the same
        // letters shown on their labels.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_ture == checkedId) {
                    editor.putString("UserThree", "A");
                    editor.commit();
                }
                if (R.id.rb_fslse == checkedId) {
                    editor.putString("UserThree", "B");
                    editor.commit();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView and reads index 2 of the list from setData, so that list needs
        // at least three entries by now or get(2) throws.
        if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 0) {
            content = "(单选题)" + QuestionSampleBeanlist.get(2).getContent();
        } else if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 1) {
            content = "(多选题)" + QuestionSampleBeanlist.get(2).getContent();

        } else {
            content = "(判断题)" + QuestionSampleBeanlist.get(2).getContent();
        }
        tvContent.setText(content);
        // Same panel choice as in getQuestionDate: type 0 shows the radio buttons, 1 shows the
        // check boxes, and anything else shows the true/false pair.
        if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 0) {
            llSingle.setVisibility(View.VISIBLE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.GONE);
            rb1.setText(" A. " + QuestionSampleBeanlist.get(2).getAnswerA());
            rb2.setText(" B. " + QuestionSampleBeanlist.get(2).getAnswerB());
            rb3.setText(" C. " + QuestionSampleBeanlist.get(2).getAnswerC());
            rb4.setText(" D. " + QuestionSampleBeanlist.get(2).getAnswerD());
            //下面判断是否为多选
        } else if (Integer.parseInt(QuestionSampleBeanlist.get(2).getType()) == 1) {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.VISIBLE);
            llTureFalse.setVisibility(View.GONE);
            cb1.setText(" A. " + QuestionSampleBeanlist.get(2).getAnswerA());
            cb2.setText(" B. " + QuestionSampleBeanlist.get(2).getAnswerB());
            cb3.setText(" C. " + QuestionSampleBeanlist.get(2).getAnswerC());
            cb4.setText(" D. " + QuestionSampleBeanlist.get(2).getAnswerD());
        }
        //下面判断是否为判断
        else {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.VISIBLE);
            rbTure.setText(" A. " + QuestionSampleBeanlist.get(2).getAnswerA());
            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(2).getAnswerB());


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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is reported; hiding the page sends nothing.
        if (isVisibleToUser) {
            getCurrentPage.getPage(3);
        }
    }

    //创建一个自己的监听类
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        //当多选框状态改变时被调用
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // All four branches do the same rebuild, so "UserThree" always reflects every box,
            // whichever box changed.
            if (buttonView.getId() == R.id.cb_1) {
                // Each letter after A carries a leading comma; without A the first one is dropped
                // before saving. Checking A and C gives "A,C", checking B and D gives "B,D", and
                // clearing every box gives "", the format of the stored right answer.
                StringBuilder stringBuilder = new StringBuilder();
                if (cb1.isChecked()) {
                    stringBuilder.append("A");
                }
                if (cb2.isChecked()) {
                    stringBuilder.append(",B");
                }
                if (cb3.isChecked()) {
                    stringBuilder.append(",C");
                }
                if (cb4.isChecked()) {
                    stringBuilder.append(",D");
                }
                editor.putString("UserThree", stringBuilder.toString().replaceFirst("^,", ""));//保存所选的值
                // commit writes to disk on the calling thread before returning, so a later read of
                // the file sees this answer.
                editor.commit();//提交修改
            }
            // Same rebuild as the cb_1 branch.
            if (buttonView.getId() == R.id.cb_2) {
                StringBuilder stringBuilder = new StringBuilder();
                if (cb1.isChecked()) {
                    stringBuilder.append("A");
                }
                if (cb2.isChecked()) {
                    stringBuilder.append(",B");
                }
                if (cb3.isChecked()) {
                    stringBuilder.append(",C");
                }
                if (cb4.isChecked()) {
                    stringBuilder.append(",D");
                }
                editor.putString("UserThree", stringBuilder.toString().replaceFirst("^,", ""));//保存所选的值
                editor.commit();//提交修改
            }
            // Same rebuild as the cb_1 branch; unchecking C with A and C checked stores "A".
            if (buttonView.getId() == R.id.cb_3) {
                StringBuilder stringBuilder = new StringBuilder();
                if (cb1.isChecked()) {
                    stringBuilder.append("A");
                }
                if (cb2.isChecked()) {
                    stringBuilder.append(",B");
                }
                if (cb3.isChecked()) {
                    stringBuilder.append(",C");
                }
                if (cb4.isChecked()) {
                    stringBuilder.append(",D");
                }
                editor.putString("UserThree", stringBuilder.toString().replaceFirst("^,", ""));//保存所选的值
                editor.commit();//提交修改
            }
            // Same rebuild as the cb_1 branch; checking only D stores ",D" trimmed to "D".
            if (buttonView.getId() == R.id.cb_4) {
                StringBuilder stringBuilder = new StringBuilder();
                if (cb1.isChecked()) {
                    stringBuilder.append("A");
                }
                if (cb2.isChecked()) {
                    stringBuilder.append(",B");
                }
                if (cb3.isChecked()) {
                    stringBuilder.append(",C");
                }
                if (cb4.isChecked()) {
                    stringBuilder.append(",D");
                }
                editor.putString("UserThree", stringBuilder.toString().replaceFirst("^,", ""));//保存所选的值
                editor.commit();//提交修改
            }
        }
    }

}
