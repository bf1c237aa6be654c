/*
 * Checks that Utils.isWxAppInstalledAndSupported answers false for a channel "02" pay request
 * under Robolectric, whose package manager lists no other installed apps by default.
 */
package com.base.emergency_bureau.utils;

import static org.junit.Assert.assertFalse;

import com.chinaums.pppay.unify.UnifyPayRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void payCheckOfAnotherChannelLooksForTheInstalledApp() {
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "02";
        request.payData = "{\"appid\":\"wx0\"}";
        assertFalse(Utils.isWxAppInstalledAndSupported(RuntimeEnvironment.getApplication(), request));
    }
}
