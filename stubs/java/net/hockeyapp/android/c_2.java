/*
 * Stand-in for HockeyApp's crash manager (a crash-reporting service that can't be had): it sends
 * nothing.
 */
package net.hockeyapp.android;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static void a(Context context, String appId, CrashManagerListener listener) {
    }

    public static void a(Context context, String appId) {
    }
}
