/*
 * Drives registration, the agreement links and password reset through the real screens against the
 * server, reading SMS codes from the server's record of the codes it sent. Registration runs in
 * two steps. registerPage1 fills the phone-and-password screen and returns the intent it starts;
 * that intent is launched as Register2Activity, where typeSmsCode asks for a code and types it.
 * Password reset runs on ChangePasswordActivity, opened from the login screen's forgotten-password
 * link, and the login helper then checks which password the server accepts. Accounts supplies
 * unused phones, new users and raw requests to the server.
 */
package com.base.emergency_bureau.ui.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.user.ChangePasswordActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.ui.module.web.X5WebActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestBase {

    /**
     * Searches depth-first and returns the first WebView it meets, or null when the tree has none;
     * the web screens are searched from their decor view rather than by id.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Taps the link in the agreement line that reads linkText, and opens the page it starts. */
    private X5WebActivity openLink(LoginActivity login, String linkText) {
        TextView tv = login.findViewById(R.id.agreementsTv);
        Spanned text = (Spanned) tv.getText();
        // The span is matched by the text it covers, so linkText need only be part of the link's
        // text.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(linkText)) {
                span.onClick(tv);
            }
        }
        idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    @Test
    public void agreementLinksOpenTheStandInsPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        X5WebActivity agreement = openLink(login, "用户协议");
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        String url = shadowOf(webView(agreement.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "docs/agreement.html", url);
        // Fetching the loaded URL and checking its body shows the server actually serves the
        // agreement page, not only that the URL matches.
        assertTrue(new String(Accounts.get(url), StandardCharsets.UTF_8).contains("用户协议"));

        X5WebActivity privacy = openLink(login, "隐私政策声明");
        assertEquals("隐私声明", text(privacy, R.id.tv_title));
        url = shadowOf(webView(privacy.getWindow().getDecorView())).getLastLoadedUrl();
        // The privacy link loads the URL from Config, and its body is checked the same way.
        assertEquals(Config.privacyPolicyUrl, url);
        assertTrue(new String(Accounts.get(url), StandardCharsets.UTF_8).contains("隐私"));
    }

    @Test
    public void privatePolicyScreenShowsItsPage() {
        PrivatePolicyActivity a = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        assertEquals("隐私政策", text(a, R.id.tv_title));
        assertEquals("http://www.company.example/m/view.php?aid=101",
                shadowOf((WebView) a.findViewById(R.id.wv_private_policy)).getLastLoadedUrl());
        click(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
    }

    /** Opens RegisterActivity from the login screen and types page 1; returns page 2's intent. */
    private Intent registerPage1(RegisterActivity reg, String phone, String password, boolean agree) {
        type(reg, R.id.userPhoneEt, phone);
        type(reg, R.id.userPasswordEt, password);
        if (agree) {
            click(reg.findViewById(R.id.selectlayout));
        }
        click(reg.findViewById(R.id.nextStepBtn));
        // Returns null when a check on page 1 refuses the input, since no screen was started; the
        // refusal tests rely on that.
        return shadowOf(reg).getNextStartedActivity();
    }

    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.startRegisterTv));
        return launch(shadowOf(login).getNextStartedActivity());
    }

    /** On page 2: asks for the code and types what the SMS brought. */
    private void typeSmsCode(Register2Activity page2, String phone) {
        click(page2.findViewById(R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        // The label shows the last four digits: for 13800000000, substring(7) gives "0000".
        assertEquals("已向您的手机尾号" + phone.substring(7) + "短信推送验证码", text(page2, R.id.showUserPhoneTv));
        // The code typed is the last one the server sent to this phone.
        type(page2, R.id.userCodeEt, server.lastSmsCode(phone));
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndGoesOnToRealNameVerification() {
        String phone = Accounts.freshPhone();
        Intent next = registerPage1(openRegister(), phone, "abc123", true);
        // Page 1 passes the typed phone and password on to page 2 as extras instead of registering
        // itself.
        assertEquals(phone, next.getStringExtra("userPhone"));
        assertEquals("abc123", next.getStringExtra("userPassword"));
        Register2Activity page2 = launch(next);
        assertEquals("当前手机号：" + phone, text(page2, R.id.showUserPhoneTv));

        typeSmsCode(page2, phone);
        click(page2.findViewById(R.id.nextStepBtn));
        // Registering waits on the server, so the next screen starts asynchronously and has to be
        // waited for.
        waitFor("real-name screen", () -> nextStarted(page2) != null);

        assertEquals(CompleteInfoActivity.class.getName(), nextStarted(page2).getComponent().getClassName());
        assertEquals(phone, UserInfoSP.getLoginName(page2));
        assertEquals("abc123", UserInfoSP.getLoginPassword(page2));
        // The new account is stored unverified, with isReal "0", and is left logged in.
        assertEquals("0", UserInfoSP.getIsReal(page2));
        assertEquals(false, UserInfoSP.isUserLoginOut(page2));
    }

    @Test
    public void registrationRefusesMissingAgreementInvalidNumberWrongCodeAndAKnownPhone() {
        RegisterActivity reg = openRegister();
        // This first call leaves the agreement unticked; the tap in the next call ticks it, and it
        // stays ticked for the later calls that pass false.
        assertNull(registerPage1(reg, "15900000000", "abc123", false));
        assertEquals("请阅读并同意《用户协议》、《隐私政策声明》！", toast());
        assertNull(registerPage1(reg, "", "abc123", true));
        assertEquals("请输入手机号码！", toast());
        assertNull(registerPage1(reg, "1590000", "abc123", false));
        assertEquals("请输入正确的手机号码！", toast());
        assertNull(registerPage1(reg, "15900000000", "", false));
        assertEquals("请输入密码！", toast());

        // A phone that already has an account gets its code, then the server refuses it.
        Register2Activity page2 = launch(registerPage1(reg, "13800000000", "abc123", false));
        typeSmsCode(page2, "13800000000");
        String code = server.lastSmsCode("13800000000");
        // Types whichever of the two fixed codes differs from the real one, so the typed code is
        // always wrong.
        type(page2, R.id.userCodeEt, code.equals("000000") ? "111111" : "000000");
        click(page2.findViewById(R.id.nextStepBtn));
        assertEquals("请输入正确的的验证码！", toast());
        type(page2, R.id.userCodeEt, "");
        click(page2.findViewById(R.id.nextStepBtn));
        assertEquals("请输入验证码！", toast());

        type(page2, R.id.userCodeEt, code);
        click(page2.findViewById(R.id.nextStepBtn));
        // The code is right this time, so the refusal comes from the server, because the phone
        // already has an account.
        waitForToast("该手机号已注册");
        assertNull(nextStarted(page2));

        // A code sent for one phone does not register another phone opened on a new page 2.
        page2.finish();
        String other = Accounts.freshPhone();
        Register2Activity page2b = launch(registerPage1(reg, other, "abc123", false));
        type(page2b, R.id.userCodeEt, code);
        click(page2b.findViewById(R.id.nextStepBtn));
        // The new page refuses before any request because its own get-code button was not used,
        // even though the typed code was really sent.
        assertEquals("请获取验证码！", toast());
        // The server itself checks the code that the SMS brought: a request without it is refused.
        for (String[] request : new String[][]{{"UserRegistered", other}, {"UpdatePassword", "13800000000"}}) {
            try {
                Accounts.post(request[0], "{\"loginName\":\"" + request[1] + "\",\"password\":\"abc123\"}");
                throw new IllegalStateException(request[0] + " took no code");
            } catch (AssertionError refused) {
                assertTrue(refused.getMessage(), refused.getMessage().contains("验证码错误"));
            }
        }
    }

    private ChangePasswordActivity openForgotPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgetPasswordTv));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The login screen opens the reset screen with type "0".
        assertEquals("0", intent.getStringExtra("type"));
        return launch(intent);
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userPhoneEt, phone);
        type(login, R.id.userPasswordEt, password);
        click(login.findViewById(R.id.selectlayout));
        click(login.findViewById(R.id.LoginBtn));
        return login;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // Creates an account whose old password, 123456, is tried after the reset and refused.
        String phone = Accounts.newUser(true);
        ChangePasswordActivity a = openForgotPassword();
        assertEquals("忘记密码", text(a, R.id.titleTextTv));
        type(a, R.id.userPhoneEt, phone);
        click(a.findViewById(R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        type(a, R.id.userCodeEt, server.lastSmsCode(phone));
        type(a, R.id.userPasswordEt, "newpass1");
        click(a.findViewById(R.id.btnFinish));
        waitForToast("修改成功");
        assertTrue(a.isFinishing());

        LoginActivity old = login(phone, "123456");
        waitForToast("账号或密码错误");
        assertNull(nextStarted(old));
        LoginActivity now = login(phone, "newpass1");
        waitFor("main screen", () -> nextStarted(now) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(now).getComponent().getClassName());
        // A successful login stores the new password and phone and clears the logged-out flag.
        assertEquals("newpass1", UserInfoSP.getLoginPassword(a));
        assertEquals(phone, UserInfoSP.getLoginName(a));
        assertEquals(false, UserInfoSP.isUserLoginOut(a));
    }

    @Test
    public void passwordResetChecksPhoneCodeAndPasswordAndRefusesAnUnknownPhone() {
        ChangePasswordActivity a = openForgotPassword();
        // The phone is checked first, before the code or the password.
        click(a.findViewById(R.id.btnFinish));
        assertEquals("请输入手机号码！", toast());
        type(a, R.id.userPhoneEt, "1590000");
        // The number's format is checked as soon as a code is asked for, before any request.
        click(a.findViewById(R.id.getCodeBtn));
        assertEquals("请输入正确的手机号码！", toast());

        String phone = Accounts.freshPhone();
        type(a, R.id.userPhoneEt, phone);
        click(a.findViewById(R.id.btnFinish));
        // A fresh phone passes the format check, but finishing before asking for a code is
        // refused.
        assertEquals("请获取验证码！", toast());
        click(a.findViewById(R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        String code = server.lastSmsCode(phone);
        click(a.findViewById(R.id.btnFinish));
        assertEquals("请输入验证码！", toast());
        // As in registration, whichever fixed code differs from the real one is typed, so it is
        // always wrong.
        type(a, R.id.userCodeEt, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.btnFinish));
        assertEquals("验证码错误", toast());
        type(a, R.id.userCodeEt, code);
        click(a.findViewById(R.id.btnFinish));
        // Once the right code is typed, the new password is the last thing checked.
        assertEquals("请输入新密码！", toast());

        type(a, R.id.userPasswordEt, "newpass1");
        click(a.findViewById(R.id.btnFinish));
        // Every check on the screen has passed, so the server answers and refuses a phone with no
        // account, and the screen stays open.
        waitForToast("该手机号未注册");
        assertTrue(!a.isFinishing());
    }
}
