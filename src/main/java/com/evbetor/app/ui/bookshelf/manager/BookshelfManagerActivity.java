/*
 * Hosts the shelf manager fragment full-screen in the activity's content area and offers a static
 * start helper.
 */
package com.evbetor.app.ui.bookshelf.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.lanmevia.i18n.app.BaseActivity;

public class BookshelfManagerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(android.R.id.content,
                    new BookshelfManagerFragment(),
                    BookshelfManagerFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BookshelfManagerActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, as back, yet every item is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
