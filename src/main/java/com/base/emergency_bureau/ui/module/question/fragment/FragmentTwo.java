/*
 * Shows the question at index 1 of a shared question list as a single-choice, multiple-choice or
 * true/false item, and saves the user's answer to the "answer" SharedPreferences under "UserTwo".
 * The list comes from setData, or getQuestionDate fills it from a server reply and then renders
 * it. Either way, onViewCreated and the network callback both read index 1 and switch which of the
 * three answer panels is visible. onCreate must run first because it creates the shared editor
 * that every listener and the loader write through. The page reports number 2 to its
 * getCurrentPage callback whenever it becomes visible to the user.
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
 * 第二页
 */
public class FragmentTwo extends Fragment{
    /**
     * Callback told which page is on screen; it must be set through setGetCurrentPage before
     * setUserVisibleHint(true) arrives, because getPage is called on it with no null check.
     */
    public getCurrentPage getCurrentPage;
    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }
    /**
     * These view fields carry ButterKnife annotations, but onCreateView assigns each of them
     * itself with findViewById.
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
     * Question text with its type prefix, rebuilt each time the question is rendered.
     */
    private String content;
    private QuestionBean questionBean;
    /**
     * Flattened questions in server order: single choice, then multiple choice, then true/false.
     * This page only ever reads the entry at index 1.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    /**
     * Both are created in onCreate; every answer listener and the loader commit through this
     * single editor.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Keeps the caller's list object itself, so later appends from getQuestionDate also show up in
     * the caller's list.
     */
    public void setData(List<QuestionSampleBean> QuestionSampleBeanlist){
        this.QuestionSampleBeanlist = QuestionSampleBeanlist;
    }

   /**
    * Posts to Config.QuestionLoad and, on a reply whose "status" is 0, appends all three question
    * groups to the current list, stores the correct answer and renders index 1. Any other status
    * shows the reply's "msg" as a toast. Because the callback writes to views, it needs
    * onCreateView to have run already.
    */
   public void getQuestionDate(){
       BaseRequestParams params = new BaseRequestParams(Config.QuestionLoad);
       XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
           @Override
           public void successEnd(String result) {
                // A malformed reply or a missing "status" or "msg" key throws JSONException, which
                // is only printed, so nothing is rendered.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status")==0){
                        // The same reply text is parsed a second time, now into typed beans, once
                        // the status check has passed.
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);
                        // Each single-choice entry is copied field by field into the common sample
                        // bean so that all three types share one list shape.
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
                        //多选题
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
                        //判断题
                        for (int i = 0; i < questionBean.getData().getTrueOrFalseList().size(); i++) {
                            // True/false entries copy only answers A and B, so C and D stay unset
                            // for them.
                            QuestionSampleBean questionSampleBean = new QuestionSampleBean();
                            questionSampleBean.setId(questionBean.getData().getTrueOrFalseList().get(i).getId());
                            questionSampleBean.setAnswerA(questionBean.getData().getTrueOrFalseList().get(i).getAnswerA());
                            questionSampleBean.setAnswerB(questionBean.getData().getTrueOrFalseList().get(i).getAnswerB());
                            questionSampleBean.setType(questionBean.getData().getTrueOrFalseList().get(i).getType());
                            questionSampleBean.setRightAnswer(questionBean.getData().getTrueOrFalseList().get(i).getRightAnswer());
                            questionSampleBean.setContent(questionBean.getData().getTrueOrFalseList().get(i).getContent());
                            QuestionSampleBeanlist.add(questionSampleBean);
                        }
                        //处理第二题
                        editor.putString("rightAnswerTwo",QuestionSampleBeanlist.get(1).getRightAnswer());
                        editor.commit();
                        // The type string is parsed as an int: "0" is single choice, "1" is
                        // multiple choice, and any other number is true/false. A non-numeric type
                        // throws NumberFormatException, which the JSONException catch does not
                        // handle.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==0){
                            content = "(单选题)"+QuestionSampleBeanlist.get(1).getContent();
                        }else if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==1){
                            content = "(多选题)"+QuestionSampleBeanlist.get(1).getContent();
                        }else {
                            content = "(判断题)"+QuestionSampleBeanlist.get(1).getContent();
                        }
                        tvContent.setText(content);
                        // Only one of the three answer panels stays visible, so only one listener
                        // group can write "UserTwo" for this question.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==0){
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(" A. "+QuestionSampleBeanlist.get(1).getAnswerA());
                            rb2.setText(" B. "+QuestionSampleBeanlist.get(1).getAnswerB());
                            rb3.setText(" C. "+QuestionSampleBeanlist.get(1).getAnswerC());
                            rb4.setText(" D. "+QuestionSampleBeanlist.get(1).getAnswerD());

                        }else if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==1){
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(" A. "+QuestionSampleBeanlist.get(1).getAnswerA());
                            cb2.setText(" B. "+QuestionSampleBeanlist.get(1).getAnswerB());
                            cb3.setText(" C. "+QuestionSampleBeanlist.get(1).getAnswerC());
                            cb4.setText(" D. "+QuestionSampleBeanlist.get(1).getAnswerD());
                        }else {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            // The true/false options reuse the A/B labels and get the answer texts
                            // from fields A and B.
                            rbTure.setText(" A. "+QuestionSampleBeanlist.get(1).getAnswerA());
                            rbFslse.setText(" B. "+QuestionSampleBeanlist.get(1).getAnswerB());
                        }
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
           }

           @Override
           public void onError(Throwable ex, boolean isOnCallback) {
               // Errors are left entirely to the base callback; the list and views are not
               // touched.
               super.onError(ex, isOnCallback);
           }
       });

   }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity's private "answer" file. getActivity() is non-null here because
        // onCreate follows attachment.
        sharedPreferences = getActivity().getSharedPreferences("answer",Context.MODE_PRIVATE);
        // The editor is kept open for the fragment's lifetime and reused for every commit.
        editor = sharedPreferences.edit();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied.
        View view = inflater.inflate(R.layout.activity_answer_single_choice,null);
        tvContent =  view.findViewById(R.id.tv_content);
        rb1 =  view.findViewById(R.id.rb_1);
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

        // Single choice saves the letter of the checked button. If the checked id matches none of
        // the four buttons (for example -1 after the group is cleared), nothing is written.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These are separate ifs rather than else-ifs, but a checkedId can match only one
                // id, so at most one letter is committed.
                if (R.id.rb_1 == checkedId){
                    editor.putString("UserTwo","A");
                    editor.commit();
                }if (R.id.rb_2 == checkedId){
                    editor.putString("UserTwo","B");
                    editor.commit();
                }if (R.id.rb_3 == checkedId){
                    editor.putString("UserTwo","C");
                    editor.commit();
                }
                if (R.id.rb_4 == checkedId){
                    editor.putString("UserTwo","D");
                    editor.commit();
                }
            }
        });
        //构建一个监听器对象
        BoxOnCheckedChangeListener l = new BoxOnCheckedChangeListener();
        //设置监听器对象
        cb1.setOnCheckedChangeListener(l);
        cb2.setOnCheckedChangeListener(l);
        cb3.setOnCheckedChangeListener(l);
        cb4.setOnCheckedChangeListener(l);

        // True/false saves "A" for the true button and "B" for the false button, under the same
        // key the other answer types use.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_ture == checkedId){
                    editor.putString("UserTwo","A");
                    editor.commit();
                }if (R.id.rb_fslse == checkedId){
                    editor.putString("UserTwo","B");
                    editor.commit();
                }
            }
        });

        return view;
    }

    /**
     * Renders from a list that must already hold at least two entries, normally supplied through
     * setData. A shorter list makes get(1) throw IndexOutOfBoundsException here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same type mapping as in the loader: "0" is single, "1" is multiple, and every other
        // value is true/false.
        if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==0){
            content = "(单选题)"+QuestionSampleBeanlist.get(1).getContent();
        }else if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==1){
            content = "(多选题)"+QuestionSampleBeanlist.get(1).getContent();
        }else {
            content = "(判断题)"+QuestionSampleBeanlist.get(1).getContent();
        }
        tvContent.setText(content);
        if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==0){
            llSingle.setVisibility(View.VISIBLE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.GONE);
            rb1.setText(" A. "+QuestionSampleBeanlist.get(1).getAnswerA());
            rb2.setText(" B. "+QuestionSampleBeanlist.get(1).getAnswerB());
            rb3.setText(" C. "+QuestionSampleBeanlist.get(1).getAnswerC());
            rb4.setText(" D. "+QuestionSampleBeanlist.get(1).getAnswerD());

        }else if (Integer.parseInt(QuestionSampleBeanlist.get(1).getType())==1){
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.VISIBLE);
            llTureFalse.setVisibility(View.GONE);
            cb1.setText(" A. "+QuestionSampleBeanlist.get(1).getAnswerA());
            cb2.setText(" B. "+QuestionSampleBeanlist.get(1).getAnswerB());
            cb3.setText(" C. "+QuestionSampleBeanlist.get(1).getAnswerC());
            cb4.setText(" D. "+QuestionSampleBeanlist.get(1).getAnswerD());
        }else {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.VISIBLE);
            rbTure.setText(" A. "+QuestionSampleBeanlist.get(1).getAnswerA());
            rbFslse.setText(" B. "+QuestionSampleBeanlist.get(1).getAnswerB());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called by pager-style hosts when the page's visibility changes; only the change to visible
     * reports page 2.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCurrentPage.getPage(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns the four checkboxes into a comma-separated, letter-ordered answer string and commits
     * it on every toggle.
     */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // All four branches run the same code, so the result does not depend on which box
            // changed. Exactly one branch matches for these four boxes.
            if (buttonView.getId() == R.id.cb_1) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    //append(String str)是StringBuilder的方法，功能为把str追加到对象本身，然后返回对象本身
                    sb.append("A");
                }
                if (cb2.isChecked()) {

                    // Each letter after A carries a leading comma, so the comma needs to be
                    // removed only when A is unchecked.
                    sb.append(",B");
                }
                if (cb3.isChecked()) {

                    sb.append(",C");
                }
                if (cb4.isChecked()) {

                    sb.append(",D");
                }

                //如果没有选定，保存空字符串
                editor.putString("UserTwo",sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_2) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    //append(String str)是StringBuilder的方法，功能为把str追加到对象本身，然后返回对象本身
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

                //如果没有选定，保存空字符串
                editor.putString("UserTwo",sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_3) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    //append(String str)是StringBuilder的方法，功能为把str追加到对象本身，然后返回对象本身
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

                //如果没有选定，保存空字符串
                editor.putString("UserTwo",sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_4) {
                StringBuilder sb = new StringBuilder();
                if (cb1.isChecked()) {
                    //append(String str)是StringBuilder的方法，功能为把str追加到对象本身，然后返回对象本身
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


                //如果没有选定，保存空字符串
                editor.putString("UserTwo",sb.toString().replaceFirst("^,", ""));
                editor.commit();
            }

        }
    }

}
