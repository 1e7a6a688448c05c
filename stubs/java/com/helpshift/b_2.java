/*
 * Stand-in for Helpshift's push handling (its help desk server can't be had): pushes handed to it
 * are counted as unread notifications, and the device's push id is kept.
 */
package com.helpshift;

import android.content.Context;
import android.content.Intent;

import com.helpshift.support.dq;

public final class b_2 {
    public static String deviceToken;

    private b_2() {
    }

    public static void a(Context context, Intent intent) {
        dq.unreadCount++;
    }

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }
}
