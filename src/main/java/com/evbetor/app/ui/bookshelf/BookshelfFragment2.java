/*
 * Hosts the bookshelf screen: a toolbar with manager, search and sign-in actions above two tabs,
 * shelf and history, paged by a ViewPager. The view model is created on attach and asked for the
 * user. Each onCreateView subscribes to its user stream, and each user update redraws the sign-in
 * icon as greyscale or plain by the checked-in flag. The root view is inflated once and kept
 * across view recreations, so setup runs only the first time while the subscription is renewed
 * every time.
 */
package com.evbetor.app.ui.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.ui.bookshelf.manager.BookshelfManagerActivity;
import com.lanmevia.i18n.app.ui.search.SearchActivity;
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity;
import com.lanmevia.i18n.app.R;

import app.model.User;
import app.util.ErrorMessages;
import com.lanmevia.i18n.app.ui.actcenter.ImageTransformation;
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfPagerAdapter;
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stats.client.core.pages.PageStats;

public class BookshelfFragment2 extends Fragment {

    /**
     * Cached across onCreateView calls. onDestroyView detaches it from its parent so it can be
     * returned again.
     */
    public View rootView;

    public CompositeDisposable disposables;
    public BookshelfViewModel presenter;

    public BookshelfPagerAdapter adapter;

    public TabLayout mTab;

    public Toolbar mToolbar;

    public ViewPager mViewPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onCreateView, so it exists before the first subscribeUser
        // and survives view teardown, which only clears it.
        disposables = new CompositeDisposable();
        // The presenter and its user subscription live from attach to detach. onDetach clears
        // the presenter's disposables.
        presenter = new BookshelfViewModel(RepositoryProvider.provideUserRepository());
        presenter.requestUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first onCreateView inflates, binds and sets up. Later calls reuse the same view
        // tree, adapter and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bookshelf_newshelf_frag, container, false);
            ButterKnife.bind(this, rootView);

            disposables.clear();
            setupViews(rootView, savedInstanceState);
        }

        // Set after setupViews, which blanks the title, so this literal is what shows after every
        // call.
        mToolbar.setTitle("书架");

        // This runs on every onCreateView, even when rootView is reused. onDestroyView calls
        // disposables.clear() once per view lifetime.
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
        ErrorMessages.setLightStatusBar(requireActivity().getWindow(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A view can have only one parent. Without removing it here, returning the cached rootView
        // into a new container would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);

        disposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.clearDisposables();
    }

    public void setupViews(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BookshelfPagerAdapter(new ArrayList<>(Arrays.asList(
                getString(R.string.main_nav_bookshelf), getString(R.string.history))), getChildFragmentManager());
        mToolbar.setTitle("");
        mToolbar.inflateMenu(R.menu.bookshelf);
        // Returns true for every item, including ids not handled below.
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
                    startActivity(new Intent(requireContext(), WelfareActivity.class));
                    break;
            }
            return true;
        });
        // Starts with the not-checked-in icon until the first user arrives.
        updateSignInIcon(false);

        // With only two pages, a limit of two keeps both tab fragments alive when switching.
        mViewPager.setOffscreenPageLimit(2);
        // With auto-refresh on, the tabs follow the adapter's page titles once setAdapter runs on
        // the next line.
        mTab.setupWithViewPager(mViewPager, true);
        mViewPager.setAdapter(adapter);
    }

    public void subscribeUser() {

        // Updates are moved to the main thread because onUserUpdated touches the toolbar menu.
        Disposable disposable = presenter.getUserSubject().hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> onUserUpdated((User) user))
                .subscribe();

        disposables.add(disposable);
    }

    /**
     * Maps the user's checked-in flag straight to the sign-in icon state.
     */
    public final void onUserUpdated(User user) {
        updateSignInIcon(user.getCheckedIn());
    }

    /**
     * When not checked in, the icon passes through ImageTransformation (a greyscale copy). When
     * checked in, the plain drawable is used. Both paths set the same menu item.
     */
    public final void updateSignInIcon(boolean isSignIn) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(Integer.valueOf(R.drawable.ic_lottery));
        if (!isSignIn) {
            requestBuilder.apply(new RequestOptions().transform(new ImageTransformation()))
                    .into(new SimpleTarget<Drawable>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mToolbar.getMenu().findItem(R.id.bookshelf_signin).setIcon(resource);
                        }
                    });
        } else {
            requestBuilder.into(new SimpleTarget<Drawable>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    mToolbar.getMenu().findItem(R.id.bookshelf_signin).setIcon(resource);
                }
            });
        }
    }
}
