package com.zf.pushes;

import com.helpshift.b_2;

class SendRegistrationIdOnUiRunnable implements Runnable {

  private final ZPushesGCM pushes;

  SendRegistrationIdOnUiRunnable(ZPushesGCM pushes) {
    this.pushes = pushes;
  }

  @Override
  public void run() {
    b_2.registerDeviceToken(pushes.activity, pushes.regid);
  }
}
