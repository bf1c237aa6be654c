/*
 * Logs in through LoginActivity's auto-login, with seeded accounts or fresh ones set up by posting
 * straight to the backend through Accounts, and checks the first tab of MainActivity. The tests
 * cover the header and scores against the server's values, the three hazard badges as a record
 * moves through its stages, which tiles each role sees and which screen each tile starts, the
 * real-name gate for an account without an enterprise, and the safety-code QR popup. To see new
 * records on the dashboard, a test pauses and resumes MainActivity and then polls with waitFor
 * until the new values show.
 */
package com.base.emergency_bureau.ui.mfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.Education_and_training.KnowledgeStoreListActivity;
import com.base.emergency_bureau.ui.module.Education_and_training.TrainingAccountActivity;
import com.base.emergency_bureau.ui.module.Education_and_training.TrainingStatisticListActivity;
import com.base.emergency_bureau.ui.module.all_people.AllPeopleActivity;
import com.base.emergency_bureau.ui.module.all_people.MyArchivesActivity;
import com.base.emergency_bureau.ui.module.auxiliary.DayMonthScoreActivity;
import com.base.emergency_bureau.ui.module.auxiliary.EnterpriseScoreActivity;
import com.base.emergency_bureau.ui.module.auxiliary.RegulationsListActivity;
import com.base.emergency_bureau.ui.module.contingency_management.EmergencyDrillActivity;
import com.base.emergency_bureau.ui.module.contingency_management.EmergencyDrillListActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyCommitmentActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyJournalActivity;
import com.base.emergency_bureau.ui.module.daily_performance.SignInActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangerRegistrationActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangerVerificationListActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.EmergencyEquipmentShowListActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.EmergencyShowListActivity;
import com.base.emergency_bureau.ui.module.question.AnswerActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Method;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupUnsafe;
import razerdp.basepopup.BasePopupWindow;

/** The dashboard (first tab of MainActivity): header, scores, badges, tiles per role, the gate and the QR code. */
public class HomeFragmentTest extends AppTestBase {

    /** Posts to the backend stand-in as the app does (JSON body), for setting up records. */

    /** A new account, real-name bound to enterprise 1 (role "0"), with no records yet; returns its id. */
    public static String freshMember(String phone, String name) {
        // Registers the phone, logs in once through UserLogin to read the new account's id from
        // data.id, then binds it by real name to entId 1. A status of 0 means the binding was
        // accepted, and the returned id is spliced into later JSON bodies.
        Accounts.register(phone);
        String id = Accounts.post("UserLogin", "{\"loginName\":\"" + phone + "\",\"password\":\"123456\"}")
                .getAsJsonObject("data").get("id").getAsString();
        assertEquals(0, Accounts.post("RealName", "{\"id\":" + id + ",\"name\":\"" + name + "\",\"idCard\":\"330106199001019999\","
                + "\"entId\":1,\"postId\":\"3,31\",\"post\":\"操作岗,操作工\"}").get("status").getAsInt());
        return id;
    }


