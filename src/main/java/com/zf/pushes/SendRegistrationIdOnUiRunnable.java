/*
 * Registers the GCM registration id stored on ZPushesGCM with Helpshift as this device's push
 * token.
 */
package com.zf.pushes;

import com.helpshift.Core;

class SendRegistrationIdOnUiRunnable implements Runnable {

  private final ZPushesGCM pushes;

  SendRegistrationIdOnUiRunnable(ZPushesGCM pushes) {
    this.pushes = pushes;
  }

  @Override
  public void run() {
    Core.registerDeviceToken(pushes.activity, pushes.regid);
  }
}
