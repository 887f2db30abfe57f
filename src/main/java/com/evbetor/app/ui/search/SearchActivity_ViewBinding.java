/*
 * Binds SearchActivity's search field, toolbar and cancel view by id and nulls them on unbind.
 * When only the activity is given, it reads from the window decor view.
 */
package com.evbetor.app.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.c;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mEditText = c.c(source, R.id.search_view, "field 'mEditText'", EditText.class);
        target.mViewToolbar = c.c(source, R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
        // The cancel view is bound as a plain View, because SearchActivity uses only its
        // visibility, clicks and identity.
        target.mViewCancel = c.a(source, R.id.search_view_cancel, "field 'mViewCancel'");
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Unlike ReadLogActivity's binding, a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mViewToolbar = null;
        target.mViewCancel = null;
    }
}
