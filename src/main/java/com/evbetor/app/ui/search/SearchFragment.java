/*
 * Shows paged search results for one keyword in a list with loading, empty and error states.
 * onCreate starts a search for the argument keyword. onCreateView builds the view once and
 * subscribes the adapter to searchResultSubject. It also routes keyword changes through
 * SearchKeywordFunction and load-more requests through LoadMoreFunction. onDestroyView only
 * detaches the cached view so later onCreateView calls return it, and the subscriptions end only
 * in onDestroy.
 */
package com.evbetor.app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ErrorMessages;
import com.evbetor.app.injection.RepositoryProvider;
import resource.EmptyState;
import resource.ErrorState;
import resource.LoadingState;
import resource.SuccessState;
import com.evbetor.app.widget.StatusLayoutHelper;
import app.client.core.ui.search.LoadMoreFilter;
import app.client.core.ui.search.LoadMoreFunction;
import app.client.core.ui.search.SearchKeywordFilter;
import app.client.core.ui.search.SearchKeywordFunction;
import app.client.core.ui.search.SearchResultClickListener;
import com.evbetor.app.view.manager.SpacingItemDecoration;
import app.client.core.ui.search.SearchViewModel;
import com.lanmevia.i18n.app.ui.search.SearchBookResult;
import com.lanmevia.i18n.app.ui.search.SearchResultAdapter;

import butterknife.ButterKnife;

import com.elritix.common.transform.RxEventBus;
import com.evbetor.app.util.CommonUtils;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Shows paged results for one keyword. New keywords arrive as "search_keyword" events of
 * RxEventBus while the fragment is resumed.
 */
public class SearchFragment extends Fragment {
    public static final String TAG = SearchFragment.class.getName();
    public String keyword;
    public StatusLayoutHelper statusController;
    public RecyclerView mSearchList;
    public NewStatusLayout mStatusLayout;
    public SearchResultAdapter adapter;
    public View rootView;
    public SearchViewModel presenter;
    public CompositeDisposable disposables;
    /**
     * Null until the first onResume, and onPause disposes it, so onPause depends on onResume
     * having run first.
     */
    public Disposable keywordEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, keyword stays null and is still passed to search below.
            keyword = args.getString("args_keyword", "");
        }
        disposables = new CompositeDisposable();
        presenter = new SearchViewModel(RepositoryProvider.provideSearchStore());
        presenter.search(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the same view with its
        // existing subscriptions, so none are added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_result_frag, container, false);

            ButterKnife.bind(this, rootView);

            mSearchList.addItemDecoration(new SpacingItemDecoration(17));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            mSearchList.setLayoutManager(layoutManager);
            adapter = new SearchResultAdapter();
            mSearchList.setAdapter(adapter);
            adapter.bindToRecyclerView(mSearchList);
            adapter.setEnableLoadMore(true);
            StatusLayoutHelper controller = new StatusLayoutHelper(mStatusLayout);
            // Retry re-emits the current keyword so the search runs again.
            controller.setRetryListener(v -> {
                // statusController is read when retry is tapped, after it has been assigned below;
                // if keywordSubject has no value, only the loading view appears.
                statusController.showLoading();
                SearchViewModel p = presenter;
                String keyword = p.keywordSubject.getValue();
                if (keyword != null) {
                    p.keywordSubject.onNext(keyword);
                }
            });
            statusController = controller;

            adapter.setOnLoadMoreListener(() -> {
                SearchViewModel p = presenter;
                // The current item count is the offset for the next page: with 20 books shown,
                // LoadMoreFunction receives 20.
                int page = adapter.getData().size();
                Disposable disposable = p.keywordChanges()
                        .filter(LoadMoreFilter.INSTANCE)
                        .switchMap(new LoadMoreFunction(p, page))
                        .subscribe();
                // Owned by the view model's container, which onDestroy clears.
                p.addDisposable(disposable);
            }, mSearchList);


            mSearchList.addOnItemTouchListener(new SearchResultClickListener(this));

            // hide() exposes the subject without letting subscribers push into it, and the states
            // are handled on the main thread.
            Disposable disposable = presenter.searchResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(state -> {
                        Object status = state.getStatus();
                        if (status instanceof SuccessState) {
                            statusController.showContent();
                            SearchBookResult data = state.getData();
                            // Books are appended, so each page adds to the rows already shown;
                            // only the Loading and Empty states clear the list.
                            adapter.addData(data.getBooks());
                            // Load-more stops once the server has no further page.
                            if (!data.getMore()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (status instanceof ErrorState) {
                            // When rows are already shown, an error keeps them and only marks
                            // load-more as failed; the full error view appears only for an empty
                            // list.
                            if (adapter.getData().isEmpty()) {
                                statusController.showError();
                            }
                            adapter.loadMoreFail();
                            ErrorState errorState = (ErrorState) status;
                            // ErrorMessages turns the code and message into the text of a toast,
                            // which is shown for every error.
                            String msg = ErrorMessages.getMessage(requireContext(), errorState.getCode(), errorState.getMessage());
                            CommonUtils.showToast(getContext(), msg);
                        } else if (status instanceof LoadingState) {
                            // A new search wipes the old rows before its results arrive.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            statusController.showLoading();
                        } else if (status instanceof EmptyState) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            statusController.showEmpty();
                        }
                    })
                    .subscribe();

            disposables.add(disposable);

            SearchViewModel p = presenter;
            // Each keyword change passing SearchKeywordFilter is switched to
            // SearchKeywordFunction, and switchMap drops a search still running when a newer
            // keyword arrives.
            Disposable disposable2 = p.keywordChanges()
                    .filter(SearchKeywordFilter.INSTANCE)
                    .switchMap(new SearchKeywordFunction(p))
                    .subscribe();
            p.addDisposable(disposable2);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old container so the next onCreateView can return it
        // into a new one; removeAllViews empties that parent of every child, not just this view.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's container holds the keyword and load-more subscriptions. This
        // fragment's holds the result subscription. Both outlive the view, which is cached and
        // returned again without subscribing anew.
        presenter.clearDisposables();
        // clear() disposes the result subscription but leaves the container usable.
        disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Bus keywords stop here while the fragment is not resumed, and onResume subscribes again.
        keywordEvents.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event payloads are cast to String, so any other payload on this channel fails the cast.
        keywordEvents = RxEventBus.INSTANCE.register("search_keyword", event -> (String) event)
                .subscribe(this::onReceiveKeyword);
    }

    public void onReceiveKeyword(String keyword) {
        // Empty keywords are ignored and the current results stay on screen.
        if (keyword.isEmpty()) {
            return;
        }
        presenter.search(keyword);
        statusController.showLoading();
    }
}
