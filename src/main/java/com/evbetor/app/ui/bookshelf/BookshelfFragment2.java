package com.evbetor.app.ui.bookshelf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evbetor.app.ui.bookshelf.manager.BookshelfManagerActivity;
import com.evbetor.app.ui.search.SearchActivity;
import com.evbetor.app.ui.welfare.WelfareActivity;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.R;

import com.books.domain.model.User;
import com.reader.app.image.IconTransformation;
import com.reader.app.injection.ServiceLocator;
import com.reader.app.ui.bookshelf.BookshelfPagerAdapter;
import com.reader.app.ui.bookshelf.BookshelfPresenter;
import com.reader.app.ui.bookshelf.BookshelfUserConsumer;

import e1.b.f.a.r.c.x1;

import h.e.a.r.h.i;

import lib.view.kit.image.ImageRequest;
import lib.view.kit.system.bars.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import stats.client.core.pages.PageStats;

import w0.c.c0.a;
import w0.c.c0.b;
import w0.c.e0.g;

/**
 * Top-level shelf screen with a toolbar menu, tabs and a pager. Its view is inflated once and
 * reused across view recreations.
 */
public class BookshelfFragment2 extends Fragment {

    public View rootView;

    public a disposables;
    public BookshelfPresenter presenter;

    public BookshelfPagerAdapter adapter;

    public TabLayout mTab;

    public Toolbar mToolbar;

    public ViewPager mViewPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        disposables = new a();
        // The presenter and its user subscription live from attach to detach. onDetach clears
        // presenter.disposables.
        presenter = new BookshelfPresenter(ServiceLocator.userRepository());
        b disposable = ((UserDataRepository) presenter.repository).user()
                .a(new BookshelfUserConsumer(presenter))
                .c();
        presenter.addDisposable(disposable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once. Later calls reuse the same rootView and the
        // same adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bookshelf_newshelf_frag, container, false);
            ButterKnife.bind(this, rootView);

            disposables.a();
            setupViews(rootView, savedInstanceState);
        }

        // This runs after setupViews, so this title replaces the empty one set there.
        mToolbar.setTitle("书架");

        // This runs on every onCreateView, even when rootView is reused. onDestroyView calls
        // disposables.a() once per view lifetime.
        subscribeUser();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStats.track("bookshelf");
        StatusBarUtils.updateStatusBar(requireActivity().getWindow(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The kept rootView must leave its old parent. Otherwise adding it to the next container
        // throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);

        disposables.a();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.disposables.a();
    }

    public void setupViews(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BookshelfPagerAdapter(requireContext(), getChildFragmentManager());
        mToolbar.setTitle("");
        // The menu must be inflated before updateSignInIcon, whose callbacks look up
        // R.id.bookshelf_signin.
        mToolbar.inflateMenu(R.menu.bookshelf);
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.bookshelf_manager:
                    BookshelfManagerActivity.start(getContext());

                    Map<String, String> events = new HashMap<>();
                    events.put("type", "manager");
                    break;
                case R.id.bookshelf_search:
                    SearchActivity.start(getContext());
                    break;
                case R.id.bookshelf_signin:
                    WelfareActivity.launcher.start(requireContext());
                    break;
            }
            return true;
        });
        // The icon starts in the not-signed-in form until the first user emission arrives.
        updateSignInIcon(false);

        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        // With autoRefresh true, the tabs follow adapter changes, so they fill in when the adapter
        // is set on the next line.
        mTab.setupWithViewPager(mViewPager, true);
        mViewPager.setAdapter(adapter);
    }

    public void subscribeUser() {

        b disposable = presenter.mUserSubject.a()
                .a(w0.c.b0.c.a.a())
                .b((g<User>) this::onUserUpdated)
                .e();

        disposables.c(disposable);
    }

    public final void onUserUpdated(User user) {
        updateSignInIcon(user.signedIn);
    }

    /**
     * When not signed in, the icon passes through IconTransformation. When signed in, the plain
     * drawable is used. Both paths set the same menu item.
     */
    public final void updateSignInIcon(boolean isSignIn) {
        ImageRequest<Drawable> requestBuilder = x1.a(this)
                .a(Integer.valueOf(R.drawable.ic_lottery));
        if (!isSignIn) {
            requestBuilder.a_5(new h.e.a.r.e().a(new IconTransformation()))
                    .a(new i(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void a(Object resource, h.e.a.r.i.d transition) {
                            mToolbar.getMenu().findItem(R.id.bookshelf_signin).setIcon((Drawable) resource);
                        }
                    });
        } else {
            requestBuilder.a(new i(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void a(Object resource, h.e.a.r.i.d transition) {
                    mToolbar.getMenu().findItem(R.id.bookshelf_signin).setIcon((Drawable) resource);
                }
            });
        }
    }
}
