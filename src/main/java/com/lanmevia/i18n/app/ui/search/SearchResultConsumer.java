package com.lanmevia.i18n.app.ui.search;

import java.util.List;

import io.reactivex.functions.Consumer;
import app.model.SearchRecommendInfo;

/**
 * Pushes repository emissions into the view model's subjects, chosen by type. Type 0 goes to the
 * search history, 1 to the hot words, and any other type to the recommendation. A value of the wrong type
 * throws ClassCastException.
 */
public final class SearchResultConsumer implements Consumer<Object> {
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
        viewModel.getRecommendSubject().onNext(searchRecommendInfo);
        break;
      }
      case 1: {
        List list = (List) value;
        viewModel.getHotSearchWords().onNext(list);
        break;
      }
      case 0: {
        List list = (List) value;
        viewModel.getSearchHistorySubject().onNext(list);
        break;
      }
    }
  }
}
