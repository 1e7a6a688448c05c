/*
 * Base GL surface for the game. Loading the class loads the native library, and the constructor
 * configures an OpenGL ES 2 surface, then builds the platform services and stores them in a
 * ZJNIManager under the string keys declared here. Some services are also added to
 * lifecycleListeners or activityResultListeners, which the activity callbacks walk in insertion
 * order. Native pause, resume, destroy, focus-loss and low-memory work is queued onto the GL
 * thread as tasks, and whether pause or resume is sent depends on the active flag, window focus
 * and call state. destroyNative blocks the caller until its queued task reports completion.
 */
package com.zf;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import bindings.jni.BillingBinding;
import bindings.jni.PreferencesBinding;

import com.sellezo.deadend.generated.BuildConfig;
import com.zf.ads.interstitial.InterstitialManager;
import com.zf.billing.Billing;
import com.zf.billing.impl.BillingManager;
import com.zf.cloudstorage.CloudSaveManager;
import com.zf.cloudstorage.CloudStoragePolicy;
import com.zf.cloudstorage.GooglePlayCloudStorage;
import com.zf.cloudstorage.LocalCloudStorage;
import com.zf.cloudstorage.ZCloudStorage;
import com.zf.cloudstorage.ZNativeCloudStorageDelegate;
import com.zf.crashes.hockeyapp.HockeyApp;
import com.zf.font.ZFontGeneratorFactory;
import com.zf.helpshift.ZHelpshift;
import com.zf.pushes.ZPushes;
import com.zf.pushes.ZPushesGCM;
import com.zf.pushes.ZPushesLocalScheduler;
import com.zf.socialgamingnetwork.GameNetwork;
import com.zf.socialgamingnetwork.ZFacebook;
import com.zf.socialgamingnetwork.ZGooglePlayServices;

import java.util.ArrayList;

public abstract class ZView extends GLSurfaceView {
    static {
        // Runs once when the class is initialised, so native methods can be bound before any
        // instance is created.
        System.loadLibrary("deadend");
    }

    /**
     * Keys under which services are stored in jniManager; not every key gets an entry, since
     * several puts are conditional.
     */
    public static final String PUSH_LOCAL_SCHEDULER_KEY = "pushLocalScheduler";
    public static final String REVIEW_REQUEST_KEY = "reviewRequest";
    public static final String VIRTUAL_CURRENCY_MANAGER_KEY = "virtualCurrencyManager";
    public static final String YOUTUBE_SERVICE_KEY = "youtubeService";
    public static final String REWARDS_KEY = "rewards";
    public static final String FACEBOOK_KEY = "facebook";
    public static final String CLOUD_VIDEO_PLAYER_KEY = "cloudVideoPlayer";
    public static final String PUSHES_GCM_KEY = "pushesGCM";
    public static final String WIDGET_ACCESSOR_KEY = "widgetAccessor";
    public static final String EVENT_DISPATCHER_KEY = "eventDispatcher";
    public static final String KEYBOARD_MANAGER_KEY = "keyboardManager";
    public static final String HELPSHIFT_KEY = "helpshift";
    public static final String URL_LOADER_KEY = "URLLoader";
    public static final String SOUND_PLAYER_KEY = "soundPlayer";
    public static final String VIDEO_PLAYER_KEY = "videoPlayer";
    public static final String LOADER_KEY = "loader";
    public static final String ACTIVITIES_KEY = "activities";
    public static final String SYSTEM_INFO_KEY = "systemInfo";
    public static final String PREFERENCES_KEY = "preferences";
    public static final String SAVE_MANAGER_KEY = "saveManager";
    public static final String ANALYTICS_KEY = "analytics";
    public static final String FONT_GENERATOR_FACTORY_KEY = "fontGeneratorFactory";
    public static final String GAME_NETWORK_KEY = "gameNetwork";
    public static final String BILLING_KEY = "billing";
    public static final String AD_BANNER_KEY = "adBanner";
    public static final String ADMARVEL_KEY = "admarvel";
    public static final String AD_INTERSTITIAL_KEY = "adInterstitial";
    public static final String PUSH_MANAGER_KEY = "pushManager";

