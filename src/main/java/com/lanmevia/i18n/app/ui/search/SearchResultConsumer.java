package com.lanmevia.i18n.app.ui.search;

import java.util.List;

import consumer.ItemConsumer;
import app.model.SearchRecommendInfo;

/**
 * Pushes repository emissions into the view model's subjects, chosen by type. Type 0 goes to
 * results, 1 to the status list, and any other type to suggestions. A value of the wrong type
 * throws ClassCastException.
 */
public final class SearchResultConsumer implements ItemConsumer {
  public final int type;
  public final SearchViewModel viewModel;

  public SearchResultConsumer(SearchViewModel viewModel, int type) {
    this.type = type;
    this.viewModel = viewModel;
  }

  @Override public final void accept(Object value) {
    switch (type) {
      default: {
        SearchRecommendInfo searchRecommendInfo = (SearchRecommendInfo) value;
        viewModel.suggestSubject.onNext(searchRecommendInfo);
        break;
      }
      case 1: {
        List list = (List) value;
        viewModel.statusSubject.onNext(list);
        break;
      }
      case 0: {
        List list = (List) value;
        viewModel.resultSubject.onNext(list);
        break;
      }
    }
  }
}
