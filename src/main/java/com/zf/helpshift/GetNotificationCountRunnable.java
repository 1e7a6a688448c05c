/*
 * Reads Helpshift's unread notification count on the thread it runs on, then queues a view event
 * that passes that count to the game.
 */
package com.zf.helpshift;

import com.helpshift.support.Support;

class GetNotificationCountRunnable implements Runnable {

  private final ZHelpshift helpshift;

  GetNotificationCountRunnable(ZHelpshift helpshift) {
    this.helpshift = helpshift;
  }

  @Override
  public void run() {
    final int count = Support.getNotificationCount();
    helpshift.view.queueEvent(() -> helpshift.nativeReceivedNotificationCount(count));
  }
}
