package com.base.emergency_bureau;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.mfragment.HomeFragment;
import com.base.emergency_bureau.ui.mfragment.UserFragment;

/**
 * Main screen after login: a home tab (首页) and a profile tab (我的) over one fragment container.
 */
public class MainActivity extends BaseActivity {

    private RadioGroup mainTabs;

    private Fragment homeFragment;
    private Fragment userFragment;
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        mainTabs = findViewById(R.id.main_tabs);

        homeFragment = HomeFragment.newInstance();
        userFragment = UserFragment.newInstance();

        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab_home) {
                    showFragment(homeFragment);
                } else if (checkedId == R.id.tab_user) {
                    showFragment(userFragment);
                }
            }
        });

        mainTabs.check(R.id.tab_home);
    }

    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void onResumeAction() {

    }
}
