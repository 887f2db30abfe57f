/*
 * Shows genres in a two-column grid with a toolbar, pull-to-refresh, and a status layout that
 * switches between loading, error and content. onAttach reads the section argument, builds a
 * presenter for it and starts loading. onViewCreated wires the views and subscribes to the
 * presenter's genre type stream. handleState applies each result to the status layout, the adapter
 * and the refresh spinner. Views are looked up through a per-id cache. The inflated root view is
 * kept and reused whenever the view is recreated.
 */
package com.evbetor.app.ui.genre;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bookstore.domain.model.GenreItem;
import com.bookstore.domain.repository.GenreRepository;
import com.evbetor.app.domain.ResourceState;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.reader.app.data.Resource;
import com.reader.app.feature.genre.GenrePresenter;
import com.reader.app.feature.genre.GenreRefreshListener;
import com.reader.app.feature.genre.GenreTouchListener;
import com.reader.app.feature.genre.GenreTypeObserver;
import com.reader.app.injection.ServiceLocator;
import com.reader.app.widget.StatusLayoutHelper;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClickListener2;

import y0.q.b.m;
import y0.q.b.p;

public final class GenreFragment extends Fragment implements MainActivity.NavigationCallback {
    public static final GenreFragment.Companion Companion = new GenreFragment.Companion((m) null);
    public GenreAdapter adapter;
    /**
     * Holds the view-time subscriptions. It is replaced in onAttach and cleared in onDestroyView.
     */
    public w0.c.c0.a disposables = new w0.c.c0.a();
    public GenrePresenter presenter;
    /**
     * The section from the arguments. When it is non-empty it must parse as an integer, or
     * Integer.valueOf throws.
     */
    public String sectionId;
    public StatusLayoutHelper statusHelper;
    /**
     * Maps view ids to views for findCachedViewById and is created on first use.
     */
    public HashMap viewCache;

    public static final class Companion {
        public Companion(m marker) {
        }

        /**
         * Stores the section under the key "section", which onAttach reads back. A null section
         * ends in an exception.
         */
        public final Fragment newInstance(String section) {
            if (section == null) {
                p.a("section");
                throw null;
            } else {
                GenreFragment fragment = new GenreFragment();
                Bundle bundle = new Bundle();
                bundle.putString("section", section);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    /**
     * sectionId has no initializer and is not yet set at this point, so this presenter always gets
     * a null genre type. onAttach replaces it.
     */
    public GenreFragment() {
        GenreRepository repository = ServiceLocator.provideGenreRepository();
        String str = this.sectionId;
        Integer num = null;
        if (str != null) {
            if (str == null) {
                p.a();
                throw null;
            }
            num = Integer.valueOf(str);
        }
        this.presenter = new GenrePresenter(repository, num);
        this.adapter = new GenreAdapter();
    }

    public static final GenrePresenter getPresenter(GenreFragment genreFragment) {
        return genreFragment.presenter;
    }

    /**
     * Returns the cached view for the id, or else looks it up in the current view and stores the
     * result. A null lookup is stored too, but it is queried again next time because get returns
     * null. When there is no view yet, null is returned and nothing is stored.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Empties the id cache, and onDestroyView calls it.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * SUCCESS shows the content and replaces the adapter data. ERROR reports the message. LOADING
     * shows the loading view. Every branch that touches the status layout needs statusHelper,
     * which is set in onViewCreated, and throws if it is still null.
     */
    public final void handleState(Resource<? extends List<GenreItem>> result) {
        switch (result.state) {
            case SUCCESS: {
                List<GenreItem> items = result.data;
                StatusLayoutHelper statusLayoutHelper = this.statusHelper;
                if (statusLayoutHelper != null) {
                    statusLayoutHelper.statusLayout.showContent();
                    this.adapter.setNewData(items);
                    SwipeRefreshLayout swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) findCachedViewById(R.id.genre_refresh);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    p.a();
                    throw null;
                }
                p.a();
                throw null;
            }
            case ERROR: {
                String message = result.message;
                c.a(getContext(), (CharSequence) message);
                // The error view appears only when no rows are loaded, so a failed refresh keeps
                // the rows already shown. Either way the spinner is stopped.
                if (this.adapter.getDataCount() == 0) {
                    StatusLayoutHelper statusLayoutHelper2 = this.statusHelper;
                    if (statusLayoutHelper2 != null) {
                        statusLayoutHelper2.statusLayout.showError();
                    } else {
                        p.a();
                        throw null;
                    }
                }
                SwipeRefreshLayout swipeRefreshLayout2 = (ScrollChildSwipeRefreshLayout) findCachedViewById(R.id.genre_refresh);
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    return;
                }
                p.a();
                throw null;
            }
            case LOADING: {
                StatusLayoutHelper statusLayoutHelper3 = this.statusHelper;
                if (statusLayoutHelper3 != null) {
                    statusLayoutHelper3.statusLayout.showLoading();
                    return;
                }
                p.a();
                throw null;
            }
            // Any other state leaves the screen unchanged.
            default:
                return;
        }
    }

    /**
     * A static bridge to handleState for code that holds only the fragment.
     */
    public static final void dispatchState(GenreFragment genreFragment, Resource result) {
        genreFragment.handleState(result);
    }

