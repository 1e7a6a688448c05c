package com.zf.crashes.hockeyapp;

import android.app.Activity;
import android.content.Context;

import com.sellezo.deadend.generated.BuildConfig;
import com.zf.LifecycleListener;

import net.hockeyapp.android.b_2;
import net.hockeyapp.android.c_2;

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
      c_2.a(activity, appId, new CrashListener(this));
      b_2.a(activity);
      // b_2.e is read only after b_2.a(activity) has run, and its value goes to the native side.
      setUpBreakpad(b_2.e);
      CrashReporter.register(activity, appId);
    }
  }

  @Override
  public void zOnResume() {
    if (!appId.isEmpty()) {
      c_2.a(context, appId);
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
