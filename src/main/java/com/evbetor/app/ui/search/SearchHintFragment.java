/*
 * Shows the search screen's hint panel: recent search history, a flow of hot keywords and a
 * three-column staggered grid of recommended books. onCreate builds a SearchHintViewModel from the
 * search and recommend repositories. onResume asks those repositories for fresh history, hot
 * keywords and recommendations, and their results go into the view model through setHistory,
 * setHotKeywords and setRecommend. It also subscribes to the view model's history, hotKeyword and
 * recommend streams to redraw the views. Subscriptions go into two composites, the fragment's own
 * and the view model's, and onPause calls a() on both. The inflated view is kept in rootView and
 * reused when the fragment's view is recreated.
 */
package com.evbetor.app.ui.search;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.book.data.local.dao.SearchHistoryDao;
import app.reader.core.injection.ServiceLocator;
import app.reader.core.ui.search.RecommendItemTouchListener;
import app.reader.core.ui.search.SearchHintViewModel;
import app.reader.core.ui.search.view.SearchHistoryItemView;

import butterknife.ButterKnife;

import com.elritix.data.RecommendDataRepository;
import com.elritix.data.SearchDataRepository;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.j.a.c.e.l.x.c;

import java.util.ArrayList;
import java.util.List;

import q0.i.f.ContextCompat;

import elritix.io.component.widget.FlowLayout;

import w0.c.b0.c.AndroidSchedulers;
import w0.c.c0.CompositeDisposable;
import w0.c.e0.Consumer;

public class SearchHintFragment extends Fragment {

    public static final String TAG = SearchHintFragment.class.getName();

    public View rootView;

    public View mHistoryArea;

    public LinearLayoutCompat mHistoryContainer;

    public View mHistoryClear;

    public RecyclerView mRecommendList;

    public FlowLayout mHotContainer;

    public SearchRecommendAdapter recommendAdapter;

    public SearchHintViewModel presenter;

    public CompositeDisposable disposables;

    /**
     * Hot keywords in the same order as the child views of mHotContainer, so a click position
     * indexes straight into this list; it is refilled before those views are rebuilt.
     */
    public List<String> keywords = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the cached rootView with
        // its listeners as is, which is why onDestroyView detaches it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_hint_frag, container, false);
            ButterKnife.bind(this, rootView);
            RecyclerView.LayoutManager layoutManager =
                    new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            mRecommendList.setLayoutManager(layoutManager);
            recommendAdapter = new SearchRecommendAdapter();
            mRecommendList.setAdapter(recommendAdapter);
            mRecommendList.addOnItemTouchListener(
                    new RecommendItemTouchListener(this));

