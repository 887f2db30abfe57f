/*
 * Hosts one of two record lists, chosen by the integer "recordType" intent extra. Value 2 shows a
 * RewardFragment under the expense-log title, and value 3 shows a ChapterSubscribeFragment for the
 * book id carried in the intent. The Companion methods build those intents, so the numbers they
 * put in must match the switch cases in onCreate. The toolbar's up button is routed to
 * onBackPressed.
 */
package com.evbetor.app.ui.accountcenter.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.ui.accountcenter.record.reward.RewardFragment;
import com.evbetor.app.ui.accountcenter.record.subscribe.ChapterSubscribeFragment;
import com.lanmevia.i18n.app.R;

import core.ui.base.BaseActivity;
import core.ui.base.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_book_subscribe);
        setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            // The extra is read with default -1, so a missing or unknown recordType matches
            // neither case and leaves the title unchanged; this block runs only when an action bar
            // exists.
            switch (getIntent().getIntExtra("recordType", -1)) {
                case 2:
                    Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "it");
                    supportActionBar.setTitle(getString(R.string.title_expense_log));
                    break;
                case 3:
                    Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "it");
                    supportActionBar.setTitle(getString(R.string.chapter_subscribe_title));
                    break;
            }
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
        Fragment fragment;
        // The same extra is switched on again, separately from the title block, so the fragment is
        // chosen even when getSupportActionBar() returns null. For any value other than 2 or 3
        // nothing is added and an empty transaction is committed.
        switch (getIntent().getIntExtra("recordType", -1)) {
            case 2:
                fragment = new RewardFragment();
                beginTransaction.add(R.id.container, fragment, null);
                break;
            case 3:
                fragment = new ChapterSubscribeFragment();
                Bundle bundle2 = new Bundle();
                // The book id is copied from the launching intent into the fragment's arguments
                // under the same "bookId" key; startForBook is the path that sets it.
                bundle2.putString("bookId", getIntent().getStringExtra("bookId"));
                fragment.setArguments(bundle2);
                beginTransaction.add(R.id.container, fragment, null);
                break;
        }
        beginTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer num;
        if (item != null) {
            num = Integer.valueOf(item.getItemId());
        } else {
            num = null;
        }
        // Only the home (up) item triggers back navigation, but every item, including home, is
        // still passed to the superclass, and its return value is what the method reports.
        if (num != null && num.intValue() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The HashMap is created lazily on the first lookup. If findViewById returns null, that null
     * is stored, but the next get also yields null, so the id is simply looked up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Tags the intent with recordType 3 and the non-null book id, which onCreate forwards to
         * ChapterSubscribeFragment.
         */
        public final void startForBook(Context context, String str) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(str, "bookId");
            Intent intent = new Intent(context, RecordActivity.class);
            intent.putExtra("recordType", 3);
            intent.putExtra("bookId", str);
            context.startActivity(intent);
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, RecordActivity.class);
            // recordType 2 selects the reward list; no book id is passed because RewardFragment
            // receives no arguments.
            intent.putExtra("recordType", 2);
            context.startActivity(intent);
        }
    }
}
