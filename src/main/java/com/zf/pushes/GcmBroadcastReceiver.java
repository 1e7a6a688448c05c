/*
 * Receives GCM broadcasts. On Android 4.1 and later, pushes whose origin extra is "helpshift" go
 * to Helpshift's Core.handlePush. Every intent, Helpshift ones included, is then redirected to
 * GcmIntentService and started as a wakeful service, so the device stays awake while that service
 * launches.
 */
package com.zf.pushes;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.helpshift.Core;
import com.zf.helpshift.ZHelpshift;
import com.zf.logging.Logger;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.log("GcmBroadcastReceiver", "Received GCM intent");
    if(ZHelpshift.isSupported()) {
      Bundle extras = intent.getExtras();
      String origin = extras.getString("origin");
    
      if (origin != null && origin.equals("helpshift")) {
        Core.handlePush(context, intent);
      }
    }
    // Explicitly specify that GcmIntentService will handle the intent.
    ComponentName comp = new ComponentName(context.getPackageName(),
      GcmIntentService.class.getName());
    // Start the service, keeping the device awake while it is launching.
    startWakefulService(context, (intent.setComponent(comp)));
    // Reports RESULT_OK back to the broadcast sender.
    setResultCode(Activity.RESULT_OK);
  }

}