    /** A badge as the user sees it: null when hidden, else its text. */
    private static String badge(Activity a, int id) {
        // Only the badge's own visibility counts, not its parents', so a hidden badge reads as
        // null even when its tile is shown.
        TextView v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /**
     * Posts entId 1 to the named score path and returns data.score as a string, so it can be
     * compared directly with a TextView's text.
     */
    private static String score(String name) {
        return Accounts.post(name, "{\"entId\":1}").getAsJsonObject("data").get("score").getAsString();
    }

    @Test
    public void dashboardShowsTheUserAndFollowsTheRecordsWaitingForHim() {
        // A fresh account starts with no hazards, so every badge and count begins empty and the
        // later changes can come only from this test's records.
        String phone = Accounts.freshPhone();
        String id = freshMember(phone, "周九");
        storeLogin(phone);
        Activity login = Robolectric.buildActivity(com.base.emergency_bureau.ui.module.login.LoginActivity.class).setup().get();
        waitFor("login", () -> nextStarted(login) != null);
        // The controller is kept, unlike with loginAs, so the test can pause and resume
        // MainActivity and make the dashboard load again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup();
        MainActivity a = main.get();
        // The scores arrive asynchronously, so the test waits until both texts equal what the
        // server returns now.
        waitFor("scores", () -> text(a, R.id.tv_today_score_real).equals(score("EntSafetyScoreDaily"))
                && text(a, R.id.tv_mouth_score_real).equals(score("EntSafetyScoreMonth")));
        assertEquals("您好,周九", text(a, R.id.tv_hi_name));
        assertEquals("示例化工有限公司", text(a, R.id.tv_home_company));
        assertEquals("操作岗,操作工", text(a, R.id.tv_home_user_type));
        assertEquals("0", text(a, R.id.tv_checkCount));
        assertNull(badge(a, R.id.tv_danger_number_1));
        assertNull(badge(a, R.id.tv_danger_number_2));
        assertNull(badge(a, R.id.tv_danger_number_3));

        // He registers a hazard and names himself verifier: it waits for his verification.
        assertEquals(0, Accounts.post("AddLurkingPerilCheck", "{\"entId\":1,\"checkUserId\":" + id + ",\"checkUser\":\"周九\","
                + "\"typeId\":11,\"description\":\"消防通道堵塞\",\"managerId\":" + id + "}").get("status").getAsInt());
        // The hazard names this account as its verifier, so after the reload the first badge and
        // the check count should each become 1.
        main.pause().resume();
        // The badge text is the count padded with one space on each side, so exactly " 1 " is
        // expected.
        waitFor("badge 1", () -> " 1 ".equals(badge(a, R.id.tv_danger_number_1)) && "1".equals(text(a, R.id.tv_checkCount)));
        waitFor("scores follow", () -> text(a, R.id.tv_today_score_real).equals(score("EntSafetyScoreDaily"))
                && text(a, R.id.tv_mouth_score_real).equals(score("EntSafetyScoreMonth")));
        assertNull(badge(a, R.id.tv_danger_number_2));
        // Reads the hazard's id from page 1 of the user's status "0" list. The account is fresh,
        // so the first entry is the hazard just added.
        String hazard = Accounts.post("LurkingPerilCheckList", "{\"userId\":\"" + id + "\",\"status\":\"0\",\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();

        // Verified with himself as rectifier: it now waits for his rectification.
        Accounts.post("UpdateCheckLurkingPerilCheck", "{\"id\":" + hazard + ",\"status\":1,\"correctUserId\":" + id + "}");
        main.pause().resume();
        // Once verified, the record moves from the first badge to the second, so badge 1 must
        // disappear as badge 2 shows.
        waitFor("badge 2", () -> " 1 ".equals(badge(a, R.id.tv_danger_number_2)) && badge(a, R.id.tv_danger_number_1) == null);

        // Rectified with himself as acceptor: it waits for his acceptance, and counts as rectified by him.
        Accounts.post("UpdateCorrectLurkingPerilCheck", "{\"id\":" + hazard + ",\"correctStep\":\"已清理\",\"receptionId\":" + id + "}");
        main.pause().resume();
        // After rectification the record waits for acceptance under badge 3, and the rectified
        // count rises to 1.
        waitFor("badge 3", () -> " 1 ".equals(badge(a, R.id.tv_danger_number_3)) && badge(a, R.id.tv_danger_number_2) == null
                && "1".equals(text(a, R.id.tv_correctCount)));
    }

    /**
     * Builds one character per id, in order: '1' when isShown holds (the view and all its
     * ancestors are visible), else '0'. For example, ids {A, B} with A shown and B hidden give
     * "10".
     */
    private static String shown(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(a.findViewById(id).isShown() ? '1' : '0');
        }
        return s.toString();
    }

    @Test
    public void eachRoleSeesItsTiles() {
        // Character i of each expected string is tiles[i]. For example, role 0's "0000001010"
        // shows only index 6 (ly_rectification) and index 8 (ly_danger_register).
        int[] tiles = {R.id.ll_day_luzhi, R.id.ly_sign_in, R.id.ly_chengnuo, R.id.ly_rizhi, R.id.ly_day_answer,
                R.id.ly_verification, R.id.ly_rectification, R.id.ly_acceptance, R.id.ly_danger_register, R.id.ly_danger_account};
        String[] expected = {"0000001010", "1101011110", "1010111110", "0000011110"};
        for (int role = 0; role <= 3; role++) {
            // The seeded account whose last digit equals the role is used, so phones 13800000000
            // to 13800000003 cover roles 0 to 3.
            Activity a = loginAs("1380000000" + role);
            idle();
            assertEquals("role " + role, expected[role], shown(a, tiles));
            if (role == 1) {
                // the seeded hazards waiting for him: each badge sits by its tile's icon, wholly on screen
                waitFor("badges", () -> badge(a, R.id.tv_danger_number_1) != null && badge(a, R.id.tv_danger_number_3) != null);
                // Runs the tasks posted within the next 100 ms, so that the badges' positions are
                // final before they are measured.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                assertBesideIcon(a, R.id.tv_danger_number_1);
                assertBesideIcon(a, R.id.tv_danger_number_3);
            }
        }
    }

    /**
     * The icon is the first child of the first child of the badge's parent. The badge must
     * straddle the icon's right edge and end within the window. For example, an icon at x 100 with
     * width 60 (right edge 160) and a badge at x 150 with width 30 pass, because 150 <= 160 and
     * 180 >= 160.
     */
    private static void assertBesideIcon(Activity a, int id) {
        View badge = a.findViewById(id);
        View icon = ((ViewGroup) ((ViewGroup) badge.getParent()).getChildAt(0)).getChildAt(0);
        int[] b = new int[2];
        int[] i = new int[2];
        badge.getLocationInWindow(b);
        icon.getLocationInWindow(i);
        String where = "badge " + b[0] + "+" + badge.getWidth() + ", icon " + i[0] + "+" + icon.getWidth();
        assertTrue(where, b[0] <= i[0] + icon.getWidth() && b[0] + badge.getWidth() >= i[0] + icon.getWidth());
        assertTrue(where, b[0] + badge.getWidth() <= a.getWindow().getDecorView().getWidth());
    }

    private void assertOpens(Activity a, int tile, Class<?> screen) {
        click(a.findViewById(tile));
        // Taking the intent removes it from the record, so each tile is checked on its own.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull("tile " + a.getResources().getResourceEntryName(tile), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Nothing else may remain in the record, so each tile must start exactly one screen.
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void eachTileReachesItsScreen() {
        ShadowLocationManager location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // The sign-in tile checks location, so GPS is switched on first to let it open
        // SignInActivity.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity a = loginToHome("13800000001");
        Object[][] tiles = {
                {R.id.ly_danger_register, DangerRegistrationActivity.class},
                {R.id.ly_emergency_manager, EmergencyShowListActivity.class},
                {R.id.ly_emergency_source, EmergencyDrillActivity.class},
                {R.id.ly_emergency_equipment, EmergencyEquipmentShowListActivity.class},
                {R.id.ly_emergency_drill, EmergencyDrillListActivity.class},
                {R.id.ly_law, RegulationsListActivity.class},
                {R.id.ly_Enterprise_score, EnterpriseScoreActivity.class},
                {R.id.ly_sign_in, SignInActivity.class},
                {R.id.ly_rizhi, DailyJournalActivity.class},
                {R.id.ly_all_train, AllPeopleActivity.class},
                {R.id.ly_knowledge, KnowledgeStoreListActivity.class},
                {R.id.ly_training_account, TrainingAccountActivity.class},
                {R.id.ly_training_statistics, TrainingStatisticListActivity.class},
                {R.id.ly_today_score, DayMonthScoreActivity.class},
                {R.id.ly_month_score, EnterpriseScoreActivity.class},
                {R.id.ly_certificate, MyArchivesActivity.class},
        };
        for (Object[] t : tiles) {
            assertOpens(a, (Integer) t[0], (Class<?>) t[1]);
        }
        // The three stage tiles all open the same list and differ only in the status extra, which
        // must be 0, 1 and 2 in this order. The default of -1 makes a missing extra fail.
        int[] stages = {R.id.ly_verification, R.id.ly_rectification, R.id.ly_acceptance};
        for (int status = 0; status < 3; status++) {
            click(a.findViewById(stages[status]));
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(DangerVerificationListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(status, started.getIntExtra("status", -1));
        }

        // Sign-in also needs location on.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, sign-in is refused with a toast and no screen is started.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(a.findViewById(R.id.ly_sign_in));
        assertEquals("签到需要开启定位", toast());
        assertNull(shadowOf(a).peekNextStartedActivity());

        // The principal's commitment and quiz tiles.
        Activity principal = loginToHome("13800000002");
        assertOpens(principal, R.id.ly_chengnuo, DailyCommitmentActivity.class);
        assertOpens(principal, R.id.ly_day_answer, AnswerActivity.class);
    }

    @Test
    public void withoutEnterpriseTheGatedTilesRefuseAndTheOthersOpen() {
        ShadowLocationManager location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A registered account not yet bound to an enterprise (entId "0"), like 13800000009; a fresh one,
        // since other tests may complete 13800000009's real-name binding.
        String phone = Accounts.freshPhone();
        Accounts.register(phone);
        // An account that is not bound to an enterprise lands on CompleteInfoActivity, so
        // MainActivity is built directly, without a login intent.
        assertTrue(loginAs(phone) instanceof CompleteInfoActivity);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Clears the record so that the peeks below see only what a tile starts.
        shadowOf(a).clearNextStartedActivities();
        // Role "0" hides some of them (sign-in, journal, commitment, quiz, verification, acceptance);
        // their handlers are tapped all the same.
        int[] gated = {R.id.ly_danger_register, R.id.ly_day_answer, R.id.ly_verification, R.id.ly_rectification,
                R.id.ly_acceptance, R.id.ly_emergency_equipment, R.id.ly_emergency_manager, R.id.ly_emergency_source,
                R.id.ly_emergency_drill, R.id.ly_law, R.id.ly_Enterprise_score, R.id.ly_sign_in, R.id.ly_rizhi,
                R.id.ly_chengnuo, R.id.ly_all_train};
        // performClick is used instead of click, because click asserts that the view is visible
        // and role "0" hides some of these tiles. The Rx time is still advanced past the throttle
        // window. The toasts are reset each time, so a stale toast cannot satisfy the check.
        for (int tile : gated) {
            ShadowToast.reset();
            a.findViewById(tile).performClick();
            idle();
            rxTime.advanceTimeBy(5, java.util.concurrent.TimeUnit.SECONDS);
            idle();
            assertEquals(a.getResources().getResourceEntryName(tile), "请完成实名认证", toast());
            assertNull(shadowOf(a).peekNextStartedActivity());
        }
        // These four tiles are not gated, so they still open without an enterprise.
        assertOpens(a, R.id.ly_today_score, DayMonthScoreActivity.class);
        assertOpens(a, R.id.ly_month_score, EnterpriseScoreActivity.class);
        assertOpens(a, R.id.ly_knowledge, KnowledgeStoreListActivity.class);
        assertOpens(a, R.id.ly_certificate, MyArchivesActivity.class);
        // No enterprise, no safety code: the server's refusal is shown.
        click(a.findViewById(R.id.ly_qr_code));
        waitForToast("未查询到企业安全码");
        assertNull(showingPopup());
    }

    /** The BasePopup on screen, if any (BasePopup keeps a queue of the shown ones). */
    private static BasePopupWindow showingPopup() {
        try {
            // Each queue value is a list of window-manager proxies. The accessor is looked up by
            // the proxy's runtime class, and the first popup that is showing is returned.
            for (LinkedList<?> list : BasePopupUnsafe.INSTANCE.getPopupQueueMap().values()) {
                for (Object proxy : list) {
                    Method from = BasePopupUnsafe.class.getMethod("getPopupFromWindowManagerProxy", proxy.getClass());
                    BasePopupWindow p = (BasePopupWindow) from.invoke(BasePopupUnsafe.INSTANCE, proxy);
                    if (p != null && p.isShowing()) {
                        return p;
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void safetyCodeTileShowsTheCodeAsQrAndATapOutsideClosesIt() throws Exception {
        Activity a = loginToHome("13800000001");
        click(a.findViewById(R.id.ly_qr_code));
        waitFor("QR popup", () -> showingPopup() != null);
        BasePopupWindow popup = showingPopup();
        ImageView qr = popup.getContentView().findViewById(R.id.iv_qr_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // It encodes the enterprise's safety code as the server gives it.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies the bitmap into ARGB ints for ZXing, then decodes it after hybrid binarization
        // and compares the text with the code that GetSafetyCode returns for entId 1.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals(Accounts.post("GetSafetyCode", "{\"entId\":1}").get("data").getAsString(), new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText());

        // A down and an up 50 ms later at (2, 2) on the popup's decor view form a tap near its
        // corner, outside the content, which should close the popup.
        View decor = BasePopupUnsafe.INSTANCE.getBasePopupDecorViewProxy(popup);
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
        assertFalse(popup.isShowing());
    }
}
