package com.zf.pushes;

import android.app.Activity;

/**
 * Registered for the game under "pushLocalScheduler"; the Java side calls nothing on it.
 */
public class ZPushesLocalScheduler {

  public ZPushesLocalScheduler(final Activity activity) {
  }
}
