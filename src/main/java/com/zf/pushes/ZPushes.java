/*
 * Turns a received push's extras into a system notification that opens the app's launch activity
 * when tapped. Every push uses the same notification id, so a new one replaces any still shown.
 * The lifecycle callbacks do nothing.
 */
package com.zf.pushes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.zf.LifecycleListener;

public class ZPushes implements LifecycleListener {

  private static final String CHANNEL_ID = "pushes";
  private static final int NOTIFICATION_ID = 1;

  /**
   * Shows a push as a notification: "title" (the app's label when absent) and "message" from its
   * extras. Tapping it opens the game.
   */
  public static void sendNotification(Context context, Bundle extras) {
    CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
    NotificationManager manager =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Notification channels exist only from Android 8.0 (API 26); creating an existing channel
    // again only updates its name, so this can run for every push.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(
        new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_DEFAULT));
    }
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // FLAG_IMMUTABLE stops whoever fires the intent from changing it; request code 0 with the same
    // launch intent makes every push share one PendingIntent.
    PendingIntent open = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE);
    // Example: extras holding only message "Hi" show the app's label as title and "Hi" as text;
    // auto-cancel removes the notification when tapped.
    String title = extras.getString("title");
    manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
      .setSmallIcon(android.R.drawable.stat_notify_chat)
      .setContentTitle(title != null ? title : label)
      .setContentText(extras.getString("message"))
      .setContentIntent(open)
      .setAutoCancel(true)
      .build());
  }

  @Override
  public void zOnPause() {
    // nothing to do here
  }

  @Override
  public void zOnResume() {
    // nothing to do here
  }

  @Override
  public void zOnDestroy() {
    // nothing to do here
  }
}
