/*
 * Shows a book's chapter list with sort, refresh and whole-book download controls. onCreate binds
 * to BookDownloadService and builds a BookIndexPresenter that loads the user, the book and the
 * cached chapter ids. The activity then subscribes to the presenter's catalog, subscription, book
 * and cached-id streams and copies each result into ChapterListAdapter on the main thread. The
 * service connection registers mDownloadListener under mBookId and sets the download button from
 * the service state. onDestroy releases both subscription containers and the listener, and
 * onResume re-reads the subscription.
 */
package com.evbetor.app.ui.bookdetail.index;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evbetor.app.service.BookDownloadService;
import com.evbetor.app.ui.authorization.LoginActivity;
import com.elritix.data.BookDataRepository;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.R;

import group.deny.app.reader.ReaderActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import shared.app.base.BaseActivity;
import shared.app.base.injection.ServiceLocator;
import shared.app.base.ui.book.index.BookConsumer;
import shared.app.base.ui.book.index.BookIndexPresenter;
import shared.app.base.ui.book.index.CachedChapterIdsConsumer;
import shared.app.base.ui.book.index.ChapterListAdapter;
import shared.app.base.ui.book.index.SubscriptionConsumer;
import shared.app.base.ui.book.index.UserLoginConsumer;
import shared.app.base.ui.book.index.UserLoginMapper;
import shared.data.domain.model.BookItem;
import shared.data.domain.model.Chapter;
import shared.data.domain.repository.BookRepository;

import elritix.io.component.widget.IconTextView;

