/*
 * Every saveOrUpdate opens its own editor and calls apply(), which updates the in-memory values at
 * once and writes the file in the background, so a read right after a save already sees the new
 * value. Reads never fail on a missing key: getInt gives the caller's default, getLong gives 0 and
 * getBooleanDefaultTrue gives true.
 */
package com.melrerex.ads.plugin.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file, named when it is built.
 */
public class LocalPreferencesUtils {

	private SharedPreferences mPreferences;

	public LocalPreferencesUtils(Context context, String name) {
		// MODE_PRIVATE keeps the file readable only by this app, and every instance built with the
		// same name works on the same file.
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void saveOrUpdate(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	public void saveOrUpdate(String key, long value) {
		mPreferences.edit().putLong(key, value).apply();
	}

	public void saveOrUpdate(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int def) {
		return mPreferences.getInt(key, def);
	}

	public long getLong(String key) {
		return mPreferences.getLong(key, 0);
	}

	public boolean getBooleanDefaultTrue(String key) {
		return mPreferences.getBoolean(key, true);
	}
}
