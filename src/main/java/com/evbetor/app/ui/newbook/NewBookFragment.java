/*
 * Shows recommended book sections in a RecyclerView laid out by VirtualLayoutManager and fed by a
 * RecommendDelegateAdapter whose first adapter is a StoreHeaderAdapter. onAttach reads the section
 * argument and creates a NewBookViewModel from it, parsed as an integer, then calls load.
 * onViewCreated sets up the toolbar, the pull-to-refresh layout and the adapters, and it
 * subscribes to the view model's recommendSubject and error streams and to refresh events, keeping
 * each subscription in disposables. The static access$ helpers rebuild the list from sections,
 * show an error or stop the spinner. viewModel and disposables are created only in onAttach, so
 * onViewCreated depends on onAttach having run first.
 */
package com.evbetor.app.ui.newbook;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.newbook.adapter.NewBookTitleAdapter;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.lanmevia.i18n.app.R;

import core.app.common.ViewIds;
import core.app.common.injection.ServiceLocator;
import core.app.common.ui.BaseViewModel;
import core.app.common.ui.newbook.ErrorConsumer;
import core.app.common.ui.newbook.NavigationClickListener;
import core.app.common.ui.newbook.NewBookViewModel;
import core.app.common.ui.newbook.RecommendDelegateAdapter;
import core.app.common.ui.newbook.RecommendItemAdapter;
import core.app.common.ui.newbook.RecommendTouchListener;
import core.app.common.ui.newbook.RecommendsConsumer;
import core.app.common.ui.newbook.RecommendsErrorConsumer;
import core.app.common.ui.newbook.RefreshConsumer;
import core.app.common.ui.newbook.cards.GridCardAdapter;
import core.app.common.ui.newbook.cards.ListCardAdapter;
import core.app.common.ui.newbook.cards.StoreHeaderAdapter;
import core.data.domain.model.BookItem;
import core.data.domain.model.RecommendSection;
import core.data.domain.repository.BookRepository;
import core.support.util.rx.RxUtils;

import e1.b.f.a.r.c.x1;

import h.j.a.c.e.l.x.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import y0.q.b.p;

public final class NewBookFragment extends Fragment implements MainActivity.NavigationCallback {
  public static final Companion Companion = new Companion(null);

  /**
   * Owns the whole list; it is created in onViewCreated and cleared and refilled by
   * access$showRecommends.
   */
  public RecommendDelegateAdapter recommendAdapter;
  /**
   * Created once per view and put back first on every rebuild, so the header always stays at the
   * top.
   */
  public StoreHeaderAdapter storeHeaderAdapter;
  /**
   * Raw section string from the arguments; onAttach parses it and requires it to be non-null.
   */
  public String section;
  /**
   * Created in onAttach; onViewCreated and onDetach dereference it and reach throw null if it is
   * missing.
   */
  public NewBookViewModel viewModel;
  /**
   * Created in onAttach, filled through c(...) in onViewCreated and passed to a() in
   * onDestroyView; it is separate from the view model's own disposables.
   */
  public w0.c.c0.a disposables;
  public HashMap viewCache;

