/*
 * Hosts the recommend screen: a two-page ViewPager of boy and girl store sections with a
 * MagicIndicator tab strip, a search entry and a floating welfare icon. onAttach builds the two
 * view models, and onViewCreated wires the pages, the tabs and the click streams. onResume works
 * out a user type, requests the welfare list for it and makes sure the welfare stream is
 * subscribed. Each welfare list that arrives reaches showWelfare, which picks at most one entry,
 * reveals the icon, opens a WelfareDialog and saves a copy of the entry stamped with the current
 * time.
 */
package com.evbetor.app.ui.bookrecommend;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import base.client.app.ViewIds;
import base.client.app.di.ServiceLocator;
import base.client.app.ui.WelfareListHandler;
import base.client.app.ui.WelfareViewModel;
import base.client.app.ui.recommend.PagerStateCallback;
import base.client.app.ui.recommend.RecommendNavigatorAdapter;
import base.client.app.ui.recommend.RecommendPagerAdapter;
import base.client.app.ui.recommend.RecommendViewModel;
import base.client.app.ui.recommend.WelfareClickFilter;
import base.client.app.ui.recommend.WelfareListConsumer;
import base.repo.data.WelfareDataRepository;
import base.repo.domain.model.User;
import base.repo.domain.model.Welfare;
import base.util.lib.core.ext.internal.tools.DateUtils2;

import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.view.WelfareDialog;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import support.kit.component.system.window.StatusBarHelper;

import tracking.analytics.page.event.PageTracker;

import unnamed.RecommendClickConsumer;

public final class RecommendFragment extends Fragment implements MainActivity.NavigationCallback {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy map from view id to View, filled by _$_findCachedViewById and emptied in onDestroyView
     * so that no lookup hands back a view from a destroyed layout.
     */
    public HashMap _$_findViewCache;
    public WelfareViewModel actViewModel;
    /**
     * Last welfare entry opened by showWelfare, read back through getWelfareItem; null until one
     * has been shown.
     */
    public Welfare welfareItem;
    /**
     * Subscription to the welfare stream, held outside disposables so onPause can end it on its
     * own and onResume can tell from isDisposed whether to subscribe again.
     */
    public Disposable actDisposable;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RecommendPagerAdapter pagerAdapter;
    /**
     * Page titles in page order: index 0 is the boy section and index 1 is the girl section, the
     * same indexes chosen from the preferred section in onViewCreated.
     */
    public final List<String> titles = new ArrayList();
    public RecommendViewModel viewModel;

