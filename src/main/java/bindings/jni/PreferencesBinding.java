/*
 * Passes each preference read and write from the game straight to the wrapped Preferences. Values
 * set here stay staged until commit is called, and reads answer the stored value or the given
 * default.
 */
package bindings.jni;

import com.zf.Preferences;

/**
 * The game's view of the preferences.
 */
public class PreferencesBinding {
    private final Preferences preferences;

    public PreferencesBinding(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.setString(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.setInt(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.setBoolean(key, value);
    }

    /**
     * Returns what Preferences.commit reports: true when the staged values were written.
     */
    public boolean commit() {
        return preferences.commit();
    }
}
