package com.base.emergency_bureau;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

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
        // Both tabs are added at once: the profile tab also stores the public info (the
        // listing-standard address) that the hazard screens open.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, homeFragment)
                .add(R.id.main_container, userFragment)
                .hide(userFragment)
                .commit();
        currentFragment = homeFragment;
        mainTabs.check(R.id.tab_home);

        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(checkedId == R.id.tab_home ? homeFragment : userFragment);
            }
        });
    }

    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
        currentFragment = fragment;
    }

    @Override
    protected void onResumeAction() {

    }
}
