/*
 * Sets up a Mixpanel instance whose token depends on the build type, registers app name and
 * version as super properties attached to later events, and queues native initialisation on the GL
 * thread. Event and user-ID calls are posted to the UI thread as tasks instead of running on the
 * caller's thread. Pause and destroy flush pending data, while resume does nothing.
 */
package com.sellezo.deadend.analytics;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.sellezo.deadend.generated.BuildConfig;
import com.zf.logging.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation for Mixpanel
 */
public class DEMixpanel implements AnalyticsTracker {
    static final String TAG = DEMixpanel.class.getSimpleName();
    /**
     * Package-private; the tasks posted below receive this tracker rather than the instance.
     */
    MixpanelAPI mixpanel;
    private static final String NICKNAME_KEY = "nickname";
    private final Activity activity;

    public DEMixpanel(Activity activity, GLSurfaceView view) {
        this.activity = activity;
        // The debug token only for a debug build type.
        String projToken = BuildConfig.BUILD_TYPE.contains("debug") ? "YOUR_MIXPANEL_DEBUG_TOKEN" : "YOUR_MIXPANEL_RELEASE_TOKEN";
        mixpanel = MixpanelAPI.getInstance(this.activity, projToken);

        JSONObject props = new JSONObject();
        try {
            props.put("app", "Dead End");
            props.put("version", BuildConfig.VERSION_NAME);
        } catch (JSONException e) {
            // A failed put is only logged, and the props object, possibly with fewer keys, is
            // still registered below.
            Logger.error(TAG, "Unable to add super properties to JSONObject");
            e.printStackTrace();
        }
        mixpanel.registerSuperProperties(props);

        view.queueEvent(new MixpanelInitTask(this));
    }

    @Override
    public void processEvent(final String name, final Map<String, Object> params) {
        activity.runOnUiThread(new MixpanelEventTask(this, params, name));
    }

    @Override
    public void setUserID(final String userid) {
        activity.runOnUiThread(new MixpanelUserIdTask(this, userid));
    }

    @Override
    public void zOnDestroy() {
        mixpanel.flush();
    }

    @Override
    public void zOnPause() {
        mixpanel.flush();
    }

    @Override
    public void zOnResume() {
        // do nothing
    }

    static native void nativeInitMixpanel(AnalyticsTracker tracker);

}