public class BookIndexActivity extends BaseActivity {
    public BookIndexPresenter mPresenter;
    public ChapterListAdapter mAdapter;
    public int mBookId;
    public BookItem mBook;
    public BookDownloadService.DownloadBinder mBinder;
    public IconTextView mDownloadView;
    public ListView mIndexList;
    public SwipeRefreshLayout mRefreshLayout;
    public IconTextView mSortView;
    public Toolbar mToolbar;
    /**
     * True when the adapter's chapters are in reversed order. The sort handler flips it, and each
     * new catalog list is reversed to match, so a refresh keeps the chosen order.
     */
    public boolean mIsReverse = false;
    public CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The callbacks run on the main thread after onCreate has returned, so mBookId and the views
     * are already set when they arrive.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Starting the service as well as binding keeps it running after this activity
            // unbinds.
            BookIndexActivity.this.startService(new Intent(BookIndexActivity.this, BookDownloadService.class));
            BookIndexActivity.this.mBinder = (BookDownloadService.DownloadBinder) iBinder;
            BookDownloadService.DownloadBinder binder = BookIndexActivity.this.mBinder;
            int bookId = BookIndexActivity.this.mBookId;
            BookDownloadService.DownloadListener listener = BookIndexActivity.this.mDownloadListener;
            if (listener == null) {
                Intrinsics.a("listener");
                throw null;
            }
            // The service keeps one listener list per book id. A missing entry gets a new list
            // holding this listener; otherwise the listener is appended.
            List<BookDownloadService.DownloadListener> list = binder.this$0.listeners.get(bookId);
            if (list == null) {
                binder.this$0.listeners.put(bookId, w0.c.b0.b.a.c(new BookDownloadService.DownloadListener[]{listener}));
            } else {
                list.add(listener);
            }
            // mBinder is set by now, which updateDownloadView needs.
            BookIndexActivity.updateDownloadView(BookIndexActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The listener is dropped from this book's list, but mBinder keeps its old value.
            BookDownloadService.DownloadBinder binder = BookIndexActivity.this.mBinder;
            int bookId = BookIndexActivity.this.mBookId;
            BookDownloadService.DownloadListener listener = BookIndexActivity.this.mDownloadListener;
            if (listener == null) {
                Intrinsics.a("listener");
                throw null;
            }
            List<BookDownloadService.DownloadListener> list = binder.this$0.listeners.get(bookId);
            if (list != null) {
                list.remove(listener);
            }
        }
    };

    public BookDownloadService.DownloadListener mDownloadListener = new BookDownloadService.DownloadListener() {
        public void onProgress(int bookId, int progress) {
        }
    };

    /**
     * Reads the service through mBinder, so it may run only after the connection has set it. The
     * service's state counts only when its currentBookId is this book; any other book is treated
     * as state 4. For example, currentBookId 7 and mBookId 9 give 4, so the button is enabled with
     * the download label.
     */
    public static void updateDownloadView(BookIndexActivity bookIndexActivity) {
        BookDownloadService service = bookIndexActivity.mBinder.this$0;
        // state 1 means this book is currently being downloaded
        boolean downloading = (bookIndexActivity.mBookId == service.currentBookId ? service.downloadState : 4) == 1;
        if (downloading) {
            bookIndexActivity.mDownloadView.setEnabled(false);
            bookIndexActivity.mDownloadView.setText(bookIndexActivity.getString(R.string.downloading));
            return;
        }
        bookIndexActivity.mDownloadView.setEnabled(true);
        bookIndexActivity.mDownloadView.setText(bookIndexActivity.getString(R.string.download));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_book_index);
        // ButterKnife fills the view fields from the layout set just above, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it isn't running.
        bindService(new Intent(this, BookDownloadService.class), this.mConnection, 1);
        // -1 marks a missing book_id extra, and onResume skips the subscription fetch in that
        // case.
        this.mBookId = getIntent().getIntExtra("book_id", -1);
        setSupportActionBar(this.mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.c(true);
        supportActionBar.a(getString(R.string.title_directory));
        // The refresh indicator stays on until the first catalog list arrives. The download button
        // stays disabled until the service connects.
        this.mRefreshLayout.setRefreshing(true);
        this.mDownloadView.setEnabled(false);
        // Each emission from the mSortView stream sets the label and icon, reverses the adapter's
        // chapters in place and flips mIsReverse. Starting from false, the label becomes the
        // positive string with ic_sort_gray, the list is reversed, and mIsReverse turns true.
        h.j.a.c.e.l.x.c.a(this.mSortView).a(AndroidSchedulers.mainThread()).b(unit -> {
            if (this.mIsReverse) {
                this.mSortView.setText(getString(R.string.reverse));
                this.mSortView.setIcon(R.drawable.ic_sort_reverse_gray);
            } else {
                this.mSortView.setText(getString(R.string.positive));
                this.mSortView.setIcon(R.drawable.ic_sort_gray);
            }
            Collections.reverse(this.mAdapter.chapters);
            this.mAdapter.notifyDataSetChanged();
            this.mIsReverse = !this.mIsReverse;
        }).e();
        // Emissions from mDownloadView pass only when the presenter reports a logged-in user.
        // Otherwise a login hint is shown and LoginActivity is started.
        h.j.a.c.e.l.x.c.a(this.mDownloadView).a(AndroidSchedulers.mainThread()).a((Predicate<Unit>) unit -> {
            if (!this.mPresenter.loggedIn) {
                showMessage(getString(R.string.hint_need_login));
                LoginActivity.start(this);
            }
            return this.mPresenter.loggedIn;
        }).b(unit -> {
            // While mRefreshLayout.c() is true, a directory-loading hint is shown instead of the
            // dialog. Both dialog buttons call download with mBookId and mBook.name and differ
            // only in the last argument: false for the lite button, true for the other.
            if (this.mRefreshLayout.c()) {
                h.j.a.c.e.l.x.c.a((Context) this, (CharSequence) getString(R.string.hint_directory_loading));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.a.f = getString(R.string.hint_text);
                builder.a.h = getString(R.string.dialog_download_hint);
                String cancelText = getString(R.string.cancel);
                AlertController.AlertParams params = builder.a;
                params.o = cancelText;
                params.q = null;
                builder.a(getString(R.string.dialog_button_download_lite), (dialog, which) -> {
                    h.j.a.c.e.l.x.c.a((Context) this, (CharSequence) getString(R.string.hint_dialog_background));
                    this.mBinder.download(this.mBookId, this.mBook.name, false);
                });
                builder.b(getString(R.string.download), (dialog, which) -> {
                    h.j.a.c.e.l.x.c.a((Context) this, (CharSequence) getString(R.string.hint_dialog_background));
                    this.mBinder.download(this.mBookId, this.mBook.name, true);
                });
                builder.a().show();
            }
        }).e();
        // Each emission from the refresh layout calls refresh(true) on the presenter, and only
        // this disposable goes into mDisposables through addAll.
        Disposable refreshDisposable = h.j.a.c.e.l.x.c.a(this.mRefreshLayout).b(unit -> {
            this.mPresenter.refresh(true);
        }).e();
        this.mDisposables.addAll(new Disposable[]{refreshDisposable});
        // The adapter starts empty, and each catalog list replaces its chapters entirely.
        this.mAdapter = new ChapterListAdapter(this, new ArrayList<>());
        this.mIndexList.setAdapter(this.mAdapter);
        // The presenter starts three loads (user, book and cached chapter ids), each handled by a
        // consumer holding the presenter, and each disposable is kept in the presenter's
        // container.
        this.mPresenter = new BookIndexPresenter(this.mBookId, ServiceLocator.provideUserRepository(), ServiceLocator.provideBookRepository());
        BookIndexPresenter presenter = this.mPresenter;
        Disposable userDisposable = ((UserDataRepository) presenter.userRepository).getUser().a(new UserLoginMapper(presenter)).a(new UserLoginConsumer(presenter)).c();
        Intrinsics.a(userDisposable, "disposable");
        presenter.addDisposable(userDisposable);
        BookRepository bookRepository = presenter.bookRepository;
        int bookId = presenter.bookId;
        Disposable bookDisposable = ((BookDataRepository) bookRepository).getBook(bookId).c(new BookConsumer(presenter)).e();
        Intrinsics.a(bookDisposable, "disposable");
        presenter.addDisposable(bookDisposable);
        BookRepository cacheRepository = presenter.bookRepository;
        int cacheBookId = presenter.bookId;
        Disposable cachedIdsDisposable = ((BookDataRepository) cacheRepository).getCachedChapterIds(cacheBookId).a(new CachedChapterIdsConsumer(presenter)).b(EmptySet.INSTANCE).c();
        Intrinsics.a(cachedIdsDisposable, "disposable");
        presenter.addDisposable(cachedIdsDisposable);
        Observable<List<Chapter>> catalogObservable = this.mPresenter.mCatalog.a();
        Intrinsics.a(catalogObservable, "mCatalog.hide()");
        // Each catalog list turns off the refresh indicator, is reversed in place when mIsReverse
        // is set, and then replaces the adapter's chapters; a null list raises an exception.
        Disposable catalogDisposable = catalogObservable.a(AndroidSchedulers.mainThread()).b(list -> {
            this.mRefreshLayout.setRefreshing(false);
        }).b(list -> {
            if (this.mIsReverse) {
                Collections.reverse(list);
            }
        }).c(list -> {
            ChapterListAdapter adapter = this.mAdapter;
            if (list == null) {
                Intrinsics.a("data");
                throw null;
            }
            adapter.chapters.clear();
            adapter.chapters.addAll(list);
            adapter.notifyDataSetChanged();
        });
        this.mDisposables.c(catalogDisposable);
        Disposable subscribedDisposable = this.mPresenter.mSubscribed.a().a(AndroidSchedulers.mainThread()).b(subscription -> {
            ChapterListAdapter adapter = this.mAdapter;
            if (subscription == null) {
                Intrinsics.a("subscription");
                throw null;
            }
            // Subscribed chapter ids are added to the adapter's set, and wholeSubscribed is copied
            // over before the list redraws.
            adapter.subscribedIds.addAll(w0.c.c0.c.a(subscription.chapterIds));
            adapter.wholeSubscribed = subscription.wholeSubscribed;
            adapter.notifyDataSetChanged();
        }).e();
        this.mDisposables.c(subscribedDisposable);
        Observable<BookItem> bookObservable = this.mPresenter.mBook.a();
        Intrinsics.a(bookObservable, "mBook.hide()");
        Disposable bookItemDisposable = bookObservable.a(AndroidSchedulers.mainThread()).b(loadedBook -> {
            // mBook holds the latest loaded book, and the download dialog reads its name.
            this.mBook = loadedBook;
        }).e();
        this.mDisposables.c(bookItemDisposable);
        Observable<Set<Integer>> cachedIdsObservable = this.mPresenter.mCachedChapterIds.a();
        Intrinsics.a(cachedIdsObservable, "mCachedChapterIds.hide()");
        Disposable cachedIdsViewDisposable = cachedIdsObservable.a(AndroidSchedulers.mainThread()).b(ids -> {
            ChapterListAdapter adapter = this.mAdapter;
            if (ids == null) {
                Intrinsics.a("ids");
                throw null;
            }
            // Each cached-id set replaces the adapter's set rather than adding to it.
            adapter.cachedIds.clear();
            adapter.cachedIds.addAll(ids);
            adapter.notifyDataSetChanged();
        }).e();
        this.mDisposables.c(cachedIdsViewDisposable);
        this.mIndexList.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's current list, so it follows the displayed order,
            // reversed or not. A VIP chapter (vip 1) while the user id is 0 opens the login screen
            // instead of the reader.
            Chapter chapter = this.mAdapter.chapters.get(position);
            if (chapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                LoginActivity.start(this);
                return;
            }
            int chapterBookId = chapter.bookId;
            int chapterId = chapter.id;
            ReaderActivity.Companion.startWithDefaults(ReaderActivity.COMPANION, this, chapterBookId, chapterId, false, 8);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // a() is called on both the presenter's and the activity's containers. The listener is
        // removed only when mBinder was set by a connection, and then the binding is released.
        this.mPresenter.disposables.a();
        this.mDisposables.a();
        if (this.mBinder != null) {
            List<BookDownloadService.DownloadListener> list = this.mBinder.this$0.listeners.get(this.mBookId);
            if (list != null) {
                list.remove(this.mDownloadListener);
            }
        }
        unbindService(this.mConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is fetched on every resume, not just once, so its state is re-read
        // whenever the screen returns.
        if (this.mBookId != -1) {
            BookIndexPresenter presenter = this.mPresenter;
            BookRepository bookRepository = presenter.bookRepository;
            int bookId = presenter.bookId;
            Disposable disposable = ((BookDataRepository) bookRepository).getSubscription(bookId).c(new SubscriptionConsumer(presenter)).e();
            Intrinsics.a(disposable, "disposable");
            presenter.addDisposable(disposable);
        }
    }

    public static void start(Context context, int bookId) {
        Intent intent = new Intent(context, BookIndexActivity.class);
        // Stores the id under book_id, the key onCreate reads back.
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    public void showMessage(String message) {
        h.j.a.c.e.l.x.c.a((Context) this, (CharSequence) message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button acts as back, and the event is still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
