/*
 * Stand-in for HockeyApp's constants: e is the folder where crash files go.
 */
package net.hockeyapp.android;

import android.content.Context;

public final class b_2 {
    public static String e;

    private b_2() {
    }

    public static void a(Context context) {
        e = context.getFilesDir().getAbsolutePath();
    }
}
