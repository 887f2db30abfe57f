/*
 * Shows boutique topics in a pull-to-refresh list that loads more pages. The view model publishes
 * Resource values on mRecommendsList, and onCreateView subscribes to them on the main thread. Each
 * value reaches handleState, which switches the status layout between loading, content, error and
 * empty, feeds the adapter, and stops the refresh spinner. Pull-to-refresh, load-more, retry and
 * item clicks are handed to helper listeners bound to this fragment.
 */
package com.evbetor.app.ui.bookrecommend.boutique;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.client.app.ui.recommend.boutique.BoutiqueItemClickListener;
import base.client.app.ui.recommend.boutique.BoutiqueListConsumer;
import base.client.app.ui.recommend.boutique.BoutiqueLoadMoreListener;
import base.client.app.ui.recommend.boutique.BoutiqueRefreshConsumer;
import base.client.app.ui.recommend.boutique.BoutiqueRetryListener;
import base.client.app.ui.recommend.boutique.BoutiqueViewModel;
import base.repo.domain.model.Boutique;
import h.j.a.c.e.l.x.DateUtils2;

import butterknife.ButterKnife;

import com.elritix.data.CoreStore;
import com.elritix.data.RecommendDataRepository;
import com.evbetor.app.domain.Resource;
import com.evbetor.app.domain.ResourceState;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.view.manager.SpacingItemDecoration;
import com.evbetor.app.widget.StatusLayoutHelper;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BoutiqueFragment extends Fragment implements MainActivity.NavigationCallback {
    /**
     * Wraps the status layout; null until onCreateView creates it, and handleState depends on it.
     */
    public StatusLayoutHelper statusHelper;
    public HashMap _$_findViewCache;
    public CompositeDisposable disposables = new CompositeDisposable();
    public BoutiqueViewModel presenter;
    public BoutiqueAdapter adapter;

    /**
     * The view model and the adapter are made once per fragment, so they outlive any single view
     * that onCreateView builds.
     */
    public BoutiqueFragment() {
        CoreStore store = RepositoryProvider.coreStore;
        RecommendDataRepository repository = new RecommendDataRepository(store);
        this.presenter = new BoutiqueViewModel(repository);
        this.adapter = new BoutiqueAdapter();
    }

    /**
     * Maps one Resource state onto the screen. LOADING only shows the loading view and leaves the
     * refresh spinner as it is; SUCCESS, ERROR and COMPLETE each turn the spinner off.
     */
    public final void handleState(Resource<? extends List<Boutique>> resource) {
        ResourceState state = resource.status();
        switch (state) {
            case SUCCESS: {
                List<Boutique> list = resource.data();
                // A success with no data closes the load-more row and nothing else. Otherwise
                // setNewData replaces the adapter's contents outright, so the list must carry
                // every topic to show, not just the newest page.
                if (list == null) {
                    this.adapter.loadMoreEnd();
                } else {
                    this.statusHelper.showContent();
                    this.adapter.setNewData(list);
                    this.adapter.loadMoreComplete();
                }
                SwipeRefreshLayout swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.boutique_list_refresh);
                swipeRefreshLayout.setRefreshing(false);
                break;
            }
            case ERROR: {
                // The message is always toasted, but the full error view appears only when no card
                // is shown yet; cards already on screen stay, and the load-more row is marked
                // failed.
                DateUtils2.showToast(getContext(), resource.message());
                if (this.adapter.getDataCount() == 0) {
                    this.statusHelper.showError();
                }
                this.adapter.loadMoreFail();
                SwipeRefreshLayout swipeRefreshLayout2 = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.boutique_list_refresh);
                swipeRefreshLayout2.setRefreshing(false);
                break;
            }
            case LOADING: {
                this.statusHelper.showLoading();
                break;
            }
            case COMPLETE: {
                List<Boutique> list2 = resource.data();
                // COMPLETE always closes load-more; an empty list also switches the status layout
                // to its empty view.
                if (list2.isEmpty()) {
                    this.statusHelper.showEmpty();
                }
                SwipeRefreshLayout swipeRefreshLayout3 = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.boutique_list_refresh);
                swipeRefreshLayout3.setRefreshing(false);
                this.adapter.loadMoreEnd();
                break;
            }
            default:
                break;
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.presenter.attach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.boutique_frag, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // Stable ids are turned on before setAdapter, because a RecyclerView adapter refuses that
        // change once it has observers; the check skips the call when a recreated view finds the
        // flag already on.
        if (!this.adapter.hasStableIds()) {
            this.adapter.setHasStableIds(true);
        }
        // Each new view starts with no cards, so the first state handled decides between content,
        // empty and error.
        this.adapter.setNewData(new ArrayList());
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.boutique_list_view);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.boutique_list_view);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView3 = (RecyclerView) inflate.findViewById(R.id.boutique_list_view);
        recyclerView3.addItemDecoration(new SpacingItemDecoration(6));
        RecyclerView recyclerView4 = (RecyclerView) inflate.findViewById(R.id.boutique_list_view);
        recyclerView4.addOnItemTouchListener(new BoutiqueItemClickListener(this));
        // Load-more requests at the end of this list go to BoutiqueLoadMoreListener, and the
        // status layout's retry goes to BoutiqueRetryListener.
        this.adapter.setOnLoadMoreListener(new BoutiqueLoadMoreListener(this), (RecyclerView) inflate.findViewById(R.id.boutique_list_view));
        NewStatusLayout newStatusLayout = (NewStatusLayout) inflate.findViewById(R.id.boutique_list_status);
        StatusLayoutHelper statusLayoutHelper = new StatusLayoutHelper(newStatusLayout);
        statusLayoutHelper.setRetryListener(new BoutiqueRetryListener(this));
        this.statusHelper = statusLayoutHelper;
        CompositeDisposable compositeDisposable = this.disposables;
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) inflate.findViewById(R.id.boutique_list_refresh);
        // Each pull gesture is passed to BoutiqueRefreshConsumer; the subscription joins
        // disposables, which onDestroyView clears.
        compositeDisposable.add(RxSwipeRefreshLayout.refreshes(scrollChildSwipeRefreshLayout).subscribe(new BoutiqueRefreshConsumer(this)));
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout2 = (ScrollChildSwipeRefreshLayout) inflate.findViewById(R.id.boutique_list_refresh);
        scrollChildSwipeRefreshLayout2.setScollUpChild((RecyclerView) inflate.findViewById(R.id.boutique_list_view));
        Observable<Resource<List<Boutique>>> observable = this.presenter.mRecommendsList.hide();
        // Results move to the main thread because handleState changes views; clearing disposables
        // in onDestroyView keeps states from reaching a destroyed layout.
        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new BoutiqueListConsumer(this));
        this.disposables.add(disposable);
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes whatever the view model holds in its disposables; onAttach calls attach again
        // on the next attach.
        this.presenter.disposables.clear();
    }

    @Override
    public void onDestroyView() {
        // Runs before super and before the cache is emptied, while the refresh layout can still be
        // found, so the spinner is stopped on the view that is going away.
        SwipeRefreshLayout swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.boutique_list_refresh);
        swipeRefreshLayout.setRefreshing(false);
        this.disposables.clear();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Static entry that forwards a Resource to handleState.
     */
    public static final void onStateChanged(BoutiqueFragment boutiqueFragment, Resource resource) {
        boutiqueFragment.handleState(resource);
    }
}
