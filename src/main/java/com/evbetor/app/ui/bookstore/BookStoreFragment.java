/*
 * Shows the book store home screen as one RecyclerView whose StoreRecommendAdapter chains
 * sub-adapters: banner header, navigators, a header and a typed adapter for each recommendation
 * section, guess-you-like, and footer. The constructor builds a StoreViewModel. onAttach passes it
 * the "section" argument and starts loading recommendations before any view exists. onViewCreated
 * wires the swipe-refresh layout, status layout and adapters and then calls subscribeViewModel.
 * From there, three view model subjects feed consumers that call handleRecommendResult, which
 * rebuilds the adapter chain, or stop the refresh indicator. View subscriptions are cleared in
 * onDestroyView and the view model's in onDetach.
 */
package com.evbetor.app.ui.bookstore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.books.data.Store;
import com.books.domain.model.Banner;
import com.books.domain.model.BookItem;
import com.books.domain.model.RecommendSection;
import com.books.domain.model.StoreNavigator;
import com.books.domain.repository.BookRepository;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.bookstore.adapter.StoreHeaderAdapter;
import com.evbetor.app.ui.bookstore.adapter.StoreNavigatorAdapter;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.reader.app.injection.ServiceLocator;
import com.reader.app.state.Resource;
import com.reader.app.state.ResourceState;
import com.reader.app.status.StatusLayoutHelper;
import com.reader.app.ui.bookstore.BannerItem;
import com.reader.app.ui.bookstore.ErrorMessageConsumer;
import com.reader.app.ui.bookstore.MoreRecommendAction;
import com.reader.app.ui.bookstore.MoreRecommendConsumer;
import com.reader.app.ui.bookstore.RecommendConsumer;
import com.reader.app.ui.bookstore.RefreshConsumer;
import com.reader.app.ui.bookstore.StoreFooterAdapter;
import com.reader.app.ui.bookstore.StoreRecommendAdapter;
import com.reader.app.ui.bookstore.StoreRetryListener;
import com.reader.app.ui.bookstore.StoreScrollListener;
import com.reader.app.ui.bookstore.StoreTouchListener;
import com.reader.app.ui.bookstore.StoreViewModel;
import com.reader.app.ui.bookstore.adapter.BannerAdapter;
import com.reader.app.ui.bookstore.adapter.CarouselAdapter;
import com.reader.app.ui.bookstore.adapter.FooterAdapter;
import com.reader.app.ui.bookstore.adapter.GridBookAdapter;
import com.reader.app.ui.bookstore.adapter.GuessYouLikeAdapter;
import com.reader.app.ui.bookstore.adapter.ListBookAdapter;
import com.reader.app.ui.bookstore.adapter.RankAdapter;
import com.reader.app.ui.bookstore.adapter.SectionHeaderAdapter;
import com.reader.app.ui.bookstore.adapter.SingleBookAdapter;
import com.reader.app.ui.bookstore.adapter.StoreTypeAdapter;
import com.elritix.data.StoreDataRepository;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import store.home.model.StoreHome;

public final class BookStoreFragment extends Fragment implements MainActivity.NavigationCallback {
    public static final Companion companion = new Companion(null);
    public int sectionIndex;
    public int sectionCount;
    public VirtualLayoutManager mLayoutManager;
    /**
     * Outer adapter; handleRecommendResult clears it and rebuilds its whole chain of sub-adapters.
     */
    public StoreRecommendAdapter recommendAdapter;
    public StoreHeaderAdapter headerAdapter;
    public StoreNavigatorAdapter navigatorAdapter;
    public GuessYouLikeAdapter guessYouLikeAdapter;
    public FooterAdapter footerAdapter;
    /**
     * Switches the recommendation area between its content and error states; set in onViewCreated.
     */
    public StatusLayoutHelper mStatusHelper;
    public BookStoreListener listener;
    public HashMap _$_findViewCache;
    public CompositeDisposable disposables = new CompositeDisposable();
    public StoreViewModel viewModel;
    /**
     * Store section to load: 1 by default, replaced in onAttach by the "section" argument.
     */
    public int section;

