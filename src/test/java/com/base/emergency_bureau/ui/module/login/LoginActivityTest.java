/*
 * Logs in through LoginActivity's form against the server and checks where each account goes next
 * and what UserInfoSP then holds. A verified account reaches MainActivity, an unverified one
 * reaches the real-name screen, and a blocked one gets only the server's message. The tests also
 * check the order of the form's own checks and that stored credentials log in again without a tap.
 */
package com.base.emergency_bureau.ui.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The agreement tick set by a tap stays on for later calls on the same activity, so those
     * calls pass agree false and tap nothing.
     */
    private void login(LoginActivity activity, String phone, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.userPhoneEt)).setText(phone);
        ((EditText) activity.findViewById(R.id.userPasswordEt)).setText(password);
        if (agree) {
            click(activity.findViewById(R.id.selectlayout));
        }
        click(activity.findViewById(R.id.LoginBtn));
    }

    @Test
    public void verifiedAccountLogsInToTheMainScreen() {
        LoginActivity activity = open();
        login(activity, "13800000003", "123456", true);
        // Login waits on the server's reply, so the next screen starts asynchronously and has to
        // be waited for.
        waitFor("main screen", () -> nextStarted(activity) != null);

        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("赵六", UserInfoSP.getRealName(activity));
        assertEquals("1", UserInfoSP.getEntId(activity));
        assertEquals("3", UserInfoSP.getRole(activity));
        // false here means the session counts as logged in.
        assertEquals(false, UserInfoSP.isUserLoginOut(activity));
        assertEquals("123456", UserInfoSP.getLoginPassword(activity));
    }

    @Test
    public void unverifiedAccountGoesToRealNameVerification() {
        LoginActivity activity = open();
        login(activity, "13800000009", "123456", true);
        waitFor("next screen", () -> nextStarted(activity) != null);

        assertEquals(CompleteInfoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // An unverified account is stored with enterprise id "0".
        assertEquals("0", UserInfoSP.getEntId(activity));
    }

    @Test
    public void blockedAccountSeesTheServersMessage() {
        LoginActivity activity = open();
        login(activity, "13800000008", "123456", true);
        waitForToast("该账号已被禁用，请联系企业管理员");
        assertNull(nextStarted(activity));
    }

    @Test
    public void checksComeInOrderAndAWrongPasswordIsRefused() {
        LoginActivity activity = open();
        // With the agreement unticked, the agreement toast comes first, even though the phone and
        // password are valid.
        login(activity, "13800000001", "123456", false);
        assertEquals("请阅读并同意《用户协议》、《隐私政策声明》！", toast());

        login(activity, "", "123456", true);
        assertEquals("请输入手机号码！", toast());
        // "12345" is too short for a phone number and is refused before any request is sent.
        login(activity, "12345", "123456", false);
        assertEquals("请输入正确的手机号码！", toast());
        login(activity, "13800000001", "", false);
        assertEquals("请输入密码！", toast());

        login(activity, "13800000001", "654321", false);
        waitForToast("账号或密码错误");
        assertNull(nextStarted(activity));
        // A refused login leaves the logged-out flag set.
        assertEquals(true, UserInfoSP.isUserLoginOut(activity));
    }

    @Test
    public void storedCredentialsLogInOnTheNextStart() {
        LoginActivity first = open();
        login(first, "13800000000", "123456", true);
        waitFor("main screen", () -> nextStarted(first) != null);
        // Drops what the first screen started before the second screen opens.
        forgetStarted(first);

        LoginActivity activity = open();
        // The second screen logs in on its own from the stored phone and password, with no tap.
        waitFor("auto-login", () -> nextStarted(activity) != null);
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.userPhoneEt)).getText().toString());
        assertEquals("123456", ((EditText) activity.findViewById(R.id.userPasswordEt)).getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The name read back belongs to the account that logged in first, so the stored
        // credentials were the ones used.
        assertEquals("张三", UserInfoSP.getRealName(activity));
    }
}
