/*
 * Connects the AppsFlyer library to the game. The constructor registers this object as the
 * conversion listener, sets the key, sends the launch tracking call and queues native setup on the
 * GL thread. Install conversion results reach the GL thread through queued tasks, with successful
 * data passed by way of the conversionData reference. Events and user IDs go straight to the
 * library, and pause and resume mirror the activity.
 */
package com.sellezo.deadend.analytics;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class DEAppsFlyer implements AppsFlyerConversionListener, AnalyticsTracker {

    /**
     * Latest install conversion map. It is stored before ConversionDataLoadedTask is queued, and
     * that task is given only this object, so it reaches the data through this field; the atomic
     * reference carries the value across threads.
     */
    final AtomicReference<Map<String, String>> conversionData = new AtomicReference<Map<String, String>>();
    private final GLSurfaceView glView;
    private final Activity activity;
    private final Context context;

    public DEAppsFlyer(Activity activity, GLSurfaceView view) {
        this.activity = activity;
        this.glView = view;
        this.context = this.activity.getApplicationContext();
        AppsFlyerLib.registerConversionListener(this.context, this);
        AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.sendTracking(this.context);
        view.queueEvent(new AppsFlyerInitTask(this));
    }

    @Override
    public void processEvent(String name, Map<String, Object> params) {
        AppsFlyerLib.trackEvent(this.context, name, params);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {

    }

    @Override
    public void onAttributionFailure(String s) {

    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> map) {
        conversionData.set(map);
        glView.queueEvent(new ConversionDataLoadedTask(this));
    }

    @Override
    public void onInstallConversionFailure(String s) {
        // The failure message travels inside the queued task itself.
        glView.queueEvent(new ConversionFailureTask(this, s));
    }

    @Override
    public void setUserID(String s) {
        AppsFlyerLib.setCustomerUserId(s);
    }

    static native void nativeInitAppsFlyer(AnalyticsTracker tracker);

    static native void nativeInstallConversionDataLoaded(Iterator<Map.Entry<String, String>> e);

    static native void nativeInstallConversionFailure(String e);

    @Override
    public void zOnDestroy() {
        // do nothing
    }

    @Override
    public void zOnPause() {
        AppsFlyerLib.onActivityPause(activity);
    }

    @Override
    public void zOnResume() {
        AppsFlyerLib.onActivityResume(activity);
    }
}
