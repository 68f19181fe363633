/*
 * Stand-in for the MyTracker SDK's MyTrackerConfig class, which no registry here serves. It keeps
 * each setting that it is given.
 */
package com.my.tracker;

public final class MyTrackerConfig {
    /**
     * Every field here starts at false or zero, while the SDK's config has its own defaults, with
     * launch tracking switched on.
     */
    private boolean trackingLaunchEnabled;
    private int launchTimeout;
    private int bufferingPeriod;
    private int forcingPeriod;
    private boolean autotrackingPurchaseEnabled;
    private int region;
    private boolean trackingLocationEnabled;
    private boolean trackingPreinstallEnabled;
    private int locationTrackingMode;

    public void setTrackingLaunchEnabled(boolean trackingLaunchEnabled) {
        this.trackingLaunchEnabled = trackingLaunchEnabled;
    }

    public void setLaunchTimeout(int launchTimeout) {
        this.launchTimeout = launchTimeout;
    }

    public void setBufferingPeriod(int bufferingPeriod) {
        this.bufferingPeriod = bufferingPeriod;
    }

    public void setForcingPeriod(int forcingPeriod) {
        this.forcingPeriod = forcingPeriod;
    }

    public void setAutotrackingPurchaseEnabled(boolean autotrackingPurchaseEnabled) {
        this.autotrackingPurchaseEnabled = autotrackingPurchaseEnabled;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setTrackingLocationEnabled(boolean trackingLocationEnabled) {
        this.trackingLocationEnabled = trackingLocationEnabled;
    }

    public void setTrackingPreinstallEnabled(boolean trackingPreinstallEnabled) {
        this.trackingPreinstallEnabled = trackingPreinstallEnabled;
    }

    public void setLocationTrackingMode(int locationTrackingMode) {
        this.locationTrackingMode = locationTrackingMode;
    }

    public boolean isTrackingLaunchEnabled() {
        return trackingLaunchEnabled;
    }

    public int getLaunchTimeout() {
        return launchTimeout;
    }

    public int getBufferingPeriod() {
        return bufferingPeriod;
    }

    public int getForcingPeriod() {
        return forcingPeriod;
    }

    public boolean isAutotrackingPurchaseEnabled() {
        return autotrackingPurchaseEnabled;
    }

    public int getRegion() {
        return region;
    }

    public boolean isTrackingLocationEnabled() {
        return trackingLocationEnabled;
    }

    public boolean isTrackingPreinstallEnabled() {
        return trackingPreinstallEnabled;
    }

    public int getLocationTrackingMode() {
        return locationTrackingMode;
    }
}
