package com.zf.pushes;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zf.logging.Logger;

public class GcmIntentService extends IntentService {
  private static final String TAG = "GcmIntentService";
  public GcmIntentService() {
    super("GcmIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Assumes the intent carries extras, the same as the receiver does.
    Bundle extras = intent.getExtras();
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
    // The getMessageType() intent parameter must be the intent you received
    // in your BroadcastReceiver.
    String messageType = gcm.getMessageType(intent);
    String origin = extras.getString("origin");
    
    /** Don't confuse Helpshift notifications with local notifications **/
    if (origin == null || !origin.equals("helpshift")) {
        
      // Empty extras produce no notification, and neither do unknown message types.
      if (!extras.isEmpty()) {
        /**
         * Filter messages based on message type; any other message
         * types are ignored.
         **/

        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
           // All three known message types build a notification from the same extras.
           ZPushes.sendNotification(this.getApplicationContext(), extras);
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
          // It's possible we missed some GCM message in the meantime
          ZPushes.sendNotification(this.getApplicationContext(), extras);
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
          // If it's a regular GCM message, do some work.
          ZPushes.sendNotification(this.getApplicationContext(), extras);
          // Only regular messages are logged.
          Logger.log(TAG, "Received: " + extras.toString());
        }
      }
    }
    // Release the wake lock provided by the WakefulBroadcastReceiver.
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }
}
