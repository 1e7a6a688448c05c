/*
 * Registers the device with Google Cloud Messaging off the UI thread, stores the id on ZPushesGCM
 * as regid and has it send the id on.
 */
package com.zf.pushes;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zf.logging.Logger;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, Void, Void> {

  private final ZPushesGCM pushes;

  RegisterTask(ZPushesGCM pushes) {
    this.pushes = pushes;
  }

  @Override
  protected Void doInBackground(Void... params) {
    try {
      pushes.regid = GoogleCloudMessaging.getInstance(pushes.activity).register();
      // Runs only after register succeeds; an IOException skips it, is only logged, and leaves
      // regid as it was.
      pushes.sendRegistrationIdToBackend();
    } catch (IOException e) {
      Logger.error(ZPushesGCM.TAG, "GCM registration failed", e);
    }
    return null;
  }
}
