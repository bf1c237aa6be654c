/*
 * Drives the daily sign-in screen under Robolectric. Each test logs in, then places the simulated
 * device with placeDevice and opens SignInActivity. placeDevice sets the GPS provider's last known
 * location and the address list that the DeviceGeocoder shadow hands to every Geocoder. The
 * shadow's static list is shared by the test and the app, so placeDevice must run before the
 * screen asks for an address, and again whenever a test moves the device while a screen is open.
 * The tests check the toasts, the screen's state and the records calendar for a sign-in, each
 * refusal, a position taken after the camera, and paging through months.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Daily sign-in (李四, role 1) and its records calendar, against the backend stand-in. */
@Config(shadows = SignInTest.DeviceGeocoder.class)
public class SignInTest extends AppTestBase {
    // the stand-in's sign-in place is 30.274084, 120.155070 with a radius of 500 m
    static final double LAT = 30.274084, LON = 120.155070;
    /**
     * ADDRESS is what the geocoder reports near the sign-in place. FAR is reported after the
     * device moves away, and a test waits for tv_address to show it to know the screen took the
     * new position.
     */
    static final String ADDRESS = "浙江省杭州市西湖区文三路100号";
    static final String FAR = "浙江省杭州市西湖区保俶路10号";

    /** The device's geocoder: every Geocoder answers with the address the test placed the device at. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so the value placeDevice stores reaches every Geocoder the app creates. An empty
         * list, not null, stands for a position with no address.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Answering true lets code that checks Geocoder.isPresent() go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored and the answer is whatever placeDevice
            // stored last. Moving the device therefore means calling placeDevice again, not only
            // changing the location.
            return addresses;
        }
    }

    @Test
    public void signsInWithLocationAndPhotoFromTheHomeTile() throws Exception {
        Activity main = loginToHome("13800000001");
        // 0.001 degrees of latitude is about 111 m north, well inside the 500 m circle, so
        // distance cannot be the reason for a refusal here.
        placeDevice(LAT + 0.001, LON, ADDRESS);
        click(main.findViewById(R.id.ly_sign_in));
        SignInActivity sign = launch(nextStarted(main));
        waitFor("the sign-in place", () -> "08:30".equals(text(sign, R.id.tv_time)));
        List<String> shown = texts(sign.findViewById(android.R.id.content));
        // texts() lists the screen's texts in view order, so the entry right after the 签到时间 label
        // is its value.
        assertEquals("08:30", shown.get(shown.indexOf("签到时间") + 1));
        waitFor("the address", () -> ADDRESS.equals(text(sign, R.id.tv_address)));
        takePhoto(sign, sign.findViewById(R.id.iv_pic));
        click(sign.findViewById(R.id.bt_daka));
        // If today was already signed in, the first answer is the refusal. Both answers are
        // accepted here, and the branch below makes the refused path run either way.
        waitFor("the answer", () -> "签到成功".equals(toast()) || "今日已签到".equals(toast()));

        // refused ends up as the screen whose sign-in the server rejected. It is the first screen
        // if today was already signed, otherwise a second one opened after the success.
        SignInActivity refused = sign;
        if ("签到成功".equals(toast())) {
            assertTrue(sign.isFinishing());
            // a second sign-in today is refused by the server, and its photo is deleted
            refused = openSignIn(LAT, LON, ADDRESS);
            SignInActivity again = refused;
            waitFor("the address", () -> ADDRESS.equals(text(again, R.id.tv_address)));
            takePhoto(refused, refused.findViewById(R.id.iv_pic));
            click(refused.findViewById(R.id.bt_daka));
        }
        waitForToast("今日已签到");
        assertFalse(refused.isFinishing());
        // The uploaded photo's URL is read by reflection through field(). It must point at the
        // test server so that httpStatus can probe it.
        String photo = (String) field(refused, "lurkingPerilUrl");
        assertTrue(photo, photo.startsWith(server.baseUrl()));
        // A 404 for that URL shows the refused screen deleted its upload.
        waitFor("the photo deleted", () -> httpStatus(photo) == 404);

        // today is marked in the sign-in records
        click(refused.findViewById(R.id.tv_daily_note));
        DailySignNoteActivity notes = launch(nextStarted(refused));
        // The calendar is checked by yyyyMMdd keys, so today is formatted the same way in the
        // default locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        waitFor("today marked", () -> isMarked(notes, today));
    }

    @Test
    public void refusesWithoutLocationAddressPlaceOrPhoto() throws Exception {
        // the tile needs location services on
        Activity main = loginToHome("13800000001");
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both the GPS and network providers off, the tile refuses with a toast, and
        // nextStarted returning null shows no screen was started.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(main.findViewById(R.id.ly_sign_in));
        assertEquals("签到需要开启定位", toast());
        assertNull(nextStarted(main));

        // no position at all
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is back on but no last known location has been set in this test, so the screen has
        // no position to sign in with.
        SignInActivity sign = launch(new Intent(main, SignInActivity.class));
        waitFor("the sign-in place", () -> "08:30".equals(text(sign, R.id.tv_time)));
        click(sign.findViewById(R.id.bt_daka));
        assertEquals("定位失败，请打开定位", toast());

        // a position without an address
        SignInActivity noAddress = openSignIn(LAT, LON, null);
        // lat turns non-null once the screen has a position. It is read by reflection because no
        // address will ever appear to wait for.
        waitFor("the position", () -> field(noAddress, "lat") != null);
        click(noAddress.findViewById(R.id.bt_daka));
        assertEquals("定位失败请重新定位", toast());

        // about 1.1 km north of the sign-in place: outside the circle, even with a photo
        SignInActivity outside = openSignIn(LAT + 0.01, LON, ADDRESS);
        waitFor("the address", () -> ADDRESS.equals(text(outside, R.id.tv_address)));
        takePhoto(outside, outside.findViewById(R.id.iv_pic));
        click(outside.findViewById(R.id.bt_daka));
        assertEquals("打卡位置不在公司范围内", toast());
        assertFalse(outside.isFinishing());

        // inside the circle, without a photo
        SignInActivity noPhoto = openSignIn(LAT, LON + 0.003, ADDRESS);
        waitFor("the address", () -> ADDRESS.equals(text(noPhoto, R.id.tv_address)));
        click(noPhoto.findViewById(R.id.bt_daka));
        assertEquals("请上传图片", toast());
        assertFalse(noPhoto.isFinishing());
    }

    @Test
    public void signInAfterTheCameraUsesAFreshFix() throws Exception {
        loginToHome("13800000001");
        placeDevice(LAT, LON, ADDRESS);
        // Built with an ActivityController rather than launch() so the test can pause and resume
        // the screen around the camera.
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup();
        SignInActivity sign = screen.get();
        waitFor("the address", () -> ADDRESS.equals(text(sign, R.id.tv_address)));
        // the camera covers the screen while the user walks about 1.1 km north, out of the circle
        forgetStarted(sign);
        // Earlier started intents were cleared just above, so the next recorded intent is the
        // camera one this click starts.
        click(sign.findViewById(R.id.iv_pic));
        screen.pause();
        // The device moves while the screen is paused. FAR showing after resume therefore proves a
        // new position was taken, not the one from before the camera.
        placeDevice(LAT + 0.01, LON, FAR);
        takeCameraPhoto(sign);
        screen.resume();
        waitFor("the new address", () -> FAR.equals(text(sign, R.id.tv_address)));
        click(sign.findViewById(R.id.bt_daka));
        // The old position would have passed, so this refusal shows the check used the new one
        // about 1.1 km away.
        assertEquals("打卡位置不在公司范围内", toast());
    }

    @Test
    public void signInRecordsMarkTheSignedDaysMonthByMonth() {
        loginToHome("13800000001");
        SignInActivity sign = openSignIn(LAT, LON, ADDRESS);
        click(sign.findViewById(R.id.tv_daily_note));
        DailySignNoteActivity notes = launch(nextStarted(sign));
        CalendarView calendar = notes.findViewById(R.id.calendarView);
        // back month by month to the seeded sign-in of 2024-05-06
        while (!texts(calendar).contains("2024-05")) {
            // Each press of the < cell goes back one month. The loop ends only when the header
            // text names the seeded month.
            click(cell(calendar, "<"));
        }
        waitFor("the May 2024 sign-in marked", () -> isMarked(notes, "20240506"));
        // The next day, and the same day one month earlier, stay unmarked, so marks are kept per
        // day and per month.
        assertFalse(isMarked(notes, "20240507"));
        click(cell(calendar, "<"));
        assertFalse(isMarked(notes, "20240406"));
    }

    /** Opens the sign-in screen as its tile does, with the device at the given place. */
    private SignInActivity openSignIn(double lat, double lon, String address) {
        // The device is placed before launch, so the screen's first location and geocoder calls
        // already see this place.
        placeDevice(lat, lon, address);
        return launch(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
    }

    /**
     * Turns GPS on and sets its last known location, stamped with the current time. A null address
     * leaves the geocoder answering an empty list, so a position without an address can be tested.
     */
    private static void placeDevice(double lat, double lon, String address) {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        DeviceGeocoder.addresses = new ArrayList<>();
        if (address != null) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, address);
            DeviceGeocoder.addresses = Collections.singletonList(a);
        }
    }

    /**
     * Looks only at fields declared on the target's own class, not inherited ones. A missing name
     * or a failed access becomes an AssertionError, so the test fails instead of throwing a
     * checked exception.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
