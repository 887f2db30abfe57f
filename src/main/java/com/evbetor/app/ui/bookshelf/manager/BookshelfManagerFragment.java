/*
 * Lets the user pick shelf books and delete them in one action. onCreateView makes a fresh view
 * model and starts loading the shelf on an io thread into its subject. onViewCreated builds the
 * adapter, then subscribes to that subject and to the view model's messages on the main thread, so
 * books are shown only once the adapter exists. Selection lives in the adapter's selectedIds,
 * changed by row taps and the select-all and cancel-all menu items, and the delete label shows its
 * count. Both the fragment's and the view model's disposables are cleared in onDestroyView.
 */
package com.evbetor.app.ui.bookshelf.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evbetor.app.analytics.tracker.AnalyticsTracker;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfDiffCallback;

import app.model.BookDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import elritix.io.component.widget.FastScroller;

public class BookshelfManagerFragment extends Fragment {

    public TextView mDelete;

    public RecyclerView mRecyclerView;

    public Toolbar mToolbar;

    public FastScroller mFastScroller;

    public BookshelfManagerViewModel presenter;
    public BookshelfManagerAdapter adapter;
    public CompositeDisposable disposables;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host is any other activity type.
        if (!(context instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("the host activity must be AppCompatActivity.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookshelf_manager_frag, container, false);

        ButterKnife.bind(this, view);

        // Both are made anew for each view, paired with the clears in onDestroyView.
        disposables = new CompositeDisposable();
        presenter = new BookshelfManagerViewModel(RepositoryProvider.provideBookRepository());

        // Loads the bookshelf and hands it to the view model.
        Disposable disposable = presenter.repository.getBookLibrary()
                .subscribeOn(Schedulers.io())
                .subscribe(presenter.mBookshelfSubject::onNext,
                        PrintStackTraceReference.INSTANCE::invoke);

        // Kept in the view model's set, not the fragment's, and cleared through
        // presenter.disposables in onDestroyView.
        presenter.addDisposable(disposable);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        mToolbar.inflateMenu(R.menu.bookshelf_manager_menu);
        // Menu items are addressed by position: only item 0 starts visible, select-all swaps to
        // item 1 and cancel-all swaps back, so this relies on the order in the menu resource.
        mToolbar.getMenu().getItem(1).setVisible(false);
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.bookshelf_manager_select_all) {
                mToolbar.getMenu().getItem(0).setVisible(false);
                mToolbar.getMenu().getItem(1).setVisible(true);

                // Select the ids of every book on the shelf.
                List<BookDetail> data = adapter.getData();
                // No scheduler is set, so the list of ids is built and passed to selectAll before
                // notifyDataSetChanged and the count below run. With three books, the label shows
                // a count of three.
                Observable.fromIterable(data)
                        .map(BookshelfManagerAdapter::idOf)
                        .toList()
                        .subscribe(ids -> adapter.selectAll(ids));
                adapter.notifyDataSetChanged();
                mDelete.setText(String.format(getString(R.string.manager_delete_chapter), adapter.selectedCount()));
                return true;
            }
            // Clearing selectedIds deselects every row; this branch then falls through to return
            // false.
            if (menuItem.getItemId() == R.id.bookshelf_manager_cancel_all) {
                mToolbar.getMenu().getItem(1).setVisible(false);
                mToolbar.getMenu().getItem(0).setVisible(true);

                adapter.selectedIds.clear();
                adapter.notifyDataSetChanged();
                mDelete.setText(getString(R.string.delete));
            }

            return false;
        });

        adapter = new BookshelfManagerAdapter();

        // Fixed size lets the list skip measuring itself again when the adapter's contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookshelfManagerAdapter managerAdapter = BookshelfManagerFragment.this.adapter;
                BookDetail item = managerAdapter.getItem(position);
                // Toggle the selection of the clicked book.
                if (managerAdapter.selectedIds.contains(item.book.id)) {
                    managerAdapter.selectedIds.remove(item.book.id);
                } else {
                    managerAdapter.selectedIds.add(item.book.id);
                }
                // Redraws only the tapped row, with its position as the change payload.
                managerAdapter.notifyItemChanged(position, Integer.valueOf(position));
                mDelete.setText(String.format(getString(R.string.manager_delete_chapter), BookshelfManagerFragment.this.adapter.selectedCount()));
            }
        });

        mFastScroller.setRecyclerView(mRecyclerView);

        RxView.clicks(mDelete)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(click -> adapter.selectedCount() > 0)
                .doOnNext(click -> mDelete.setText(String.format(getString(R.string.manager_delete_chapter), adapter.selectedCount())))
                .subscribe(
                        click -> {
                            // The view model gets the selection before it is cleared. The label
                            // then returns to the plain delete text.
                            presenter.deleteBooks(adapter.selectedIds);
                            adapter.selectedIds.clear();
                            adapter.notifyDataSetChanged();
                            mDelete.setText(getString(R.string.delete));
                            AnalyticsTracker.trackBookshelfDelete();
                        }
                );

        // Subscribed only after the adapter is created, since showBooks reads and fills the
        // adapter.
        Disposable booksDisposable = presenter.mBookshelfSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooks);

        disposables.add(booksDisposable);

        Disposable disposable = presenter.mMessage.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessage);

        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the book and message subscriptions taken in onViewCreated.
        disposables.clear();
        presenter.disposables.clear();
    }

    public void showBooks(List<BookDetail> books) {
        // The diff is computed against the adapter's list before it is replaced, since that same
        // list object is cleared and refilled next. detectMoves is on, so reordered books are
        // dispatched as moves.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BookshelfDiffCallback((List) adapter.getData(), (List) books), true);
        adapter.getData().clear();
        adapter.getData().addAll(books);
        // Applies the inserts, removals, moves and changes to the adapter, so only the affected
        // rows update.
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }

    public void showMessage(String hint) {
        ToastUtils.show(getContext(), hint);
    }
}
