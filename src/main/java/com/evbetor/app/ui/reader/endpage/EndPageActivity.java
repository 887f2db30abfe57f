/*
 * Shows an end-of-book screen for the book whose id arrives in the "book_id" intent extra: a
 * toolbar with that book's name and status, then one suggested book at a time with its cover,
 * badge, texts and a list of chapter items. onCreate builds an EndPageViewModel and starts the
 * book fetch and the page pipeline, requesting page 0. It then subscribes to the view model's
 * book, suggestion and message streams. Each successful page is appended to endPageBooks and drawn
 * by setupEndPageBook. onNextClicked either asks for the next page or cycles through the pages
 * already held. onDestroy disposes both the view model's disposables and the activity's own
 * subscriptions.
 */
package com.evbetor.app.ui.reader.endpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.elritix.data.BookDataRepository;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import app.data.domain.model.Book;
import app.data.domain.model.BookCover;
import app.data.domain.model.EndPageBook;
import app.data.domain.repository.BookRepository;
import app.data.domain.repository.ShelfRepository;
import app.mobile.client.BaseActivity;
import app.mobile.client.ViewIds;
import app.mobile.client.injection.RepositoryProvider;
import app.mobile.client.state.StateHelper;
import app.mobile.client.ui.reader.endpage.BookObserver;
import app.mobile.client.ui.reader.endpage.BookReceiver;
import app.mobile.client.ui.reader.endpage.ContentItemDecoration;
import app.mobile.client.ui.reader.endpage.EndPageBookLoader;
import app.mobile.client.ui.reader.endpage.EndPageBookObserver;
import app.mobile.client.ui.reader.endpage.EndPageResultConsumer;
import app.mobile.client.ui.reader.endpage.EndPageState;
import app.mobile.client.ui.reader.endpage.EndPageViewModel;
import app.mobile.client.ui.reader.endpage.FunctionConsumer;
import app.mobile.client.ui.reader.endpage.MessageObserver;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.EndPageClickListener;

import w0.c.e0.g;
import w0.c.w;

import y0.q.b.p;

