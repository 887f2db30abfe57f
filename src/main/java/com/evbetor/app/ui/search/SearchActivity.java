/*
 * Search screen in which an EditText drives a container. The container shows SearchHintFragment
 * until a keyword is entered, then a SearchFragment for that keyword. Typing toggles the cancel
 * button. After a 500 ms step it passes the text to showSearchFragment and posts it as
 * SearchEvent.KEYWORD, and the IME search action opens results and drops focus. Losing focus saves
 * the trimmed keyword to history through the view model, and onHistoryEvent refills the field from
 * a chosen history keyword.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.client.core.BaseActivity;
import app.client.core.injection.ServiceLocator;
import app.client.core.ui.search.SearchViewModel;

import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.k.a.d.c;
import h.k.a.d.d;
import h.o.b.h_2;

import java.util.concurrent.TimeUnit;

import q0.m.d.o;
import q0.m.d.y;

import w0.c.c0.a;
import w0.c.c0.b;

import y0.q.a.l;

public class SearchActivity extends BaseActivity {
    public View mViewCancel;
    public Toolbar mViewToolbar;
    public EditText mEditText;
    public a disposables = new a();
    /**
     * Created in onCreate before the views are bound; in this class it is used only to store
     * history keywords.
     */
    public SearchViewModel presenter;

    public static void start(Context context) {
        h.b.b.a.a.a(context, SearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        presenter = new SearchViewModel(ServiceLocator.searchRepository());
        ButterKnife.bind(this);

        // Cancel empties the field but keeps focus on it, so clearing the text does not go through
        // the focus-loss history save.
        mViewCancel.setOnClickListener(v -> {
            mEditText.setText("");
            mEditText.requestFocus();
            h.j.a.c.e.l.x.c.a(mEditText, true);
        });

        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mViewToolbar.setNavigationOnClickListener(v -> onBackPressed());


        // Each text change first shows or hides cancel by its length, then after the 500 ms step
        // reaches showSearchFragment and is posted as SearchEvent.KEYWORD.
        b disposable = new d(mEditText)
                .b(s -> mViewCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE))
                .a(500, TimeUnit.MILLISECONDS, w0.c.b0.c.a.a())
                .b(this::showSearchFragment)
                .c(s -> h.j.a.c.e.l.x.c.a().a(SearchEvent.KEYWORD.setKeyword(s)));

        disposables.c(disposable);

        // Only the IME search action passes this predicate; other editor actions are ignored.
        b disposable2 = new c(mEditText, (l<Integer, Boolean>) i -> i == EditorInfo.IME_ACTION_SEARCH)
                .b(i -> {
                    mEditText.getText().toString();
                    showSearchFragment(mEditText.getText());
                    // Clearing focus fires the focus listener below, which stores the keyword in
                    // history.
                    mEditText.clearFocus();
                })
                .e();

        disposables.c(disposable2);

        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Text is saved only if it is non-empty after trimming: "  tea " saves "tea",
                // while "   " saves nothing.
                String kw = mEditText.getText().toString().trim();
                if (!kw.isEmpty()) {
                    presenter.addHistory(kw);
                }
                h.j.a.c.e.l.x.c.a(mEditText, false);
            }
        });

        o fragmentManager = getSupportFragmentManager();
        // Reuses a hint fragment already registered under its tag, such as one restored after
        // recreation, so a second instance is not created.
        Fragment fragment = fragmentManager.b(SearchHintFragment.TAG);
        y transaction = new q0.m.d.a(fragmentManager);
        transaction.a(R.id.container, fragment != null ? fragment : new SearchHintFragment(), SearchHintFragment.TAG);
        transaction.a();
    }


    @Override
    public void onBackPressed() {
        // The field is cleared only after the superclass has handled Back.
        super.onBackPressed();
        mEditText.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.a();
    }

    /**
     * A non-empty keyword adds a SearchFragment only when none is registered under its tag, so a
     * later keyword leaves the existing fragment in place. Empty text calls q() on the fragment
     * manager instead.
     */
    public final void showSearchFragment(CharSequence s) {
        o fragmentManager = getSupportFragmentManager();
        if (s.length() > 0) {
            mViewCancel.setVisibility(View.VISIBLE);
            if (fragmentManager.b(SearchFragment.TAG) != null) {
                return;
            }

            y transaction = new q0.m.d.a(fragmentManager);
            Fragment fragment = new SearchFragment();
            Bundle args = new Bundle(1);
            // The keyword travels under args_keyword, the key that SearchFragment.onCreate reads.
            args.putString("args_keyword", s.toString());
            fragment.setArguments(args);
            transaction.a(R.id.container, fragment, SearchFragment.TAG);
            // SearchFragment.TAG is used both as the fragment's tag and as the argument to this
            // second a(...) call on the transaction.
            transaction.a(SearchFragment.TAG);
            transaction.a();
        } else {
            fragmentManager.q();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Drop the search field's focus when a touch ends outside it and its cancel button.
        if (ev.getAction() == MotionEvent.ACTION_UP && mEditText.isFocused()) {
            ViewGroup vp = (ViewGroup) getWindow().getDecorView();
            // The view that x1.a gives for the decor view and the touch point is compared with the
            // field and the cancel button. Tapping cancel therefore keeps focus, while any other
            // tap drops it, which in turn saves history.
            View v = x1.a(vp, (int) ev.getX(), (int) ev.getY());
            if (v != mEditText && v != mViewCancel) {
                mEditText.clearFocus();
            }
        }

        // The event is always passed on, whether or not focus was dropped.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        h.j.a.c.e.l.x.c.a().c(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        h.j.a.c.e.l.x.c.a().b(this);
    }

    @h_2
    public void onHistoryEvent(HistoryEvent event) {
        // Focus is requested first, then the history keyword fills the field with the cursor
        // placed after its last character.
        mEditText.requestFocus();
        mEditText.setText(event.getKeyword());
        mEditText.setSelection(event.getKeyword().length());
    }

    /**
     * Single-constant enum: setKeyword overwrites the one shared KEYWORD instance's field and
     * returns it, so every holder of KEYWORD reads the last keyword set.
     */
    public enum SearchEvent {
        KEYWORD;

        public String keyword;

        public String getKeyword() {
            return keyword;
        }

        public SearchEvent setKeyword(CharSequence keyword) {
            this.keyword = keyword.toString();
            return this;
        }
    }

    /**
     * Uses the same shared-instance pattern as SearchEvent and is the type onHistoryEvent
     * receives.
     */
    public enum HistoryEvent {
        EVENT;

        public String keyword;

        public String getKeyword() {
            return keyword;
        }

        public HistoryEvent setKeyword(CharSequence keyword) {
            this.keyword = keyword.toString();
            return this;
        }
    }
}
