/*
 * Stand-in for the MyTracker SDK's MyTracker class, which no registry here serves. It keeps what
 * MyTrackerC hands it and sends nothing anywhere.
 */
package com.my.tracker;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class MyTracker {
    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static final List<Activity> trackedLaunches = new ArrayList<>();
    private static String appId;
    private static Application application;
    private static boolean debugMode;

    private MyTracker() {
    }

    /**
     * This stub only stores the id and application, while the SDK's initTracker starts the tracker
     * itself.
     */
    public static void initTracker(String appId, Application application) {
        MyTracker.appId = appId;
        MyTracker.application = application;
    }

    public static void trackLaunchManually(Activity activity) {
        trackedLaunches.add(activity);
    }

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static void setDebugMode(boolean debugMode) {
        MyTracker.debugMode = debugMode;
    }

    public static String getAppId() {
        return appId;
    }

    public static Application getApplication() {
        return application;
    }

    public static List<Activity> getTrackedLaunches() {
        return trackedLaunches;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
