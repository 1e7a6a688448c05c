package com.zf.crashes.hockeyapp;

import android.app.Activity;
import android.content.Context;

import com.sellezo.deadend.generated.BuildConfig;
import com.zf.LifecycleListener;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.CrashManager;

public class HockeyApp implements LifecycleListener {

  private static final String appId;
  static {
    // The id is picked by build type. Every setup and resume call below runs only when it is
    // non-empty.
    if ("release".equals(BuildConfig.BUILD_TYPE)) {
      appId = "";
    } else {
      appId = "";
    }
  }
  
  private final Context context;
  
  public HockeyApp(final Activity activity) {
    context = activity;
    if (!appId.isEmpty()) {
      CrashManager.register(activity, appId, new CrashListener(this));
      Constants.loadFromContext(activity);
      // FILES_PATH is read only after loadFromContext has run, and its value goes to the native
      // side.
      setUpBreakpad(Constants.FILES_PATH);
      CrashReporter.register(activity, appId);
    }
  }

  @Override
  public void zOnResume() {
    if (!appId.isEmpty()) {
      CrashManager.register(context, appId);
    }
  }
  
  @Override
  public void zOnPause() {
    // nothing to do here
  }

  @Override
  public void zOnDestroy() {
    // nothing to do here
  }
  
  private native void setUpBreakpad(String crashesPath);

}