    private final Preferences preferences;
    private final ZGooglePlayServices playServices;

    private CallStateListener phoneStateListener;

    protected FragmentActivity activity;
    protected GameNetwork gameNetwork;
    protected Billing billing;
    protected ZRenderer renderer;
    protected RelativeLayout layout;

    /**
     * Tracks window focus; together with active it decides whether native pause or resume is sent.
     */
    private boolean windowFocused = false;
    /**
     * True between onResume and onPause; it starts true, so a focus gain before the first onResume
     * already resumes native code.
     */
    private boolean active = true;
    protected InterstitialManager interstitialAds = new InterstitialManager();
    /**
     * Walked in insertion order for destroy, pause and resume; the constructor fixes that order.
     */
    protected ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();
    /**
     * dispatchActivityResult stops at the first listener that returns true, so earlier entries
     * take precedence.
     */
    protected ArrayList<ActivityResultListener> activityResultListeners = new ArrayList<ActivityResultListener>();
    protected ZAnalytics analytics;
    protected ZFontGeneratorFactory fontGeneratorFactory;

    protected ZJNIManager jniManager;

    @SuppressLint("NewApi")
    public ZView(FragmentActivity activity, RelativeLayout layout) {
        super(activity);

        this.activity = activity;
        this.layout = layout;

        getHolder().setFormat(PixelFormat.OPAQUE);
        // setPreserveEGLContextOnPause does not exist below Honeycomb; a failure to set it is only
        // printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Only a debug build type drops the EGL context on pause.
            boolean preserve = !BuildConfig.BUILD_TYPE.contains("debug");
            try {
                setPreserveEGLContextOnPause(preserve);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // OpenGL ES 2 context; the chooser below asks for 8 bits each of red, green, blue and
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        setEGLContextClientVersion(2);
        // Use a surface format with an Alpha channel
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);

        // Process-wide default handler, used by any thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new ZUncaughtExceptionHandler());

        jniManager = new ZJNIManager();

        ZResourceLoader loader = new ZResourceLoader(activity, this);
        jniManager.put(ZView.LOADER_KEY, loader);

        ZURLLoader urlLoader = new ZURLLoader(activity, this);
        jniManager.put(ZView.URL_LOADER_KEY, urlLoader);

        ZWidgetAccessor widgetAccessor = null;
        if (widgetAccessor != null) {
            jniManager.put(ZView.WIDGET_ACCESSOR_KEY, widgetAccessor);
        }

        ZEventDispatcher eventDispatcher = new ZEventDispatcher(activity);
        jniManager.put(ZView.EVENT_DISPATCHER_KEY, eventDispatcher);

        ZSoundPlayer soundPlayer = new ZSoundPlayer(activity.getAssets());

        // The listener is always created because onPause and onResume query it, but it only
        // receives call-state updates when READ_PHONE_STATE is already granted; no permission is
        // requested here.
        phoneStateListener = new CallStateListener(this, soundPlayer);
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        jniManager.put(ZView.SOUND_PLAYER_KEY, soundPlayer);

        ZVideoPlayer videoPlayer = new ZVideoPlayer(activity);
        jniManager.put(ZView.VIDEO_PLAYER_KEY, videoPlayer);

        ZActivities activities = new ZActivities(activity);
        jniManager.put(ZView.ACTIVITIES_KEY, activities);

        ZSystemInfo systemInfo = new ZSystemInfo(activity);
        // System info is both a lifecycle listener and a registered service, and it is passed to
        // analytics below.
        lifecycleListeners.add(systemInfo);
        jniManager.put(ZView.SYSTEM_INFO_KEY, systemInfo);

        preferences = new Preferences(activity, "deadend");
        // Native code gets the preferences through a binding, while getPreferences returns the raw
        // object.
        jniManager.put(ZView.PREFERENCES_KEY, new PreferencesBinding(preferences));

        lifecycleListeners.add(new ZPushes());
        // Play Services serve as the game network, a lifecycle listener, an activity result
        // listener and the helper source for cloud storage.
        playServices = new ZGooglePlayServices(activity, 7, this);
        gameNetwork = playServices;
        lifecycleListeners.add(playServices);
        activityResultListeners.add(playServices);

        ZCloudStorage saveManager = null;
        if (saveManager != null) {
            activities.showAssert("SaveManager conflict on creation.");
        }
        // the Play Services storage is created only when the policy allows it
        if (CloudStoragePolicy.isEnabled(preferences)) {
            saveManager = new GooglePlayCloudStorage(playServices.getServicesHelper(), this,
                    new ZNativeCloudStorageDelegate());
        }
        // Falls back to local storage whenever the policy check fails, so SAVE_MANAGER_KEY always
        // gets a storage object.
        if (saveManager == null) {
            saveManager = new LocalCloudStorage(this,
                    new ZNativeCloudStorageDelegate());
        }
        jniManager.put(ZView.SAVE_MANAGER_KEY, saveManager);

        ZFacebook zFacebook = new ZFacebook(activity, this);
        // Added after Play Services, so that listener sees each activity result first.
        activityResultListeners.add(zFacebook);
        jniManager.put(ZView.FACEBOOK_KEY, zFacebook);

        analytics = new ZAnalytics(activity, systemInfo, preferences);
        jniManager.put(ZView.ANALYTICS_KEY, analytics);
        // Lifecycle order so far is system info, pushes, Play Services, analytics; billing and
        // HockeyApp follow.
        lifecycleListeners.add(analytics);

        fontGeneratorFactory = new ZFontGeneratorFactory();
        jniManager.put(ZView.FONT_GENERATOR_FACTORY_KEY, fontGeneratorFactory);

        if (gameNetwork != null) {
            jniManager.put(ZView.GAME_NETWORK_KEY, gameNetwork);

        }

        billing = new BillingManager(activity, this);
        // The manager is both a lifecycle and an activity result listener; the casts depend on
        // billing being a BillingManager.
        lifecycleListeners.add((BillingManager) billing);
        activityResultListeners.add((BillingManager) billing);

        if (billing != null) {
            jniManager.put(BILLING_KEY, new BillingBinding(billing));
        }

        //banner management
        Object bannerManager = null;
        if (bannerManager != null) {
            jniManager.put(ZView.AD_BANNER_KEY, bannerManager);
        }

        // Interstitials are exposed to native code only when the manager reports at least one
        // provider.
        if (interstitialAds.getProviderCount() > 0) {
            jniManager.put(ZView.AD_INTERSTITIAL_KEY, interstitialAds);
        }


        jniManager.put(ZView.REVIEW_REQUEST_KEY, new ZReviewRequest(activity, this));
        jniManager.put(ZView.PUSH_LOCAL_SCHEDULER_KEY, new ZPushesLocalScheduler(activity));
        ZPushesGCM pushes = new ZPushesGCM(activity, this);
        jniManager.put(ZView.PUSHES_GCM_KEY, pushes);
        ZKeyboardManager keyboardManager = new ZKeyboardManager(activity, this, layout);
        jniManager.put(ZView.KEYBOARD_MANAGER_KEY, keyboardManager);

        // Registered only when ZHelpshift reports support.
        if(ZHelpshift.isSupported()) {
            ZHelpshift helpshift = new ZHelpshift(activity, this);
            jniManager.put(HELPSHIFT_KEY, helpshift);
        }

        lifecycleListeners.add(new HockeyApp(activity));
    }

