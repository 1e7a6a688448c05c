/*
 * Shows Google Play services' error dialog for the given result code, tagged with
 * PLAY_SERVICES_RESOLUTION_REQUEST. It must run on the UI thread because it shows a dialog.
 */
package com.zf.pushes;

import com.google.android.gms.common.GooglePlayServicesUtil;

class ResolutionErrorRunnable implements Runnable {

  private final ZPushesGCM pushes;
  private final int resultCode;

  ResolutionErrorRunnable(ZPushesGCM pushes, int resultCode) {
    this.pushes = pushes;
    this.resultCode = resultCode;
  }

  @Override
  public void run() {
    GooglePlayServicesUtil.getErrorDialog(resultCode, pushes.activity,
      ZPushesGCM.PLAY_SERVICES_RESOLUTION_REQUEST).show();
  }
}
