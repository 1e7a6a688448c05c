/*
 * Implements LifecycleListener with every Java method body empty, so calls into it change nothing,
 * and getPushedMetadata yields an empty array; only getTags is implemented natively. The fields
 * keep their initial values, since no method here assigns them.
 */
package com.zf.pushes;

import android.app.Activity;
import android.content.Context;

import com.zf.LifecycleListener;
import com.zf.Preferences;
import com.zf.ZSystemInfo;
import com.zf.ZView;

import java.util.ArrayList;

// All operations of this manager are no-ops.
public class ZPushesManagerOL implements LifecycleListener {

    private static final String OUR_APPS_TAG = "our_games_installed";
    
    private static final String TAG = "ZPushesManagerOL";
    
    protected volatile Activity activity;
    protected volatile String appTags;
    protected Context context;
    private volatile boolean initialized;
    private String gcmProjectId;
    private String olAppId;
    private String olAuthKey;
    private String olPushChannel;
    
    /**
     * Preference keys for a stored GCM app version and registration id; as instance fields, each
     * manager holds its own copy of the same strings.
     */
    private final String PREFS_GCM_APP_VERSION = "GCM_app_version";
    private final String PREFS_GCM_REGID = "GCM_regid";
    
    /**
     * Monitor objects are final, so each stays the same object for the manager's whole lifetime.
     */
    private final Object appTagsLock = new Object();
    
    private volatile String ourAppsTag = null;
    private final Object ourAppsLock = new Object();
    
    protected Preferences prefs;
    protected ZSystemInfo systemInfo;
    protected volatile ArrayList<String> pushedMetaTags;
    private volatile ZView view = null;
    private volatile Runnable pendingRunnable = null;
    
    private final Object lock = new Object();
    protected volatile boolean inited = false;
    private volatile boolean running = false;
    
    /**
     * Each manager builds its own enable and disable runnables once, at construction, each holding
     * a reference to this manager.
     */
    private final Runnable enable = new EnableNotificationsRunnable(this);
    
    private final Runnable disable = new DisableNotificationsRunnable(this);
    
    public void initialize(final Context _context, final Activity _activity, final Preferences _preferences, final ZSystemInfo _systemInfo, ZView view_) {
    }
    
    public void updateAppsTag(final String rTags) {
    }
    
    private void sendAppsTag(final String ourAppsTag) {
    }
    
    public void enableNotifications(boolean enabled) {
    }
    
    public String[] getPushedMetadata() {
        // Returns a new zero-length array rather than null, so callers can loop over the result
        // without a null check.
        return new String[0];
    }
    
    public native String getTags();
    
    
    /**
     * Lifecycle aware
     */
    @Override
    public void zOnResume() {
    }
    
    @Override
    public void zOnPause() {
    }
    
    @Override
    public void zOnDestroy() {
    }

    public void register() {
        
    }
}
