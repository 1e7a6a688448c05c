/*
 * Checks push handling. Registering needs the Play Services package and shows a dialog without it.
 * The registration id found on a background task reaches both the game and the support library.
 * receive() sends a push through an ordered broadcast and returns the service intent it started,
 * and show() runs the intent service on that intent and returns the notifications posted. Pushes
 * are shown or skipped by message type and origin.
 */
package com.zf.pushes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.helpshift.Core;
import com.helpshift.support.Support;
import com.sellezo.deadend.DEActivity;
import com.zf.Game;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ZPushesGCMTest {
    @Test
    public void registersOnlyWithPlayServices() {
        Game game = new Game();
        ZPushesGCM pushes = (ZPushesGCM) game.service("pushesGCM");
        // Background tasks are held in a paused executor, so the test can check that none was
        // queued and then run them when it chooses.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Game.clearCalls();
        pushes.register();
        // Without the package a dialog shows and no background task is queued.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(background.hasQueuedTasks());
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(game.activity.getPackageManager()).installPackage(gms);
        pushes.register();
        // The id stays null until the queued task runs.
        assertNull(pushes.regid);
        background.runAll();
        game.settle();
        // After the task runs and the game settles, the game hears the id the pushes object now
        // holds.
        assertEquals(List.of("ZPushesGCM.nativeReceivedRegistrationId(" + pushes.regid + ")"), Game.calls());
        assertEquals(pushes.regid, Core.deviceToken);
    }

    /** Broadcasts a push as GCM does; the intent of the service it starts. */
    private static Intent receive(Game game, Bundle extras) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras);
        // The final receiver runs last in the ordered broadcast, so it sees the result code left
        // by the app's receiver; the array lets the anonymous class write it.
        int[] result = {0};
        game.activity.sendOrderedBroadcast(push, null, new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultCode();
            }
        }, null, 0, null, null);
        game.settle();
        assertEquals(Activity.RESULT_OK, result[0]);
        return shadowOf(game.activity).getNextStartedService();
    }

    /** Runs GcmIntentService on the intent; the notifications shown. */
    private static List<Notification> show(Intent intent) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Cleared first so that the list holds only this intent's notifications.
        manager.cancelAll();
        Robolectric.buildService(GcmIntentService.class).create().get().onHandleIntent(intent);
        // The wake lock must be released once handling ends.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        return shadowOf(manager).getAllNotifications();
    }

    private static Bundle push(String type, String origin) {
        Bundle extras = new Bundle();
        extras.putString("message_type", type);
        extras.putString("origin", origin);
        extras.putString("message", "Hi");
        return extras;
    }

    @Test
    public void showsPushesAsNotifications() {
        Game game = new Game();
        int unread = Support.getNotificationCount();
        // A gcm push with no origin shows its message and opens the game's activity when tapped.
        Notification shown = show(receive(game, push("gcm", null))).get(0);
        assertEquals("Hi", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DEActivity.class.getName(),
            shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // deleted_messages and send_error each give one notification, and the type other gives
        // none.
        assertEquals(1, show(receive(game, push("deleted_messages", "game"))).size());
        assertEquals(1, show(receive(game, push("send_error", null))).size());
        assertEquals(0, show(receive(game, push("other", null))).size());
        assertEquals(unread, Support.getNotificationCount());
        // A push from helpshift shows no notification here but raises the library's unread count
        // by one.
        assertEquals(0, show(receive(game, push("gcm", "helpshift"))).size());
        assertEquals(unread + 1, Support.getNotificationCount());
        // An intent without push extras gives no notification.
        assertEquals(0, show(new Intent().putExtras(new Bundle())).size());
    }
}
