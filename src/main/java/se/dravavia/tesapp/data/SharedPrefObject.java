package se.dravavia.tesapp.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The base of the app's settings classes: one SharedPreferences file, with the reads and writes
 * that all of them use.
 */
public class SharedPrefObject {
    protected final SharedPreferences mPreferences;

    public SharedPrefObject(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringOrEmpty(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * A copy of the stored set, empty when none is stored; callers change it and store it back.
     */
    public Set<String> getStringSet(String key) {
        return new HashSet<>(mPreferences.getStringSet(key, Collections.emptySet()));
    }

    public void edit(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void edit(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void edit(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void edit(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /** Removes every value of this file, as on logout. */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
