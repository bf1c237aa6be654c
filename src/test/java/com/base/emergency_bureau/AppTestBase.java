package com.base.emergency_bureau;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amap.api.maps2d.MapsInitializer;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs each test against the backend stand-in: one in-process server for the JVM (or the one that
 * -Demergency_bureau.server names), set before the app's Config is first read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    protected final TestScheduler rxTime = new TestScheduler();

    @Before
    public void startBackend() throws Exception {
        if (server == null && System.getProperty("emergency_bureau.server") == null) {
            server = BackendServer.start(0);
            System.setProperty("emergency_bureau.server", server.baseUrl());
        }
        // The user has granted what the app asks for at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // FileProvider caches its roots in a static map, but each test has its own app directories.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The map SDK's own key check would call an outside address.
        MapsInitializer.setNetworkEnable(false);
        // RxView.clicks(..).throttleFirst(..) times its window on this scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rxTime);
    }

    @After
    public void idleAfter() {
        // ButterKnife's click debouncer re-enables clicks from a posted task.
        idle();
        RxJavaPlugins.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (xUtils answers on it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks a view as a user would, then lets throttles and debouncers pass. */
    protected void click(View view) {
        assertTrue("not clickable: " + view, view.isShown() || view.getVisibility() == View.VISIBLE);
        view.performClick();
        idle();
        rxTime.advanceTimeBy(5, TimeUnit.SECONDS);
        idle();
    }

    /** The text of the latest toast: utilcode's ToastUtils shows its own view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores a seeded account's credentials as a previous login would have, for auto-login. */
    protected static void storeLogin(String phone) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        UserInfoSP.setLoginName(context, phone);
        UserInfoSP.setLoginPassword(context, "123456");
        UserInfoSP.setLoginOut(context, UserInfoSP.LOGIN_IN_FLAG);
    }

    /**
     * Logs in as a seeded account through LoginActivity's auto-login (the app's own path, which
     * fills UserInfoSP) and returns the screen it opened (MainActivity, or CompleteInfoActivity).
     */
    protected static Activity loginAs(String phone) {
        storeLogin(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("login of " + phone, () -> nextStarted(login) != null);
        return launch(shadowOf(login).getNextStartedActivity());
    }

    /** All texts shown on screen below the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
