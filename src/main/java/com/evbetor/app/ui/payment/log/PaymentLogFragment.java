/*
 * Shows the user's payment log as a list with load-more. onCreate builds a PaymentLogViewModel and
 * calls requestPaymentLog(0) at once. onViewCreated sets up the RecyclerView and a
 * PaymentOrderAdapter, subscribes to the view model's log, status and message streams, and wires
 * load-more and retry listeners that receive this fragment. Views are found through a per-view id
 * cache, and the subscription handles stay in disposables until onDestroy.
 */
package com.evbetor.app.ui.payment.log;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.app.core.ViewIds;
import h.app.core.di.ServiceLocator;
import h.app.core.ui.payment.log.PaymentLoadMoreListener;
import h.app.core.ui.payment.log.PaymentLogConsumer;
import h.app.core.ui.payment.log.PaymentLogViewModel;
import h.app.core.ui.payment.log.PaymentMessageConsumer;
import h.app.core.ui.payment.log.PaymentRetryListener;
import h.app.core.ui.payment.log.PaymentStatusConsumer;
import h.app.core.view.SpaceItemDecoration;
import h.app.core.view.StatusLayoutHelper;

import java.util.HashMap;

import y0.q.b.m;
import y0.q.b.p;

public final class PaymentLogFragment extends Fragment {

    /**
     * Factory for the fragment: create returns a new instance with no arguments bundle, and
     * PaymentActivity uses it when adding the fragment.
     */
    public static final Creator CREATOR = new Creator(null);
    /**
     * Id-to-View cache used by _$_findCachedViewById; it is created lazily and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    public PaymentOrderAdapter mAdapter;
    public PaymentLogViewModel mViewModel;
    public StatusLayoutHelper statusHelper;
    /**
     * Collects the three subscription handles made in onViewCreated; the only other call on it is
     * in onDestroy.
     */
    public final w0.c.c0.a disposables = new w0.c.c0.a();

    public static final class Creator {
        public Creator(m marker) {
        }

