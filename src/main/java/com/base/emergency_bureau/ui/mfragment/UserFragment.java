/*
 * Builds the signed-in user's profile page. Name, avatar and real-name status are read from
 * UserInfoSP on each resume, while getUserService asks the server for public info, fills the
 * support label, stores a standard URL and keeps the manual URL for the manual row. initView wires
 * throttled handlers for the hotline, logout, cache-clearing and manual rows, and annotated
 * methods open the profile, completion, password and settings screens. The hotline click calls
 * getUserService again with show=true, so its dialog uses fresh server data. Cache clearing shows
 * a loading dialog that only mHandler closes, when a message with what == 1 arrives.
 */
package com.base.emergency_bureau.ui.mfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseMainChildFragment;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.UserServiceBean;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.base.emergency_bureau.ui.module.user.ChangePasswordActivity;
import com.base.emergency_bureau.ui.module.user.ChangeUserInfoActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.ui.module.user.SettingActivity;
import com.base.emergency_bureau.ui.module.web.X5WebActivity;
import com.base.emergency_bureau.utils.CallUpDialog;
import com.base.emergency_bureau.utils.GlideCacheUtil;
import com.base.emergency_bureau.utils.GlideLoderUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseMainChildFragment {
    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_user)
    RoundedImageView iv_user;

    @BindView(R.id.iy_setting)
    LinearLayout iy_setting;
    @BindView(R.id.ly_setting)
    LinearLayout lySetting;
    @BindView(R.id.ly_my_kefu)
    LinearLayout ly_my_kefu;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.loginOutBtn)
    LinearLayout loginOutBtn;
    @BindView(R.id.changePasswordRl)
    LinearLayout changePasswordRl;
    @BindView(R.id.clearImageCacheRl)
    LinearLayout clearImageCacheRl;
    @BindView(R.id.ly_my_operation)
    LinearLayout ly_my_operation;
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Stays null until a getUserService response has status 0, so until then a tap on the manual
     * row does nothing.
     */
    private String    operation_url;
    @BindView(R.id.tv_renzheng)
    TextView          tv_renzheng;

    @OnClick(R.id.iv_user)
    public void intentUserInfo(){
        startActivity(new Intent(getContext(), ChangeUserInfoActivity.class));
    }

    @OnClick(R.id.ly_renzheng)
    public void intentCompleteInfo(){
        startActivity(new Intent(getContext(), CompleteInfoActivity.class));
    }

    @Override
    protected void initView() {
        // Both iy_setting here and ly_setting through onClick open SettingActivity, each with its
        // own click debouncing.
        ClickUtils.applySingleDebouncing(iy_setting, view -> startActivity(new Intent(getContext(), SettingActivity.class)));
        // throttleFirst passes the first click and drops any further clicks within the next 1000
        // ms; each accepted click sends a new request, and the dialog opens only after the
        // response arrives.
        RxView.clicks(ly_my_kefu)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //拨打紧急抢修热线
                        getUserService(true);
                    }
                });


        // The initial fetch uses show=false, so it fills the support label and manual URL without
        // opening the call dialog.
        getUserService(false);
        tv_version.setText("当前版本："+ AppUtils.getAppVersionName());

        RxView.clicks(loginOutBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The logout flag is saved before navigation, so LoginActivity can already
                        // read it when it starts.
                        UserInfoSP.setLoginOut(getContext(), UserInfoSP.LOGIN_OUT_FLAG);
                        //修改标志位
                        ActivityUtils.finishToActivity(LoginActivity.class, false);

                        Bundle bundle = new Bundle();
                        // flag_login=1 travels to LoginActivity as an extra.
                        bundle.putInt("flag_login",1);
                        Intent intent  = new Intent(getContext(), LoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

        RxView.clicks(clearImageCacheRl)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog stays open until mHandler receives what == 1; a 2000 ms
                        // throttle keeps a second clear from starting during that time.
                        showLoadingDialog("正在清理图片缓存");
                        GlideCacheUtil.clearImageDiskCache(getContext(),mHandler);
                    }
                });
        RxView.clicks(ly_my_operation)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // An empty or null URL means the server data has not loaded yet, so the
                        // tap is ignored.
                        if(!StringUtils.isEmpty(operation_url)){
                            Intent intent = new Intent(getContext(), X5WebActivity.class);
                            intent.putExtra("url", operation_url);
                            intent.putExtra("title","操作手册");
                            startActivity(intent);
                        }
                    }
                });
    }

    @OnClick(R.id.changePasswordRl)
    public void intentChangePw(){
        Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    /**
     * Posts an empty parameter map to Config.QuerySysPublicInfo. Status 0 parses the whole body
     * into UserServiceBean, and any other status shows the server's msg as a toast. A
     * JSONException, including one from a missing status or msg, is only printed.
     */
    private void getUserService(boolean show){
        HashMap<String, Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.QuerySysPublicInfo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsObj = new JSONObject(result);
                    int status = jsObj.getInt("status");
                    if (status == 0) {
                        UserServiceBean bean = GsonUtils.fromJson(result, UserServiceBean.class);
                        if(show){
                            CallUpDialog.Builder(getContext(), bean)
                                    .setOnConfirmClickListener(new CallUpDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick() {
                                    // ACTION_DIAL opens the dialer with the number filled in; the
                                    // call starts only if the user places it.
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:"+bean.getData().getServiceTel()));
                                    startActivity(intent);
                                }
                            }).build().shown();
                        }
                        // These three updates run whether or not show is set, so each hotline tap
                        // also refreshes them.
                        UserInfoSP.setListingStandardUrl(getContext(),bean.getData().getListingStandardUrl());
                        tv_company.setText("技术支持："+bean.getData().getSupport());
                        operation_url = bean.getData().getOperationManualUrl();
                    } else {
                        ToastUtils.showShort(jsObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors go only to the base callback, so the labels and operation_url keep their
                // previous values.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onResumeAction() {
        // An empty or null flag leaves the label unchanged; "1" shows the verified text, and any
        // other value shows the unverified text.
        if(!StringUtils.isEmpty(UserInfoSP.getIsReal(getContext()))) {
            if ("1".equals(UserInfoSP.getIsReal(getContext()))) {
                tv_renzheng.setText("已认证");
            } else {
                tv_renzheng.setText("未实名");
            }
        }
        // Concatenating with the empty string converts the stored value like String.valueOf, so a
        // null name shows as the text null.
        tv_name.setText(""+UserInfoSP.getLoginName(getContext()));
        // With no stored path, no load is started and the view keeps whatever image it already
        // shows.
        if(!StringUtils.isEmpty(UserInfoSP.getImgPath(getContext()))) {
            GlideLoderUtil.loadUrlWithCircle(getContext(), UserInfoSP.getImgPath(getContext()), iv_user, R.mipmap.touxiang);
        }
    }

    // 设置事件监听点击后跳转系统设置界面
    @OnClick(R.id.ly_setting)
    public void onClick() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Only
     * what == 1 closes the dialog and toasts, but every message returns true and so is treated as
     * handled.
     */
    private  Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && msg.what == 1) {
                dissLoadingDialog();
                ToastUtils.showShort("已为您清理图片缓存！");
            }
            return true;
        }
    });

}
