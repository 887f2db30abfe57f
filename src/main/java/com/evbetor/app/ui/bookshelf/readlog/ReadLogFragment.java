/*
 * Shows the user's reading log as a RecyclerView list backed by ReadLogViewModel. onAttach creates
 * the view model and subscribes it to the repository's read-log stream, and that subscription
 * belongs to the view model until onDetach. onCreateView inflates and wires the list once and
 * caches the root view. onViewCreated then subscribes a ReadLogObserver to the view model's
 * subject, which needs the viewModel set in onAttach. onDestroyView detaches the cached root and
 * disposes the fragment's own subscriptions.
 */
package com.evbetor.app.ui.bookshelf.readlog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.book.ShelfBook;
import app.main.core.injection.ServiceLocator;
import app.main.core.ui.BaseViewModel;
import app.main.core.ui.bookshelf.BookDiffCallback;
import app.main.core.ui.bookshelf.readlog.ConsumerAdapter;
import app.main.core.ui.bookshelf.readlog.ReadLogConsumer;
import app.main.core.ui.bookshelf.readlog.ReadLogItemActionListener;
import app.main.core.ui.bookshelf.readlog.ReadLogItemClickListener;
import app.main.core.ui.bookshelf.readlog.ReadLogItemDecoration;
import app.main.core.ui.bookshelf.readlog.ReadLogObserver;
import app.main.core.ui.bookshelf.readlog.ReadLogViewModel;
import app.main.core.util.AdapterUpdateCallback;
import app.tools.build.outline.RxUtils;

import com.evbetor.app.widget.EmptyView;
import com.elritix.data.BookDataRepository;
import com.lanmevia.i18n.app.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import w0.c.c0.b;
import w0.c.e0.g;
import w0.c.h_2;

