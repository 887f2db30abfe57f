/*
 * Holds two untyped slots, primary and secondary, whose roles depend on which constructor built
 * the object; kind picks the branch where methods differ. The roles are an IoHandler made once
 * from a pooled queue, a settings continuation that caches and publishes parsed settings, a
 * ViewPager insets listener with a scratch Rect, an RxJava observer that forwards to a downstream
 * observer, a lazily built map of transport backend factories, and a string resource lookup.
 * Methods cast the slots to the types their role needs, so a holder built for one role fails with
 * a cast or null error in another role's method.
 */
package app.util.workers;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.HandlerThread;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import java.util.HashMap;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.util.BookmarkDao;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;


import reader.ReaderCallback;

import org.json.JSONException;
import org.json.JSONObject;

import adcore.BannerAdItem;

import adsupport.AdGlobals;
import adsupport.AdSettings;

import app.util2.TaggedHandler;
import app.launcher.AppLauncher;
import app.bridge.AppServiceBridge;
import crashsettings.CurrentTimeProvider;
import parsing.SettingsParser;
import resources.PlayServicesStrings;

import async.ResultSource;

// Multi-purpose holder; kind selects which role the two slots play.
public final class ObjectHolder implements OnApplyWindowInsetsListener, SuccessContinuation<Object, Void>, CompletableObserver, MaybeObserver<Object> {
    /**
     * In the int-only constructor, 5 leaves both slots empty and any other value creates the
     * handler pool; in the observer callbacks, 6 selects CompletableObserver; the Context-only
     * constructor fixes it at 9.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    public ObjectHolder(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 5:
                return;
            default:
                // The empty queue wrapped in primary is what obtainIoHandler later polls for a
                // reusable handler.
                TaggedHandler taggedHandler = new TaggedHandler(24);
                taggedHandler.target = new LinkedBlockingQueue();
                this.primary = taggedHandler;
                return;
        }
    }

    /**
     * Note the order: the first argument goes to secondary and the last to primary, the reverse of
     * the four-argument constructor.
     */
    public ObjectHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Secondary holds the pager and primary a Rect that every onApplyWindowInsets call on this
     * instance overwrites and reuses.
     */
    public ObjectHolder(ViewPager viewPager) {
        this.kind = 1;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Creates the handler once under a lock on the class; the second null check inside the lock
     * stops two racing callers from both creating one. A pooled handler has its contextRef reset
     * to an empty WeakReference, so handleMessage returns without work, and its thread renamed.
     * With an empty queue a new thread is started before the IoHandler is built, because the
     * constructor needs that thread's looper.
     */
    public IoHandler obtainIoHandler() {
        if (this.secondary == null) {
            synchronized (ObjectHolder.class) {
                if (this.secondary == null) {
                    IoHandler ioHandler = (IoHandler) ((LinkedBlockingQueue) ((TaggedHandler) this.primary).target).poll();
                    if (ioHandler != null) {
                        ioHandler.contextRef = new WeakReference(null);
                        HandlerThread handlerThread = ioHandler.handlerThread;
                        if (handlerThread != null) {
                            handlerThread.setName("ssdk_io_handler");
                        }
                    } else {
                        HandlerThread newThread = new HandlerThread("ssdk_io_handler");
                        newThread.start();
                        ioHandler = new IoHandler(newThread);
                    }
                    this.secondary = ioHandler;
                }
            }
        }
        return (IoHandler) this.secondary;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task<Void> then(Object obj) throws Exception {
        JSONObject jSONObject = (JSONObject) ((java.util.concurrent.Callable) this.primary).call();
        FileWriter writer = null;
        if (jSONObject != null) {
            crashsettings.SettingsController controller = (crashsettings.SettingsController) this.secondary;
            SettingsParser parser = controller.parser;
            crashsettings.Settings settings = (jSONObject.getInt("settings_version") != 3
                    ? new AppLauncher(29) : new AppServiceBridge(29)).parseSettings((CurrentTimeProvider) parser.provider, jSONObject);
            long expiresAt = settings.expiresAtMillis;
            TaggedHandler cache = controller.cache;
            // The parsed expiry goes back into the JSON as expires_at before it is cached; a
            // failed write is swallowed, so publishing below still happens, and the finally block
            // closes the writer either way.
            try {
                jSONObject.put("expires_at", expiresAt);
                writer = new FileWriter((File) cache.target);
                writer.write(jSONObject.toString());
                writer.flush();
            } catch (Exception unused) {
            } finally {
                try { if (writer != null) writer.close(); } catch (java.io.IOException ignored) { }
            }
            jSONObject.toString();
            String instanceId = controller.instanceId;
            // The instance identifier is stored, then the atomic settings are set before the
            // waiting task is completed with the same object.
            SharedPreferences.Editor editor = controller.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            controller.settings.set(settings);
            ((ResultSource) controller.settingsTask.get()).complete(settings);
        }
        return Tasks.forResult(null);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.primary;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        ViewPager viewPager = (ViewPager) this.secondary;
        int childCount = viewPager.getChildCount();
        for (int i11 = 0; i11 < childCount; i11++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i11), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override // io.reactivex.CompletableObserver
    public void onComplete() {
        // Kind 6 forwards to a CompletableObserver in secondary. Every other kind forwards to a
        // MaybeObserver.
        switch (this.kind) {
            case 6:
                ((CompletableObserver) this.secondary).onComplete();
                return;
            default:
                ((MaybeObserver) this.secondary).onComplete();
                return;
        }
    }

    /**
     * Hands the Context in primary, the String in secondary and the url to AdGlobals.launch, and
     * returns true once that call returns.
     */
    public boolean launch(String url) {
        AdSettings adSettings = AdGlobals.settings;
        AdGlobals adGlobals = BannerAdItem.instance.globals;
        AdGlobals.launch((Context) this.primary, (String) this.secondary, url);
        return true;
    }

    /**
     * Copies the map in primary and puts value under the key in secondary, leaving the original
     * map unchanged; {a=1} with key b and value 2 gives {a=1, b=2}, and an existing key gets its
     * value replaced.
     */
    public Map copyWith(Object value) {
        Map copy = new HashMap((Map) this.primary);
        copy.put((String) this.secondary, value);
        return copy;
    }

    /**
     * Backend names are read once from the service meta-data and cached in
     * secondary. Later calls reuse the map, even when it is empty.
     */
    public CctBackendFactory getBackendFactory(String backendName) {
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle metaData;
            // A missing package manager, a missing service entry and NameNotFoundException all
            // leave the meta-data null, which gives an empty map.
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        metaData = null;
                    }
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                metaData = null;
            }
            // Maps each backend name declared under a "backend:" key to its factory class.
            Map backends;
            if (metaData == null) {
                backends = Collections.emptyMap();
            } else {
                HashMap found = new HashMap<>();
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        // A key backend:x.Factory with value "cct, ,cct2" maps cct and cct2 to
                        // x.Factory, dropping the eight-character prefix. The -1 limit keeps empty
                        // pieces, which the isEmpty check then skips. A name listed under two keys
                        // keeps whichever key the iteration reaches last.
                        String[] names = ((String) value).split(",", -1);
                        for (String name : names) {
                            String trimmed = name.trim();
                            if (!trimmed.isEmpty()) {
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = found;
            }
            this.secondary = backends;
        }
        String className = (String) ((Map) this.secondary).get(backendName);
        if (className == null) {
            return null;
        }
        try {
            // Builds the mapped class through its no-argument constructor; each reflection failure
            // caught below returns null, as an unknown name does.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(null).newInstance(null);
        } catch (ClassNotFoundException unused) {
            new StringBuilder("Class ").append(className).append(" is not found.");
            return null;
        } catch (IllegalAccessException unused2) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
            return null;
        } catch (InstantiationException unused3) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
            return null;
        } catch (NoSuchMethodException unused4) {
            "Could not instantiate ".concat(className);
            return null;
        } catch (InvocationTargetException unused5) {
            "Could not instantiate ".concat(className);
            return null;
        }
    }

