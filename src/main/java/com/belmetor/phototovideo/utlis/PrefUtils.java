/*
 * Wraps one private SharedPreferences file, named after the package, in static int helpers. init
 * must run before getInt or putInt, which use the stored field.
 */
package com.belmetor.phototovideo.utlis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, set up by BaseActivity before any screen reads them.
 */
public final class PrefUtils {
  private static SharedPreferences prefs;

  public static void init(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
  }

  public static int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public static void putInt(String key, int value) {
    // apply writes to disk later, but a following getInt already sees the new value.
    prefs.edit().putInt(key, value).apply();
  }
}
