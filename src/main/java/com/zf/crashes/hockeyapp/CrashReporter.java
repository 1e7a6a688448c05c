package com.zf.crashes.hockeyapp;

import android.app.Activity;

import com.zf.logging.Logger;

import net.hockeyapp.android.Constants;

final class CrashReporter {

  private CrashReporter() {
  }

  /**
   * Native crash dumps are written under Constants.FILES_PATH (see HockeyApp.setUpBreakpad) and
   * reported with HockeyApp's crashes for the app id.
   */
  static void register(Activity activity, String appId) {
    Logger.log("CrashReporter", "native crashes in " + Constants.FILES_PATH + " reported for " + appId);
  }
}
