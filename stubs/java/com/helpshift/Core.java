/*
 * Stand-in for Helpshift's push handling (its help desk server can't be had): pushes handed to it
 * are counted as unread notifications, and the device's push id is kept.
 */
package com.helpshift;

import android.content.Context;
import android.content.Intent;

import com.helpshift.support.Support;

public final class Core {
    public static String deviceToken;

    private Core() {
    }

    public static void handlePush(Context context, Intent intent) {
        Support.unreadCount++;
    }

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }
}