    public static final class Companion {
        /**
         * The marker argument is never read; the Companion field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final Fragment newInstance() {
            return new RecommendFragment();
        }
    }

    /**
     * Looks up the view with id i once and then serves it from the cache; returns null while
     * getView() is null, before the layout exists or after it is gone. A lookup that finds nothing
     * is stored as null, and the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh pair of view models is built on every attach, so no state from an earlier attach
        // carries over.
        this.viewModel = new RecommendViewModel(ServiceLocator.userRepository());
        this.actViewModel = new WelfareViewModel(ServiceLocator.welfareRepository());
        this.actViewModel.attach();
        this.viewModel.attach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.bookrecommend_frag, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.disposables.a();
        this.viewModel.disposables.a();
        // actDisposable is disposed here separately because it is never placed in disposables.
        Disposable disposable = this.actDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.actViewModel.disposables.a();
        // The welfare subscription ends on pause; onResume finds it disposed and subscribes again.
        Disposable disposable = this.actDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(ViewIds.welfare_icon);
        // 8 is View.GONE: on every resume the icon stays hidden until showWelfare finds an entry
        // to show.
        appCompatImageView.setVisibility(8);
        User user = ServiceLocator.currentUser();
        int userType;
        if (user != null) {
            // regTime is kept in seconds and turned into milliseconds for isFreshMan, e.g. 1,000 s
            // becomes 1,000,000 ms; a logged-in user gets type 1 or 2, while without a user the
            // install time picks between 1 and 0.
            userType = DateUtils2.isFreshMan(user.regTime * 1000L).booleanValue() ? 1 : 2;
        } else {
            Context context = requireContext();
            long firstInstallTime;
            try {
                firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package lookup fails, the current time is used as the install time, so
                // the device is judged as if the app had just been installed.
                firstInstallTime = System.currentTimeMillis();
            }
            userType = DateUtils2.isFreshMan(firstInstallTime).booleanValue() ? 1 : 0;
        }
        Disposable actSubscription = this.actDisposable;
        // On the first start onViewCreated has already subscribed, so this only subscribes again
        // after onPause has disposed the earlier subscription.
        if (actSubscription == null || actSubscription.isDisposed()) {
            this.actDisposable = this.actViewModel.actObserver.hide().b(new WelfareListConsumer(this)).e();
        }
        WelfareViewModel welfareViewModel = this.actViewModel;
        welfareViewModel.disposables.a();
        // The welfare list is requested on every resume with the user type found above; the
        // request's disposable is kept by the welfare view model rather than in this fragment's
        // disposables.
        Disposable disposable = ((WelfareDataRepository) welfareViewModel.welfareManager).getWelfareList(userType).a(new WelfareListHandler(welfareViewModel)).c();
        welfareViewModel.addDisposable(disposable);
        PageTracker.trackPage("bookstore");
        Activity requireActivity = requireActivity();
        Window window = requireActivity.getWindow();
        StatusBarHelper.styleStatusBar(window, true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        List<String> list = this.titles;
        // Cleared first because onViewCreated runs again each time the view is recreated; without
        // this the list would gain a second boy and girl pair.
        list.clear();
        String string = getString(R.string.store_page_boy);
        list.add(string);
        List<String> list2 = this.titles;
        String string2 = getString(R.string.store_page_girl);
        list2.add(string2);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager makes the section pages belong to this fragment.
        this.pagerAdapter = new RecommendPagerAdapter(childFragmentManager, this.titles);
        RecommendPagerAdapter adapter = this.pagerAdapter;
        adapter.stateCallback = new PagerStateCallback(this);
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(ViewIds.recommend_pager);
        viewPager.setAdapter(this.pagerAdapter);
        ViewPager viewPager2 = (ViewPager) _$_findCachedViewById(ViewIds.recommend_pager);
        // With a limit of 2 and only two pages, the page off screen is kept alive instead of being
        // rebuilt when the user switches.
        viewPager2.setOffscreenPageLimit(2);
        Context requireContext = requireContext();
        CommonNavigator navigator = new CommonNavigator(requireContext);
        navigator.setAdapter(new RecommendNavigatorAdapter(this));
        MagicIndicator magicIndicator = (MagicIndicator) _$_findCachedViewById(ViewIds.magic_indicator);
        magicIndicator.setNavigator(navigator);
        MagicIndicator magicIndicator2 = (MagicIndicator) _$_findCachedViewById(ViewIds.magic_indicator);
        ((ViewPager) _$_findCachedViewById(ViewIds.recommend_pager)).addOnPageChangeListener(new b1.a.a.a.d(magicIndicator2));
        ViewPager viewPager3 = (ViewPager) _$_findCachedViewById(ViewIds.recommend_pager);
        // a stored section of 1 opens the second page
        viewPager3.setCurrentItem(((UserDataRepository) this.viewModel.repository).local.settings.getPreferredSection() == 1 ? 1 : 0);
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(ViewIds.welfare_icon);
        // Icon clicks pass WelfareClickFilter before reaching RecommendClickConsumer; the
        // consumer's first argument, 1 here and 0 for the search view, tells the two handlers
        // apart.
        Disposable iconDisposable = DateUtils2.clicks(appCompatImageView).a(new WelfareClickFilter(this)).c(new RecommendClickConsumer(1, this));
        this.disposables.c(iconDisposable);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) _$_findCachedViewById(ViewIds.search_view);
        // Search clicks are observed on the main thread before they reach the consumer.
        Disposable searchDisposable = DateUtils2.clicks(linearLayoutCompat).a(AndroidSchedulers.mainThread()).c(new RecommendClickConsumer(0, this));
        this.disposables.c(searchDisposable);
        WelfareViewModel welfareViewModel = this.actViewModel;
        // Subscribes as soon as the view exists; each emitted welfare list goes through
        // WelfareListConsumer.
        this.actDisposable = welfareViewModel.actObserver.hide().b(new WelfareListConsumer(this)).e();
    }

    /**
     * Moves the welfare icon for state i: 0 brings it back fully opaque to its resting place, and
     * 1 fades it to 30% and slides it right by 80% of its width, e.g. a 60 px icon moves 48 px.
     * Any other value, or an icon that is not shown, leaves it untouched.
     */
    public static final void animateWelfareIcon(RecommendFragment recommendFragment, int i) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) recommendFragment._$_findCachedViewById(ViewIds.welfare_icon);
        if (appCompatImageView.isShown()) {
            float offset = 0.0f;
            if (i == 0) {
                ((AppCompatImageView) recommendFragment._$_findCachedViewById(ViewIds.welfare_icon)).animate().alpha(1.0f).translationX(0.0f);
            } else if (i == 1) {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) recommendFragment._$_findCachedViewById(ViewIds.welfare_icon);
                offset = ((float) appCompatImageView2.getWidth()) * 0.8f;
                ((AppCompatImageView) recommendFragment._$_findCachedViewById(ViewIds.welfare_icon)).animate().alpha(0.3f).translationX(offset);
            }
        }
    }

    /**
     * Walks the list in order and stops at the first entry that qualifies; an empty list, or one
     * where nothing qualifies, changes nothing, and the icon stays hidden from onResume.
     */
    public final void showWelfare(List<Welfare> list) {
        Iterator<Welfare> iterator = list.iterator();
        Welfare found = null;
        while (iterator.hasNext()) {
            Welfare welfare = iterator.next();
            // pick the first running welfare that was not shown in the last two hours
            if (welfare.startTime < System.currentTimeMillis() / 1000 && System.currentTimeMillis() / 1000 < welfare.endTime) {
                // startTime, endTime and lastShowTime are in seconds, so the window test divides
                // the clock by 1000 and both bounds are strict: an entry whose startTime equals
                // the current second is skipped.
                long lastShowMillis = welfare.lastShowTime * 1000;
                TimeUnit timeUnit = TimeUnit.HOURS;
                // Two hours is 7,200,000 ms; an entry last shown one hour ago has a gap of
                // 3,600,000 ms and is passed over.
                if (System.currentTimeMillis() - lastShowMillis >= timeUnit.toMillis(2)) {
                    found = welfare;
                    break;
                }
            }
        }
        if (found != null) {
            this.welfareItem = found;
            AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(ViewIds.welfare_icon);
            // 0 is View.VISIBLE, undoing the hide done in onResume.
            appCompatImageView.setVisibility(0);
            new WelfareDialog().show(requireFragmentManager(), found);
            WelfareViewModel welfareViewModel = this.actViewModel;
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            // Every argument but the last repeats the found entry, and the last one is the current
            // time in seconds; updateWelfare saves this copy, not the entry held in welfareItem.
            Welfare shown = found.copy(found.id, found.type, found.title, found.intro, found.image, found.startTime, found.endTime, found.url, found.action, found.priority, found.status, currentTimeSeconds);
            ((WelfareDataRepository) welfareViewModel.welfareManager).updateWelfare(shown);
        }
    }

    /**
     * Static accessor so code that holds only the fragment can read welfareItem.
     */
    public static final Welfare getWelfareItem(RecommendFragment recommendFragment) {
        return recommendFragment.welfareItem;
    }

    /**
     * Static entry that hands a received welfare list to showWelfare.
     */
    public static final void handleWelfareList(RecommendFragment recommendFragment, List list) {
        recommendFragment.showWelfare(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.a();
        // The cached views belong to the destroyed layout, so the cache is emptied and the next
        // lookup searches the new view.
        _$_clearFindViewByIdCache();
    }
}