            mHotContainer.setItemClickListener(
                    (parent, view, position) -> {
                        // position is the tapped child's index in mHotContainer, valid only while
                        // keywords and the child views come from the same list; the keyword goes
                        // out through SearchActivity.HistoryEvent.EVENT, the same route history
                        // rows use.
                        String keyword = keywords.get(position);
                        c.a()
                                .a(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword));
                    });
            mHistoryClear.setOnClickListener(v -> presenter.clearHistory());
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both composites get new subscriptions on every onResume, so onPause calls a() on each to
        // match: the view model's one holds the repository loads and the fragment's one holds the
        // UI bindings.
        disposables.a();
        presenter.disposables.a();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh data
        presenter.disposables.c(
                ((SearchHistoryDao)
                                ((SearchDataRepository) presenter.searchDataSource)
                                        .store.local.databaseHolder.database.searchHistoryDao())
                        .loadRecent(5)
                        .d()
                        .a(
                                t -> presenter.setHistory(t),
                                (Consumer<Throwable>) Throwable::printStackTrace));
        // searchDataSource and recommendDataSource are cast to SearchDataRepository and
        // RecommendDataRepository, so the view model needs those concrete types; history is read
        // straight from the database's SearchHistoryDao with loadRecent(5).
        presenter.disposables.c(
                ((SearchDataRepository) presenter.searchDataSource)
                        .getHotKeywords()
                        .d()
                        .a(
                                t -> presenter.setHotKeywords(t),
                                (Consumer<Throwable>) Throwable::printStackTrace));
        // Recommendations are requested under the "search" key with a null second argument; a
        // failure in any of these three loads only prints its stack trace, so the previous data
        // stays on screen.
        presenter.disposables.c(
                ((RecommendDataRepository) presenter.recommendDataSource)
                        .getRecommendBooks("search", null)
                                .d()
                        .a(
                                t -> presenter.setRecommend(t),
                                (Consumer<Throwable>) Throwable::printStackTrace));

        // bind ui data
        disposables.c(
                presenter.history.a().a(AndroidSchedulers.mainThread()).c(this::updateHistory));

        disposables.c(
                presenter.hotKeyword
                        .a()
                        .a(AndroidSchedulers.mainThread())
                        .c(
                                list -> {
                                    // keywords is replaced before the views are rebuilt, so click
                                    // positions line up with the new list.
                                    keywords.clear();
                                    keywords.addAll(list);
                                    mHotContainer.removeAllViews();
                                    int size = x1.a(12);
                                    for (int i = 0; i < list.size(); i++) {
                                        TextView textView = new TextView(requireContext());
                                        // Only indexes 0 and 1 get the ic_hot icon and red text;
                                        // with five keywords, the last three keep the default
                                        // look.
                                        if (i < 2) {
                                            Drawable drawable =
                                                    ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.ic_hot);
                                            // The icon is a size-by-size square with a size / 3
                                            // gap before the text, so if size were 36 the gap
                                            // would be 12.
                                            drawable.setBounds(0, 0, size, size);
                                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                                    drawable, null, null, null);
                                            textView.setCompoundDrawablePadding(size / 3);
                                            textView.setTextColor(Color.RED);
                                        }
                                        textView.setLayoutParams(
                                                new LinearLayoutCompat.LayoutParams(
                                                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                                        textView.setText(list.get(i));
                                        mHotContainer.addView(textView);
                                    }
                                }));

        disposables.c(
                presenter.recommend
                        .a()
                        .a(AndroidSchedulers.mainThread())
                        .c(
                                value -> {
                                    // Each recommend emission replaces the adapter's whole list
                                    // through setRecommendData.
                                    recommendAdapter.setRecommendData(value);
                                }));
    }

    /**
     * Rebuilds the history list from scratch: an empty list hides the whole area; otherwise one
     * row per keyword is added in the given order, and the clear button goes last.
     */
    public final void updateHistory(List<String> data) {
        // This also removes mHistoryClear, which is why it is added back at the end of each
        // non-empty rebuild.
        mHistoryContainer.removeAllViews();
        if (data.isEmpty()) {
            mHistoryArea.setVisibility(View.GONE);
        } else {
            mHistoryArea.setVisibility(View.VISIBLE);
            int height = x1.a(36);
            for (String keyword : data) {
                SearchHistoryItemView item = new SearchHistoryItemView(getContext());
                item.setKeyword(keyword);
                item.setLayoutParams(
                        new LinearLayoutCompat.LayoutParams(
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT, height));
                item.setOnClickListener(
                        v ->
                                c.a()
                                        .a(
                                                SearchActivity.HistoryEvent.EVENT
                                                        .setKeyword(keyword)));
                // Deleting works per keyword through the view model, while a tap on the row itself
                // reuses the HistoryEvent route.
                item.setOnDeleteClickListener(v -> presenter.deleteHistory(keyword));
                // Index -1 appends at the end, keeping the order of data.
                mHistoryContainer.addView(item, -1);
            }
            mHistoryContainer.addView(mHistoryClear);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so onResume and onPause find them; onCreate
        // runs before both in the fragment lifecycle.
        disposables = new CompositeDisposable();
        presenter =
                new SearchHintViewModel(
                        ServiceLocator.provideSearchRepository(),
                        ServiceLocator.provideRecommendRepository());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView outlives the view hierarchy, so it must leave its container here, or the next
        // onCreateView would return a view that still has a parent; removeAllViews clears every
        // child of that parent, not only rootView.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
    }
}
