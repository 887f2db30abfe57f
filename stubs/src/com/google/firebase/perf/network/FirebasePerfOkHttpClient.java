// Stand-in for Firebase Performance's OkHttp hooks (com.google.firebase:firebase-perf is served
// only as 22.0.5, whose dependencies need a newer Kotlin than this build's): runs the call as OkHttp
// does, without recording network traces (they would be sent to Firebase's servers).
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
