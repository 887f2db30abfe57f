package com.evbetor.app.ui.bookshelf.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.reader.app.BaseActivity;
import com.shared.rx.util.RxUtils;

import q0.m.d.y;

public class BookshelfManagerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Places the manager fragment directly in the content view, tagged with its simple class
        // name.
        y fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.a(android.R.id.content,
                new BookshelfManagerFragment(),
                BookshelfManagerFragment.class.getSimpleName());
        fragmentTransaction.a();
    }

    public static void start(Context context) {
        RxUtils.startActivity(context, BookshelfManagerActivity.class);
    }

    /**
     * Home triggers back. Every item is reported as handled, whatever its id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
