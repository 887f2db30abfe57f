/*
 * Stores key-value pairs for one named SharedPreferences file, except that long values go to the
 * sync_cross_process database table reached through DatabaseHolder. Strings, ints, floats and
 * booleans are read and written straight through the preferences file. getLong2 checks the
 * preferences first and copies any value it finds into the table, while putLong clears the
 * preference entry only after the table write succeeds. Every call fetches the preferences anew
 * from the context.
 */
package com.qiyukf.nimlib.ipc.cp.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.work.impl.e_2;

import com.qiyukf.nimlib.g.DatabaseHolder;
import com.qiyukf.nimlib.g.a.SqlEscaper;

public abstract class CrossProcessStore implements KeyValueStore {
    /**
     * Rows pair a key with a long_value; queryLong reads them and insertLongToDb writes them.
     */
    private static final String TABLE_NAME = "sync_cross_process";
    private final Context context;
    private final String prefsName;

    public CrossProcessStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private static long queryLong(String str) {
        // -1 comes back when the cursor is null, there is no row, or the query throws, so a stored
        // -1 looks the same as a missing key.
        long j = -1;
        Cursor cursor = null;
        try {
            cursor = DatabaseHolder.getInstance().getDatabase().rawQuery("SELECT long_value FROM " + TABLE_NAME + " where key='" + SqlEscaper.escape(str) + "'");
            // Only the first row is read.
            if (cursor != null && cursor.moveToNext()) {
                j = cursor.getLong(0);
            }
        } catch (Exception th) {
            th.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when the query or getLong throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return j;
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final boolean supportsSync() {
        return true;
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putString2(String str, String str2) {
        getPreferences().edit().putString(str, str2).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final int getInt2(String str) {
        // Missing keys read as 0, 0.0f or false, never as null.
        return getPreferences().getInt(str, 0);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final float getFloat2(String str) {
        return getPreferences().getFloat(str, 0.0f);
    }

    // Longs are kept in the database; a value still found in the preferences is moved there.
    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final long getLong2(String str) {
        long j = getPreferences().getLong(str, -1);
        // -1 is the preferences default, so the table is asked instead. For example, a key saved
        // with putLong(k, 5) has already been removed from the preferences, so this branch finds 5
        // in the table.
        if (j == -1) {
            j = queryLong(str);
        } else {
            // The preference value is returned either way; putLong drops it from the preferences
            // only if the table insert succeeds.
            putLong(str, j);
        }
        return j;
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void remove2(String str) {
        getPreferences().edit().remove(str).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public String getString2(String str, String str2) {
        return getPreferences().getString(str, str2);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final boolean getBoolean2(String str) {
        return getPreferences().getBoolean(str, false);
    }

    private SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return this.context.getSharedPreferences(this.prefsName, 0);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putBoolean2(String str, boolean z) {
        getPreferences().edit().putBoolean(str, z).apply();
    }

    /**
     * Returns true only after execSQL ran and the transaction was marked successful; any exception
     * is printed and gives false.
     */
    private static boolean insertLongToDb(String str, long j) {
        String sql = androidx.privacysandbox.ads.adservices.java.internal.a_2.p(e_2.m("INSERT OR REPLACE INTO ", TABLE_NAME,
                " (key, long_value) VALUES ('", SqlEscaper.escape(str), "', '"), j, "')");
        DatabaseHolder.getInstance().getDatabase().beginTransaction();
        try {
            DatabaseHolder.getInstance().getDatabase().execSQL(sql);
            DatabaseHolder.getInstance().getDatabase().setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // insert is rolled back.
            DatabaseHolder.getInstance().getDatabase().endTransaction();
        }
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putInt2(String str, int i) {
        getPreferences().edit().putInt(str, i).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putFloat2(String str, float f) {
        getPreferences().edit().putFloat(str, f).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putLong(String str, long j) {
        // If the insert fails, the preference copy stays, so getLong2 still returns the old value.
        if (insertLongToDb(str, j)) {
            getPreferences().edit().remove(str).apply();
        }
    }
}
