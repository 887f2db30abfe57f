// Stand-in for Tencent MMKV (com.tencent:mmkv is served, but it needs its native library, which
// can't load under Robolectric, this project's host): the same key-value store API over Android
// SharedPreferences, one preferences file per MMKV id. Values keep their type; reads with a
// different type than written give the default.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each id is opened once and cached in INSTANCES, backed by one SharedPreferences file whose name
 * comes from fileName. Every decode reads the whole file through getAll and checks the stored
 * type. Writes use commit, so each encode returns whether the write reached disk.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static Context appContext;
    private static String rootDir;

    private final String mmapID;
    private final SharedPreferences preferences;

    private MMKV(String mmapID, SharedPreferences preferences) {
        this.mmapID = mmapID;
        this.preferences = preferences;
    }

    /** Must be called once before any store is opened; gives the directory the stores live in. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (INSTANCES) {
            if (app != appContext) INSTANCES.clear(); // stores belong to one application's files
        }
        appContext = app;
        // Only reported to callers: MMKV keeps its memory-mapped files in this directory, but this
        // stub stores nothing here, because its data lives in SharedPreferences files.
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, appContext.getSharedPreferences(fileName(mmapID), Context.MODE_PRIVATE));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    /** A preferences file name for an id; ids may hold ':' and '/', which file names can't. */
    private static String fileName(String mmapID) {
        StringBuilder name = new StringBuilder("mmkv_");
        for (int i = 0; i < mmapID.length(); i++) {
            char c = mmapID.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_') {
                name.append(c);
            } else {
                name.append('%').append(String.format("%04x", (int) c));
            }
        }
        return name.toString();
    }

    public String mmapID() {
        return mmapID;
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, @Nullable String value) {
        if (value == null) {
            return preferences.edit().remove(key).commit();
        }
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, @Nullable Set<String> value) {
        if (value == null) {
            return preferences.edit().remove(key).commit();
        }
        return preferences.edit().putStringSet(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    @Nullable
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    @Nullable
    public String decodeString(String key, @Nullable String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof Set ? (Set<String>) value : null;
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public void removeValueForKey(String key) {
        preferences.edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    @Nullable
    public String[] allKeys() {
        Set<String> keys = preferences.getAll().keySet();
        return keys.isEmpty() ? null : keys.toArray(new String[0]);
    }

    public long count() {
        return preferences.getAll().size();
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }
}
