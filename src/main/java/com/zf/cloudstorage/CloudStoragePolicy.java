package com.zf.cloudstorage;

import com.zf.Preferences;

/**
 * Whether the game's saves go to the cloud, as the preferences say (on unless set off).
 */
public final class CloudStoragePolicy {
    static final String ENABLED_KEY = "cloudStorageEnabled";

    private CloudStoragePolicy() {
    }

    public static boolean isEnabled(Preferences preferences) {
        return preferences.getBoolean(ENABLED_KEY, true);
    }
}
