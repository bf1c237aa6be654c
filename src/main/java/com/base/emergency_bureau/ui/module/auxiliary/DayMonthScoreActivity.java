/*
 * Shows an enterprise's safety management score with a day/month breakdown. initView requests the
 * daily score record for the enterprise id stored in UserInfoSP. On status 0, bindData writes the
 * total score, builds one DayScoreFragment and one MonthScoreFragment from the same data object,
 * and puts them into the view pager. After that, the radio group chooses the visible page through
 * setCurrentItem. The pager gets its adapter only inside bindData, so it has no pages until a
 * successful response has arrived.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.ScoreDailyBean;
import com.base.emergency_bureau.utils.NoScrollViewPager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全管理分
 */
public class DayMonthScoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.f_title)
    FrameLayout fTitle;//标题
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rg_course_video)
    RadioGroup rg_course_video;//日/月得分切换
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Pages for the pager, in order: index 0 is daily and index 1 is monthly. The radio listener's
     * setCurrentItem(0) and setCurrentItem(1) depend on this order.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_month_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back click handler to this activity. Until this runs,
        // every annotated field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Only starts the request; scoreTv and the pager stay unfilled until the response reaches
        // bindData.
        getData();
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }


    /**
     * 日常报分-获取日常报分信息
     */
    private void getData() {
        // The request body carries just the enterprise id, read from the stored user info.
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.EntSafetyScoreDaily, map);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Status 0 marks success. Any other value shows the server's msg text as a
                    // toast and leaves the screen unfilled. A body that is not JSON, or lacks a
                    // status key, lands in the catch, which only prints the stack trace.
                    if (object.getInt("status") == 0) {
                        // The same response string is parsed a second time, into the typed bean,
                        // and only its data part is handed on.
                        ScoreDailyBean bean = GsonUtils.fromJson(result, ScoreDailyBean.class);
                        bindData(bean.getData());
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are left to the base callback; this screen adds no message or retry of
                // its own.
                super.onError(ex, isOnCallback);
            }
        });
    }


    private void bindData(ScoreDailyBean.DataBean bean) {
        // Appending "" turns the score into a String, so setText shows it as text.
        scoreTv.setText(bean.getScore() + "");
        // Both fragments receive the same data object, and each reads its own fields from it.
        list.add(DayScoreFragment.newInstance(bean));
        list.add(MonthScoreFragment.newInstance(bean));
        viewPager.setAdapter(new SelectPagerFragmentAdapter(getSupportFragmentManager(), list));
        viewPager.setNoScroll(true);
        // With a limit of 2 and only two pages, both fragments stay retained, so switching tabs
        // does not rebuild either fragment's views.
        viewPager.setOffscreenPageLimit(2);
        rg_course_video.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        // The check skips the page change and background swap when the chosen tab
                        // is already showing. For example, tapping rb_1 while item 0 is current
                        // does nothing.
                        if (viewPager.getCurrentItem() != 0) { //切换到日得分页
                            viewPager.setCurrentItem(0);
                            rb1.setBackgroundResource(R.drawable.blue_roundrect_4dp_day_score_shape);
                            rb2.setBackgroundResource(R.drawable.white_roundrect_4dp_shape);
                        }
                        break;
                    case R.id.rb_2:
                        if (viewPager.getCurrentItem() != 1) {//切换到月得分页
                            viewPager.setCurrentItem(1);
                            rb1.setBackgroundResource(R.drawable.white_roundrect_4dp_shape);
                            rb2.setBackgroundResource(R.drawable.blue_roundrect_4dp_day_score_shape);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Serves fragments by position straight from the list it was given.
     */
    class SelectPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public SelectPagerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2, so the list passed in must hold at least two fragments, with daily at
            // index 0 and monthly at index 1.
            return 2;
        }
    }

}
