package com.evbetor.app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.error.ErrorMessages;
import app.client.core.injection.ServiceLocator;
import app.client.core.resource.ResourceState2;
import app.client.core.status.StatusLayoutHelper;
import app.client.core.ui.search.LoadMoreFilter;
import app.client.core.ui.search.LoadMoreFunction;
import app.client.core.ui.search.SearchKeywordFilter;
import app.client.core.ui.search.SearchKeywordFunction;
import app.client.core.ui.search.SearchResultClickListener;
import app.client.core.ui.search.SearchResultDivider;
import app.client.core.ui.search.SearchViewModel;
import app.domain.model.entity.HistoryPage;

import butterknife.ButterKnife;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;
import h.o.b.h_2;

import w0.c.c0.a;
import w0.c.c0.b;

/**
 * Shows paged results for one keyword. New keywords arrive as SearchEvent while the fragment is
 * resumed.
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
    public a disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the keyword stays null. The "" default applies only when arguments
        // exist but lack the key.
        if (args != null) {
            keyword = args.getString("args_keyword", "");
        }
        disposables = new a();
        presenter = new SearchViewModel(ServiceLocator.searchRepository());
        presenter.search(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached. Adapter, listeners and subscriptions are set up only on the
        // first inflation, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_result_frag, container, false);

            ButterKnife.bind(this, rootView);

            mSearchList.addItemDecoration(new SearchResultDivider(this));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            mSearchList.setLayoutManager(layoutManager);
            adapter = new SearchResultAdapter();
            mSearchList.setAdapter(adapter);
            adapter.bindToRecyclerView(mSearchList);
            adapter.setEnableLoadMore(true);
            StatusLayoutHelper controller = new StatusLayoutHelper(mStatusLayout);
            // Retry re-emits the current keyword so the search runs again.
            controller.setOnRetryClickListener(v -> {
                statusController.statusLayout.showLoading();
                SearchViewModel p = presenter;
                String k = p.keywordSubject.h();
                if (k != null) {
                    p.keywordSubject.onNext(k);
                }
            });
            // Assigned after the retry listener is built. The listener reads the field only when
            // clicked, so it is set by then.
            statusController = controller;

            adapter.setOnLoadMoreListener(() -> {
                SearchViewModel p = presenter;
                // This is the count of loaded items, not a page number. With 40 items loaded, 40
                // is passed.
                int page = adapter.getData().size();
                b disposable = p.keywordChanges()
                        .a(LoadMoreFilter.INSTANCE)
                        .a(new LoadMoreFunction(p, page))
                        .e();
                // Owned by the view model's container, which onDestroyView clears.
                p.addDisposable(disposable);
            }, mSearchList);


            mSearchList.addOnItemTouchListener(new SearchResultClickListener(this));

            b disposable = h.b.b.a.a.a(presenter.searchResultSubject.a(), "mSearchResultSubject.hide()")
                    .b(state -> {
                        ResourceState2 status = state.status;
                        if (status instanceof ResourceState2.ResourceSuccess) {
                            statusController.statusLayout.showContent();
                            HistoryPage data = (HistoryPage) state.data;
                            adapter.addData(data.list);
                            // Load-more stops once the total is reached. With a total of 45, 45
                            // loaded ends paging, while 40 loaded allows another load.
                            if (data.total <= adapter.getData().size()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (status instanceof ResourceState2.ResourceError) {
                            // The full error screen appears only when nothing is listed. Otherwise
                            // existing results stay, and the footer shows the failure.
                            if (adapter.getData().isEmpty()) {
                                statusController.statusLayout.showError();
                            }
                            adapter.loadMoreFail();
                            ResourceState2.ResourceError errorState = (ResourceState2.ResourceError) state.status;
                            String msg = ErrorMessages.getMessage(requireContext(), errorState.code, errorState.message);
                            c.a(getContext(), (CharSequence) msg);
                        } else if (status instanceof ResourceState2.ResourceLoading) {
                            // Loading and empty both drop the old rows first, so a new keyword
                            // never appends to the previous results.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            statusController.statusLayout.showLoading();
                        } else if (status instanceof ResourceState2.ResourceEmpty) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            statusController.statusLayout.showEmpty();
                        }
                    })
                    .e();

            disposables.c(disposable);

            SearchViewModel p = presenter;
            b disposable2 = p.keywordChanges()
                    .a(SearchKeywordFilter.INSTANCE)
                    .a(new SearchKeywordFunction(p))
                    .e();
            p.addDisposable(disposable2);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model's container holds the keyword and load-more subscriptions. This
        // fragment's holds the result subscription.
        presenter.disposables.a();
        disposables.a();
        // The cached root is detached from its old parent so it can be returned again. Android
        // rejects adding a view that still has a parent.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        c.a().c(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        c.a().b(this);
    }

    @h_2
    public void onReceiveKeyword(SearchActivity.SearchEvent searchEvent) {
        // An empty keyword is ignored, and the current results stay visible.
        if (searchEvent.getKeyword().isEmpty()) {
            return;
        }
        presenter.search(searchEvent.getKeyword());
        statusController.statusLayout.showLoading();
    }
}
