/*
 * Shows paged subscription records in a RecyclerView. The constructor builds a RecordViewModel on
 * the service-locator repository. onCreateView requests page 0 and inflates the layout.
 * onViewCreated then wires the list, the spacing decoration, a status layout with retry, touch,
 * gesture and load-more listeners, and observers on the view model's cost, balance and message
 * streams. Their handles go into disposables. onDestroyView calls on that set and on the view
 * model's set, then empties the view cache so the next view is wired afresh.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evbetor.app.ui.accountcenter.record.RecordViewModel;
import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import core.app.common.ViewIds;
import core.app.common.injection.ServiceLocator;
import core.app.common.ui.account.record.subscribe.RecordBalanceObserver;
import core.app.common.ui.account.record.subscribe.RecordCostObserver;
import core.app.common.ui.account.record.subscribe.RecordGestureListener;
import core.app.common.ui.account.record.subscribe.RecordLoadMoreListener;
import core.app.common.ui.account.record.subscribe.RecordMessageObserver;
import core.app.common.ui.account.record.subscribe.RecordTouchListener;
import core.app.common.widget.StatusLayoutHelper;

import java.util.HashMap;

import w0.c.c0.a;
import w0.c.c0.b;

public final class SubscribeRecordFragment extends Fragment {
    /**
     * Collects the three subscription handles made in each onViewCreated. onDestroyView calls on
     * it when the view goes.
     */
    public final a disposables = new a();
    public SubscribeRecordAdapter adapter = new SubscribeRecordAdapter();
    public StatusLayoutHelper statusHelper;
    public RecordViewModel viewModel;
    // Views looked up by id, cached until the view is destroyed.
    public HashMap findViewCache;

    /**
     * Each fragment instance gets its own view model. It survives view recreation because it is
     * built in the constructor, not in onCreateView.
     */
    public SubscribeRecordFragment() {
        this.viewModel = new RecordViewModel(ServiceLocator.getRepository());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Page 0 is requested before onViewCreated subscribes the observers that take its results.
        this.viewModel.loadPage(0);
        View view = inflater.inflate(R.layout.payment_frag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.a();
        this.viewModel.disposables.a();
        // Without this, a recreated view would get views of the destroyed layout back from the
        // cache.
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.payment_list);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findCachedViewById(ViewIds.payment_list)).addItemDecoration(new SpacingDecoration());
        ((RecyclerView) findCachedViewById(ViewIds.payment_list)).setAdapter(this.adapter);
        SubscribeRecordAdapter subscribeRecordAdapter = this.adapter;
        subscribeRecordAdapter.bindToRecyclerView((RecyclerView) findCachedViewById(ViewIds.payment_list));
        // Called before setEnableLoadMore(true), so the later call decides that load-more is on.
        subscribeRecordAdapter.disableLoadMoreIfNotFullPage();
        this.adapter.setEnableLoadMore(true);
        NewStatusLayout newStatusLayout = (NewStatusLayout) findCachedViewById(ViewIds.payment_status);
        // Must exist before the retry listener runs, because the click handler reads statusHelper.
        this.statusHelper = new StatusLayoutHelper(newStatusLayout);
        StatusLayoutHelper statusLayoutHelper = this.statusHelper;
        // Retry: show loading again and reload from the first page.
        statusLayoutHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeRecordFragment.this.statusHelper.statusLayout.showLoading();
                // Calls on the view model's set, as onDestroyView does, before page 0 is requested
                // again, so a retry restarts the list from the first page.
                SubscribeRecordFragment.this.viewModel.disposables.a();
                SubscribeRecordFragment.this.viewModel.loadPage(0);
            }
        });
        ((RecyclerView) findCachedViewById(ViewIds.payment_list)).addOnItemTouchListener(new RecordTouchListener(this));
        ((RecyclerView) findCachedViewById(ViewIds.payment_list)).addOnItemTouchListener(new RecordGestureListener(this));
        // Tied to the same RecyclerView, so scrolling near the end calls RecordLoadMoreListener
        // with this fragment.
        this.adapter.setOnLoadMoreListener(new RecordLoadMoreListener(this), (RecyclerView) findCachedViewById(ViewIds.payment_list));
        b costDisposable = this.viewModel.mCostBookSubject.a().c(new RecordCostObserver(this));
        // Only the balance stream goes through w0.c.b0.c.a.a() before its observer is attached.
        b balanceDisposable = this.viewModel.observeBalance().a(w0.c.b0.c.a.a()).c(new RecordBalanceObserver(this));
        b messageDisposable = this.viewModel.mMsgSubject.a().c(new RecordMessageObserver(this));
        this.disposables.c(costDisposable);
        this.disposables.c(balanceDisposable);
        this.disposables.c(messageDisposable);
    }

    /**
     * Returns null without caching when the fragment has no view yet or any longer. A missing id
     * is cached as null and retried on later calls.
     */
    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Empties the map but keeps it. Does nothing if no lookup has run yet.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