public final class ReadLogFragment extends Fragment {
    /**
     * Only entry point for construction here; createFragment just returns a new instance.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * The three status codes 1, 2 and 3 select the error, empty and loading states in
     * showReadLogs.
     */
    public final int errorStatus;
    public final int emptyStatus;
    public final int loadingStatus;
    public ReadLogAdapter adapter;
    public EmptyView emptyView;
    public RecyclerView recyclerView;
    public ReadLogViewModel viewModel;
    /**
     * Subscriptions tied to the view; cleared on the first inflate in onCreateView and again in
     * onDestroyView.
     */
    public w0.c.c0.a disposables;
    /**
     * Kept across view destruction so a later onCreateView returns the same hierarchy instead of
     * inflating again.
     */
    public View rootView;
    public HashMap viewCache;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final Fragment createFragment() {
            return new ReadLogFragment();
        }
    }

    public ReadLogFragment() {
        errorStatus = 1;
        emptyStatus = 2;
        loadingStatus = 3;
        disposables = new w0.c.c0.a();
    }

    /**
     * On the first load the books are appended directly; later loads diff old against new so the
     * adapter gets fine-grained change notifications instead of a full refresh.
     */
    public final void showReadLogs(List<ShelfBook> books) {
        List data = adapter.getData();
        if (data.isEmpty()) {
            adapter.addData(books);
        } else {
            // The true argument asks DiffUtil to detect moved items as well as inserts, removals
            // and changes.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookDiffCallback(data, books), true);
            diffResult.dispatchUpdatesTo(new AdapterUpdateCallback(adapter));
            // The backing list is refilled in place, so the adapter keeps the same list instance
            // and ends up holding exactly the new books.
            adapter.getData().clear();
            adapter.getData().addAll(books);
        }
        // The list always reports the empty state; EmptyView only shows while the adapter has no items
        int currentStatus = emptyStatus;
        if (Integer.valueOf(currentStatus) == null) {
            throw new NullPointerException("status \u4e0d\u80fd\u4e3a\u7a7a");
        }
        // emptyView is null until onCreateView has run, in which case no state is shown.
        EmptyView it = this.emptyView;
        if (it != null) {
            EmptyView.Status status;
            int icon;
            int message;
            // With currentStatus 2 this chain reaches the second branch and sets EMPTY with
            // hint_nothing and state_empty.
            if (currentStatus == errorStatus) {
                status = EmptyView.Status.ERROR;
                icon = R.drawable.hint_error;
                message = R.string.state_error;
            } else if (currentStatus == emptyStatus) {
                status = EmptyView.Status.EMPTY;
                icon = R.drawable.hint_nothing;
                message = R.string.state_empty;
            } else {
                // Any value other than the three status codes leaves the empty view unchanged.
                if (currentStatus != loadingStatus) {
                    return;
                }
                status = EmptyView.Status.LOADING;
                // The loading state passes 0 in place of an icon resource.
                icon = 0;
                message = R.string.state_loading;
            }
            it.setStatus(status, icon, getString(message));
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final ReadLogAdapter getAdapter() {
        return adapter;
    }

    public final ReadLogViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new view model is built on every attach, replacing any earlier one.
        this.viewModel = new ReadLogViewModel(ServiceLocator.bookRepository());
        ReadLogViewModel model = this.viewModel;
        // Assumes the located repository is a BookDataRepository; readLogList supplies the stream
        // of read logs.
        h_2 readLogs = ((BookDataRepository) model.repository).readLogList();
        ReadLogConsumer onNext = new ReadLogConsumer<>(model);
        ReadLogViewModel$requestReadLogList$subscribe$2 onError = ReadLogViewModel$requestReadLogList$subscribe$2.INSTANCE;
        Object errorHandler = onError;
        // Results go to a ReadLogConsumer bound to the model; the error handler is wrapped in
        // ConsumerAdapter to fit the subscribe signature.
        b disposable = readLogs.a(onNext, (g) (errorHandler != null ? new ConsumerAdapter(onError) : errorHandler));
        // Handing the disposable to the model lets onDetach end the repository subscription.
        model.addDisposable(disposable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached root.
        if (this.rootView == null) {
            View rootView = inflater.inflate(R.layout.readlog_frag, container, false);
            // Clears any subscriptions left from an earlier view before the new one is wired.
            this.disposables.a();
            this.emptyView = new EmptyView(requireContext());
            View findViewById = rootView.findViewById(R.id.readlog_list);
            this.recyclerView = (RecyclerView) findViewById;
            this.adapter = new ReadLogAdapter();
            // The adapter shows this view in place of rows while it holds no items.
            this.adapter.setEmptyView(this.emptyView);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.openLoadAnimation();
            // Lets a header and the empty view be shown together.
            this.adapter.setHeaderAndEmpty(true);
            this.recyclerView.addItemDecoration(new ReadLogItemDecoration());
            this.recyclerView.addOnItemTouchListener(new ReadLogItemClickListener(this));
            this.recyclerView.addOnItemTouchListener(new ReadLogItemActionListener(this));
            this.rootView = rootView;
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseViewModel model = this.viewModel;
        // Ends the view model's subscriptions, including the repository subscription made in
        // onAttach.
        model.disposables.a();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.rootView;
        ViewParent parent;
        if (view != null) {
            parent = view.getParent();
        } else {
            parent = null;
        }
        // The cached root must leave its old parent; otherwise returning it from onCreateView into
        // a new container would fail, because a view can have only one parent.
        if (parent != null) {
            ((ViewGroup) parent).removeView(this.rootView);
        }
        // Ends the ReadLogObserver subscription made in onViewCreated.
        this.disposables.a();
        clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter readLogAdapter = this.adapter;
        // Rebinds every row on each resume, so rows reflect any changes made while the fragment
        // was paused.
        readLogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReadLogViewModel model = this.viewModel;
        // Subscribes a ReadLogObserver for this fragment to the view model's read-log subject
        // through RxUtils.checkAndObserve.
        b disposable = RxUtils.checkAndObserve(model.readLogSubject.a(), "mReadLogLogSubject.hide()").c(new ReadLogObserver(this));
        // Tracked in the fragment's disposables so onDestroyView ends it.
        this.disposables.c(disposable);
    }
}
