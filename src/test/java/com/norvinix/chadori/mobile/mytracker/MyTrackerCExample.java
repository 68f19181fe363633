/*
 * The start: does a Cordova app's host part under Robolectric, Android's host here, and calls
 * MyTrackerC as the JavaScript bridge does, with the action and the JSON arguments given on the
 * command line:
 *   mvn -q test -Dtest=MyTrackerCExample -Daction=setRegion -Dargs='[2]'
 * It prints the callback id, the result's status and its message.
 */
package com.norvinix.chadori.mobile.mytracker;

import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTrackerCExample {
    /**
     * Builds Cordova's PluginManager over an Activity, holding the entry that plugin.xml registers,
     * with a webview that only takes sendPluginResult, prints it and adds it to results
     */
    static PluginManager startHost(Activity activity, List<PluginResult> results) {
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(CordovaWebView.class.getClassLoader(),
                new Class<?>[] {CordovaWebView.class}, (proxy, method, methodArgs) -> {
                    if (method.getName().equals("sendPluginResult")) {
                        PluginResult result = (PluginResult) methodArgs[0];
                        System.out.println(methodArgs[1] + " " + PluginResult.StatusMessages[result.getStatus()]
                                + " " + result.getMessage());
                        results.add(result);
                    }
                    return null;
                });
        PluginEntry entry = new PluginEntry("MyTrackerC", MyTrackerC.class.getName(), false);
        return new PluginManager(webView, new CordovaInterfaceImpl(activity), Collections.singletonList(entry));
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        startHost(activity, new ArrayList<>()).exec("MyTrackerC", System.getProperty("action", "initTracker"),
                "MyTrackerC1", System.getProperty("args", "[\"APP_ID\"]"));
    }
}
