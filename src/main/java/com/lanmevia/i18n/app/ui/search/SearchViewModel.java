package com.lanmevia.i18n.app.ui.search;

import com.elritix.data.RecommendDataRepository;
import com.elritix.data.search.SearchRepository;
import com.lanmevia.i18n.app.ui.DisposableHolder;

/**
 * Holds the search repositories and the subjects that SearchResultConsumer feeds. capacityHint is
 * passed straight to DisposableHolder.
 */
public final class SearchViewModel extends DisposableHolder {
  public SearchRepository searchRepository;
  public RecommendDataRepository localDataSource;
  public io.reactivex.subjects.c_2 resultSubject;
  public io.reactivex.subjects.c_2 statusSubject;
  public io.reactivex.subjects.c_2 suggestSubject;
  public io.reactivex.disposables.a_2 disposables;

  public SearchViewModel(int capacityHint) {
    super(capacityHint);
  }

}
