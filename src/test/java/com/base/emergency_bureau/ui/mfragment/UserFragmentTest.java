/*
 * Drives the profile tab of the main screen end to end under Robolectric, against the server that
 * AppTestBase exposes as server. Each test first calls profileTab, which logs in and stores the
 * MainActivity in the main field; started, logsOut and the assertions then read that field. A tap
 * on a row is checked through started, which takes the next intent the activity launched and
 * checks its target, and the target screen is then launched from that same intent. Between them
 * the tests cover the account info, the hotline dialog, the manual page, image-cache clearing,
 * logging out and changing the password.
 */
package com.base.emergency_bureau.ui.mfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.base.emergency_bureau.ui.module.user.ChangePasswordActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.ui.module.user.SettingActivity;
import com.base.emergency_bureau.ui.module.web.X5WebActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UserFragmentTest extends AppTestBase {

    /**
     * Set by each profileTab call and replaced on the next one, so after a second login it refers
     * to the newer main screen.
     */
    private MainActivity main;

    /** Logs in and opens the 我的 tab; returns the tab's view once the public info is in. */
    private View profileTab(String phone) {
        main = (MainActivity) loginAs(phone);
        click(main.findViewById(R.id.tab_user));
        // If several UserFragment instances are attached, the loop keeps the last one; if there is
        // none, tab stays null and the test stops at isShown.
        View tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                tab = f.getView();
            }
        }
        // Copied into an effectively final local so that the waitFor lambda can read it.
        View view = tab;
        assertTrue(view.isShown());
        // The company line gets this prefix only once the public info answer has been bound, so
        // callers can read every field of the tab without waiting again.
        waitFor("public info", () -> text(view, R.id.tv_company).startsWith("技术支持："));
        return view;
    }

    private Intent started(Activity a, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different launches.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A file in Glide's disk cache directory, as loaded images leave there. */
    private static File cachedImage() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File f = new File(dir, "cached.0");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The 4096 bytes give the cache a size above zero, so the settings screen shows
            // something other than 0KB before it is cleared.
            out.write(new byte[4096]);
        }
        return f;
    }

    @Test
    public void profileTabShowsTheUserVerifiedStateSupportAndVersion() {
        View tab = profileTab("13800000000");
        assertEquals("13800000000", text(tab, R.id.tv_name));
        assertEquals("已认证", text(tab, R.id.tv_renzheng));
        assertEquals("技术支持：示例安全科技有限公司", text(tab, R.id.tv_company));
        assertEquals("当前版本：1.0", text(tab, R.id.tv_version));
        // The standard's link is kept in preferences as a path on the test server, so it is
        // compared with the server's base URL rather than a fixed host.
        assertEquals(server.baseUrl() + "docs/standard.pdf", UserInfoSP.getSetListingStandardUrl(main));

        // A verified user who opens real-name verification finds it locked.
        click(tab.findViewById(R.id.ly_renzheng));
        CompleteInfoActivity info = launch(started(main, CompleteInfoActivity.class));
        // The submit button doubles as the status label and is disabled, so a verified user cannot
        // submit the form again.
        assertEquals("已认证", text(info, R.id.btnLogin));
        assertFalse(info.findViewById(R.id.btnLogin).isEnabled());
        assertEquals("张三", text(info, R.id.loginNameEt));
    }

    @Test
    public void hotlineAsksThenOpensTheDialerWithTheServicePhone() {
        View tab = profileTab("13800000000");
        click(tab.findViewById(R.id.ly_my_kefu));
        // For a while the latest dialog can be a different one, so the wait also requires the call
        // dialog's phone view before the dialog is read.
        waitFor("call dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_phone) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("0571-88888888", ((TextView) dialog.findViewById(R.id.tv_call_phone)).getText().toString());
        click(dialog.findViewById(R.id.tv_call_confirm));

        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer; the data is the number shown in the dialog with
        // the tel: scheme in front.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88888888", dial.getDataString());
    }

    @Test
    public void operationManualOpensInTheWebView() {
        View tab = profileTab("13800000000");
        click(tab.findViewById(R.id.ly_my_operation));
        Intent intent = started(main, X5WebActivity.class);
        assertEquals("操作手册", intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        assertEquals(server.baseUrl() + "docs/manual.html", url);
        // Fetching the URL from the server confirms that the page the web screen will load exists
        // and carries the manual's title.
        assertTrue(new String(Accounts.get(url), StandardCharsets.UTF_8).contains("操作手册"));
        X5WebActivity web = launch(intent);
        assertEquals("操作手册", text(web, R.id.tv_title));
    }

    @Test
    public void imageCacheIsClearedFromTheProfileTabAndFromSettings() throws IOException {
        // Glide is one per JVM here; on a device it belongs to this app's data directory.
        Glide.tearDown();
        View tab = profileTab("13800000000");
        File cached = cachedImage();
        click(tab.findViewById(R.id.clearImageCacheRl));
        // The profile tab reports the clearing only with a toast, so the removal is then checked
        // on disk.
        waitForToast("已为您清理图片缓存！");
        assertFalse(cached.exists());

        cached = cachedImage();
        click(tab.findViewById(R.id.iy_setting));
        SettingActivity settings = launch(started(main, SettingActivity.class));
        // Settings measures the cache when it opens, so the file written just before must show as
        // a size other than 0KB.
        assertNotEquals("0KB", text(settings.getWindow().getDecorView(), R.id.imageCacheSizeTv));
        click(settings.findViewById(R.id.clearImageCacheRl));
        // The size label drops to 0KB once the clearing has finished, so the toast is read after
        // that instead of being awaited.
        waitFor("cleared", () -> "0KB".equals(text(settings.getWindow().getDecorView(), R.id.imageCacheSizeTv)));
        assertEquals("已为您清理图片缓存！", toast());
        assertFalse(cached.exists());
    }

    /** Logs out by the button; the new login screen must not log in by itself. */
    private void logsOut(Activity from, View button) {
        click(button);
        Intent intent = started(from, LoginActivity.class);
        // The login screen gets flag_login 1 after a logout, and the logged-out flag is set in
        // preferences; the rest of this helper checks that the new screen does not log in on its
        // own.
        assertEquals(1, intent.getIntExtra("flag_login", 0));
        assertTrue(UserInfoSP.isUserLoginOut(from));
        assertTrue(main.isFinishing());
        // Clears every pending launch of the application, so the null check at the end sees only
        // what the new login screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = launch(intent);
        // No event is awaited here; the wait lets half a second of wall time pass, so any
        // automatic login answer would already have arrived.
        long until = System.currentTimeMillis() + 500;
        waitFor("a moment for a login answer", () -> System.currentTimeMillis() > until);
        // The phone number stays filled in after logging out, while nothing is launched.
        assertEquals("13800000000", ((EditText) login.findViewById(R.id.userPhoneEt)).getText().toString());
        assertNull(nextStarted(login));
    }

    @Test
    public void logOutFromTheProfileTabAndFromSettings() {
        View tab = profileTab("13800000000");
        logsOut(main, tab.findViewById(R.id.loginOutBtn));

        // Logging in again gives a new main screen, because the first one finished during the
        // logout.
        tab = profileTab("13800000000");
        click(tab.findViewById(R.id.ly_setting));
        SettingActivity settings = launch(started(main, SettingActivity.class));
        click(settings.findViewById(R.id.changePasswordRl));
        // Settings opens password change with the same type value as the profile tab does.
        assertEquals("1", started(settings, ChangePasswordActivity.class).getStringExtra("type"));
        logsOut(settings, settings.findViewById(R.id.loginOutBtn));
    }

    @Test
    public void passwordIsChangedFromTheProfileTab() {
        // A fresh account, so changing its password leaves the shared accounts that other tests
        // log in with unchanged.
        String phone = Accounts.newUser(true);
        View tab = profileTab(phone);
        click(tab.findViewById(R.id.changePasswordRl));
        Intent intent = started(main, ChangePasswordActivity.class);
        assertEquals("1", intent.getStringExtra("type"));
        ChangePasswordActivity change = launch(intent);
        assertEquals("修改密码", text(change, R.id.titleTextTv));
        assertEquals(phone, ((EditText) change.findViewById(R.id.userPhoneEt)).getText().toString());

        click(change.findViewById(R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        ((EditText) change.findViewById(R.id.userCodeEt)).setText(server.lastSmsCode(phone));
        ((EditText) change.findViewById(R.id.userPasswordEt)).setText("changed9");
        // The verification code is the one the test server last recorded as sent to this phone, so
        // no real SMS is involved.
        click(change.findViewById(R.id.btnFinish));
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // A successful change logs the user out and starts the login screen, which comes up with
        // the new password already filled in.
        assertTrue(UserInfoSP.isUserLoginOut(change));

        LoginActivity login = launch(started(change, LoginActivity.class));
        assertEquals("changed9", ((EditText) login.findViewById(R.id.userPasswordEt)).getText().toString());
        click(login.findViewById(R.id.selectlayout));
        click(login.findViewById(R.id.LoginBtn));
        // The login's success is seen only through the next launch from the login screen, which
        // must be the main screen.
        waitFor("main screen", () -> nextStarted(login) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
