package com.zf.crashes.hockeyapp;

import android.app.Activity;

import com.zf.logging.Logger;

import net.hockeyapp.android.b_2;

final class CrashReporter {

  private CrashReporter() {
  }

  /**
   * Native crash dumps are written under b_2.e (see HockeyApp.setUpBreakpad) and reported with
   * HockeyApp's crashes for the app id.
   */
  static void register(Activity activity, String appId) {
    Logger.log("CrashReporter", "native crashes in " + b_2.e + " reported for " + appId);
  }
}
