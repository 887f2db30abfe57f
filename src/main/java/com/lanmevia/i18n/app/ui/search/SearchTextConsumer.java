/*
 * Handles text and editor-action streams from SearchActivity, picking the action by type. Type 0
 * shows the cancel button only while the field has text, and type 1 passes each text to
 * onKeywordChanged. Type 2 starts a search in the result fragment when that fragment is showing
 * and the text is not empty. Any other type treats the value as an editor action, submits the
 * field's current text and clears focus.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Consumer;

public final class SearchTextConsumer implements Consumer<Object> {
  public final int type;
  public final SearchActivity activity;

  public SearchTextConsumer(SearchActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override public final void accept(Object value) {
    SearchActivity searchActivity = activity;
    switch (type) {
      case 0: {
        CharSequence text = (CharSequence) value;
        int requestCode = SearchActivity.REQUEST_CODE;
        // Any non-empty text, even a single space, counts as text here.
        if (text.length() > 0) {
          searchActivity.cancelView.setVisibility(View.VISIBLE);
        } else {
          searchActivity.cancelView.setVisibility(View.GONE);
        }
        break;
      }
      case 1: {
        CharSequence text = (CharSequence) value;
        int requestCode = SearchActivity.REQUEST_CODE;
        searchActivity.onKeywordChanged(text);
        break;
      }
      case 2: {
        CharSequence text = (CharSequence) value;

        Fragment resultFragment = searchActivity.resultFragment;
        // resultFragment may be null or hidden, and in either case the text is dropped without a
        // search.
        if (resultFragment != null && resultFragment.isVisible()) {
          SearchResultFragment fragment = searchActivity.resultFragment;
          String term = text.toString();

          // An empty term triggers neither the loading view nor a search, so clearing the field
          // does not reload the results.
          if (!term.isEmpty()) {
            // The loading state is shown before searchKeyword runs, so it covers the wait for
            // results.
            fragment.statusHelper.showLoading();
            fragment.searchKeyword(term);
          }
        }
        break;
      }
      default: {
        // The value must be an Integer, but its action id is not read, so every editor action is
        // handled the same way.
        Integer actionId = (Integer) value;

        searchActivity.searchView.getText().toString();
        // Reads the field itself rather than the emitted value, so the text submitted is the text
        // present at the time of the action.
        searchActivity.onKeywordChanged(searchActivity.searchView.getText());
        // Clearing focus after the submit ends editing in the field.
        searchActivity.searchView.clearFocus();
        break;
      }
    }
  }
}
