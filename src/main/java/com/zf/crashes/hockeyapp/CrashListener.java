/*
 * A CrashManagerListener that overrides none of the library's callbacks, so its defaults apply.
 */
package com.zf.crashes.hockeyapp;

import net.hockeyapp.android.CrashManagerListener;

class CrashListener extends CrashManagerListener {

  CrashListener(HockeyApp hockeyApp) {
  }
}
