/*
 * When run, hands the registration id stored on ZPushesGCM to the game.
 */
package com.zf.pushes;

class SendRegistrationIdRunnable implements Runnable {

  private final ZPushesGCM pushes;

  SendRegistrationIdRunnable(ZPushesGCM pushes) {
    this.pushes = pushes;
  }

  @Override
  public void run() {
    pushes.nativeReceivedRegistrationId(pushes.regid);
  }
}
