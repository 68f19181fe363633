/*
 * Stand-in for the MyTracker SDK's MyTrackerParams class, which no registry here serves. It keeps
 * the custom user id that it is given.
 */
package com.my.tracker;

public final class MyTrackerParams {
    private String customUserId;

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    public String getCustomUserId() {
        return customUserId;
    }
}
