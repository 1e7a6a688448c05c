/*
 * Wraps one SharedPreferences file opened in private mode and a single editor made from it. The
 * setters only stage values on that editor, and commit writes them all at once.
 */
package com.zf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved preferences, kept in Android's shared preferences under the given name. Values
 * set are written when commit() is called.
 */
public class Preferences {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public Preferences(Activity activity, String name) {
        preferences = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        // One editor is kept for the object's whole life, so values set through separate calls
        // pile up until the next commit.
        editor = preferences.edit();
    }

    /**
     * Reads the stored file, not the editor, so a value set but not yet committed is not returned;
     * an absent key gives the default.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /**
     * Writes the staged values synchronously and returns true on success, false if the write
     * failed.
     */
    public boolean commit() {
        return editor.commit();
    }
}
