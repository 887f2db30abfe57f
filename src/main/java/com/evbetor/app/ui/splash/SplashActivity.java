/*
 * Runs the launch screen. onCreate starts a popup-act request through the view model, fetches acts
 * again once at least five minutes have passed since the stored fetch time, tracks the launch
 * channel and posts a launch runnable after one second. It also resolves a Firebase dynamic link
 * whose fc parameter becomes the app channel. showAd, when the ad's time window covers now,
 * removes the pending callbacks, shows the ad and starts a three-second skip countdown.
 * launchNextScreen picks section choice or the main screen and finishes. onDestroy cancels the
 * timer, removes posted callbacks and acts on both disposable containers.
 */
package com.evbetor.app.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.datasource.domain.model.SplashAd;
import com.datasource.repository.ActRepository;
import com.datasource.repository.FirstActMapper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.helpers.rx.common.RxUtils;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.section.SectionChoiceActivity;
import com.reader.core.ViewIds;
import com.reader.core.channel.ChannelTracker;
import com.reader.core.injection.ServiceLocator;
import com.reader.core.link.LinkHandler;
import com.reader.core.storage.Preferences;
import com.reader.core.storage.tasks.ActsFetcher;
import com.reader.core.ui.splash.SplashLaunchRunnable;
import com.reader.core.ui.splash.SplashPopupObserver;
import com.reader.core.ui.splash.SplashResultConsumer;
import com.reader.core.ui.splash.SplashViewModel;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.j.a.c.l.d0;
import h.j.a.c.l.w;
import h.j.b.h.d.j;

import imaging.component.glide.request.GlideRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import q0.z.x;

import w0.c.l;

import y0.w.i;

public final class SplashActivity extends AppCompatActivity {

    /**
     * Counts 3000 ms in 1000 ms ticks. Only showAd starts it, and onFinish calls launchNextScreen.
     */
    public final CountDownTimer skipTimer = new CountDownTimer(3000L, 1000L) {
        @Override // android.os.CountDownTimer
        public void onFinish() {
            SplashActivity.runLaunchNextScreen(SplashActivity.this);
        }

        @Override // android.os.CountDownTimer
        public void onTick(long millisUntilFinished) {
            TextView splash_chronometer = (TextView) SplashActivity.this.getCachedView(ViewIds.splash_chronometer);
            Intrinsics.a(splash_chronometer, "splash_chronometer");
            // Integer division truncates, so the +1 shows the seconds rounded up. For example,
            // 2999 ms gives 2 + 1 = 3, and 1500 ms gives 1 + 1 = 2.
            splash_chronometer.setText(SplashActivity.this.getString(R.string.splash_skip, new Object[]{Long.valueOf((millisUntilFinished / 1000) + 1L)}));
        }
    };
    public SplashViewModel viewModel;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs on the main looper and carries the one-second launch runnable. showAd and onDestroy
     * remove every callback and message on it, which stops that runnable from running.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final CountDownTimer getSkipTimer() {
        return this.skipTimer;
    }

