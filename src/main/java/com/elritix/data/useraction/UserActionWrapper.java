/*
 * The constructor chosen sets the id and what payload and callback hold. The int constructor fills
 * id 4 with two zeroed counters. The ObjectHolder constructor runs the id 6 probe once, at
 * construction. The single-Object constructor makes id 7 with an empty list. appendParam adds
 * "name=value" strings to that list, and toString joins them. For id 0, getApi and getDatabase
 * cast holders that RepositoryProvider must set first; until then getApi fails on null.
 */
package com.elritix.data.useraction;

import android.content.Context;

import app.user.ApiHolder;
import app.util.workers.ObjectHolder;

import com.elritix.common.network.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import service.ServiceHolder;

/**
 * One class fills several unrelated roles, chosen by id. The id decides how payload and callback
 * are typed: 0 is the user-action store, 4 holds two counters, 6 is the platform probe and 7
 * builds toString text.
 */
public final class UserActionWrapper {
    public final int id;
    public Object payload;
    public Object callback;

    // Id 0, the user-action store: RepositoryProvider sets its remote side (the service holder of
    // the shared ApiClient) and its local side (the holder of the user-action database).
    public Object serviceHolder;
    public Object nativeDriverHolder;

    public ApiClient getApi() {
        return ((ServiceHolder) serviceHolder).getClient();
    }

    public ApiHolder getDatabase() {
        return (ApiHolder) nativeDriverHolder;
    }

    public UserActionWrapper(Object callback, int id, Object payload) {
        this.id = id;
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * Works only while callback is an ArrayList, as the id 7 constructor sets up; for id 4 the
     * cast fails on its AtomicInteger.
     */
    public void appendParam(Object value, String name) {
        String entry = name + "=" + value;
        ArrayList entries = (ArrayList) callback;
        entries.add(entry);
    }


    @Override // java.lang.Object
    public final String toString() {
        switch (this.id) {
            case 7:
                // Example: a payload of class Foo with entries "a=1" and "b=2" gives "Foo{a=1,
                // b=2}"; an empty list gives "Foo{}". No separator is added after the last entry.
                StringBuilder builder = new StringBuilder(100);
                builder.append(payload.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList) callback;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) entries.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            // Ids other than 7 fall back to Object's default class@hash text.
            default:
                return super.toString();
        }
    }

    /**
     * Id 4 gets two counters starting at zero; every other id leaves payload and callback null.
     */
    public UserActionWrapper(int id) {
        this.id = id;
        switch (id) {
            case 4:
                callback = new AtomicInteger();
                payload = new AtomicInteger();
                return;
            default:
                return;
        }
    }

    public UserActionWrapper(ObjectHolder objectHolder) {
        this.id = 6;
        Context context = (Context) objectHolder.primary;
        int unityVersionId = context.getResources().getIdentifier("com.google.firebase.crashlytics.unity_version", "string", context.getPackageName());
        // getIdentifier returns 0 when no such string resource exists, so a nonzero id means the
        // resource is present, and its text becomes payload.
        if (unityVersionId != 0) {
            callback = "Unity";
            payload = context.getResources().getString(unityVersionId);
            return;
        }
        Context assetContext = (Context) objectHolder.primary;
        boolean hasAssets = assetContext.getAssets() != null;
        // Cleared here so that, when neither marker is found, both fields end up null.
        callback = null;
        payload = null;
        if (hasAssets) {
            // a Flutter build ships this asset
            try {
                // Only whether the asset opens matters; the stream is closed at once, and an
                // IOException leaves both fields null.
                InputStream stream = assetContext.getAssets().open("flutter_assets/NOTICES.Z");
                if (stream != null) {
                    stream.close();
                }
                callback = "Flutter";
                payload = null;
            } catch (IOException ignored) {
            }
        }
    }

    public UserActionWrapper(Object payload) {
        this.id = 7;
        this.payload = payload;
        this.callback = new ArrayList();
    }

}
