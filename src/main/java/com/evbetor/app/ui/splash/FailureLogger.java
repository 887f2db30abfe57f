/*
 * Shared single-instance failure listener that prints the reported exception's stack trace.
 * SplashActivity attaches it to its dynamic-link task.
 */
package com.evbetor.app.ui.splash;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class FailureLogger implements OnFailureListener {
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        if (exc != null) {
            exc.printStackTrace();
        } else {
            Intrinsics.checkNotNullParameter(exc, "e");
            throw null;
        }
    }
}