    /**
     * The activity's exit point, called from the timer's onFinish. It holds the activity's lock
     * for the whole routing step, and it ends by finishing the splash in every branch.
     */
    public final void launchNextScreen() {
        synchronized (this) {
            this.disposables.a();
            // A startNeedIntro value below 2, which includes the default 0 when the key is unset,
            // lets the section_choice flag decide. A value of 2 or more goes straight to the main
            // screen.
            if (getSharedPreferences("app.intro.checker", 0).getInt("startNeedIntro", 0) < 2) {
                SplashViewModel splashViewModel = this.viewModel;
                if (splashViewModel == null) {
                    Intrinsics.b("mViewModel");
                    throw null;
                } else if (((UserDataRepository) splashViewModel.userRepository).localSource.preferences.getBoolean("section_choice", true)) {
                    Preferences.setSectionChoice(false);
                    h.j.a.c.e.l.x.c.a((Activity) this);
                    SectionChoiceActivity.LAUNCHER.start(this);
                } else {
                    MainActivity.Companion.start(this);
                }
            } else {
                MainActivity.Companion.start(this);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any launch that is not the root of its task ends here, before any view, request or timer
        // is set up.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.splash_act);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 19) {
            x1.a(getWindow());
        }
        this.viewModel = new SplashViewModel(ServiceLocator.provideActRepository(), ServiceLocator.provideUserRepository());
        SplashViewModel splashViewModel = this.viewModel;
        if (splashViewModel != null) {
            // Asks the act repository for popup acts with argument 3 and maps the result with
            // FirstActMapper. The subscription is handed to the view model's addDisposable.
            l popupActs = ((ActRepository) splashViewModel.actRepository).rxPopupActs(3).a().a(FirstActMapper.INSTANCE);
            Intrinsics.a(popupActs, "rxPopupActs(popPosition)\u2026 Maybe.just(it.first()) }");
            Disposable disposable = popupActs.a(new SplashPopupObserver(splashViewModel)).c();
            Intrinsics.a(disposable, "disposable");
            splashViewModel.addDisposable(disposable);
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences preferences = Preferences.mPreferences;
            if (preferences == null) {
                Intrinsics.b("mPreferences");
                throw null;
            }
            // Compares the milliseconds since last_fetch_acts_time against 300000, which is five
            // minutes. For example, a stored value of 1,000,000 and a current time of 1,250,000
            // give 250,000, so no fetch happens. A stored value of 0 passes on any real clock.
            if (currentTimeMillis - preferences.getLong("last_fetch_acts_time", 0L) >= 300000) {
                SplashViewModel splashViewModel2 = this.viewModel;
                if (splashViewModel2 != null) {
                    ActsFetcher.fetch();
                } else {
                    Intrinsics.b("mViewModel");
                    throw null;
                }
            }
            ChannelTracker.INSTANCE.trackLaunch(this);
            // The launch runnable runs after 1000 ms unless showAd or onDestroy has removed the
            // handler's callbacks first.
            this.handler.postDelayed(new SplashLaunchRunnable(this), 1000L);
            FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
            Intent intent = getIntent();
            FirebaseDynamicLinksImpl dynamicLinksImpl = (FirebaseDynamicLinksImpl) dynamicLinks;
            // The default task is a lookup built from the intent's data string.
            Task task = dynamicLinksImpl.a.doWrite(new j(dynamicLinksImpl.b, intent.getDataString()));
            // Link data handed over directly in the intent takes precedence over the remote lookup
            Parcelable.Creator<DynamicLinkData> creator = DynamicLinkData.CREATOR;
            byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            h.j.a.c.e.l.x.d parcelable;
            if (byteArrayExtra == null) {
                parcelable = null;
            } else {
                // Rebuilds DynamicLinkData from the raw bytes. The bytes go into a Parcel, whose
                // position is reset to 0 before reading because unmarshall leaves it at the end.
                // The parcel is then recycled.
                x.a(creator);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
                parcel.setDataPosition(0);
                parcelable = creator.createFromParcel(parcel);
                parcel.recycle();
            }
            DynamicLinkData dynamicLinkData = (DynamicLinkData) parcelable;
            PendingDynamicLinkData pendingData;
            if (dynamicLinkData != null) {
                pendingData = new PendingDynamicLinkData(dynamicLinkData);
            } else {
                pendingData = null;
            }
            if (pendingData != null) {
                // When the intent carries link data, the task is replaced by one built from that
                // data. The lookup from the data string is then not the task listened to below.
                task = h.j.a.c.e.l.x.c.c(pendingData);
            }
            // Failures go to FailureLogger, and the listener is tied to this activity.
            task.addOnFailureListener(this, FailureLogger.INSTANCE);
            OnSuccessListener successListener = new OnSuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) o;
                    // A null result means no link was found, and nothing is stored or changed.
                    if (pendingDynamicLinkData != null) {
                        DynamicLinkData linkData = pendingDynamicLinkData.a;
                        String link;
                        Uri url;
                        if (linkData != null && (link = linkData.b) != null) {
                            url = Uri.parse(link);
                        } else {
                            url = null;
                        }
                        // The whole link is stored before its query is read.
                        Preferences.setDynamicLink(String.valueOf(url));
                        if (url == null) {
                            Intrinsics.a();
                            throw null;
                        }
                        String queryParameter = url.getQueryParameter("fc");
                        // For a link ending in ?fc=abc, the channel abc is set on ChannelTracker,
                        // written to the channel preferences together with the current time as
                        // fc_time, and passed to ServiceLocator. Without fc, the channel stays
                        // unchanged.
                        if (queryParameter != null) {
                            ChannelTracker.INSTANCE.channel = queryParameter;
                            SplashActivity.this.getSharedPreferences("channel", 0).edit().putLong("fc_time", System.currentTimeMillis()).putString("fc", queryParameter).apply();
                            ServiceLocator.setChannel(queryParameter);
                        }
                    }
                }
            };
            // Register the success listener on the main thread, bound to this activity's lifecycle
            d0 taskImpl = (d0) task;
            w listenerWrapper = new w<>(h.j.a.c.l.i.a, successListener);
            taskImpl.b.a(listenerWrapper);
            d0.a.a(this).a(listenerWrapper);
            taskImpl.f();
            SplashViewModel splashViewModel3 = this.viewModel;
            if (splashViewModel3 != null) {
                // Each value of the view model's splash-act result stream goes to
                // SplashResultConsumer. The subscription is kept in disposables, which
                // launchNextScreen and onDestroy both act on.
                Disposable resultDisposable = RxUtils.requireObservable(splashViewModel3._splashActResult.hide(), "_splashActResult.hide()").b(new SplashResultConsumer(this)).e();
                CompositeDisposable compositeDisposable2 = this.disposables;
                if (resultDisposable == null) {
                    Intrinsics.a();
                    throw null;
                }
                compositeDisposable2.c(resultDisposable);
                ((TextView) getCachedView(ViewIds.splash_chronometer)).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // The timer is cancelled before onFinish is called by hand, so a running
                        // countdown cannot reach onFinish a second time. This works the same
                        // whether or not the timer was ever started.
                        SplashActivity.this.getSkipTimer().cancel();
                        SplashActivity.this.getSkipTimer().onFinish();
                    }
                });
                return;
            }
            Intrinsics.b("mViewModel");
            throw null;
        }
        Intrinsics.b("mViewModel");
        throw null;
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // The countdown and every posted callback are stopped, so neither can open another screen
        // after the activity is destroyed.
        this.skipTimer.cancel();
        this.handler.removeCallbacksAndMessages(null);
        this.disposables.a();
        SplashViewModel splashViewModel = this.viewModel;
        if (splashViewModel != null) {
            splashViewModel.disposables.a();
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
    }

    /**
     * startTime and endTime are compared with the current time in whole seconds, and both ends
     * count. For example, a window of 100 to 200 shows the ad at 150 but not at 201. When the ad
     * is not shown, the one-second launch runnable stays queued.
     */
    public final void showAd(final SplashAd splashAd) {
        if (splashAd.startTime <= System.currentTimeMillis() / 1000 && splashAd.endTime >= System.currentTimeMillis() / 1000) {
            this.handler.removeCallbacksAndMessages(null);
            ConstraintLayout splash_ad_viewport = (ConstraintLayout) getCachedView(ViewIds.splash_ad_viewport);
            Intrinsics.a(splash_ad_viewport, "splash_ad_viewport");
            // A value of 0 is View.VISIBLE, which reveals the ad area that holds the image and the
            // skip label.
            splash_ad_viewport.setVisibility(0);
            this.skipTimer.start();
            GlideRequest<Drawable> request = x1.a(this).load(splashAd.imageUrl);
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into((ImageView) getCachedView(ViewIds.splash_subject_image));
            ((ImageView) getCachedView(ViewIds.splash_subject_image)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The main screen is started first, then the link is opened over it, and then
                    // the splash finishes. The timer is cancelled so it cannot start a second
                    // launch.
                    if (!i.b(splashAd.link)) {
                        SplashActivity.this.getSkipTimer().cancel();
                        MainActivity.Companion.start(SplashActivity.this);
                        new LinkHandler().open(SplashActivity.this, splashAd.link);
                        SplashActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Static entry that the timer's onFinish uses to reach launchNextScreen.
     */
    public static final void runLaunchNextScreen(SplashActivity activity) {
        activity.launchNextScreen();
    }

    /**
     * Static entry that forwards a SplashAd to showAd.
     */
    public static final void runShowAd(SplashActivity activity, SplashAd splashAd) {
        activity.showAd(splashAd);
    }

    /**
     * Maps view ids to views, and getCachedView creates it on first use.
     */
    public HashMap viewCache;

    /**
     * A null result from findViewById is stored but not treated as a hit. Because get also returns
     * null for it, every later call for that id runs findViewById again.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
