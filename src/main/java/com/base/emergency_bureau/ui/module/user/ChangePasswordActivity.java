/*
 * Resets a password by phone number and SMS code; the type extra chooses between a forgotten
 * password and a change by a logged-in user. getCode makes the code on the device and saves it
 * with its phone in codeNumber and codePhone. It then starts a 60-second resend countdown and
 * sends the SMS on a worker thread, whose outcome reaches the main thread as a toast through
 * handler2. The finish button checks the typed code and phone against the saved values before
 * subData posts the new password. On success, change mode also logs the user out and opens a fresh
 * login screen.
 */
package com.base.emergency_bureau.ui.module.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.base.emergency_bureau.utils.SendMessageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forgotten password (extra type "0", from the login screen) or password change (type "1", from
 * the profile and settings): phone, SMS code, new password.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userCodeEt)
    EditText userCodeEt;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;

    /**
     * A 60-second countdown, ticking each second, that locks getCodeBtn until it finishes.
     */
    private TimeCount time;
    /**
     * Read once in initView; only "1" selects change mode, and any other value, null included,
     * selects forgotten-password mode.
     */
    private String type;
    /**
     * The code last sent and the phone it was sent to; both null until a send succeeds or after
     * it fails.
     */
    private String codeNumber;
    private String codePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        time = new TimeCount(60000, 1000);
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            titleTextTv.setText("修改密码");
            userPhoneEt.setText(UserInfoSP.getLoginName(mcontext));
        } else {
            titleTextTv.setText("忘记密码");
        }

        // One-second throttle, on top of the countdown that disables the button while it runs.
        RxView.clicks(getCodeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getCode();
                    }
                });

        RxView.clicks(btnFinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String phone = userPhoneEt.getText().toString().trim();
                        if (!checkPhone(phone)) {
                            return;
                        }
                        // codeNumber is empty if no code was requested or the last send failed,
                        // since sendErrorMessage clears it.
                        if (StringUtils.isEmpty(codeNumber)) {
                            ToastUtils.showShort("请获取验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入验证码！");
                            return;
                        }
                        // Both the code and the phone must match what getCode saved, so a code
                        // sent to one number is refused after the phone field is changed.
                        if (!codeNumber.equals(userCodeEt.getText().toString().trim()) || !phone.equals(codePhone)) {
                            ToastUtils.showShort("验证码错误");
                            return;
                        }
                        // The new password is the last check; it is trimmed, so spaces alone count
                        // as empty.
                        if (StringUtils.isEmpty(userPasswordEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入新密码！");
                            return;
                        }
                        subData(phone, userPasswordEt.getText().toString().trim());
                    }
                });
    }

    /**
     * Shared by getCode and the finish button; it shows its own toast, so callers just return on
     * false.
     */
    private boolean checkPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码！");
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return false;
        }
        return true;
    }

    private void getCode() {
        final String userPhone = userPhoneEt.getText().toString().trim();
        if (!checkPhone(userPhone)) {
            return;
        }
        // The code is generated and saved here before the SMS goes out, so the finish button
        // compares against this local copy.
        codeNumber = Utils.getMessageCodeStr();
        codePhone = userPhone;
        // The countdown starts right away and keeps running even if the send later fails.
        time.start();
        // The SMS request runs on its own thread, and every outcome is turned into a message for
        // handler2.
        new Thread() {
            @Override
            public void run() {
                try {
                    SendSmsResponse message = SendMessageUtil.getMessage(codeNumber, userPhone);
                    // A missing response or a missing response code is treated like a failed
                    // request.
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
                        // Four service-side codes share one message; the daily-limit code and the
                        // bad-number code get their own, and any other code gets a generic one.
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
                        // Non-success codes are logged after the toast message is queued.
                        LogUtils.e("阿里云短信：  " + message.getCode());
                    }
                } catch (Exception e) {
                    // Any exception, such as a network failure, ends like a null response: a
                    // generic toast and the code cleared.
                    e.printStackTrace();
                    sendErrorMessage("获取验证码失败，请稍后再试！");
                }
            }
        }.start();
    }

    private void sendErrorMessage(String errorStr) {
        // Clearing the code makes the finish button ask for a new code rather than accept the
        // failed one.
        codeNumber = null;
        Message message = new Message();
        // handleMessage reads only the bundle text, so what values 0 and 1 are shown the same way.
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("codeMesaage", errorStr);
        message.setData(bundle);
        handler2.sendMessage(message);
    }

    //提交新密码
    private void subData(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", password);
        map.put("code", userCodeEt.getText().toString().trim());
        showLoadingDialog("提交中");
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UpdatePassword, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ToastUtils.showShort(jsonObject.getString("msg"));
                    if (jsonObject.getInt("status") == 0) {
                        // The stored password changes only when the phone is the saved login name;
                        // a forgotten-password reset for another number leaves it alone.
                        if (phone.equals(UserInfoSP.getLoginName(mcontext))) {
                            UserInfoSP.setLoginPassword(mcontext, password);
                        }
                        if ("1".equals(type)) {
                            // Same path as logging out: back to a new login screen.
                            UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_OUT_FLAG);
                            // Activities above the existing LoginActivity are finished, excluding
                            // it, and then a new LoginActivity is started with flag_login 1.
                            ActivityUtils.finishToActivity(LoginActivity.class, false);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag_login", 1);
                            Intent intent = new Intent(mcontext, LoginActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        // Both modes close this screen on success; a non-zero status only shows
                        // the server message.
                        finish();
                    }
                } catch (JSONException e) {
                    // An unparsable reply leaves the form as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Dismissed on failure too, so the form stays usable.
                dissLoadingDialog();
            }
        });
    }

    /**
     * Bound to the main looper, so messages from the SMS thread become toasts on the main thread.
     */
    Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showShort(msg.getData().getString("codeMesaage"));
        }
    };

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // Makes the button clickable again with its resend look when the 60 seconds end.
            getCodeBtn.setText("重新发送");
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(Color.WHITE);
            getCodeBtn.setBackgroundResource(R.drawable.blue_roundrect_4dp_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Integer division of the remaining time: for example, 42500 ms left shows "42s 重新发送".
            getCodeBtn.setText(millisUntilFinished / 1000 + "s 重新发送");
            getCodeBtn.setClickable(false);//防止重复点击
            getCodeBtn.setTextColor(Color.parseColor("#FF4A4AFF"));
            getCodeBtn.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void onDestroy() {
        // The countdown touches getCodeBtn, which the base unbinds on destroy.
        time.cancel();
        super.onDestroy();
    }
}
