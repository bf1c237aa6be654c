/*
 * Settings screen that shows the image cache size, clears that cache, opens password change and
 * logs out. initView styles the status bar and subscribes throttled click streams for logout and
 * cache clearing. Cache clearing finishes asynchronously by sending message 1 to mHandler, which
 * hides the loading dialog and resets the size text. The other clicks are bound through
 * ButterKnife annotations.
 */
package com.base.emergency_bureau.ui.module.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.base.emergency_bureau.utils.DataCleanManager;
import com.base.emergency_bureau.utils.GlideCacheUtil;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.imageCacheSizeTv)
    TextView imageCacheSizeTv;  //图片缓存清楚

    @BindView(R.id.clearImageCacheRl)
    RelativeLayout clearImageCacheRl;  //图片缓存清楚

    @BindView(R.id.changePasswordRl)
    RelativeLayout changePasswordRl;  //修改密码

    @BindView(R.id.aboutUsRl)
    RelativeLayout aboutUsRl;  //关于我们

    @BindView(R.id.loginOutBtn)
    Button loginOutBtn;   //退出登录

    @OnClick(R.id.finishActivityRl)
    public void finishBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏为白色
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        // throttleFirst passes the first click of each one-second window and drops the rest, so a
        // double tap does not start two logouts.
        RxView.clicks(loginOutBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_OUT_FLAG);
                        // With false, finishToActivity closes every activity above LoginActivity
                        // but leaves LoginActivity itself; a fresh LoginActivity is then started
                        // with flag_login set to 1.
                        ActivityUtils.finishToActivity(LoginActivity.class, false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag_login", 1);
                        Intent intent = new Intent(mcontext, LoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        // If the size cannot be computed, the exception is only printed and the text keeps
        // whatever the layout gave it.
        try {
            imageCacheSizeTv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing uses a two-second window: taps at 0 s, 1.5 s and 2.1 s give clears at 0 s and
        // 2.1 s only.
        RxView.clicks(clearImageCacheRl)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒之内响应一次点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLoadingDialog("正在清理图片缓存");
                        GlideCacheUtil.clearImageDiskCache(mcontext, mHandler);
                    }

                });
    }

    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity,
     * the main thread, and its callback may touch views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // Only what == 1 is acted on; any other code is ignored yet still reported as
                    // handled by returning true.
                    case 1:
                        dissLoadingDialog();
                        imageCacheSizeTv.setText("0KB");
                        ToastUtils.showShort("已为您清理图片缓存！");
                        break;
                }
            }
            return true;
        }
    });

    @Override
    protected void onResumeAction() {

    }

    @OnClick(R.id.changePasswordRl)
    public void intentChangePw() {
        Intent intent_changepw = new Intent(this, ChangePasswordActivity.class);
        // The type extra is the string "1", not an int, so reading it with getIntExtra would give
        // the default instead.
        intent_changepw.putExtra("type", "1");
        startActivity(intent_changepw);
    }
}
