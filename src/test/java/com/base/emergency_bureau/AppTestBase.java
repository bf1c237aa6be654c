package com.base.emergency_bureau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapsInitializer;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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

    /** Idles for half a second, so that answers still under way (some lists ask for page 1 twice) land. */
    protected static void settle() {
        long quiet = System.currentTimeMillis() + 500;
        waitFor("the answers under way", () -> System.currentTimeMillis() > quiet);
    }

    /**
     * Clicks a view as a user would, then lets throttles and debouncers pass (RxView's throttle,
     * ButterKnife's debouncer and utilcode ClickUtils' one-second debounce).
     */
    protected void click(View view) {
        assertTrue("not clickable: " + view, view.isShown() || view.getVisibility() == View.VISIBLE);
        view.performClick();
        idle();
        rxTime.advanceTimeBy(5, TimeUnit.SECONDS);
        idle();
        waitOutClickDebounce();
    }

    /** A user's pause: utilcode ClickUtils drops a second tap within a second (on the clock), so move it on 1.1 s. */
    protected static void waitOutClickDebounce() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Clicks the submit button expecting the form to be refused with the toast. */
    protected void submitExpecting(View submit, String message) {
        ShadowToast.reset();
        click(submit);
        assertEquals(message, toast());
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
        try {
            waitFor("toast " + text, () -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the last toast was " + toast());
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Takes the next screen the app started off the record of started screens. */
    protected static Intent takeNextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Forgets the screens started so far, also those started for a result (the record is the app's). */
    protected static void forgetStarted(Activity activity) {
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Launches the screen that the activity has just started, forgetting the record of started screens. */
    protected static <T extends Activity> T launchStarted(Activity from) {
        Intent next = nextStarted(from);
        forgetStarted(from);
        return launch(next);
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

    /**
     * Logs in as a seeded account and lands on the screen the login opened (the home screen for a
     * verified account), with the record of started screens cleared.
     */
    protected static Activity loginToHome(String phone) {
        Activity home = loginAs(phone);
        idle();
        forgetStarted(home);
        return home;
    }

    /** The text a TextView (or EditText) of the screen shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a TextView (or EditText) below the root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into an EditText of the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sets the date in the platform date picker the app has just shown (month counted from 0), and confirms it. */
    protected static void pickDate(int year, int monthFromZero, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, monthFromZero, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the date field and picks the date (month counted from 0) in the picker it shows. */
    protected void pickDate(View field, int year, int monthFromZero, int day) {
        click(field);
        pickDate(year, monthFromZero, day);
    }

    /** Chooses entry i of the drop-down list that is showing (NiceSpinner, autocomplete). */
    protected static void chooseFromDropDown(int i) {
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        idle();
    }

    /** Taps a NiceSpinner and chooses entry i of its list. */
    protected void pickSpinner(View spinner, int i) {
        click(spinner);
        chooseFromDropDown(i);
    }

    /**
     * Runs the step while the stand-in answers the path (a Config constant) with the body as
     * JSON, or with a server error (HTTP 500) when the body is null; then answers it as before.
     */
    protected static void whileFailing(String configPath, String body, Runnable step) {
        HttpServer http = ReflectionHelpers.getField(server, "http");
        String path = "/" + configPath;
        http.createContext(path, exchange -> {
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        try {
            step.run();
        } finally {
            http.removeContext(path);
        }
    }

    /** Drags a finger down the view from fromY to toY (upward when toY is smaller). */
    protected static void drag(View v, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, toY, 0));
        idle();
    }

    /**
     * Opens a list screen from its home tile while its first page fails to come, then pulls the
     * empty list up as a user asks for more; returns the list (list_item_recycler).
     */
    protected RecyclerView pullUpAfterAFailedFirstLoad(Activity main, int tile, String path) {
        Activity[] list = new Activity[1];
        whileFailing(path, null, () -> {
            click(main.findViewById(tile));
            list[0] = launchStarted(main);
            waitForToast("网络异常，请稍后重试");
            settle();
        });
        drag(list[0].findViewById(R.id.refreshLayout), 600, 100);
        return list[0].findViewById(R.id.list_item_recycler);
    }

    /** The HTTP status of a GET of the address on the stand-in (200 served, 404 gone). */
    protected static int httpStatus(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the camera button and plays the camera and the cropper for the photo it asks for. */
    protected void takePhoto(Activity activity, View camera) throws IOException {
        forgetStarted(activity);
        click(camera);
        takeCameraPhoto(activity);
    }

    /** Takes a photo with the camera button and waits until the app has uploaded it. */
    protected void takePhoto(Activity activity, View camera, BooleanSupplier uploaded) throws IOException {
        takePhoto(activity, camera);
        waitFor("the upload", uploaded);
    }

    /** Plays the camera for the capture the app has just started for a result, then the cropper. */
    protected static void takeCameraPhoto(Activity activity) throws IOException {
        answerCamera(activity, shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Answers the camera capture: writes a real JPEG where the app asked (EXTRA_OUTPUT), returns
     * RESULT_OK, then plays the cropper the app starts once Luban has compressed the picture.
     */
    protected static void answerCamera(Activity activity, ShadowActivity.IntentForResult capture) throws IOException {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(providedFile(activity, output));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        runCropper(activity);
    }

    /** Waits for the app to start the cropper, runs UCropActivity and hands its result back. */
    protected static void runCropper(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        waitFor("the cropper", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forCrop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), forCrop.intent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, forCrop.intent).create().get();
        shadow.receiveResult(forCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /** Writes a real 80x60 JPEG picture to the file, as a camera or a gallery holds it. */
    protected static void writeJpeg(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The file a FileProvider uri of the app (res/xml/file_paths.xml) stands for, as a camera resolves it. */
    protected static File providedFile(Context context, Uri uri) {
        List<String> parts = uri.getPathSegments();
        String root = parts.get(0);
        File dir = root.equals("ext_files") ? context.getExternalFilesDir(null)
                : root.equals("ext_cache") ? context.getExternalCacheDir()
                : root.equals("files") ? context.getFilesDir()
                : root.equals("cache") ? context.getCacheDir()
                : root.equals("ext") ? Environment.getExternalStorageDirectory() : null;
        if (dir == null) {
            fail("unexpected root in " + uri);
        }
        return new File(dir, String.join("/", parts.subList(1, parts.size())));
    }

    /** Lays the view out on a phone-sized screen (1080 wide) so that its rows exist. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Whether a records calendar (R.id.calendarView) marks the day (yyyyMMdd) as done. */
    protected static boolean isMarked(Activity notes, String day) {
        ArrayList<View> out = new ArrayList<>();
        notes.findViewById(R.id.calendarView).findViewsWithText(out, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.size() == 1 && out.get(0).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) out.get(0).getBackground()).getColor() == 0xFF40db25;
    }

    /** The first view below the root that shows the text (a calendar's "<" and ">"). */
    protected static View cell(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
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
