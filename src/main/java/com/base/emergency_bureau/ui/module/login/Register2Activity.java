/*
 * Runs the second registration step: it reads the phone and password passed in the launching
 * intent, texts the user a code made on the device, and checks the typed code against it locally.
 * On a match it posts the registration, then logs in with the same credentials and stores the
 * returned profile. The SMS send runs on its own thread and reports back only through handler2,
 * with what 0 for errors and 1 for success. The shared codeNumber field is set before each send
 * and cleared on any failure. subData must succeed before startLogin is called.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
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
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.utils.SendMessageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Register2Activity extends BaseActivity {

    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.showUserPhoneTv)
    TextView showUserPhoneTv;
    @BindView(R.id.userCodeEt)
    EditText userCodeEt;
    @BindView(R.id.getCodeBtn)
    Button getCodeBtn;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;

    /**
     * Countdown that locks the code button; it is created in initView, and onDestroy cancels it
     * without a null check, so initView must have run first.
     */
    private TimeCount time;
    private String userPhone;
    /**
     * Last four digits of an 11-digit phone, for example "13800001234" gives "1234"; it stays null
     * for a missing or other-length number.
     */
    private String lastDigits;
    private String userPassword;
    /**
     * Code that was sent by SMS, written on the worker thread and read by the next-step click;
     * null or empty means there is no code to match.
     */
    private String codeNumber;

    @Override
    protected void onResumeAction() {
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish do not touch the button after the activity is
        // gone.
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // 60000 ms total with 1000 ms ticks gives a 60-second lockout, with one onTick per second.
        time = new TimeCount(60000, 1000);
        userPhone = getIntent().getStringExtra("userPhone");
        userPassword = getIntent().getStringExtra("userPassword");
        // A phone is accepted for display only if it is exactly 11 characters; substring(7) then
        // keeps characters 7 to 10, the last four.
        if (userPhone == null || userPhone.length() != 11) {
            lastDigits = null;
        } else {
            showUserPhoneTv.setText("当前手机号：" + userPhone);
            lastDigits = userPhone.substring(7);
        }

        // throttleFirst passes the first click and drops any further clicks in the next second, so
        // a double tap acts once.
        RxView.clicks(finishActivityRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        finish();
                    }
                });

        RxView.clicks(getCodeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The send call blocks, so it runs on a new thread, and UI feedback goes
                        // through handler2 instead of touching views here.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // Each press makes a fresh code and replaces the old one, so
                                    // only the most recently sent code can match.
                                    codeNumber = Utils.getMessageCodeStr();
                                    // The countdown starts before the send result is known, so the
                                    // button stays locked for 60 seconds even when sending fails.
                                    time.start();
                                    SendSmsResponse message = SendMessageUtil.getMessage(codeNumber, userPhone);
                                    // A missing response or missing status code is handled as a
                                    // generic failure, which also clears codeNumber.
                                    if (message == null || message.getCode() == null) {
                                        sendErrorMessage("获取验证码失败，请稍后再试！");
                                    } else if (SendMessageUtil.SendSuccessFlag
                                            .equals(message.getCode())) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("codeMesaage", "验证码已发送！");
                                        msg.setData(bundle);
                                        handler2.sendMessage(msg);
                                    } else {
                                        // Provider-side problems (service off, account, system,
                                        // balance) share one message; rate limit and bad number
                                        // get their own, and anything else a generic one.
                                        if (SendMessageUtil.Error_OUT_OF_SERVICE.equals(message.getCode())
                                                || SendMessageUtil.Error_ACCOUNT_ABNORMA.equals(message.getCode())
                                                || SendMessageUtil.Error_SYSTEM_ERROR.equals(message.getCode())
                                                || SendMessageUtil.Error_AMOUNT_NOT_ENOUGH.equals(message.getCode())) {
                                            sendErrorMessage("短信服务暂不可用，请联系管理员！");
                                        } else if (SendMessageUtil.Error_BUSINESS_LIMIT_CONTROL.equals(message.getCode())) {
                                            sendErrorMessage("当前手机号今日发送验证码已达上限！");
                                        } else if (SendMessageUtil.Error_MOBILE_NUMBER_ILLEGALL.equals(message.getCode())) {
                                            sendErrorMessage("非法手机号，请重新确认手机号码，如无误，请联系管理员！");
                                        } else {
                                            sendErrorMessage("获取验证码错误，请稍后再试或联系管理员！");
                                        }
                                        // The raw status code is logged for every response that is
                                        // not the success flag.
                                        LogUtils.e("阿里云短信：  " + message.getCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception during generation or sending also clears the
                                    // code, so next step is refused until a later send goes
                                    // through.
                                    sendErrorMessage("获取验证码失败，请稍后再试！");
                                }
                            }
                        }.start();
                    }
                });

        RxView.clicks(nextStepBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checks run in order: a code was obtained, the input is not blank, and it
                        // equals the sent code after trimming; only then is registration posted.
                        if (StringUtils.isEmpty(codeNumber)) {
                            ToastUtils.showShort("请获取验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入验证码！");
                            return;
                        }
                        if (!codeNumber.equals(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入正确的的验证码！");
                            return;
                        }
                        subData();
                    }
                });
    }


    /**
     * Clears codeNumber so a failed send leaves nothing to match, then posts a what 0 message.
     * handler2 was created with the activity on the main thread, so the toast is shown there even
     * when this is called from the worker.
     */
    private void sendErrorMessage(String errorStr) {
        codeNumber = null;
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("codeMesaage", errorStr);
        message.setData(bundle);
        handler2.sendMessage(message);
    }

    //提交数据
    private void subData(){
        // The registration body carries loginName, password and the trimmed typed code, so the
        // server gets the code as well.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", userPhone);
        map.put("password", userPassword);
        map.put("code", userCodeEt.getText().toString().trim());
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UserRegistered, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String ebresult) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(ebresult);
                    int states = jsonObject.getInt("status");
                    // Status 0 means the account was created and moves straight to login with the
                    // same credentials; any other status shows the server's msg. A JSON error is
                    // only printed and leaves the user on this screen.
                    if (states == 0) {
                        startLogin();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }
        });

    }

    /**
     * Logs in with the just-registered phone and password; the loading dialog shown here is closed
     * on every path: success, server error, JSON error and network error.
     */
    private void startLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", userPhone);
        map.put("password", userPassword);
        showLoadingDialog("登录中");
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UserLogin, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String ebresult) {
                try {
                    JSONObject jsonObject = new JSONObject(ebresult);
                    int states = jsonObject.getInt("status");
                    if (states == 0) {
                        // The full response is parsed again into UserBean to read the profile
                        // under data.
                        UserBean userBean = GsonUtils.fromJson(ebresult, UserBean.class);
                        //成功
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);
                        UserInfoSP.setLoginPassword(mcontext, userPassword);
                        UserInfoSP.setId(mcontext, userBean.getData().getId() + "");
                        UserInfoSP.setRealName(mcontext, userBean.getData().getName());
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
                        UserInfoSP.setLoginName(mcontext, userBean.getData().getLoginName());
                        // Concatenating with "" turns a null token into the text "null".
                        BaseApplication.getInstance().setToken(userBean.getData().getToken() + "");
                        //存储完成信息，如果实名信息没填写，则进入完成信息页
                        if (!StringUtils.isEmpty(userBean.getData().getIsRealname())) {
                            if ("1".equals(userBean.getData().getIsRealname())) {
                                //角色为 -1 时不允许登录
                                if ("-1".equals(userBean.getData().getRole())) {
                                    ToastUtils.showShort(userBean.getMsg());
                                } else {
                                    // 已实名认证直接进入主页面
                                    Intent intent = new Intent(mcontext, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                //未实名认证，进入完善信息界面
                                Intent intent = new Intent(mcontext, CompleteInfoActivity.class);
                                startActivity(intent);
                            }
                        }
                        dissLoadingDialog();
                    } else {
                        dissLoadingDialog();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dissLoadingDialog();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }
        });

    }


    /**
     * what 0 only toasts the error; what 1 also rewrites the header with lastDigits. Both read the
     * text under the "codeMesaage" key that the senders use.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtils.showShort(msg.getData().getString("codeMesaage"));
            } else if (msg.what == 1) {
                showUserPhoneTv.setText("已向您的手机尾号" + lastDigits + "短信推送验证码");
                ToastUtils.showShort(msg.getData().getString("codeMesaage"));
            }
        }
    };


    /**
     * Drives the code button: each tick shows the remaining whole seconds and blocks taps, and the
     * finish restores the resend text, colors and blue shape.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            getCodeBtn.setText("重新发送");
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(Color.WHITE);
            getCodeBtn.setBackgroundResource(R.drawable.blue_roundrect_4dp_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Integer division drops the fraction, for example 45300 ms left shows "45s 重新发送".
            getCodeBtn.setText(millisUntilFinished / 1000 + "s 重新发送");
            getCodeBtn.setClickable(false);//防止重复点击
            getCodeBtn.setTextColor(Color.parseColor("#FF4A4AFF"));
            getCodeBtn.setBackgroundColor(Color.WHITE);
        }
    }

}
