/*
 * Drives GCM registration. register first checks Google Play services and starts a RegisterTask in
 * the background only when they report SUCCESS. On failure it logs, and if the error is
 * user-recoverable it posts a ResolutionErrorRunnable to the UI thread.
 * sendRegistrationIdToBackend hands the id off twice: queued on the GL view's thread and, on
 * Android 4.1 and later, also posted to the UI thread.
 */
package com.zf.pushes;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zf.helpshift.ZHelpshift;
import com.zf.logging.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class ZPushesGCM {

  AtomicInteger msgId = new AtomicInteger();
  
  String regid;
  
  final static String TAG = "ZPushesGCM";
  static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  
  protected Activity activity;
  protected GLSurfaceView view;

  public ZPushesGCM(final Activity activity, final GLSurfaceView view) {
    this.activity = activity;
    this.view = view;
  }

  final native void nativeReceivedRegistrationId(final String registrationId);
  
  public void register() {
    if (this.checkPlayServices()) {
      Logger.log(TAG, "register");
      this.registerInBackground();
    } else {
      Logger.log(TAG, "checkPlayServices() failed");
    }
  }
  
  private boolean checkPlayServices() {
    final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.activity);
    if (resultCode != ConnectionResult.SUCCESS) {
      if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
        this.activity.runOnUiThread(new ResolutionErrorRunnable(this, resultCode));
      }
      // Returns false for any non-SUCCESS code, recoverable or not, so register never starts the
      // task in that case.
      return false;
    }
    return true;
  }
  
  private void registerInBackground() {
      RegisterTask registerTask = new RegisterTask(this);
      registerTask.execute(null, null, null);
  }

  
  final void sendRegistrationIdToBackend() {
    Logger.log(TAG, "sendRegistrationIdToBackend");
    this.view.queueEvent(new SendRegistrationIdRunnable(this));
    
    if(ZHelpshift.isSupported()) {
      this.activity.runOnUiThread(new SendRegistrationIdOnUiRunnable(this));
    }
  }
}
