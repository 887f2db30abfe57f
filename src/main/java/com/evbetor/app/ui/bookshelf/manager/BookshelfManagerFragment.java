package com.evbetor.app.ui.bookshelf.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elritix.data.BookDataRepository;
import com.lanmevia.i18n.app.R;

import com.books.domain.model.BookEntry;
import com.reader.app.analytics.events.AnalyticsTracker;
import com.reader.app.injection.ServiceLocator;
import com.reader.app.ui.bookshelf.BookDiffCallback;
import com.reader.app.ui.bookshelf.manager.BookshelfListConsumer;
import com.reader.app.ui.bookshelf.manager.BookshelfManagerAdapter;
import com.reader.app.ui.bookshelf.manager.BookshelfManagerViewModel;
import com.reader.app.ui.bookshelf.manager.KotlinFunctionConsumer;
import com.shared.rx.util.RxUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import q0.u.e.b;
import q0.u.e.i;

import elritix.io.component.widget.FastScroller;

import w0.c.c0.a;

/**
 * Multi-select screen for deleting shelf books. Selection is kept as book ids in
 * adapter.selectedIds.
 */
public class BookshelfManagerFragment extends Fragment {

    public TextView mDelete;

    public RecyclerView mRecyclerView;

    public Toolbar mToolbar;

    public FastScroller mFastScroller;

    public BookshelfManagerViewModel presenter;
    public BookshelfManagerAdapter adapter;
    public a disposables;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host type fails here at attach rather than later.
        if (!(context instanceof q0.b.k.m)) {
            throw new IllegalArgumentException("the host activity must be AppCompatActivity.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookshelf_manager_frag, container, false);

        ButterKnife.bind(this, view);

        disposables = new a();
        // A new view model is made for each view. Its bookshelf subscription is cleared in
        // onDestroyView.
        presenter = new BookshelfManagerViewModel(ServiceLocator.bookRepository());

        // Loads the bookshelf and hands it to the view model.
        w0.c.c0.b disposable = ((BookDataRepository) presenter.repository).bookshelf()
                .b(w0.c.i0.b.b())
                .a(new BookshelfListConsumer<>(presenter),
                        new KotlinFunctionConsumer(BookshelfManagerViewModel$requestBookshelf$disposable$2.INSTANCE));

        presenter.addDisposable(disposable);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        mToolbar.inflateMenu(R.menu.bookshelf_manager_menu);
        // The menu must list select all as item 0 and cancel as item 1. Only item 0 shows at
        // first, and the handlers swap the two.
        mToolbar.getMenu().getItem(1).setVisible(false);
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.bookshelf_manager_select_all) {
                mToolbar.getMenu().getItem(0).setVisible(false);
                mToolbar.getMenu().getItem(1).setVisible(true);

                // Select the ids of every book on the shelf.
                List<BookEntry> data = adapter.getData();
                w0.c.f0.b.a.a(data, "source is null");
                w0.c.b0.b.a.a(new w0.c.f0.e.d.h_2<>(data))
                        .d(BookshelfManagerAdapter::idOf)
                        .f()
                        .d(ids -> adapter.selectAll(ids));
                adapter.notifyDataSetChanged();
                // manager_delete_chapter needs a format slot for the count. With 12 selected, the
                // count 12 goes into it.
                mDelete.setText(String.format(getString(R.string.manager_delete_chapter), adapter.selectedCount()));
                return true;
            }
            if (menuItem.getItemId() == R.id.bookshelf_manager_cancel_all) {
                mToolbar.getMenu().getItem(1).setVisible(false);
                mToolbar.getMenu().getItem(0).setVisible(true);

                // Cancel empties the selection and returns the label to plain delete text.
                adapter.selectedIds.clear();
                adapter.notifyDataSetChanged();
                mDelete.setText(getString(R.string.delete));
            }

            return false;
        });

        // The adapter must exist before the subscription to mBookshelfSubject below, since
        // showBooks writes into it.
        adapter = new BookshelfManagerAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new q0.u.e.h_2());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookshelfManagerAdapter managerAdapter = BookshelfManagerFragment.this.adapter;
                // Selection is keyed by book id, not position, so it still holds when the list is
                // re-diffed.
                BookEntry item = managerAdapter.getItem(position);
                // Toggle the selection of the clicked book.
                if (managerAdapter.selectedIds.contains(item.item.id)) {
                    managerAdapter.selectedIds.remove(item.item.id);
                } else {
                    managerAdapter.selectedIds.add(item.item.id);
                }
                // Only the clicked row is rebound.
                managerAdapter.notifyItemChanged(position, Integer.valueOf(position));
                mDelete.setText(String.format(getString(R.string.manager_delete_chapter), BookshelfManagerFragment.this.adapter.selectedCount()));
            }
        });

        mFastScroller.setRecyclerView(mRecyclerView);

        // Clicks with nothing selected are filtered out. Otherwise the label is refreshed with the
        // count, then the selected books are deleted.
        h.j.a.c.e.l.x.c.a((View) mDelete)
                .a(300L, TimeUnit.MICROSECONDS)
                .a(w0.c.b0.c.a.a())
                .a((w0.c.e0.j<y0.m>) click -> adapter.selectedCount() > 0)
                .b(click -> mDelete.setText(String.format(getString(R.string.manager_delete_chapter), adapter.selectedCount())))
                .c(
                        click -> {
                            // deleteBooks receives the live selection set, which is cleared on the
                            // next line.
                            presenter.deleteBooks(adapter.selectedIds);
                            adapter.selectedIds.clear();
                            adapter.notifyDataSetChanged();
                            mDelete.setText(getString(R.string.delete));
                            AnalyticsTracker.trackBookshelfDelete();
                        }
                );

        w0.c.c0.b booksDisposable = RxUtils.checkedStream(presenter.mBookshelfSubject.a(), "mBookshelfSubject.hide()")
                .c(this::showBooks);

        disposables.c(booksDisposable);

        w0.c.c0.b disposable = RxUtils.checkedStream(presenter.mMessage.a(), "mMessage.hide()")
                .c(this::showMessage);

        disposables.c(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both sets are cleared with the view. onCreateView builds a new view model and
        // disposables next time.
        disposables.a();
        presenter.disposables.a();
    }

    public void showBooks(List<BookEntry> books) {
        // The diff is computed from the old contents before they are replaced in place. Swapping
        // these steps would compare the new list with itself.
        i.c result = i.a(new BookDiffCallback(adapter.getData(), books), true);
        adapter.getData().clear();
        adapter.getData().addAll(books);
        result.a(new b(adapter));
    }

    public void showMessage(String hint) {
        h.j.a.c.e.l.x.c.a(getContext(), (CharSequence) hint);
    }
}