        public final PaymentLogFragment create() {
            return new PaymentLogFragment();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is built here, before onCreateView, and requestPaymentLog(0) is issued at
        // once. The streams that carry its results are subscribed later, in onViewCreated.
        this.mViewModel = new PaymentLogViewModel(ServiceLocator.getInstance());
        PaymentLogViewModel paymentLogViewModel = this.mViewModel;
        // The else branch runs only if the field is null. It ends in throw null, which raises a
        // NullPointerException if p.b returns normally. The same pattern guards every field read
        // below.
        if (paymentLogViewModel != null) {
            paymentLogViewModel.requestPaymentLog(0);
        } else {
            p.b("mViewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater is rejected before inflating. The layout is inflated unattached, and the
        // fragment framework adds it to the container.
        if (layoutInflater == null) {
            p.a("inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.payment_frag, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.a();
        PaymentLogViewModel paymentLogViewModel = this.mViewModel;
        if (paymentLogViewModel != null) {
            paymentLogViewModel.disposables.a();
        } else {
            p.b("mViewModel");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            p.a("view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        Context context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) _$_findCachedViewById(ViewIds.payment_list)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.payment_list);
        p.a(recyclerView, "payment_list");
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) _$_findCachedViewById(ViewIds.payment_list)).addItemDecoration(new SpaceItemDecoration(1, (int) x1.a(8.0f), (int) x1.a(16.0f), true));
        // A new adapter is made for each view, so a recreated view starts with an empty list.
        this.mAdapter = new PaymentOrderAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.payment_list);
        p.a(recyclerView2, "payment_list");
        PaymentOrderAdapter paymentOrderAdapter = this.mAdapter;
        if (paymentOrderAdapter != null) {
            recyclerView2.setAdapter(paymentOrderAdapter);
            PaymentLogViewModel paymentLogViewModel = this.mViewModel;
            if (paymentLogViewModel != null) {
                // Each of the three streams gets a consumer. The log and status consumers hold
                // this fragment, and the message consumer is the shared INSTANCE. Every returned
                // handle is added to disposables.
                w0.c.c0.b e = h.b.b.a.a.a(paymentLogViewModel.mPaymentLogSubject.a(), "mPaymentLogSubject.hide()").b(new PaymentLogConsumer(this)).e();
                this.disposables.c(e);
                PaymentLogViewModel paymentLogViewModel2 = this.mViewModel;
                if (paymentLogViewModel2 != null) {
                    w0.c.c0.b a2 = h.b.b.a.a.a(paymentLogViewModel2.mStatusSubject.a(), "mStatusSubject.hide()").c(new PaymentStatusConsumer(this));
                    this.disposables.c(a2);
                    PaymentLogViewModel paymentLogViewModel3 = this.mViewModel;
                    if (paymentLogViewModel3 != null) {
                        w0.c.c0.b a3 = h.b.b.a.a.a(paymentLogViewModel3.mMessageSubject.a(), "mMessageSubject.hide()").c(PaymentMessageConsumer.INSTANCE);
                        this.disposables.c(a3);
                        PaymentOrderAdapter paymentOrderAdapter2 = this.mAdapter;
                        if (paymentOrderAdapter2 != null) {
                            // Order matters here. BaseQuickAdapter's disableLoadMoreIfNotFullPage
                            // needs the adapter already bound to the RecyclerView. Load-more is
                            // then switched on explicitly before the listener, which receives this
                            // fragment, is attached.
                            paymentOrderAdapter2.bindToRecyclerView((RecyclerView) _$_findCachedViewById(ViewIds.payment_list));
                            PaymentOrderAdapter paymentOrderAdapter3 = this.mAdapter;
                            if (paymentOrderAdapter3 != null) {
                                paymentOrderAdapter3.disableLoadMoreIfNotFullPage();
                                PaymentOrderAdapter paymentOrderAdapter4 = this.mAdapter;
                                if (paymentOrderAdapter4 != null) {
                                    paymentOrderAdapter4.setEnableLoadMore(true);
                                    PaymentOrderAdapter paymentOrderAdapter5 = this.mAdapter;
                                    if (paymentOrderAdapter5 != null) {
                                        paymentOrderAdapter5.setOnLoadMoreListener(new PaymentLoadMoreListener(this), (RecyclerView) _$_findCachedViewById(ViewIds.payment_list));
                                        // The status layout is required. If it is missing from the
                                        // view, the code throws before statusHelper is set, so
                                        // statusHelper stays null.
                                        NewStatusLayout newStatusLayout = (NewStatusLayout) _$_findCachedViewById(ViewIds.payment_status);
                                        if (newStatusLayout == null) {
                                            p.a();
                                            throw null;
                                        }
                                        // The retry listener receives this fragment. statusHelper
                                        // is assigned only after the listener is set, as the last
                                        // step of setup.
                                        StatusLayoutHelper statusLayoutHelper = new StatusLayoutHelper(newStatusLayout);
                                        statusLayoutHelper.setRetryListener(new PaymentRetryListener(this));
                                        this.statusHelper = statusLayoutHelper;
                                        return;
                                    }
                                    p.b("mAdapter");
                                    throw null;
                                }
                                p.b("mAdapter");
                                throw null;
                            }
                            p.b("mAdapter");
                            throw null;
                        }
                        p.b("mAdapter");
                        throw null;
                    }
                    p.b("mViewModel");
                    throw null;
                }
                p.b("mViewModel");
                throw null;
            }
            p.b("mViewModel");
            throw null;
        }
        p.b("mAdapter");
        throw null;
    }

    /**
     * Static accessor for mAdapter that throws instead of returning null, so a call made before
     * onViewCreated fails at once; the next method does the same for mViewModel.
     */
    public static final PaymentOrderAdapter access$getMAdapter$p(PaymentLogFragment paymentLogFragment) {
        PaymentOrderAdapter paymentOrderAdapter = paymentLogFragment.mAdapter;
        if (paymentOrderAdapter != null) {
            return paymentOrderAdapter;
        }
        p.b("mAdapter");
        throw null;
    }

    public static final PaymentLogViewModel access$getMViewModel$p(PaymentLogFragment paymentLogFragment) {
        PaymentLogViewModel paymentLogViewModel = paymentLogFragment.mViewModel;
        if (paymentLogViewModel != null) {
            return paymentLogViewModel;
        }
        p.b("mViewModel");
        throw null;
    }

    /**
     * Returns the view for id i, looking it up once per view. The map is created on first use, a
     * miss searches getView(), and the result is stored. With no view yet it returns null and
     * stores nothing. A stored null reads as a miss, so a missing id is searched again on each
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps a recreated view from getting views of the destroyed
        // hierarchy.
        _$_clearFindViewByIdCache();
    }
}
