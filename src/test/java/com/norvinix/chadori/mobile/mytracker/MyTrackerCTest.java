/*
 * Drives each MyTrackerC action through a Cordova PluginManager built by
 * MyTrackerCExample.startHost, whose webview proxy adds every PluginResult to a shared list. Each
 * test calls exec, which clears that list, runs one action with a raw JSON argument string and
 * checks the status and text of the first result. The test then reads back what reached the
 * stubbed MyTracker SDK. Success gives status OK with the message "OK", and bad or missing
 * arguments give ERROR with a message naming the action.
 */
package com.norvinix.chadori.mobile.mytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerConfig;

import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each action through Cordova's PluginManager, as a Cordova app's JavaScript calls it. */
@RunWith(RobolectricTestRunner.class)
public class MyTrackerCTest {
    /**
     * Filled by the webview proxy from startHost; exec clears it before each call, so index 0
     * always holds that call's result.
     */
    private final List<PluginResult> results = new ArrayList<>();
    /**
     * The shown stub hands out one static config, so this handle sees whatever the plugin writes
     * during any test.
     */
    private final MyTrackerConfig config = MyTracker.getTrackerConfig();
    private Activity activity;
    private PluginManager pluginManager;

    @Before
    public void startHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pluginManager = MyTrackerCExample.startHost(activity, results);
    }

    /** Execs the action and asserts on the first result that the webview received. */
    private void exec(String action, String rawArgs, PluginResult.Status status, String message) {
        results.clear();
        pluginManager.exec("MyTrackerC", action, "MyTrackerC1", rawArgs);
        // getStatus returns an int, so the expected enum is compared by its ordinal; if the plugin
        // sent no result, get(0) throws and the test fails.
        assertEquals(status.ordinal(), results.get(0).getStatus());
        assertEquals(message, results.get(0).getStrMessage());
    }

    private void ok(String action, String rawArgs) {
        exec(action, rawArgs, PluginResult.Status.OK, "OK");
    }

    private void invalid(String action, String rawArgs) {
        // For setRegion the expected text is: Java: "setRegion" method execution error. Invalid
        // JSON data.
        exec(action, rawArgs, PluginResult.Status.ERROR,
                "Java: \"" + action + "\" method execution error. Invalid JSON data.");
    }

    @Test
    public void initTrackerGivesTheSdkTheAppIdAndApplicationThenTracksTheLaunchOnlyWhenItParses() {
        ok("initTracker", "[\"APP_ID\"]");
        assertEquals("APP_ID", MyTracker.getAppId());
        assertSame(activity.getApplication(), MyTracker.getApplication());
        List<Activity> launches = MyTracker.getTrackedLaunches();
        // Launches build up in a static list, so only its last entry is checked against this
        // activity.
        assertSame(activity, launches.get(launches.size() - 1));
        int launchCount = launches.size();
        // With no argument the call must fail before reaching the SDK, so both the app id and the
        // launch count stay as they were.
        invalid("initTracker", "[]");
        assertEquals("APP_ID", MyTracker.getAppId());
        assertEquals(launchCount, launches.size());
    }

    @Test
    public void setCustomUserIdGoesToTheTrackerParams() {
        ok("setCustomUserId", "[\"user-7\"]");
        assertEquals("user-7", MyTracker.getTrackerParams().getCustomUserId());
    }

    @Test
    public void setTrackingLaunchEnabledTakesABooleanOrItsString() {
        ok("setTrackingLaunchEnabled", "[false]");
        assertFalse(config.isTrackingLaunchEnabled());
        // A quoted "true" is accepted as a boolean, just as a bare true is.
        ok("setTrackingLaunchEnabled", "[\"true\"]");
        assertTrue(config.isTrackingLaunchEnabled());
    }

    @Test
    public void setLaunchTimeoutTakesTheIntegerPart() {
        ok("setLaunchTimeout", "[45]");
        assertEquals(45, config.getLaunchTimeout());
        ok("setLaunchTimeout", "[2.7]");
        // 2.7 gives 2: the fractional part is dropped, not rounded.
        assertEquals(2, config.getLaunchTimeout());
    }

    @Test
    public void setBufferingPeriodGoesToTheTrackerConfig() {
        ok("setBufferingPeriod", "[30]");
        assertEquals(30, config.getBufferingPeriod());
    }

    @Test
    public void setForcingPeriodGoesToTheTrackerConfig() {
        ok("setForcingPeriod", "[600]");
        assertEquals(600, config.getForcingPeriod());
    }

    @Test
    public void setAutotrackingPurchaseEnabledGoesToTheTrackerConfig() {
        ok("setAutotrackingPurchaseEnabled", "[true]");
        assertTrue(config.isAutotrackingPurchaseEnabled());
    }

    @Test
    public void setRegionMapsTwoToSdkRegionOneAndAnyOtherNumberToZero() {
        ok("setRegion", "[2]");
        assertEquals(1, config.getRegion());
        // The earlier call set region 1, so reading 0 here shows that 1, not being 2, overwrote
        // it.
        ok("setRegion", "[1]");
        assertEquals(0, config.getRegion());
    }

    @Test
    public void setTrackingLocationEnabledGoesToTheTrackerConfig() {
        ok("setTrackingLocationEnabled", "[true]");
        assertTrue(config.isTrackingLocationEnabled());
    }

    @Test
    public void setTrackingPreinstallEnabledGoesToTheTrackerConfig() {
        // Set to true first, since a fresh config field is already false and a false result would
        // prove nothing.
        config.setTrackingPreinstallEnabled(true);
        ok("setTrackingPreinstallEnabled", "[false]");
        assertFalse(config.isTrackingPreinstallEnabled());
    }

    @Test
    public void setLocationTrackingModeGoesToTheTrackerConfigOnlyWhenItParses() {
        ok("setLocationTrackingMode", "[2]");
        assertEquals(2, config.getLocationTrackingMode());
        // A string where a number is wanted fails, and the mode stays at 2 from the call above.
        invalid("setLocationTrackingMode", "[\"x\"]");
        assertEquals(2, config.getLocationTrackingMode());
    }

    @Test
    public void setDebugModeGoesToMyTracker() {
        ok("setDebugMode", "[true]");
        assertTrue(MyTracker.isDebugMode());
    }

    @Test
    public void everyActionAnswersAMissingArgumentWithItsError() {
        for (String action : new String[] {"initTracker", "setCustomUserId", "setTrackingLaunchEnabled",
                "setLaunchTimeout", "setBufferingPeriod", "setForcingPeriod", "setAutotrackingPurchaseEnabled",
                "setRegion", "setTrackingLocationEnabled", "setTrackingPreinstallEnabled",
                "setLocationTrackingMode", "setDebugMode"}) {
            // An empty array must give every one of the twelve actions the same Invalid JSON data
            // error.
            invalid(action, "[]");
        }
    }

    @Test
    public void aWronglyTypedArgumentLeavesTheSettingAsItWas() {
        ok("setAutotrackingPurchaseEnabled", "[true]");
        // The number 1 is refused as a boolean, even though the string "true" is accepted
        // elsewhere.
        invalid("setAutotrackingPurchaseEnabled", "[1]");
        assertTrue(config.isAutotrackingPurchaseEnabled());
        ok("setBufferingPeriod", "[30]");
        invalid("setBufferingPeriod", "[\"x\"]");
        assertEquals(30, config.getBufferingPeriod());
    }

    @Test
    public void anUnknownActionIsNamedInTheError() {
        // An unknown action's error has no "Java:" prefix and names both the action and the
        // plugin's service name.
        exec("foo", "[]", PluginResult.Status.ERROR, "\"foo\" is not a recognized \"MyTrackerC\" method.");
    }
}
