package com.evbetor.app.ui.booktopic.booktopiclist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.platform.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicListActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        h1.a.a.e.a.a.a(window, true);
        getSupportFragmentManager().a()
                .a(android.R.id.content, TopicFragment.Companion.newInstance(getIntent().getIntExtra("ID", 0)), null)
                .a();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, int id) {
            if (context == null) {
                Intrinsics.a("context");
                throw null;
            }
            Intent intent = new Intent(context, TopicListActivity.class);
            intent.putExtra("ID", id);
            context.startActivity(intent);
        }
    }
}
