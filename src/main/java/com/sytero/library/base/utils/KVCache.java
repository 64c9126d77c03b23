/*
 * Keeps boolean flags in a private SharedPreferences file named kv_cache, which each call fetches
 * through the application context.
 */
package com.sytero.library.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** 键值缓存（SharedPreferences） */
public class KVCache {
    private static SharedPreferences preferences() {
        return Utils.getContext().getSharedPreferences("kv_cache", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // Keys that were never written read as false.
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk asynchronously.
        preferences().edit().putBoolean(key, value).apply();
    }
}