    /**
     * Forwards a key code to the event dispatcher stored under EVENT_DISPATCHER_KEY; the cast
     * assumes that entry is a ZEventDispatcher.
     */
    public void addEvent2(int keyCode){
        ((ZEventDispatcher)jniManager.get(EVENT_DISPATCHER_KEY)).addEvent(keyCode);
    }

    /**
     * Accepts only a ZRenderer, as the cast requires, and hands it the asset manager before the
     * base class starts the GL thread with it.
     */
    @Override
    public void setRenderer(Renderer renderer) {
        ((ZRenderer) renderer).assetManager = activity.getResources().getAssets();
        super.setRenderer(renderer);
    }

    /**
     * Does nothing unless a widget accessor was registered.
     */
    public void setIntentInterpreter(IntentInterpreter interpreter) {
        ZWidgetAccessor widgetAccessor = ((ZWidgetAccessor)jniManager.get(WIDGET_ACCESSOR_KEY));
        if (widgetAccessor != null) {
            widgetAccessor.setIntentInterpreter(interpreter);
        }
    }

    /**
     * Offers the result to each listener in list order until one returns true, e.g. Play Services,
     * then Facebook, then billing.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        for (ActivityResultListener l : activityResultListeners) {
            if (l.onActivityResult(requestCode, resultCode, intent)) {
                break;
            }
        }
    }

    public void dispatchSensorEvent(SensorEvent sensorEvent, int id) {
        renderer.onSensorChanged(sensorEvent, id);
    }

    /**
     * Saving and restoring state call the renderer directly on the caller's thread, unlike the
     * queued methods.
     */
    public void saveState(Bundle savedInstanceState) {
        renderer.nativeSaveState(savedInstanceState);
    }

