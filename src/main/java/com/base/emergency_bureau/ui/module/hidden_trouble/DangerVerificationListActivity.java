/*
 * Shows two list fragments as tabs for one stage of hazard handling, chosen by the intent extra
 * "status". Status 0, 1 or 2 sets the tab labels, and both fragments get the same status value.
 * The radio group is the only way to switch pages: each check moves the pager to the matching
 * index, and the adapter serves the two fragments from a fixed list.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.utils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患核实列表
 */
public class DangerVerificationListActivity extends BaseActivity {

    @BindView(R.id.rg_course_video)
    RadioGroup rg_course_video;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * Holds the left fragment at index 0 and the right at index 1, matching rb_1 and rb_2.
     */
    private List<Fragment> list = new ArrayList<>();
    private int status;

    @Override
    protected void initView() {
        // Defaults to 0; a value other than 0, 1 or 2 leaves the labels as set in the layout.
        status = getIntent().getIntExtra("status", 0);
        back.setOnClickListener(view -> {
            finish();
        });
        if (status == 0) {
            rb_1.setText("待核实");
            rb_2.setText("已核实");
        } else if (status == 1) {
            rb_1.setText("待整改");
            rb_2.setText("已整改");
        } else if (status == 2) {
            rb_1.setText("待验收");
            rb_2.setText("已验收");
        }
        list.add(DangerVerificationListLeftFragment.newInstance(status));
        list.add(DangerVerificationListRightFragment.newInstance(status));
        viewPager.setAdapter(new SelectPagerFragmentAdapter(getSupportFragmentManager(), list));
        viewPager.setNoScroll(true);
        // A limit of 2 keeps both pages alive while the other tab is shown.
        viewPager.setOffscreenPageLimit(2);

        rg_course_video.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        // Moving only when the page differs skips a redundant setCurrentItem call.
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2:
                        if (viewPager.getCurrentItem() != 1) {
                            viewPager.setCurrentItem(1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_verification;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }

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
            // The count is fixed at 2 and does not read the list size, so adding a fragment means
            // changing this too.
            return 2;
        }
    }

}
