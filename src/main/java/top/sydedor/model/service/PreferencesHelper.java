/*
 * Wraps one private preferences file; each save takes effect at once in memory and is written to
 * disk in the background.
 */
package top.sydedor.model.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: user id, role, store id, token.
 */
public class PreferencesHelper {
    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public void saveConfig(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void saveConfig(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void saveConfig(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns 0 for a missing key, so a stored 0 cannot be told apart from no value.
     */
    public int getIntConfig(String key) {
        return mPreferences.getInt(key, 0);
    }

    /**
     * Read a key only with the getter of the type it was saved as; a mismatch throws
     * ClassCastException.
     */
    public String getStringConfig(String key) {
        return mPreferences.getString(key, null);
    }
}