    /**
     * Looks the name up in the package held in secondary; getIdentifier gives 0 for an unknown
     * name, which returns null before getString is ever called.
     */
    public String getStringResource(String name) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    @Override // io.reactivex.CompletableObserver
    public void onError(Throwable th2) {
        switch (this.kind) {
            case 6:
                ((CompletableObserver) this.secondary).onError(th2);
                return;
            default:
                ((MaybeObserver) this.secondary).onError(th2);
                return;
        }
    }

    @Override // io.reactivex.CompletableObserver
    public void onSubscribe(Disposable disposable) {
        // Both branches store the upstream Disposable in the AtomicReference in primary;
        // DisposableHelper.replace swaps it in without disposing the previous one.
        switch (this.kind) {
            case 6:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
            default:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
        }
    }

    @Override // io.reactivex.MaybeObserver
    public void onSuccess(Object obj) {
        ((MaybeObserver) this.secondary).onSuccess(obj);
    }

    /**
     * Secondary starts null, which getBackendFactory reads as a backend map not yet loaded.
     */
    public ObjectHolder(Context context, int kind) {
        this.kind = kind;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * The boolean only tells this constructor apart from the three-argument one, whose slot order
     * is reversed.
     */
    public ObjectHolder(Object primary, int kind, Object secondary, boolean unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Secondary is the package owning a known Play services string, so getStringResource searches
     * that package's resources.
     */
    public ObjectHolder(Context context) {
        this.kind = 9;
        ReaderCallback.check(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(PlayServicesStrings.common_google_play_services_unknown_issue);
    }
}