    @Override
    public void onAttach(Context context) {
        Integer num = null;
        if (context != null) {
            super.onAttach(context);
            if (getArguments() != null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    this.sectionId = arguments.getString("section");
                } else {
                    p.a();
                    throw null;
                }
            }
            // Each attach gets a new container.
            this.disposables = new w0.c.c0.a();
            GenreRepository repository = ServiceLocator.provideGenreRepository();
            String str = this.sectionId;
            // An empty section means no genre type is selected
            if (str != null && !str.isEmpty()) {
                if (str == null) {
                    p.a();
                    throw null;
                }
                // Integer.valueOf throws NumberFormatException on text that is not a number: "12"
                // gives 12, but "abc" fails.
                num = Integer.valueOf(str);
            }
            // Replaces the presenter built in the constructor and starts loading at attach time,
            // before onCreateView runs.
            this.presenter = new GenrePresenter(repository, num);
            this.presenter.load();
        } else {
            p.a("context");
            throw null;
        }
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // The layout is inflated only once. Later calls return the same hierarchy, which
            // onDestroyView has already detached from its old parent.
            if (this.rootView == null) {
                this.rootView = inflater.inflate(R.layout.genre_frag, container, false);
            }
            return this.rootView;
        }
        p.a("inflater");
        throw null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the presenter's own disposables when the fragment leaves its activity.
        this.presenter.disposables.a();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);
            Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
            p.a((Object) toolbar, "toolbar");
            toolbar.setTitle(getString(R.string.genre_toolbar_title));
            ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ClickListener2(0, this));
            // RecyclerView throws if stable ids are changed after observers are registered, so
            // they are set only while the adapter is not yet attached. The reused root view keeps
            // the adapter attached on later calls.
            if (!this.adapter.hasStableIds()) {
                this.adapter.setHasStableIds(true);
            }
            this.adapter.setEnableLoadMore(false);
            // Starting with an empty list keeps getDataCount at zero until the first success.
            this.adapter.setNewData(new ArrayList<>());
            RecyclerView genre_view = (RecyclerView) findCachedViewById(R.id.genre_view);
            if (genre_view != null) {
                genre_view.setAdapter(this.adapter);
                RecyclerView genre_view2 = (RecyclerView) findCachedViewById(R.id.genre_view);
                if (genre_view2 != null) {
                    Context context = getContext();
                    // Two columns.
                    genre_view2.setLayoutManager(new GridLayoutManager(context, 2));
                    RecyclerView genre_view3 = (RecyclerView) findCachedViewById(R.id.genre_view);
                    if (genre_view3 != null) {
                        genre_view3.addOnItemTouchListener(new GenreTouchListener(this));
                        NewStatusLayout genre_status = (NewStatusLayout) findCachedViewById(R.id.genre_status);
                        if (genre_status != null) {
                            StatusLayoutHelper statusLayoutHelper = new StatusLayoutHelper(genre_status);
                            // Retry and back navigation share ClickListener2, which tells them
                            // apart by its first argument: 0 is used for the toolbar and 1 for
                            // retry.
                            statusLayoutHelper.setRetryListener(new ClickListener2(1, this));
                            // handleState reads this field, so it has to be set before any result
                            // is applied.
                            this.statusHelper = statusLayoutHelper;
                            ScrollChildSwipeRefreshLayout genre_refresh = (ScrollChildSwipeRefreshLayout) findCachedViewById(R.id.genre_refresh);
                            p.a((Object) genre_refresh, "genre_refresh");
                            // Turns refresh gestures on the layout into a stream and hands each
                            // one to GenreRefreshListener.
                            c.a(genre_refresh).b(new GenreRefreshListener(this)).e();
                            ((ScrollChildSwipeRefreshLayout) findCachedViewById(R.id.genre_refresh)).setScollUpChild((RecyclerView) findCachedViewById(R.id.genre_view));
                            // Subscribes GenreTypeObserver to the presenter's genre type stream
                            // and adds the subscription to disposables, so onDestroyView ends it.
                            w0.c.c0.b b3 = h.b.b.a.a.a(this.presenter.mGenreType.a(), "mGenreType.hide()").c(new GenreTypeObserver(this));
                            this.disposables.c(b3);
                        } else {
                            p.a();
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
            } else {
                p.a();
                throw null;
            }
        } else {
            p.a("view");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView sets rootView, so it is non-null whenever a view was created.
        View view = this.rootView;
        if (view == null) {
            p.a();
            throw null;
        }
        ViewParent parent = view.getParent();
        // Detaching lets onCreateView return the kept view again. Without it, adding a view that
        // still has a parent fails.
        if (parent != null) {
            ((ViewGroup) parent).removeView(this.rootView);
        }
        SwipeRefreshLayout swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) findCachedViewById(R.id.genre_refresh);
        if (swipeRefreshLayout != null) {
            // Stops any spinner before the subscriptions are cleared and the id cache is emptied.
            swipeRefreshLayout.setRefreshing(false);
            this.disposables.a();
            clearFindViewByIdCache();
        } else {
            p.a();
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the "genre" tag to a helper each time the screen resumes.
        v0.a.a.a.a.b("genre");
    }
}
