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

import base.client.app.ViewIds;
import base.client.app.data.Resource;
import base.client.app.di.ServiceLocator;
import base.client.app.ui.recommend.boutique.BoutiqueItemClickListener;
import base.client.app.ui.recommend.boutique.BoutiqueItemDecoration;
import base.client.app.ui.recommend.boutique.BoutiqueListConsumer;
import base.client.app.ui.recommend.boutique.BoutiqueLoadMoreListener;
import base.client.app.ui.recommend.boutique.BoutiqueRefreshConsumer;
import base.client.app.ui.recommend.boutique.BoutiqueRetryListener;
import base.client.app.ui.recommend.boutique.BoutiqueViewModel;
import base.client.app.widget.StatusLayoutHelper;
import base.repo.data.RecommendDataRepository;
import base.repo.data.Store;
import base.repo.domain.model.Boutique;
import base.util.lib.core.ext.internal.tools.DateUtils2;

import butterknife.ButterKnife;

import com.evbetor.app.domain.ResourceState;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Boutique list with pull-to-refresh, load-more and a status layout, all driven by the view
 * model's resource stream.
 */
public final class BoutiqueFragment extends Fragment implements MainActivity.NavigationCallback {
    public StatusLayoutHelper statusHelper;
    public HashMap _$_findViewCache;
    public CompositeDisposable disposables = new CompositeDisposable();
    public BoutiqueViewModel presenter;
    public BoutiqueAdapter adapter;

    /**
     * The view model and adapter are built with the fragment, so they outlive view recreation. The
     * view model is attached later, in onAttach.
     */
    public BoutiqueFragment() {
        Store store = ServiceLocator.store;
        RecommendDataRepository repository = new RecommendDataRepository(store);
        this.presenter = new BoutiqueViewModel(repository);
        this.adapter = new BoutiqueAdapter();
    }

    /**
     * Maps each resource state onto the status layout, the refresh spinner and the load-more
     * footer.
     */
    public final void handleState(Resource<? extends List<Boutique>> resource) {
        ResourceState state = resource.state;
        switch (state) {
            case SUCCESS: {
                List<Boutique> list = resource.data;
                // SUCCESS with null data ends load-more. The current list and status screen are
                // left as they are.
                if (list == null) {
                    this.adapter.loadMoreEnd();
                } else {
                    this.statusHelper.statusLayout.showContent();
                    // setNewData replaces the whole list, so each success must carry every item,
                    // not just the next page.
                    this.adapter.setNewData(list);
                    this.adapter.loadMoreComplete();
                }
                SwipeRefreshLayout swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(ViewIds.boutique_list_refresh);
                swipeRefreshLayout.setRefreshing(false);
                break;
            }
            case ERROR: {
                DateUtils2.showToast(getContext(), resource.message);
                // The error screen appears only when nothing is listed. Otherwise the items stay
                // and the toast and load-more failure report the error.
                if (this.adapter.getDataCount() == 0) {
                    this.statusHelper.statusLayout.showError();
                }
                this.adapter.loadMoreFail();
                SwipeRefreshLayout swipeRefreshLayout2 = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(ViewIds.boutique_list_refresh);
                swipeRefreshLayout2.setRefreshing(false);
                break;
            }
            case LOADING: {
                this.statusHelper.statusLayout.showLoading();
                break;
            }
            case COMPLETE: {
                // COMPLETE requires non-null data. An empty list switches to the empty screen.
                List<Boutique> list2 = resource.data;
                if (list2.isEmpty()) {
                    this.statusHelper.statusLayout.showEmpty();
                }
                SwipeRefreshLayout swipeRefreshLayout3 = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(ViewIds.boutique_list_refresh);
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
        this.adapter.setHasStableIds(true);
        // Starting with an empty list keeps getDataCount at 0 until the first result, so an early
        // error shows the error screen.
        this.adapter.setNewData(new ArrayList());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.boutique_list_view);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.boutique_list_view);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ViewIds.boutique_list_view);
        recyclerView3.addItemDecoration(new BoutiqueItemDecoration());
        RecyclerView recyclerView4 = (RecyclerView) _$_findCachedViewById(ViewIds.boutique_list_view);
        recyclerView4.addOnItemTouchListener(new BoutiqueItemClickListener(this));
        this.adapter.setOnLoadMoreListener(new BoutiqueLoadMoreListener(this), (RecyclerView) _$_findCachedViewById(ViewIds.boutique_list_view));
        NewStatusLayout newStatusLayout = (NewStatusLayout) _$_findCachedViewById(ViewIds.boutique_list_status);
        StatusLayoutHelper statusLayoutHelper = new StatusLayoutHelper(newStatusLayout);
        // A retry from the error screen goes through BoutiqueRetryListener.
        statusLayoutHelper.setOnRetryListener(new BoutiqueRetryListener(this));
        this.statusHelper = statusLayoutHelper;
        CompositeDisposable compositeDisposable = this.disposables;
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(ViewIds.boutique_list_refresh);
        compositeDisposable.c(DateUtils2.refreshes(scrollChildSwipeRefreshLayout).c(new BoutiqueRefreshConsumer(this)));
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout2 = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(ViewIds.boutique_list_refresh);
        scrollChildSwipeRefreshLayout2.setScollUpChild((RecyclerView) _$_findCachedViewById(ViewIds.boutique_list_view));
        Observable<Resource<List<Boutique>>> observable = this.presenter.mRecommendsList.hide();
        Disposable disposable = observable.a(0).a(AndroidSchedulers.mainThread()).c(new BoutiqueListConsumer(this));
        this.disposables.c(disposable);
        return inflate;
    }

    /**
     * Clears the view model's subscriptions, pairing with attach in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.presenter.disposables.a();
    }

    @Override
    public void onDestroyView() {
        // The spinner is stopped and view subscriptions are cleared before the view goes. The id
        // cache is emptied last so later lookups do not return views from this view.
        SwipeRefreshLayout swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(ViewIds.boutique_list_refresh);
        swipeRefreshLayout.setRefreshing(false);
        this.disposables.a();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final void onStateChanged(BoutiqueFragment boutiqueFragment, Resource resource) {
        boutiqueFragment.handleState(resource);
    }
}
