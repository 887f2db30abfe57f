/*
 * Shows the user's bookshelf as a three-column grid list backed by a ShelfAdapter and a
 * ShelfViewModel. onAttach creates the view model and starts its bookshelf and current-user
 * subscriptions, and onDetach clears them. onCreateView builds the list, adapter, empty view and
 * touch listeners only the first time and then keeps returning the same root view, so
 * onDestroyView must detach that root from its old parent. onViewCreated subscribes the fragment
 * to the view model's bookshelf subject through ShelfSubjectConsumer, and that subscription lives
 * in the fragment's own disposables, which onDestroyView clears. updateBooks replaces the
 * adapter's list, diffing against the old contents when there are any.
 */
package com.evbetor.app.ui.bookshelf.shelf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.book.ShelfBook;
import com.evbetor.app.widget.EmptyView;
import com.reader.app.analytics.tracking.AnalyticsTracker;
import com.reader.app.injection.ServiceLocator;
import com.reader.app.list.AdapterUpdateCallback;
import com.reader.app.ui.bookshelf.BookDiffCallback;
import com.reader.app.ui.bookshelf.shelf.BookshelfConsumer;
import com.reader.app.ui.bookshelf.shelf.BookshelfErrorConsumer;
import com.reader.app.ui.bookshelf.shelf.ShelfItemDecoration;
import com.reader.app.ui.bookshelf.shelf.ShelfItemTouchListener;
import com.reader.app.ui.bookshelf.shelf.ShelfSubjectConsumer;
import com.reader.app.ui.bookshelf.shelf.ShelfTouchListener;
import com.reader.app.ui.bookshelf.shelf.ShelfViewModel;
import com.reader.app.ui.bookshelf.shelf.UserConsumer;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShelfFragment extends Fragment {
    /**
     * Factory holder whose newInstance returns a fresh fragment with no arguments.
     */
    public static final Companion companion = new Companion(null);
    public HashMap _$_findViewCache;
    public EmptyView emptyView;
    public ShelfAdapter mAdapter;
    /**
     * Status codes compared in updateBooks to choose the empty view's state, icon and text.
     */
    public final int mStatusEmpty = 2;
    public final int mStatusError = 1;
    public final int mStatusLoading = 3;
    public RecyclerView mRecyclerView;
    public ShelfViewModel mViewModel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final Fragment newInstance() {
            return new ShelfFragment();
        }
    }

    /**
     * Holds subscriptions tied to the fragment's view; cleared on first inflation and in
     * onDestroyView.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public View mRootView;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * With an empty adapter the new list is simply appended; otherwise the old and new lists are
     * diffed so that only changed rows are updated.
     */
    public final void updateBooks(List<ShelfBook> list) {
        ShelfAdapter shelfAdapter = this.mAdapter;
        List data = shelfAdapter.getData();
        if (data.isEmpty()) {
            shelfAdapter = this.mAdapter;
            shelfAdapter.addData(list);
        } else {
            // The diff must be computed before the clear below, because data is the adapter's own
            // list; clearing first would diff against an empty list. For example, old [A, B] and
            // new [B, C] give a removal of A and an insertion of C, and the true argument also
            // asks for moves.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookDiffCallback(data, list), true);
            shelfAdapter = this.mAdapter;
            shelfAdapter.getData().clear();
            shelfAdapter = this.mAdapter;
            shelfAdapter.getData().addAll(list);
            shelfAdapter = this.mAdapter;
            // Updates are dispatched only after the adapter holds the new list, so rebound rows
            // read the new items.
            diffResult.dispatchUpdatesTo(new AdapterUpdateCallback(shelfAdapter));
        }
        // The status here is always mStatusEmpty, so the EMPTY branch is taken and the empty view
        // is given the hint_nothing icon and the state_empty text.
        Integer valueOf = Integer.valueOf(this.mStatusEmpty);
        if (valueOf == null) {
            throw new NullPointerException("status 不能为空");
        }
        EmptyView emptyView = this.emptyView;
        EmptyView.Status status;
        int iconRes;
        int stringRes;
        if (emptyView != null) {
            if (valueOf.intValue() == this.mStatusError) {
                status = EmptyView.Status.ERROR;
                iconRes = R.drawable.hint_error;
                stringRes = R.string.state_error;
            } else if (valueOf.intValue() == this.mStatusEmpty) {
                status = EmptyView.Status.EMPTY;
                iconRes = R.drawable.hint_nothing;
                stringRes = R.string.state_empty;
            } else if (valueOf.intValue() == this.mStatusLoading) {
                status = EmptyView.Status.LOADING;
                // The loading state has no icon, so 0 is passed in place of a drawable resource.
                iconRes = 0;
                stringRes = R.string.state_loading;
            } else {
                // An unrecognised status leaves the empty view unchanged.
                return;
            }
            emptyView.showStatus(status, iconRes, getString(stringRes));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new view model is created on each attach from the service locator's repositories.
        this.mViewModel = new ShelfViewModel(ServiceLocator.bookRepository(), ServiceLocator.userRepository());
        ShelfViewModel shelfViewModel = this.mViewModel;
        // The bookshelf request starts immediately, before any view exists; its Disposable goes
        // into the view model's disposables so onDetach can cancel it.
        Disposable subscribe = shelfViewModel.bookRepository.getBookshelf().a(new BookshelfConsumer<>(shelfViewModel), new BookshelfErrorConsumer(ShelfViewModel$requestBookshelf$subscribe$2.INSTANCE));
        shelfViewModel.addDisposable(subscribe);
        // The current-user request is handled by UserConsumer and also tracked by the view model.
        Disposable disposable = shelfViewModel.userRepository.getCurrentUser().a(new UserConsumer(shelfViewModel)).c();
        shelfViewModel.addDisposable(disposable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is inflated once and reused across view recreations.
        if (this.mRootView == null) {
            View inflate = layoutInflater.inflate(R.layout.shelf_frag, viewGroup, false);
            // Drops any view subscriptions left over before the new view is built.
            this.disposables.clear();
            this.emptyView = new EmptyView(requireContext());
            View findViewById = inflate.findViewById(R.id.shelf_list);
            this.mRecyclerView = (RecyclerView) findViewById;
            this.mAdapter = new ShelfAdapter();
            ShelfAdapter shelfAdapter = this.mAdapter;
            shelfAdapter.setEmptyView(this.emptyView);
            shelfAdapter = this.mAdapter;
            shelfAdapter.setHeaderViewAsFlow(true);
            RecyclerView recyclerView = this.mRecyclerView;
            // Lays the list out as a grid of three columns.
            recyclerView.setLayoutManager(new CatchErrorManager(getContext(), 3));
            recyclerView = this.mRecyclerView;
            shelfAdapter = this.mAdapter;
            recyclerView.setAdapter(shelfAdapter);
            shelfAdapter = this.mAdapter;
            shelfAdapter.openLoadAnimation();
            shelfAdapter = this.mAdapter;
            shelfAdapter.setHeaderAndEmpty(true);
            recyclerView = this.mRecyclerView;
            // Adds spacing between shelf items.
            recyclerView.addItemDecoration(new ShelfItemDecoration(x1.a(16)));
            recyclerView = this.mRecyclerView;
            recyclerView.addOnItemTouchListener(new ShelfTouchListener(this));
            recyclerView = this.mRecyclerView;
            recyclerView.addOnItemTouchListener(new ShelfItemTouchListener(this));
            // Storing the root makes later calls skip this block and reuse the same view, adapter
            // and listeners.
            this.mRootView = inflate;
            // The tracking event is therefore sent only when the view is first built.
            AnalyticsTracker.Companion.track("bookshelf_pull_job");
        }
        return this.mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ShelfViewModel shelfViewModel = this.mViewModel;
        // Cancels the repository subscriptions started in onAttach.
        shelfViewModel.disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ShelfViewModel shelfViewModel = this.mViewModel;
        // The bookshelf subject is exposed through hide(), and the consumer receives this
        // fragment; the subscription ends when the view is destroyed.
        Disposable subscribe = shelfViewModel.mBookshelfSubject.hide().c(new ShelfSubjectConsumer(this));
        this.disposables.add(subscribe);
    }

    public ShelfFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewParent viewParent = null;
        // The reused root is still a child of the previous container, and Android refuses to add a
        // view that already has a parent; removing it here lets onCreateView hand it back later.
        if (this.mRootView != null) {
            View view = this.mRootView;
            if (view != null) {
                viewParent = view.getParent();
            }
        }
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(this.mRootView);
        }
        // Only the view subscriptions stop here; the view model's requests run until onDetach.
        this.disposables.clear();
        _$_clearFindViewByIdCache();
    }

    public final ShelfAdapter getAdapter() {
        ShelfAdapter shelfAdapter = this.mAdapter;
        return shelfAdapter;
    }

    public final ShelfViewModel getViewModel() {
        ShelfViewModel shelfViewModel = this.mViewModel;
        return shelfViewModel;
    }
}
