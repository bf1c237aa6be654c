/*
 * First registration step: it collects a phone number and password, requires the agreement tick,
 * and passes both to Register2Activity as intent extras without any network call. The agreement
 * text is one SpannableStringBuilder of three segments. The lead-in toggles the tick just as the
 * tick row does, and the two bracketed titles open the user agreement and privacy policy pages in
 * X5WebActivity. isAgreen is the state shared between the tick icon, the spans and nextStep.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.web.X5WebActivity;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Registration step 1: phone, password and the agreement tick. The next step sends the SMS code
 * and registers (Register2Activity).
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.redioIv)
    ImageView redioIv;
    @BindView(R.id.agreementsTv)
    TextView agreementsTv;
    @BindView(R.id.selectlayout)
    LinearLayout selectlayout;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;

    /**
     * Built once in buildActionString and set as the text of agreementsTv.
     */
    private SpannableStringBuilder mStringBuilder;

    /**
     * The span ranges below come from these lengths, 7, 9 and 8 characters, giving segments [0,7),
     * [7,16) and [16,24).
     */
    private final String agreementStr1 = "我已阅读并同意";
    private final String agreementStr2 = "《用户协议》 、 ";
    private final String agreementStr3 = "《隐私政策声明》";

    /**
     * Starts false, so the user must tick before nextStep lets them on; dealSelect is the only
     * code that changes it.
     */
    private boolean isAgreen = false;//默认不同意

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Only the first tap in each one-second window reaches finish.
        RxView.clicks(finishActivityRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        finish();
                    }
                });

        // Throttled the same way, so a double tap cannot start Register2Activity twice.
        RxView.clicks(nextStepBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        nextStep();
                    }
                });

        buildActionString();

        // Taps on this row and on the lead-in text both go through dealSelect, so they toggle the
        // same flag.
        selectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealSelect();
            }
        });
    }

    private void nextStep() {
        // Checks run in a fixed order and stop at the first failure with a toast: agreement, empty
        // phone, phone format, empty password.
        if (!isAgreen) {
            ToastUtils.showShort("请阅读并同意《用户协议》、《隐私政策声明》！");
            return;
        }
        if (StringUtils.isEmpty(userPhoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号码！");
            return;
        }
        // The empty check uses the raw text, so a phone of only spaces passes it and then fails
        // here on the trimmed value, showing the format message.
        if (!RegexUtils.isMobileSimple(userPhoneEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        // A password of only spaces passes this check and is passed on trimmed, as an empty
        // string.
        if (StringUtils.isEmpty(userPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入密码！");
            return;
        }
        // Both extras carry the trimmed values.
        Intent intent = new Intent(mcontext, Register2Activity.class);
        intent.putExtra("userPhone", userPhoneEt.getText().toString().trim());
        intent.putExtra("userPassword", userPasswordEt.getText().toString().trim());
        startActivity(intent);
    }

    private void buildActionString() {
        mStringBuilder = new SpannableStringBuilder(agreementStr1);
        // The grey colour and a clickable span share range [0,7), so tapping the lead-in toggles
        // the tick.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#686E82")), 0, agreementStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(new ClickableSpan() {
                                   @Override
                                   public void onClick(View widget) {
                                       dealSelect();
                                   }

                                   @Override
                                   public void updateDrawState(TextPaint ds) {
                                       // Clearing the underline keeps the clickable text looking
                                       // like plain text apart from its colour.
                                       ds.setUnderlineText(false);
                                   }
                               }, 0, agreementStr1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending after setting spans works because SPAN_EXCLUSIVE_EXCLUSIVE spans do not grow
        // over text inserted at their end.
        mStringBuilder.append(agreementStr2);
        // Range [7,16) covers the agreement title together with the separator, so the separator is
        // blue and clickable as well.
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
        // Range [16,24) is the privacy title, ending at the builder's current length.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5C66FF")), agreementStr1.length() + agreementStr2.length(),
                agreementStr1.length() + agreementStr2.length() + agreementStr3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(new ClickableSpan() {

                                   @Override
                                   public void onClick(View widget) {
                                       Intent intent = new Intent(getApplicationContext(), X5WebActivity.class);
                                       // Same launch as the agreement span, with the privacy
                                       // policy URL and its own title.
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
        // A transparent highlight stops the tapped span from being painted with the default
        // highlight colour.
        agreementsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so none
        // of the three spans would respond.
        agreementsTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementsTv.setText(mStringBuilder);
    }

    private void dealSelect() {
        // Flips the flag and swaps the icon together, so the image always matches isAgreen.
        if (isAgreen) {
            isAgreen = false;
            redioIv.setImageResource(R.drawable.select_false);
        } else {
            isAgreen = true;
            redioIv.setImageResource(R.drawable.select_true2);
        }
    }

    @Override
    protected void onResumeAction() {

    }
}