    /**
     * Queues the focus-loss task on the GL thread instead of running it on the caller's thread;
     * the low-memory, pause and resume methods below work the same way.
     */
    public void onFocusLostNative() {
        queueEvent(new FocusLostTask(this));
    }

    public void restoreState(Bundle savedInstanceState) {
        renderer.nativeRestoreState(savedInstanceState);
    }

    public void onLowMemoryNative() {
        queueEvent(new LowMemoryTask(this));
    }

    /**
     * Starts analytics before Play Services; stopServices stops them in the same order.
     */
    public void startServices() {
        analytics.onStart();
        playServices.onStart();
    }

    public void stopServices() {
        analytics.onStop();
        playServices.onStop();
    }

    public void pauseNative() {
        queueEvent(new PauseTask(this));
    }

    public void resumeNative() {
        queueEvent(new ResumeTask(this));
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * Skips the native pause while the view is inactive, so it is not sent again after onPause.
     */
    public void pauseNativeIfActive() {
        if (active) {
            pauseNative();
        }
    }

    public void resumeNativeIfActive() {
        if (active) {
            resumeNative();
        }
    }

    public void destroyNative() {
        // One-element array used both as the completion flag and as the lock for the wait below.
        boolean[] done_destroy = new boolean[1];
        queueEvent(new DestroyTask(this,done_destroy));

        // Call-state updates are switched off and every lifecycle listener's destroy runs here,
        // while the GL thread handles the queued task.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.zOnDestroy();
        }

        // Blocks until done_destroy[0] is true, rechecking after each wake-up; interrupts are
        // swallowed, so only the flag ends the wait.
        synchronized(done_destroy){
            while(!done_destroy[0]) {
                try {
                    done_destroy.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Commits preferences first, then flushes the save manager, which the constructor always
     * registers.
     */
    public void flushSaves() {
        if (preferences != null) {
            preferences.commit();
        }
        CloudSaveManager saveManager =
                (CloudSaveManager)jniManager.get(SAVE_MANAGER_KEY);
        if (saveManager != null) {
            saveManager.flush();
        }
    }

    public native void nativeInitAdMarvelAds();

    @Override
    public void onPause() {
        // Native pause is sent only if it was not already sent, e.g. if focus was lost first,
        // onWindowFocusChanged already queued the pause, so this call skips it.
        if (active && !phoneStateListener.isCallActive() && windowFocused) {
            pauseNative();
        }
        // Cleared before the listeners run, so focus changes from now on send nothing to native
        // code.
        active = false;
        for (LifecycleListener listener : lifecycleListeners) {
            listener.zOnPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.zOnResume();
        }
        super.onResume();
        // Native resume needs the view to have been inactive, no call active and focus present; if
        // focus is still missing, onWindowFocusChanged sends the resume when focus returns.
        if (!active && !phoneStateListener.isCallActive() && windowFocused) {
            resumeNative();
        }
        active = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return this.renderer.onTouchEvent(event);
    }

    /**
     * With the view active, gaining focus resumes native code and losing it pauses it, e.g. a
     * system dialog over a running game pauses the game; while inactive, focus changes only update
     * the flag.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        if (active && windowFocused) {
            resumeNative();
        }
        if (active && !windowFocused) {
            pauseNative();
        }
    }

    public void setDebugMenuEnabled(boolean isEnabled) {
    }
}
