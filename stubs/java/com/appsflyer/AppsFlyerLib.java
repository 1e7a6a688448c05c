/*
 * Stand-in for the AppsFlyer SDK (install attribution, an ad service): every install is organic;
 * whether this is the first launch is kept in shared preferences. Events, the user id and the
 * paused state are kept in memory.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    static AppsFlyerConversionListener listener;
    static String devKey;
    static String userId;
    static boolean paused;
    static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<Map.Entry<String, Map<String, Object>>>();

    private AppsFlyerLib() {
    }

    public static void registerConversionListener(Context context, AppsFlyerConversionListener conversionListener) {
        listener = conversionListener;
    }

    public static void setAppsFlyerKey(String key) {
        devKey = key;
    }

    /** Reports this install's conversion data to the listener. */
    public static void sendTracking(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean("launched", false);
        if (!prefs.edit().putBoolean("launched", true).commit()) {
            listener.onInstallConversionFailure("install state could not be kept");
            return;
        }
        Map<String, String> data = new HashMap<String, String>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", String.valueOf(first));
        listener.onInstallConversionDataLoaded(data);
    }

    public static synchronized void trackEvent(Context context, String name, Map<String, Object> values) {
        events.add(new AbstractMap.SimpleEntry<String, Map<String, Object>>(name, values));
    }

    public static void setCustomerUserId(String id) {
        userId = id;
    }

    public static void onActivityPause(Activity activity) {
        paused = true;
    }

    public static void onActivityResume(Activity activity) {
        paused = false;
    }
}
