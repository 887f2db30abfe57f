/*
 * Hosts the book topic fragment as the whole window content; the Companion's start opens it from
 * any context after rejecting a null one.
 */
package com.evbetor.app.ui.booktopic;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.platform.base.BaseActivity;
import com.support.tools.util.RxUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookTopicActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        h1.a.a.e.a.a.a(window, true);
        // Adds a new BookTopicFragment to the content view each time onCreate runs.
        getSupportFragmentManager().a()
                .a(android.R.id.content, BookTopicFragment.Companion.newInstance(), null)
                .a();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context) {
            if (context == null) {
                // A null context is reported through Intrinsics, and the throw means it never
                // reaches the start call.
                Intrinsics.a("context");
                throw null;
            }
            RxUtils.startActivity(context, BookTopicActivity.class);
        }
    }
}
