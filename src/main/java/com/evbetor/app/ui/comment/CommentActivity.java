/*
 * Opens a comment screen for one book. start packs the book id and an optional selected position
 * into the intent, and onCreate reads both back and hands them to a new CommentFragment that fills
 * the window content.
 */
package com.evbetor.app.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.platform.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        h1.a.a.e.a.a.a(window, true);
        // Missing extras fall back to 0 for both the book id and the position.
        int id = getIntent().getIntExtra("book_id", 0);
        int position = getIntent().getIntExtra("select_position", 0);
        getSupportFragmentManager().a()
                .a(android.R.id.content, CommentFragment.Companion.newInstance(id, position), null)
                .a();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, int id, Integer selectPosition) {
            if (context == null) {
                Intrinsics.a("context");
                throw null;
            }
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("book_id", id);
            // A null selectPosition is stored as a null extra, which getIntExtra reads back as the
            // default 0.
            intent.putExtra("select_position", selectPosition);
            context.startActivity(intent);
        }
    }
}
