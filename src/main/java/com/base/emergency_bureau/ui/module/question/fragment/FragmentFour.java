/*
 * Shows one quiz question, the fourth entry (index 3) of a list of QuestionSampleBean, and records
 * the user's answer in the "answer" SharedPreferences under "UserFour". The list comes either from
 * setData before the view is built, or from getQuestionDate, which posts to the question endpoint,
 * flattens the single-choice, multiple-choice and true/false lists into it in that order, and also
 * stores the correct answer under "rightAnswerFour". The question's type picks one of three answer
 * panels: single (radio A to D), multiple (check boxes A to D) or true/false (two radios).
 * onCreate must run before getQuestionDate or any listener, since both use the preferences it
 * opens. When the page becomes visible it reports page 4 through the getCurrentPage callback.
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

public class FragmentFour extends Fragment {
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
     * Questions shown by this page; only index 3 is ever read, so it must hold at least four
     * entries before it is rendered.
     */
    private List<QuestionSampleBean> QuestionSampleBeanlist = new ArrayList<>();
    /**
     * Rendered question text: a type label followed by the question content.
     */
    private String content;
    private QuestionBean questionBean;
    /**
     * Opened in onCreate on the "answer" file in private mode; the editor commits each write at
     * once, so the stored answer always matches the latest selection.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list are seen by
     * onViewCreated.
     */
    public void setData(List<QuestionSampleBean> QuestionSampleBeanlist) {
        this.QuestionSampleBeanlist = QuestionSampleBeanlist;
    }


    /**
     * getQuestionDate adds to the list it already holds rather than replacing it, so entries from
     * setData or an earlier call come first and shift what index 3 points to.
     */
    public void getQuestionDate() {
        // sharedPreferences is only set in onCreate; calling this earlier throws a
        // NullPointerException.
        editor=sharedPreferences.edit();

        BaseRequestParams params = new BaseRequestParams(Config.QuestionLoad);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 marks success; any other status shows the server's "msg" as a toast
                    // and changes nothing.
                    if (jsonObject.getInt("status") == 0) {
                        questionBean = GsonUtils.fromJson(result, QuestionBean.class);
                        // Flattening order decides which question lands at index 3. Example: two
                        // single-choice and three multiple-choice items give index 3 = the second
                        // multiple-choice item, shown with check boxes.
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
                        // True/false items copy only answers A and B; C and D are left unset on
                        // the bean.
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
                        // The correct answer is saved before the view is updated, keeping it
                        // paired with the "UserFour" answer saved by the listeners.
                        editor.putString("rightAnswerFour",QuestionSampleBeanlist.get(3).getRightAnswer());
                        editor.commit();
                        // Type is parsed from a string: 0 gives the single-choice label, 1 the
                        // multiple-choice label, and anything else the true/false label. A
                        // non-numeric type throws NumberFormatException, which the catch below
                        // does not handle.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 0) {
                            content = "(单选题)" + QuestionSampleBeanlist.get(3).getContent() ;
                        }else if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 1) {
                            content = "(多选题)" + QuestionSampleBeanlist.get(3).getContent() ;
                        }else {
                            content = "(判断题)" + QuestionSampleBeanlist.get(3).getContent() ;
                        }
                        tvContent.setText(content);

                        // Exactly one of the three panels is made visible and the others are GONE,
                        // so only the matching inputs can be answered.
                        if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 0) {
                            llSingle.setVisibility(View.VISIBLE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.GONE);
                            rb1.setText(" A. " + QuestionSampleBeanlist.get(3).getAnswerA());
                            rb2.setText(" B. " + QuestionSampleBeanlist.get(3).getAnswerB());
                            rb3.setText(" C. " + QuestionSampleBeanlist.get(3).getAnswerC());
                            rb4.setText(" D. " + QuestionSampleBeanlist.get(3).getAnswerD());
                        } else if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 1) {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.VISIBLE);
                            llTureFalse.setVisibility(View.GONE);
                            cb1.setText(" A. " + QuestionSampleBeanlist.get(3).getAnswerA());
                            cb2.setText(" B. " + QuestionSampleBeanlist.get(3).getAnswerB());
                            cb3.setText(" C. " + QuestionSampleBeanlist.get(3).getAnswerC());
                            cb4.setText(" D. " + QuestionSampleBeanlist.get(3).getAnswerD());
                        } else {
                            llSingle.setVisibility(View.GONE);
                            llMul.setVisibility(View.GONE);
                            llTureFalse.setVisibility(View.VISIBLE);
                            rbTure.setText(" A. " + QuestionSampleBeanlist.get(3).getAnswerA());
                            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(3).getAnswerB());
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Network failure is left to the base callback; nothing is shown or saved here.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    /**
     * Callback told the page number when this page becomes visible; it must be set before that
     * happens.
     */
    public getCurrentPage getCurrentPage;

    public void setGetCurrentPage(getCurrentPage getCurrentPage) {
        this.getCurrentPage = getCurrentPage;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        sharedPreferences=  getActivity().getSharedPreferences("answer",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // against the container.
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
        // Each checked radio writes its letter A to D under "UserFour", overwriting any earlier
        // answer. An id matching no button, such as -1 after clearing the group, writes nothing
        // and keeps the old value.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_1==checkedId){
                    editor.putString("UserFour","A");
                    editor.commit();
                }
                if (R.id.rb_2==checkedId){
                    editor.putString("UserFour","B");
                    editor.commit();
                }
                if (R.id.rb_3==checkedId){
                    editor.putString("UserFour","C");
                    editor.commit();
                }
                if (R.id.rb_4==checkedId){
                    editor.putString("UserFour","D");
                    editor.commit();
                }


            }
        });
        // One listener instance serves all four boxes; it reads every box each time, so the stored
        // value is the full current selection, not just the box that changed.
        BoxOnCheckedChangeListener boxListener = new BoxOnCheckedChangeListener();

        cb1.setOnCheckedChangeListener(boxListener);
        cb2.setOnCheckedChangeListener(boxListener);
        cb3.setOnCheckedChangeListener(boxListener);
        cb4.setOnCheckedChangeListener(boxListener);

        // True/false radios use the same key and letters as single choice: rb_ture stores "A",
        // rb_fslse stores "B".
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_ture==checkedId){
                    editor.putString("UserFour","A");
                    editor.commit();
                }
                if (R.id.rb_fslse==checkedId){
                    editor.putString("UserFour","B");
                    editor.commit();
                }

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Renders the same way as the network path, but from the list given by setData. With fewer
        // than four entries get(3) throws IndexOutOfBoundsException when the view is created.
        if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 0) {
            content = "(单选题)" + QuestionSampleBeanlist.get(3).getContent() ;
        }else if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 1) {
            content = "(多选题)" + QuestionSampleBeanlist.get(3).getContent() ;
        }else {
            content = "(判断题)" + QuestionSampleBeanlist.get(3).getContent() ;
        }
        tvContent.setText(content);


        if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 0) {
            llSingle.setVisibility(View.VISIBLE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.GONE);
            rb1.setText(" A. " + QuestionSampleBeanlist.get(3).getAnswerA());
            rb2.setText(" B. " + QuestionSampleBeanlist.get(3).getAnswerB());
            rb3.setText(" C. " + QuestionSampleBeanlist.get(3).getAnswerC());
            rb4.setText(" D. " + QuestionSampleBeanlist.get(3).getAnswerD());
        } else if (Integer.parseInt(QuestionSampleBeanlist.get(3).getType()) == 1) {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.VISIBLE);
            llTureFalse.setVisibility(View.GONE);
            cb1.setText(" A. " + QuestionSampleBeanlist.get(3).getAnswerA());
            cb2.setText(" B. " + QuestionSampleBeanlist.get(3).getAnswerB());
            cb3.setText(" C. " + QuestionSampleBeanlist.get(3).getAnswerC());
            cb4.setText(" D. " + QuestionSampleBeanlist.get(3).getAnswerD());
        } else {
            llSingle.setVisibility(View.GONE);
            llMul.setVisibility(View.GONE);
            llTureFalse.setVisibility(View.VISIBLE);
            rbTure.setText(" A. " + QuestionSampleBeanlist.get(3).getAnswerA());
            rbFslse.setText(" B. " + QuestionSampleBeanlist.get(3).getAnswerB());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rebuilds the multiple-choice answer from all four boxes on every check change and commits it
     * under "UserFour".
     */
    class BoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // All four branches build the same string. Only A is added without a leading comma, so
            // without A that comma is dropped before saving: B and D alone give "B,D". Clearing
            // every box stores "".
            if (buttonView.getId() == R.id.cb_1){
                StringBuilder sb=new StringBuilder();
                if (cb1.isChecked()){
                    sb.append("A");
                }
                if (cb2.isChecked()){
                    sb.append(",B");
                }
                if (cb3.isChecked()){
                    sb.append(",C");
                }
                if (cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserFour", String.valueOf(sb).replaceFirst("^,", ""));
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_2){
                StringBuilder sb=new StringBuilder();
                if (cb1.isChecked()){
                    sb.append("A");
                }
                if (cb2.isChecked()){
                    sb.append(",B");
                }
                if (cb3.isChecked()){
                    sb.append(",C");
                }
                if (cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserFour", String.valueOf(sb).replaceFirst("^,", ""));
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_3){
                StringBuilder sb=new StringBuilder();
                if (cb1.isChecked()){
                    sb.append("A");
                }
                if (cb2.isChecked()){
                    sb.append(",B");
                }
                if (cb3.isChecked()){
                    sb.append(",C");
                }
                if (cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserFour", String.valueOf(sb).replaceFirst("^,", ""));
                editor.commit();
            }
            if (buttonView.getId() == R.id.cb_4){
                StringBuilder sb=new StringBuilder();
                if (cb1.isChecked()){
                    sb.append("A");
                }
                if (cb2.isChecked()){
                    sb.append(",B");
                }
                if (cb3.isChecked()){
                    sb.append(",C");
                }
                if (cb4.isChecked()){
                    sb.append(",D");
                }
                editor.putString("UserFour", String.valueOf(sb).replaceFirst("^,", ""));
                editor.commit();
            }


        }
    }
    /**
     * Reports page 4 only when becoming visible. getCurrentPage must already be set through
     * setGetCurrentPage, or this throws a NullPointerException.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCurrentPage.getPage(4);
        }
    }
}
