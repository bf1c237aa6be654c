/*
 * Launches LoginActivity and, when the login.phone property is set, fills the phone and password
 * fields, taps selectlayout and LoginBtn, then waits until either a next screen is started or a
 * toast appears. A started screen is launched in place of the login one. The test prints the
 * screen's class, its visible texts and any toast, and asserts only that the content view is
 * shown.
 */
package com.base.emergency_bureau;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.base.emergency_bureau.ui.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: launches LoginActivity through BaseApplication against the backend stand-in and
 * prints the screen it reached. With -Dlogin.phone and -Dlogin.password it logs in first.
 */
public class StartAppTest extends AppTestBase {

    @Test
    public void startsOnTheLoginScreen() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        String phone = System.getProperty("login.phone");
        if (phone != null) {
            ((EditText) screen.findViewById(R.id.userPhoneEt)).setText(phone);
            ((EditText) screen.findViewById(R.id.userPasswordEt)).setText(System.getProperty("login.password", ""));
            click(screen.findViewById(R.id.selectlayout));
            click(screen.findViewById(R.id.LoginBtn));
            // screen may be reassigned below, so the lambda needs this effectively final copy.
            Activity login = screen;
            waitFor("the next screen or a toast", () -> nextStarted(login) != null || toast() != null);
            Intent next = nextStarted(login);
            if (next != null) {
                screen = launch(next);
                idle();
            }
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(screen.getWindow().getDecorView()));
        // A refused login leaves the login screen in place, and the toast printed here tells why.
        if (toast() != null) {
            System.out.println("Toast: " + toast());
        }
        assertTrue(screen.findViewById(android.R.id.content).isShown());
    }
}
