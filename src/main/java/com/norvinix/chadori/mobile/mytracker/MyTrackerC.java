/*
 * Bridges JavaScript calls from a Cordova app to the MyTracker SDK. Cordova hands execute an
 * action name and a JSONArray of arguments, and execute queues a switch on the UI thread that
 * routes the action to one private handler. Each handler reads the single argument at index 0 and
 * applies it to MyTracker, either directly, through getTrackerConfig or through getTrackerParams.
 * It then answers through the CallbackContext with success or with the text built by
 * debugErrorLog. The class keeps no fields of its own, so every setting lives in the SDK.
 */
package com.norvinix.chadori.mobile.mytracker;

import com.my.tracker.MyTracker;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class extends CordovaPlugin and handles MyTracker SDK initialization and configuration
 */
public class MyTrackerC extends CordovaPlugin {
    /**
     * Override this method to handle plugin execution
     *
     * @param  action              The action to execute
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     * @return                     Always true; unknown actions are reported through the callback context
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
        // Every handler runs later on the UI thread rather than on the thread that called execute,
        // so the JavaScript side learns the outcome only through callbackContext, never through
        // the return value.
        cordova.getActivity().runOnUiThread(() -> {
            // Matching uses String equality, so action names are case-sensitive and must match the
            // JavaScript names exactly.
            switch (action) {
                case "initTracker":
                    initTracker(args, callbackContext);
                    break;
                case "setCustomUserId":
                    setCustomUserId(args, callbackContext);
                    break;
                case "setTrackingLaunchEnabled":
                    setTrackingLaunchEnabled(args, callbackContext);
                    break;
                case "setLaunchTimeout":
                    setLaunchTimeout(args, callbackContext);
                    break;
                case "setBufferingPeriod":
                    setBufferingPeriod(args, callbackContext);
                    break;
                case "setForcingPeriod":
                    setForcingPeriod(args, callbackContext);
                    break;
                case "setAutotrackingPurchaseEnabled":
                    setAutotrackingPurchaseEnabled(args, callbackContext);
                    break;
                case "setRegion":
                    setRegion(args, callbackContext);
                    break;
                case "setTrackingLocationEnabled":
                    setTrackingLocationEnabled(args, callbackContext);
                    break;
                case "setTrackingPreinstallEnabled":
                    setTrackingPreinstallEnabled(args, callbackContext);
                    break;
                case "setLocationTrackingMode":
                    setLocationTrackingMode(args, callbackContext);
                    break;
                case "setDebugMode":
                    setDebugMode(args, callbackContext);
                    break;
                default:
                    // For an action such as foo, JavaScript receives "foo" is not a recognized
                    // "MyTrackerC" method., with the action name in quotes.
                    callbackContext.error("\"" + action + "\" is not a recognized \"MyTrackerC\" method.");
                    break;
            }
        });
        // This is returned right after the Runnable is queued, usually before the handler has run,
        // so it says nothing about whether the action succeeded.
        return true;
    }

    /**
     * Calls the MyTrackerSDK method that inits Tracker and reports to CallbackContext
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void initTracker(JSONArray args, CallbackContext callbackContext) {
        String appId;
        try {
            // getString throws JSONException when args has no element at index 0, which sends the
            // debugErrorLog text as the error.
            appId = args.getString(0);
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("initTracker"));
            return;
        }
        // The SDK gets the Application here, while the next call gets the current Activity.
        MyTracker.initTracker(appId, cordova.getActivity().getApplication());
        // Comes after initTracker in this method, so the launch is reported only after the SDK has
        // been given the app ID.
        MyTracker.trackLaunchManually(cordova.getActivity()); // Track launches manually
        callbackContext.success();
    }

    /**
     * Calls the MyTrackerSDK method that sets the custom user ID in Tracker and reports to CallbackContext
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setCustomUserId(JSONArray args, CallbackContext callbackContext) {
        String customUserId;
        try {
            customUserId = args.getString(0);
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setCustomUserId"));
            return;
        }
        // The user ID goes through getTrackerParams, unlike the other settings, which go through
        // getTrackerConfig.
        MyTracker.getTrackerParams().setCustomUserId(customUserId);
        callbackContext.success();
    }

    /**
     * Calls the MyTrackerSDK method that sets whether launches are tracked and reports to CallbackContext
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setTrackingLaunchEnabled(JSONArray args, CallbackContext callbackContext) {
        boolean enabled = false;
        try {
            // getBoolean accepts a JSON boolean and also the strings "true" or "false". A value
            // such as 1 throws JSONException, which skips both the setter and success, so the
            // default false never reaches the SDK.
            enabled = args.getBoolean(0);
            // The setter sits inside the try, after parsing, so the SDK is changed only when the
            // argument parsed. The other boolean and integer setters below follow the same order.
            MyTracker.getTrackerConfig().setTrackingLaunchEnabled(enabled);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setTrackingLaunchEnabled"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the session's lifetime timeout and reports to CallbackContext
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setLaunchTimeout(JSONArray args, CallbackContext callbackContext) {
        int timeout = 0;
        try {
            // getInt truncates a fractional JSON number, so 2.7 becomes a timeout of 2; a missing
            // argument throws JSONException.
            timeout = args.getInt(0);
            // The value is passed unchanged; no range check is made here, so zero or negative
            // numbers reach the SDK as given.
            MyTracker.getTrackerConfig().setLaunchTimeout(timeout);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setLaunchTimeout"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the buffering period
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setBufferingPeriod(JSONArray args, CallbackContext callbackContext) {
        int period = 0;
        try {
            period = args.getInt(0);
            // Takes the parsed int as is, with the same truncation as setLaunchTimeout. A failed
            // parse leaves the SDK's buffering period untouched and sends only the error.
            MyTracker.getTrackerConfig().setBufferingPeriod(period);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setBufferingPeriod"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the forcing period
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setForcingPeriod(JSONArray args, CallbackContext callbackContext) {
        int period = 0;
        try {
            period = args.getInt(0);
            // Works like setBufferingPeriod but changes the forcing period; an invalid argument
            // never reaches the SDK.
            MyTracker.getTrackerConfig().setForcingPeriod(period);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setForcingPeriod"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the enable of tracking in-app purchases
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setAutotrackingPurchaseEnabled(JSONArray args, CallbackContext callbackContext) {
        boolean enabled = false;
        try {
            enabled = args.getBoolean(0);
            // Reached only when index 0 parsed as a boolean; otherwise the purchase setting stays
            // as it was and the error text names setAutotrackingPurchaseEnabled.
            MyTracker.getTrackerConfig().setAutotrackingPurchaseEnabled(enabled);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setAutotrackingPurchaseEnabled"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the region in which the SDK collects the data
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setRegion(JSONArray args, CallbackContext callbackContext) {
        try {
            // Because getInt truncates, a JavaScript value of 2.9 becomes 2 here and still selects
            // SDK region 1.
            int region = args.getInt(0);
            // JavaScript value 2 maps to SDK region 1, anything else to 0
            MyTracker.getTrackerConfig().setRegion(region == 2 ? 1 : 0);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setRegion"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the enable of getting the user's location
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setTrackingLocationEnabled(JSONArray args, CallbackContext callbackContext) {
        boolean enabled = false;
        try {
            enabled = args.getBoolean(0);
            // Same parse-then-apply order as the other boolean setters, so a bad argument leaves
            // location tracking unchanged.
            MyTracker.getTrackerConfig().setTrackingLocationEnabled(enabled);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setTrackingLocationEnabled"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the enable of tracking pre-installed apps
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setTrackingPreinstallEnabled(JSONArray args, CallbackContext callbackContext) {
        boolean enabled = false;
        try {
            enabled = args.getBoolean(0);
            // An argument of "false" as a string parses to false and is applied, while an empty
            // array fails at getBoolean and sends the error.
            MyTracker.getTrackerConfig().setTrackingPreinstallEnabled(enabled);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setTrackingPreinstallEnabled"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the location tracking mode and reports to CallbackContext
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setLocationTrackingMode(JSONArray args, CallbackContext callbackContext) {
        try {
            // The parsed mode reaches the SDK only when it parsed; for example, [3] gets success,
            // while ["x"] or [] gets the debugErrorLog error and leaves the mode as it was.
            int mode = args.getInt(0);
            MyTracker.getTrackerConfig().setLocationTrackingMode(mode);
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setLocationTrackingMode"));
        }
    }

    /**
     * Calls the MyTrackerSDK method that sets the enable debug mode
     *
     * @param  args                The exec() arguments in JSON form
     * @param  callbackContext     The callback context used when calling back into JavaScript
     */
    private void setDebugMode(JSONArray args, CallbackContext callbackContext) {
        try {
            // The argument is parsed before setDebugMode is entered, so an invalid argument leaves
            // debug mode as it was.
            MyTracker.setDebugMode(args.getBoolean(0));
            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(debugErrorLog("setDebugMode"));
        }
    }

    /**
     * Gets generic error message for errors in the execution of the method
     *
     * @param  methodName          The name of the called method to display in message
     * @return                     The error message
     */
    private String debugErrorLog(String methodName) {
        // Every handler uses this as its only error text, so JavaScript cannot tell a missing
        // argument from a wrong type. For example, setRegion yields Java: "setRegion" method
        // execution error. Invalid JSON data.
        return "Java: \"" + methodName + "\" method execution error. Invalid JSON data.";
    }
}
