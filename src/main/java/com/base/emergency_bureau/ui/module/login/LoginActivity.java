/*
 * Drives the login screen. It asks for location permissions, prefills the phone and password from
 * UserInfoSP, and attaches throttled click handlers for registering, resetting the password and
 * logging in. A manual login is gated by isAgreen, which dealSelect toggles from both the
 * agreement row and the first span of the text built by buildActionString. startLogin validates
 * the inputs and posts them to Config.UserLogin. On status 0 it copies the returned user fields
 * into UserInfoSP and the token into BaseApplication, then routes by real-name state and role. If
 * UserInfoSP reports no logout, initView calls startLogin at once with the prefilled values,
 * without the agreement check.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseApplication;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.UserBean;
import com.base.emergency_bureau.ui.module.user.ChangePasswordActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.ui.module.web.X5WebActivity;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.seePasswordIv)
    ImageView seePasswordIv;
    @BindView(R.id.forgetPasswordTv)
    TextView forgetPasswordTv;
    @BindView(R.id.LoginBtn)
    Button LoginBtn;
    @BindView(R.id.startRegisterTv)
    Button startRegisterTv;
    @BindView(R.id.redioIv)
    ImageView redioIv;
    @BindView(R.id.agreementsTv)
    TextView agreementsTv;
    @BindView(R.id.selectlayout)
    LinearLayout selectlayout;

    private SpannableStringBuilder mStringBuilder;

    private int flag_login = 0;
    private int flag_private_policy = 0;

    /**
     * The three parts are joined in this order in buildActionString, and every span range there is
     * computed from their lengths, so the text can change but the order must stay.
     */
    private final String agreementStr1 = "我已阅读并同意";
    private final String agreementStr2 = "《用户协议》 、 ";
    private final String agreementStr3 = "《隐私政策声明》";

    /**
     * Because this starts false, the login button only shows a toast until the user taps the
     * agreement row or its leading text once.
     */
    private boolean isAgreen = false;//默认不同意

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        // Permission results are only logged, so login and every other action here proceed whether
        // or not location access is granted.
        PermissionUtils.permission(Utils.LOCATION_PERMISSIONS)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.w(permissionsGranted.toString());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.w(permissionsDeniedForever.toString());
                        LogUtils.w(permissionsDenied.toString());
                    }
                }).request();

        // These values come from the last successful login, which stores the server's loginName
        // and the typed password (see successEnd below).
        if (!StringUtils.isEmpty(UserInfoSP.getLoginName(mcontext))) {
            userPhoneEt.setText(UserInfoSP.getLoginName(mcontext));
        }
        if (!StringUtils.isEmpty(UserInfoSP.getLoginPassword(mcontext))) {
            userPasswordEt.setText(UserInfoSP.getLoginPassword(mcontext));
        }

        // throttleFirst lets the first click in each two-second window through and drops the rest,
        // so a double tap opens only one registration screen.
        RxView.clicks(startRegisterTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(mcontext, RegisterActivity.class);
                startActivity(intent);
            }
        });

        RxView.clicks(forgetPasswordTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(mcontext, ChangePasswordActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        // The three-second throttle means rapid taps send at most one login request per window.
        RxView.clicks(LoginBtn).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isAgreen) {
                    ToastUtils.showShort("请阅读并同意《用户协议》、《隐私政策声明》！");
                } else {
                    startLogin();

                }
            }
        });
        buildActionString();

        selectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealSelect();
            }
        });


        // Auto-login uses the prefilled fields. If nothing was stored, startLogin simply shows the
        // empty-phone toast.
        if (!UserInfoSP.isUserLoginOut(mcontext)) {
            startLogin();
        }

    }

    /**
     * The checks run in order and stop at the first failure. The emptiness checks use the raw
     * text, while the regex and the request use trimmed text, so a phone field of only spaces
     * passes the first check and fails at the regex.
     */
    private void startLogin() {

        if (StringUtils.isEmpty(userPhoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号码！");
            return;
        }
        if (!RegexUtils.isMobileSimple(userPhoneEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        if (StringUtils.isEmpty(userPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入密码！");
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", userPhoneEt.getText().toString().trim());
        params.put("password", userPasswordEt.getText().toString().trim());

        // The dialog is dismissed in both successEnd and onError, so every finished request clears
        // it.
        showLoadingDialog("登录中");
        BaseRequestParams requestParams = new BaseRequestParams(Config.UserLogin, mcontext, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 is treated as success. Any other status shows the server's msg
                    // and stores nothing.
                    if (jsonObject.getInt("status") == 0) {
                        UserBean userBean = GsonUtils.fromJson(result, UserBean.class);
                        // Marking the user as logged in makes the next visit to this screen log in
                        // automatically through the check in initView.
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);

                        UserInfoSP.setId(mcontext, userBean.getData().getId() + "");
                        UserInfoSP.setRealName(mcontext, userBean.getData().getName());
                        // The stored password is the trimmed field text, which initView later
                        // writes back into the password field.
                        UserInfoSP.setLoginPassword(mcontext, userPasswordEt.getText().toString().trim());
                        UserInfoSP.setLoginName(mcontext, userBean.getData().getLoginName());
                        UserInfoSP.setDepartId(mcontext, userBean.getData().getDepartId());
                        UserInfoSP.setDepartName(mcontext, userBean.getData().getDepartName());
                        UserInfoSP.setIdCard(mcontext, userBean.getData().getIdCard());
                        UserInfoSP.setImgPath(mcontext, userBean.getData().getImgPath());
                        UserInfoSP.setPostId(mcontext, userBean.getData().getPostId());
                        UserInfoSP.setPostName(mcontext, userBean.getData().getPost());
                        UserInfoSP.setRank(mcontext, userBean.getData().getRank());

                        UserInfoSP.setRole(mcontext, userBean.getData().getRole());
                        UserInfoSP.setEntId(mcontext, userBean.getData().getEntId());
                        UserInfoSP.setEntName(mcontext, userBean.getData().getEntName());
                        UserInfoSP.setEducationId(mcontext, userBean.getData().getEducationType());

                        UserInfoSP.setManager(mcontext, userBean.getData().getManager());
                        UserInfoSP.setManagerID(mcontext, userBean.getData().getManagerId());
                        UserInfoSP.setIsReal(mcontext, userBean.getData().getIsRealname());
                        UserInfoSP.setFactoryTime(mcontext, userBean.getData().getFactoryTime());

                        // The concatenation turns a null token into the string "null" rather than
                        // passing null.
                        BaseApplication.getInstance().setToken(userBean.getData().getToken() + "");

                        // Routing cases: an empty isRealname stays here silently. "1" with role
                        // "-1" shows the server msg and stays. "1" with any other role opens
                        // MainActivity and finishes this screen. Any other value opens
                        // CompleteInfoActivity and leaves this screen on the back stack.
                        if (!StringUtils.isEmpty(userBean.getData().getIsRealname())) {
                            if ("1".equals(userBean.getData().getIsRealname())) {
                                if ("-1".equals(userBean.getData().getRole())) {
                                    ToastUtils.showShort(userBean.getMsg());
                                } else {
                                    Intent intent = new Intent(mcontext, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(mcontext, CompleteInfoActivity.class);
                                startActivity(intent);
                            }
                        }

                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base class handles the error first; this override only adds dismissing the
                // dialog.
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }


        });
    }

    @Override
    protected void onResumeAction() {
        // Runs on every resume, so flag_private_policy is back to 0 whenever the screen returns to
        // the front.
        flag_private_policy = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields through
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    private void buildActionString() {
        mStringBuilder = new SpannableStringBuilder(agreementStr1);
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#686E82")), 0, agreementStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the leading phrase toggles agreement exactly like tapping selectlayout.
        mStringBuilder.setSpan(new ClickableSpan() {
                                   @Override
                                   public void onClick(View widget) {
                                       dealSelect();
                                   }

                                   @Override
                                   public void updateDrawState(TextPaint ds) {
                                       ds.setUnderlineText(false);
                                   }
                               }, 0, agreementStr1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.append(agreementStr2);
        // The second segment opens X5WebActivity with the user agreement URL and its title.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5C66FF")), agreementStr1.length(), agreementStr1.length() + agreementStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(new ClickableSpan() {
                                   @Override
                                   public void onClick(View widget) {
                                       Intent intent = new Intent(getApplicationContext(), X5WebActivity.class);
                                       intent.putExtra("url", Config.userAgreementUrl);
                                       intent.putExtra("title", "用户协议");
                                       startActivity(intent);
                                   }

                                   @Override
                                   public void updateDrawState(TextPaint ds) {
                                       ds.setUnderlineText(false);
                                   }
                               }, agreementStr1.length(), agreementStr1.length() + agreementStr2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.append(agreementStr3);
        // The third range starts where the second ends, at agreementStr1.length() +
        // agreementStr2.length(), so the two link spans never overlap.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5C66FF")), agreementStr1.length() + agreementStr2.length(),
                agreementStr1.length() + agreementStr2.length() + agreementStr3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(new ClickableSpan() {

                                   @Override
                                   public void onClick(View widget) {
                                       Intent intent = new Intent(getApplicationContext(), X5WebActivity.class);
                                       intent.putExtra("url", Config.privacyPolicyUrl);
                                       intent.putExtra("title", "隐私声明");
                                       startActivity(intent);
                                   }

                                   @Override
                                   public void updateDrawState(TextPaint ds) {
                                       ds.setUnderlineText(false);
                                   }
                               }, agreementStr1.length() + agreementStr2.length(),
                agreementStr1.length() + agreementStr2.length() + agreementStr3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap background. LinkMovementMethod is what lets the
        // ClickableSpans receive clicks at all.
        agreementsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        agreementsTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementsTv.setText(mStringBuilder);
    }


    /**
     * The flag and the icon are always changed together, so the icon shows the current isAgreen
     * value.
     */
    private void dealSelect() {
        if (isAgreen) {
            isAgreen = false;
            redioIv.setImageResource(R.drawable.select_false);
        } else {
            isAgreen = true;
            redioIv.setImageResource(R.drawable.select_true2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


}
