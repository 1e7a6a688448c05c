/*
 * Stand-in for the Facebook SDK's setup (the SDK is not served as a jar): it keeps the application
 * context that the other stand-in parts ask the device with.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The stand-in keeps no tokens of older SDKs, so there is nothing to upgrade. */
    public static void setLegacyTokenUpgradeSupported(boolean supported) {
    }
}