    /**
     * The view model is built here so that onAttach can set its section before starting the load.
     */
    public BookStoreFragment() {
        Store store = ServiceLocator.store;
        StoreDataRepository repository = new StoreDataRepository(store);
        BookRepository bookRepository = ServiceLocator.bookRepository();
        this.viewModel = new StoreViewModel(repository, bookRepository);
        this.section = 1;
    }

    public interface BookStoreListener {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Creates a fragment for section 1, passed through arguments so onAttach can read it back.
         */
        public final BookStoreFragment newInstance() {
            BookStoreFragment bookStoreFragment = new BookStoreFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section", 1);
            bookStoreFragment.setArguments(bundle);
            return bookStoreFragment;
        }

        /**
         * Same as newInstance but for section 2.
         */
        public final BookStoreFragment newSecondSectionInstance() {
            BookStoreFragment bookStoreFragment = new BookStoreFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section", 2);
            bookStoreFragment.setArguments(bundle);
            return bookStoreFragment;
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Looks the id up in the cache first. On a miss it searches the current root view and stores
     * the result, so repeated lookups in onViewCreated search the hierarchy once per id. It
     * returns null while there is no view; a null search result is stored but counts as a miss on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        if (view == null) {
            return null;
        }
        view = view.findViewById(i);
        _$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * A Success with data rebuilds the banners, navigators and every section. A Success with null
     * data does nothing, an Error shows the error layout, and any other state leaves the screen as
     * it is.
     */
    public final void handleRecommendResult(Resource<StoreHome> resource) {
        ResourceState state = resource.state;
        if (state instanceof ResourceState.Success) {
            StoreHome data = resource.data;
            if (data != null) {
                List<Banner> banners = data.banners;
                // Each banner is wrapped in a BannerItem; the header's list is then replaced and
                // its single item is refreshed.
                ArrayList list = new ArrayList<>();
                for (Banner banner : banners) {
                    list.add(new BannerItem(banner));
                }
                StoreHeaderAdapter storeHeaderAdapter = this.headerAdapter;
                storeHeaderAdapter.banners.clear();
                storeHeaderAdapter.banners.addAll(list);
                storeHeaderAdapter.notifyItemChanged(0);
                List<StoreNavigator> navigators = data.navigators;
                StoreNavigatorAdapter storeNavigatorAdapter = this.navigatorAdapter;
                storeNavigatorAdapter.navigators.clear();
                storeNavigatorAdapter.navigators.addAll(navigators);
                // The navigator adapter's contents are replaced the same way, and its item 0 is
                // refreshed.
                storeNavigatorAdapter.notifyItemChanged(0);
                List<RecommendSection> sections = data.sections;
                DelegateAdapter delegateAdapter = this.recommendAdapter;
                // Clearing removes every sub-adapter, including the header and navigator added in
                // onViewCreated. They are added back first so they stay at the top. For example,
                // sections of types 3 and 30 give a chain of nine: header, navigator, first
                // section header, GridBookAdapter, section header, RankAdapter, guess header,
                // guess adapter, footer.
                delegateAdapter.clear();
                ArrayList<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                storeHeaderAdapter = this.headerAdapter;
                if (storeHeaderAdapter != null) {
                    adapters.add(storeHeaderAdapter);
                }
                storeNavigatorAdapter = this.navigatorAdapter;
                if (storeNavigatorAdapter != null) {
                    adapters.add(storeNavigatorAdapter);
                }
                int i = 0;
                for (RecommendSection recommendSection : sections) {
                    String title = recommendSection.component1();
                    List<BookItem> books = recommendSection.component2();
                    int type = recommendSection.component3();
                    int headerId = recommendSection.component4();
                    int sectionId = recommendSection.component5();
                    // Only the first section header is marked as first.
                    adapters.add(new SectionHeaderAdapter(title, headerId, i == 0));
                    StoreTypeAdapter typeAdapter;
                    // Picks the layout for each section from its type code; any code not listed
                    // falls back to ListBookAdapter, the same as type 2.
                    switch (type) {
                        case 1:
                            typeAdapter = new BannerAdapter();
                            break;
                        case 2:
                            typeAdapter = new ListBookAdapter();
                            break;
                        case 3:
                            typeAdapter = new GridBookAdapter();
                            break;
                        case 4:
                            typeAdapter = new SingleBookAdapter();
                            break;
                        case 5:
                            typeAdapter = new CarouselAdapter();
                            break;
                        case 30:
                            typeAdapter = new RankAdapter();
                            break;
                        default:
                            typeAdapter = new ListBookAdapter();
                            break;
                    }
                    // The section id is stored on the adapter together with that section's books.
                    typeAdapter.sectionId = sectionId;
                    typeAdapter.setBooks(books);
                    adapters.add(typeAdapter);
                    i++;
                }
                // The guess-you-like block always follows the sections, with a fixed title and id
                // 0.
                adapters.add(new SectionHeaderAdapter(getString(R.string.store_guess_you_like), 0L));
                GuessYouLikeAdapter guessYouLikeAdapter = this.guessYouLikeAdapter;
                if (guessYouLikeAdapter != null) {
                    adapters.add(guessYouLikeAdapter);
                }
                FooterAdapter footerAdapter = this.footerAdapter;
                if (footerAdapter != null) {
                    adapters.add(footerAdapter);
                }
                DelegateAdapter delegateAdapter2 = this.recommendAdapter;
                delegateAdapter2.addAdapters(adapters);
                RecyclerView.Adapter adapter = this.recommendAdapter;
                // A full refresh follows because the whole adapter chain was replaced; the content
                // layout is then shown over any error state.
                adapter.notifyDataSetChanged();
                StatusLayoutHelper statusLayoutHelper = this.mStatusHelper;
                statusLayoutHelper.statusLayout.showContent();
            }
        } else if (state instanceof ResourceState.Error) {
            StatusLayoutHelper statusLayoutHelper = this.mStatusHelper;
            // The error layout carries the retry listener set in onViewCreated.
            statusLayoutHelper.statusLayout.showError();
        }
    }

    /**
     * Static helper that stops the refresh spinner of the given fragment.
     */
    public static final void access$stopRefreshing(BookStoreFragment bookStoreFragment) {
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) bookStoreFragment._$_findCachedViewById(R.id.book_store_refresh);
        scrollChildSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Static helper that lets outside classes pass a result into handleRecommendResult.
     */
    public static final void access$handleRecommendResult(BookStoreFragment bookStoreFragment, Resource resource) {
        bookStoreFragment.handleRecommendResult(resource);
    }

    /**
     * The message is ignored; an error only ends the refresh spinner.
     */
    public static final void access$onErrorMessage(BookStoreFragment bookStoreFragment, String message) {
        bookStoreFragment.hideRefreshIndicator();
    }

    public final void hideRefreshIndicator() {
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.book_store_refresh);
        scrollChildSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each of the three subject chains is given the main-thread scheduler before reaching its
     * consumer, because the consumers touch views. The more-recommend chain also receives
     * MoreRecommendAction. All three Disposables go into the fragment's container so onDestroyView
     * cancels them.
     */
    public final void subscribeViewModel() {
        Disposable disposable = this.viewModel.mRecommendSubject.hide().a(AndroidSchedulers.mainThread()).b(new RecommendConsumer(this)).e();
        this.disposables.add(disposable);
        disposable = this.viewModel.mMoreRecommendSubject.hide().a(AndroidSchedulers.mainThread()).b(new MoreRecommendConsumer(this)).c(new MoreRecommendAction(this));
        this.disposables.add(disposable);
        disposable = this.viewModel.mError.hide().a(AndroidSchedulers.mainThread()).c(new ErrorMessageConsumer(this));
        this.disposables.add(disposable);
    }

    /**
     * Stores the listener and returns this fragment so the call can be chained after newInstance.
     */
    public final BookStoreFragment setListener(BookStoreListener bookStoreListener) {
        this.listener = bookStoreListener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the section with 1 as the default when the key is absent; with no arguments at
        // all, the constructor's value of 1 stays.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.section = arguments.getInt("section", 1);
        }
        // Each attach starts with a new, empty subscription container.
        this.disposables = new CompositeDisposable();
        StoreViewModel storeViewModel = this.viewModel;
        storeViewModel.section = this.section;
        // The load starts before any view exists; its results reach the screen only through the
        // subjects subscribed in onViewCreated.
        storeViewModel.loadRecommend(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.book_store_frag, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the view model's loading work started in onAttach.
        this.viewModel.disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.book_store_refresh)).setProgressViewEndTarget(true, x1.a(72));
        ((ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.book_store_refresh)).setProgressViewOffset(true, 0, x1.a(72));
        ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.book_store_refresh);
        // Registers the recommendation list as the refresh layout's scroll-up child.
        scrollChildSwipeRefreshLayout.setScollUpChild((RecyclerView) _$_findCachedViewById(R.id.book_store_recommends));
        NewStatusLayout newStatusLayout = (NewStatusLayout) _$_findCachedViewById(R.id.home_recommend_status);
        StatusLayoutHelper statusLayoutHelper = new StatusLayoutHelper(newStatusLayout);
        // Retry taps on the status layout go to StoreRetryListener, which receives this fragment.
        statusLayoutHelper.setRetryListener(new StoreRetryListener(this));
        this.mStatusHelper = statusLayoutHelper;
        this.mLayoutManager = new VirtualLayoutManager(requireContext());
        VirtualLayoutManager virtualLayoutManager = this.mLayoutManager;
        // The outer adapter is built on the same layout manager that is set on the list below.
        this.recommendAdapter = new StoreRecommendAdapter(virtualLayoutManager, true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.book_store_recommends);
        virtualLayoutManager = this.mLayoutManager;
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.book_store_recommends);
        recyclerView.setAdapter(this.recommendAdapter);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.book_store_recommends);
        recyclerView.addOnItemTouchListener(new StoreTouchListener(this));
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.book_store_recommends);
        recyclerView.addOnScrollListener(new StoreScrollListener(this));
        this.headerAdapter = new StoreHeaderAdapter();
        this.navigatorAdapter = new StoreNavigatorAdapter();
        DelegateAdapter delegateAdapter = this.recommendAdapter;
        // The header and navigator are added now so the list has its top blocks before any data
        // arrives.
        delegateAdapter.addAdapter(this.headerAdapter);
        delegateAdapter = this.recommendAdapter;
        delegateAdapter.addAdapter(this.navigatorAdapter);
        this.guessYouLikeAdapter = new GuessYouLikeAdapter();
        Context requireContext = requireContext();
        // StoreFooterAdapter is given this fragment and the context.
        this.footerAdapter = new StoreFooterAdapter(this, requireContext);
        // Subscribing comes after the adapters and status helper exist, because the result
        // handlers use them.
        subscribeViewModel();
        scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.book_store_refresh);
        scrollChildSwipeRefreshLayout.setRefreshing(false);
        CompositeDisposable compositeDisposable = this.disposables;
        scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) _$_findCachedViewById(R.id.book_store_refresh);
        // A stream built from the refresh layout is consumed by RefreshConsumer, and its
        // Disposable is kept with the other view subscriptions.
        compositeDisposable.add(h.j.a.c.e.l.x.c.a(scrollChildSwipeRefreshLayout).c(new RefreshConsumer(this)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View subscriptions end here, and the cache is emptied so that lookups after the view is
        // recreated search the new hierarchy.
        this.disposables.clear();
        _$_clearFindViewByIdCache();
    }
}