public final class EndPageActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set from the intent in onCreate and passed unchanged to the view model; -1 when the extra is
     * missing.
     */
    public int bookId;
    public EndPageContentListAdapter contentAdapter;
    public EndPageViewModel viewModel;
    /**
     * Holds the activity's three subscriptions to view model streams, kept apart from
     * viewModel.disposables and cleared in onDestroy.
     */
    public final w0.c.c0.a subscriptions = new w0.c.c0.a();
    /**
     * Index of the last requested page: it starts at 0 to match the page 0 requested in onCreate.
     * Once onNextClicked starts cycling it keeps growing past the page count, which is why it is
     * taken modulo the list size there.
     */
    public int size;
    /**
     * Every successfully loaded suggestion, in load order; onNextClicked indexes into it once all
     * pages have been requested.
     */
    public final ArrayList<EndPageBook> endPageBooks = new ArrayList<>();
    /**
     * Suggestion on screen; its pageCount decides in onNextClicked whether another page is
     * requested or the loaded ones are cycled.
     */
    public EndPageBook currentBook;
    public StateHelper stateHelper;
    public HashMap _$_findViewCache;

    /**
     * Static, taking the activity as a parameter; a missing toolbar or status view ends in p.a()
     * and throw null before anything is set.
     */
    public static final void setupBook(EndPageActivity activity, Book book) {
        Toolbar toolbar = (Toolbar) activity._$_findCachedViewById(ViewIds.end_page_toolbar);
        if (toolbar == null) {
            p.a();
            throw null;
        }
        toolbar.setTitle(book.name);
        TextView textView = (TextView) activity._$_findCachedViewById(ViewIds.end_page_book_status);
        if (textView == null) {
            p.a();
            throw null;
        }
        // Status 2 marks a completed book
        textView.setText(activity.getString(book.status == 2 ? R.string.text_book_completed : R.string.text_book_in_progress));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.end_page_act);
        // Companion.start always supplies this extra; other starters that omit it yield -1.
        this.bookId = getIntent().getIntExtra("book_id", -1);
        int bookId = this.bookId;
        BookRepository bookRepository = RepositoryProvider.bookRepository();
        ShelfRepository shelfRepository = RepositoryProvider.shelfRepository();
        // Must be assigned before the adapter and view setup below, since every later step and
        // onDestroy read viewModel.
        this.viewModel = new EndPageViewModel(bookId, bookRepository, shelfRepository);
        this.contentAdapter = new EndPageContentListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.end_page_book_content_list);
        p.a((Object) recyclerView, "end_page_book_content_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.end_page_book_content_list);
        p.a((Object) recyclerView2, "end_page_book_content_list");
        // The list neither takes focus nor handles nested scrolling itself.
        recyclerView2.setFocusable(false);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ViewIds.end_page_book_content_list);
        p.a((Object) recyclerView3, "end_page_book_content_list");
        recyclerView3.setNestedScrollingEnabled(false);
        ((RecyclerView) _$_findCachedViewById(ViewIds.end_page_book_content_list)).addItemDecoration(new ContentItemDecoration());
        RecyclerView recyclerView4 = (RecyclerView) _$_findCachedViewById(ViewIds.end_page_book_content_list);
        p.a((Object) recyclerView4, "end_page_book_content_list");
        EndPageContentListAdapter endPageContentListAdapter = this.contentAdapter;
        if (endPageContentListAdapter == null) {
            p.b("mContentAdapter");
            throw null;
        }
        recyclerView4.setAdapter(endPageContentListAdapter);
        ((Toolbar) _$_findCachedViewById(ViewIds.end_page_toolbar)).setNavigationOnClickListener(new EndPageClickListener(0, this));
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_comment)).setOnClickListener(new EndPageClickListener(1, this));
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_prise)).setOnClickListener(new EndPageClickListener(2, this));
        // end_page_to_store, end_page_change and end_page_list_status are required. If any is
        // missing, setup stops in p.a() and throw null before the view model's work is started.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) _$_findCachedViewById(ViewIds.end_page_to_store);
        if (linearLayoutCompat != null) {
            linearLayoutCompat.setOnClickListener(new EndPageClickListener(3, this));
            ((TextView) _$_findCachedViewById(ViewIds.end_page_add_shelf)).setOnClickListener(new EndPageClickListener(4, this));
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) _$_findCachedViewById(ViewIds.end_page_change);
            if (linearLayoutCompat2 != null) {
                linearLayoutCompat2.setOnClickListener(new EndPageClickListener(5, this));
                NewStatusLayout newStatusLayout = (NewStatusLayout) _$_findCachedViewById(ViewIds.end_page_list_status);
                if (newStatusLayout != null) {
                    // Wraps the status layout so that empty, error and content states can be
                    // switched later in handleEndPageState; its retry listener is index 6.
                    StateHelper helper = new StateHelper(newStatusLayout);
                    helper.setRetryListener(new EndPageClickListener(6, this));
                    this.stateHelper = helper;
                    EndPageViewModel endPageViewModel = this.viewModel;
                    if (endPageViewModel == null) {
                        p.b("mViewModel");
                        throw null;
                    }
                    BookRepository repository = endPageViewModel.bookRepository;
                    int id = endPageViewModel.bookId;
                    // The book fetch and page pipeline are wired here, but their disposables go to
                    // the view model, so onDestroy releases them through viewModel.disposables.
                    w bookSingle = ((BookDataRepository) repository).getBook(id);
                    BookReceiver bookReceiver = new BookReceiver<>(endPageViewModel);
                    EndPageViewModel$fetchBook$disposable$2 errorHandler = EndPageViewModel$fetchBook$disposable$2.INSTANCE;
                    Object errorConsumer = errorHandler;
                    // errorHandler is wrapped in a FunctionConsumer whenever it is non-null, and
                    // that wrapper is what receives fetch errors.
                    w0.c.c0.b bookDisposable = bookSingle.a(bookReceiver, (g) (errorConsumer != null ? new FunctionConsumer(errorHandler) : errorConsumer));
                    p.a((Object) bookDisposable, "bookRepo.getBook(bookId)\u2026rowable::printStackTrace)");
                    endPageViewModel.addDisposable(bookDisposable);
                    // Each page index pushed into pageSubject goes through EndPageBookLoader, and
                    // its result goes to EndPageResultConsumer. The chain is attached before page
                    // 0 is pushed on the next step, so that first request passes through it.
                    w0.c.c0.b pageDisposable = endPageViewModel.pageSubject.c(new EndPageBookLoader(endPageViewModel)).b(new EndPageResultConsumer(endPageViewModel)).e();
                    p.a((Object) pageDisposable, "disposable");
                    endPageViewModel.addDisposable(pageDisposable);
                    // First page of suggestions; size is still 0, so later requests continue from
                    // here.
                    endPageViewModel.pageSubject.onNext(0);
                    EndPageViewModel endPageViewModel2 = this.viewModel;
                    if (endPageViewModel2 != null) {
                        // Subscribes this activity to the book, suggestion and message streams;
                        // each resulting subscription is kept in subscriptions.
                        w0.c.c0.b bookSubscription = h.b.b.a.a.a(endPageViewModel2.bookSubject.a(), "mBook.hide()").c(new BookObserver(this));
                        this.subscriptions.c(bookSubscription);
                        EndPageViewModel endPageViewModel3 = this.viewModel;
                        if (endPageViewModel3 == null) {
                            p.b("mViewModel");
                            throw null;
                        }
                        w0.c.c0.b endPageBookSubscription = h.b.b.a.a.a(endPageViewModel3.endPageBookSubject.a(), "mEndPageBook.hide()").c(new EndPageBookObserver(this));
                        this.subscriptions.c(endPageBookSubscription);
                        EndPageViewModel endPageViewModel4 = this.viewModel;
                        if (endPageViewModel4 == null) {
                            p.b("mViewModel");
                            throw null;
                        }
                        w0.c.c0.b messageSubscription = h.b.b.a.a.a(endPageViewModel4.messageSubject.a(), "mMessage.hide()").c(new MessageObserver(this));
                        this.subscriptions.c(messageSubscription);
                        return;
                    }
                    p.b("mViewModel");
                    throw null;
                }
                p.a();
                throw null;
            }
            p.a();
            throw null;
        }
        p.a();
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EndPageViewModel endPageViewModel = this.viewModel;
        if (endPageViewModel != null) {
            // Releases the fetch and page pipeline first, then the view subscriptions; viewModel
            // is only null here if onCreate stopped before assigning it.
            endPageViewModel.disposables.a();
            this.subscriptions.a();
            return;
        }
        p.b("mViewModel");
        throw null;
    }

    // Requests the next page while more remain, otherwise cycles through the books already loaded
    public final void onNextClicked() {
        // Nothing is shown yet, so there is neither a page count to compare against nor a list to
        // cycle.
        if (this.endPageBooks.isEmpty()) {
            return;
        }
        // Spins the change icon around its centre from 359 to 0 degrees once per second, repeating
        // without end (-1). It keeps spinning until setupEndPageBook clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(359.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_change_img);
        if (appCompatImageView != null) {
            appCompatImageView.setAnimation(rotateAnimation);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_change_img);
            if (appCompatImageView2 != null) {
                appCompatImageView2.startAnimation(rotateAnimation);
                // With no current book the bound is -1, so any size takes the cycling branch.
                // Example: pageCount 3 and pages 0 to 2 loaded, size 2: 2 >= 2, so size becomes 3
                // and 3 % 3 shows the first book again; the next click shows index 1.
                if (this.size >= (this.currentBook != null ? this.currentBook.pageCount : 0) - 1) {
                    ArrayList<EndPageBook> arrayList = this.endPageBooks;
                    int next = this.size + 1;
                    this.size = next;
                    EndPageBook endPageBook = arrayList.get(next % arrayList.size());
                    p.a((Object) endPageBook, "mEndPageBooks[++mSize % mEndPageBooks.size]");
                    setupEndPageBook(endPageBook);
                    return;
                }
                // Add-to-shelf stays disabled until the requested page arrives and
                // setupEndPageBook re-enables it.
                TextView textView = (TextView) _$_findCachedViewById(ViewIds.end_page_add_shelf);
                p.a((Object) textView, "end_page_add_shelf");
                textView.setEnabled(false);
                this.size++;
                EndPageViewModel endPageViewModel = this.viewModel;
                if (endPageViewModel != null) {
                    // The incremented size is the page index handed to the loader.
                    endPageViewModel.pageSubject.onNext(Integer.valueOf(this.size));
                } else {
                    p.b("mViewModel");
                    throw null;
                }
            } else {
                p.a();
                throw null;
            }
        } else {
            p.a();
            throw null;
        }
    }

    /**
     * Puts one suggestion on screen and makes it current; used both for a freshly loaded page from
     * handleEndPageState and for cycling in onNextClicked.
     */
    public final void setupEndPageBook(EndPageBook endPageBook) {
        // With one page or none there is nothing to change to, so the change control is removed
        // from layout (GONE) instead of shown (VISIBLE).
        if (endPageBook.pageCount <= 1) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) _$_findCachedViewById(ViewIds.end_page_change);
            p.a((Object) linearLayoutCompat, "end_page_change");
            linearLayoutCompat.setVisibility(8);
        } else {
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) _$_findCachedViewById(ViewIds.end_page_change);
            p.a((Object) linearLayoutCompat2, "end_page_change");
            linearLayoutCompat2.setVisibility(0);
        }
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_change_img)).clearAnimation();
        this.currentBook = endPageBook;
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.end_page_add_shelf);
        p.a((Object) textView, "end_page_add_shelf");
        textView.setEnabled(true);
        EndPageContentListAdapter endPageContentListAdapter = this.contentAdapter;
        if (endPageContentListAdapter != null) {
            // The suggestion's chapters replace the list's items.
            endPageContentListAdapter.setNewData(endPageBook.chapters);
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.end_page_book_read_num);
            if (textView2 != null) {
                String string = getString(R.string.end_page_read_num);
                p.a((Object) string, "getString(R.string.end_page_read_num)");
                // readNum is the single argument formatted into the end_page_read_num string.
                Object[] objArr = {endPageBook.readNum};
                h.b.b.a.a.a(objArr, objArr.length, string, "java.lang.String.format(format, *args)", textView2);
                TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.end_page_book_name);
                p.a((Object) textView3, "end_page_book_name");
                textView3.setText(endPageBook.name);
                TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.end_page_book_subclass);
                p.a((Object) textView4, "end_page_book_subclass");
                textView4.setText(endPageBook.subclassName);
                TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.end_page_recommend_text);
                p.a((Object) textView5, "end_page_recommend_text");
                textView5.setText(endPageBook.recommendText);
                // The badge is shown only for non-empty text; otherwise it is removed from layout.
                if (endPageBook.badgeText.length() != 0) {
                    TextView textView6 = (TextView) _$_findCachedViewById(ViewIds.end_page_book_badge);
                    p.a((Object) textView6, "end_page_book_badge");
                    textView6.setText(endPageBook.badgeText);
                    TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.end_page_book_badge);
                    p.a((Object) textView7, "end_page_book_badge");
                    textView7.setVisibility(0);
                } else {
                    TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.end_page_book_badge);
                    p.a((Object) textView8, "end_page_book_badge");
                    textView8.setVisibility(8);
                }
                // Without a cover, the cover view shows the default cover. Otherwise
                // the placeholder is shown while loading and the default cover on failure.
                if (endPageBook.cover != null) {
                    BookCover cover = endPageBook.cover;
                    h1.a.a.d.c<Drawable> request = x1.a(this).a(cover != null ? cover.url : null).b_4(R.drawable.place_holder_cover).a_6(R.drawable.default_cover);
                    request.a(h.e.a.n.k.e.c.b());
                    request.a((AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_book_cover));
                } else {
                    ((AppCompatImageView) _$_findCachedViewById(ViewIds.end_page_book_cover)).setImageResource(R.drawable.default_cover);
                }
                return;
            }
            p.a();
            throw null;
        }
        p.b("mContentAdapter");
        throw null;
    }

    /**
     * Maps a page result onto the status layout, and onto the content views on success.
     */
    public final void handleEndPageState(EndPageState state) {
        if (state instanceof EndPageState.Success) {
            EndPageState.Success success = (EndPageState.Success) state;
            // A success carrying a book id of zero or less counts as no result: the empty state is
            // shown and nothing is added to endPageBooks.
            if (success.book.id <= 0) {
                TextView textView = (TextView) _$_findCachedViewById(ViewIds.end_page_add_shelf);
                if (textView == null) {
                    p.a();
                    throw null;
                }
                textView.setVisibility(8);
                StateHelper helper = this.stateHelper;
                if (helper != null) {
                    helper.statusLayout.showEmpty();
                } else {
                    p.b("mStateHelper");
                    throw null;
                }
            } else {
                StateHelper helper2 = this.stateHelper;
                if (helper2 != null) {
                    helper2.statusLayout.showContent();
                    // Appended before display so that onNextClicked sees a non-empty list and can
                    // later cycle back to this book.
                    this.endPageBooks.add(success.book);
                    setupEndPageBook(success.book);
                    return;
                }
                p.b("mStateHelper");
                throw null;
            }
        } else {
            // Any non-success state shows the error view, whose retry listener was set in
            // onCreate; add-to-shelf is hidden because there is no book to add.
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.end_page_add_shelf);
            p.a((Object) textView2, "end_page_add_shelf");
            textView2.setVisibility(8);
            StateHelper helper3 = this.stateHelper;
            if (helper3 != null) {
                helper3.statusLayout.showError();
            } else {
                p.b("mStateHelper");
                throw null;
            }
        }
    }

    /**
     * Static accessor taking the activity as a parameter; it fails through p.b when viewModel was
     * never set.
     */
    public static final EndPageViewModel getViewModel(EndPageActivity activity) {
        EndPageViewModel endPageViewModel = activity.viewModel;
        if (endPageViewModel == null) {
            p.b("mViewModel");
            throw null;
        }
        return endPageViewModel;
    }

    /**
     * Static bridges that forward to the instance methods handleEndPageState, showMessage and
     * onNextClicked.
     */
    public static final void dispatchEndPageState(EndPageActivity activity, EndPageState state) {
        activity.handleEndPageState(state);
    }

    public static final void dispatchMessage(EndPageActivity activity, String message) {
        activity.showMessage(message);
    }

    public static final void dispatchNextClicked(EndPageActivity activity) {
        activity.onNextClicked();
    }

    public final void showMessage(String message) {
        h.j.a.c.e.l.x.c.a((Context) this, (CharSequence) message);
    }

    // Caches looked-up views by id
    public View _$_findCachedViewById(int id) {
        // The map is created on first use. A lookup that found nothing is stored as null, and
        // since null counts as a miss, findViewById is tried again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public static final class Companion {
        public Companion(y0.q.b.m marker) {
        }

        /**
         * Builds the intent that onCreate reads, with bookId under "book_id"; a null context fails
         * in p.a before any intent is made.
         */
        public final void start(Context context, int bookId) {
            if (context == null) {
                p.a("context");
                throw null;
            }

            Intent intent = new Intent(context, EndPageActivity.class);
            intent.putExtra("book_id", bookId);
            context.startActivity(intent);
        }
    }
}
