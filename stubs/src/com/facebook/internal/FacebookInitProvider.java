// Stand-in for the Facebook SDK core's start-up provider (com.facebook.internal.FacebookInitProvider of
// com.facebook.android:facebook-core), which the SDK's manifest registers so that the SDK is initialised
// with the application context before Application.onCreate. Nothing is sent to Facebook.
package com.facebook.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.facebook.FacebookSdk;

public final class FacebookInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        FacebookSdk.sdkInitialize(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