  @Override public void onAttach(Context context) {
    if (context == null) {
      p.a("context");
      throw null;
    }
    super.onAttach(context);

    // Arguments set by Companion.newInstance carry the section; without arguments, section stays
    // null and the null check below ends in throw null.
    if (getArguments() != null) {
      Bundle arguments = getArguments();
      if (arguments != null) {
        this.section = arguments.getString("section");
      } else {
        p.a();
        throw null;
      }
    }

    // Created before any view exists so that onViewCreated can add subscriptions to it.
    disposables = new w0.c.c0.a();

    BookRepository repository = ServiceLocator.provideBookRepository();
    String str = this.section;
    if (str != null) {
      Integer num;
      try {
        // Example: "12" gives 12, while the empty string that NewBookActivity passes for a missing
        // parameter, or text such as "abc", makes parseInt throw, so num is null.
        num = Integer.parseInt(str);
      } catch (NumberFormatException e) {
        // No section given: the view model falls back to the stored section, as for a null id.
        num = null;
      }
      viewModel = new NewBookViewModel(repository, num);
      NewBookViewModel newBookViewModel = viewModel;
      if (newBookViewModel != null) {
        // Loading starts at attach time, before the view exists and before onViewCreated
        // subscribes to recommendSubject and error.
        newBookViewModel.load();
        return;
      } else {
        p.b("mViewModel");
        throw null;
      }
    } else {
      p.a();
      throw null;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    if (inflater == null) {
      p.a("inflater");
      throw null;
    }
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself; container is still passed so the layout root gets matching layout params.
    return inflater.inflate(R.layout.new_book_frag, container, false);
  }

  @Override public void onDetach() {
    super.onDetach();

    // Pairs with onAttach, which creates the view model; it is the view model's own disposables
    // that get a() here.
    BaseViewModel baseViewModel = viewModel;
    if (baseViewModel != null) {
      baseViewModel.disposables.a();
    } else {
      p.b("mViewModel");
      throw null;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      p.a("view");
      throw null;
    }
    // After super, the refresh spinner's end target and the end of its offset both get the same
    // x1.a(72) value.
    super.onViewCreated(view, savedInstanceState);

    ((ScrollChildSwipeRefreshLayout) getCachedView(ViewIds.new_book_refresh)).setProgressViewEndTarget(
        true, x1.a(72));
    ((ScrollChildSwipeRefreshLayout) getCachedView(ViewIds.new_book_refresh)).setProgressViewOffset(
        true, 0, x1.a(72));

    // Each view lookup below goes through getCachedView, and each null result or missing field
    // ends in throw null in its else branch; only the full path reaches the return after the
    // refresh subscription.
    Toolbar toolbar = (Toolbar) getCachedView(ViewIds.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(getString(R.string.new_book_toolbar_title));
      Toolbar toolbar2 = (Toolbar) getCachedView(ViewIds.toolbar);
      if (toolbar2 != null) {
        toolbar2.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        Toolbar toolbar3 = (Toolbar) getCachedView(ViewIds.toolbar);
        if (toolbar3 != null) {
          toolbar3.setNavigationOnClickListener(new NavigationClickListener(this));

          ((ScrollChildSwipeRefreshLayout) getCachedView(ViewIds.new_book_refresh)).setScollUpChild(
              (RecyclerView) getCachedView(ViewIds.new_book_recommends));

          // vlayout's DelegateAdapter lays out items through a VirtualLayoutManager, so this one
          // manager instance goes to both the RecyclerView and RecommendDelegateAdapter.
          VirtualLayoutManager manager = new VirtualLayoutManager(requireContext());
          RecyclerView recommends = (RecyclerView) getCachedView(ViewIds.new_book_recommends);
          if (recommends != null) {
            recommends.setLayoutManager(manager);

            this.recommendAdapter = new RecommendDelegateAdapter(manager, true);
            RecyclerView recommendRecycler =
                (RecyclerView) getCachedView(ViewIds.new_book_recommends);
            if (recommendRecycler != null) {
              RecommendDelegateAdapter recommendDelegateAdapter = this.recommendAdapter;
              if (recommendDelegateAdapter != null) {
                recommendRecycler.setAdapter(recommendDelegateAdapter);
              } else {
                p.b("mRecommendAdapter");
                throw null;
              }

              RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.new_book_recommends);
              if (recyclerView != null) {
                recyclerView.addOnItemTouchListener(new RecommendTouchListener(this));

                NewStatusLayout statusLayout =
                    (NewStatusLayout) getCachedView(ViewIds.new_book_list_status);
                p.a(statusLayout, "new_book_list_status");

                // The header is added now so it shows before any data arrives;
                // access$showRecommends clears the adapter and adds the header back first.
                storeHeaderAdapter = new StoreHeaderAdapter();
                RecommendDelegateAdapter newBookDelegateAdapter1 = this.recommendAdapter;
                if (newBookDelegateAdapter1 != null) {
                  StoreHeaderAdapter storeHeaderAdapter1 = this.storeHeaderAdapter;
                  if (storeHeaderAdapter1 != null) {
                    newBookDelegateAdapter1.addAdapter(storeHeaderAdapter1);

                    NewBookViewModel newBookViewModel1 = viewModel;
                    if (newBookViewModel1 != null) {
                      // recommendSubject is wrapped by RxUtils.named with a label, then given a
                      // RecommendsConsumer and a RecommendsErrorConsumer bound to this fragment;
                      // the resulting value is kept in disposables.
                      w0.c.c0.b disposable = RxUtils.named(newBookViewModel1.recommendSubject.a(),
                          "mRecommendSubject.hide()").b(new RecommendsConsumer(this))
                          .c(new RecommendsErrorConsumer(this));
                      w0.c.c0.a compositeDisposable = this.disposables;
                      if (compositeDisposable != null) {
                        compositeDisposable.c(disposable);

                        NewBookViewModel newBookViewModel2 = viewModel;
                        if (newBookViewModel2 != null) {
                          w0.c.c0.b disposable2 = RxUtils.named(newBookViewModel2.error.a(),
                              "mError.hide()").c(new ErrorConsumer(this));
                          w0.c.c0.a compositeDisposable2 = this.disposables;
                          if (compositeDisposable2 != null) {
                            compositeDisposable2.c(disposable2);

                            SwipeRefreshLayout layout =
                                (ScrollChildSwipeRefreshLayout) getCachedView(
                                    ViewIds.new_book_refresh);
                            p.a(layout, "new_book_refresh");
                            // The spinner is turned off before refresh events are hooked up, so
                            // the new view starts without one.
                            layout.setRefreshing(false);
                            w0.c.c0.a compositeDisposable3 = this.disposables;
                            if (compositeDisposable3 != null) {
                              ScrollChildSwipeRefreshLayout refreshLayout =
                                  (ScrollChildSwipeRefreshLayout) getCachedView(
                                      ViewIds.new_book_refresh);
                              p.a(refreshLayout, "new_book_refresh");
                              // The subscription built from c.a(refreshLayout) and RefreshConsumer
                              // also goes into disposables, so the a() call in onDestroyView
                              // reaches it along with the other two.
                              compositeDisposable3.c(c.a(refreshLayout)
                                  .c(new RefreshConsumer(this)));

                              return;
                            } else {
                              p.a();
                              throw null;
                            }
                          } else {
                            p.a();
                            throw null;
                          }
                        } else {
                          p.b("mViewModel");
                          throw null;
                        }
                      } else {
                        p.a();
                        throw null;
                      }
                    } else {
                      p.b("mViewModel");
                      throw null;
                    }
                  } else {
                    p.b("mStoreHeaderAdapter");
                    throw null;
                  }
                } else {
                  p.b("mRecommendAdapter");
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
  }

  public static final class Companion {
    public Companion(y0.q.b.m $constructor_marker) {
    }

    /**
     * Stores section under the "section" key that onAttach reads back; null is rejected, so
     * callers pass "" when there is no section, as NewBookActivity does.
     */
    public final Fragment newInstance(String section) {
      if (section == null) {
        p.a("section");
        throw null;
      }
      Fragment fragment = new NewBookFragment();
      Bundle bundle = new Bundle();
      bundle.putString("section", section);
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  /**
   * Only turns off the pull-to-refresh spinner; the list and status layout stay as they are.
   */
  public static final void access$stopRefreshing(NewBookFragment $this) {
    SwipeRefreshLayout refreshLayout =
        (ScrollChildSwipeRefreshLayout) $this.getCachedView(ViewIds.new_book_refresh);
    p.a(refreshLayout, "new_book_refresh");
    refreshLayout.setRefreshing(false);
  }

  /**
   * Rebuilds the whole list: the status layout switches to content, the delegate adapter is
   * cleared, and a fresh adapter list is added in one call, followed by notifyDataSetChanged.
   */
  public static final void access$showRecommends(NewBookFragment $this,
      List sections
  ) {
    NewStatusLayout newBookListStatus =
        (NewStatusLayout) $this.getCachedView(ViewIds.new_book_list_status);
    if (newBookListStatus != null) {
      newBookListStatus.showContent();
      RecommendDelegateAdapter recommendDelegateAdapter = $this.recommendAdapter;
      if (recommendDelegateAdapter != null) {
        recommendDelegateAdapter.clear();
        // Example: sections of types 5 and 2 give [header, title, GridCardAdapter, title,
        // ListCardAdapter], which is five adapters; an empty list leaves only the header.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        StoreHeaderAdapter storeHeaderAdapter = $this.storeHeaderAdapter;
        if (storeHeaderAdapter != null) {
          adapters.add(storeHeaderAdapter);

          for (RecommendSection item : (Iterable<RecommendSection>) sections) {
            String title = item.getTitle();
            List<BookItem> books = item.getBooks();
            int type = item.getType();
            int elapseTime = item.getElapseTime();
            int spanCount = item.getSpanCount();

            // Each section adds exactly two adapters: a title row built from its title and elapse
            // time, and a card adapter holding its books and span count.
            NewBookTitleAdapter newBookTitleAdapter = new NewBookTitleAdapter(title, elapseTime);
            adapters.add(newBookTitleAdapter);

            // type 5 is shown as a grid, every other type as a list
            RecommendItemAdapter typeAdapter;
            switch (type) {
              case 4:
                typeAdapter = new ListCardAdapter();
                break;
              case 5:
                typeAdapter = new GridCardAdapter();
                break;
              default:
                typeAdapter = new ListCardAdapter();
                break;
            }
            p.a(typeAdapter, "typeAdapter");
            typeAdapter.spanCount = spanCount;
            typeAdapter.setBooks(books);

            adapters.add(typeAdapter);
          }

          RecommendDelegateAdapter recommendDelegateAdapter1 = $this.recommendAdapter;
          if (recommendDelegateAdapter1 != null) {
            recommendDelegateAdapter1.addAdapters(adapters);

            RecommendDelegateAdapter recommendDelegateAdapter2 = $this.recommendAdapter;
            if (recommendDelegateAdapter2 != null) {
              recommendDelegateAdapter2.notifyDataSetChanged();
            } else {
              p.b("mRecommendAdapter");
              throw null;
            }
          } else {
            p.b("mRecommendAdapter");
            throw null;
          }
        } else {
          p.b("mStoreHeaderAdapter");
          throw null;
        }
      } else {
        p.b("mRecommendAdapter");
        throw null;
      }
    } else {
      p.a();
      throw null;
    }
  }

  /**
   * Passes err with the context to c.a, switches the status layout to its error view and stops the
   * spinner, without changing the delegate adapter.
   */
  public static final void access$showError(NewBookFragment $this, String err) {
    c.a($this.requireContext(), (CharSequence) err);
    NewStatusLayout newBookListStatus =
        (NewStatusLayout) $this.getCachedView(ViewIds.new_book_list_status);
    if (newBookListStatus != null) {
      newBookListStatus.showError();
      SwipeRefreshLayout refreshLayout =
          (ScrollChildSwipeRefreshLayout) $this.getCachedView(ViewIds.new_book_refresh);
      p.a(refreshLayout, "new_book_refresh");
      refreshLayout.setRefreshing(false);
      return;
    } else {
      p.a();
      throw null;
    }
  }

  /** Finds a view in the fragment's root view, caching it by id; null without a root view. */
  public View getCachedView(int num
  ) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(num);
    // A null lookup is also stored, but a stored null reads as a miss, so ids that are not found
    // are searched again on every call.
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(num);
      this.viewCache.put(num, view);
    }
    return view;
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    if (disposables != null) {
      // The cached views belong to the destroyed hierarchy; clearing the map stops a view created
      // later by onCreateView from being served stale views.
      disposables.a();

      clearViewCache();
    } else {
      p.a();
      throw null;
    }
  }
}
