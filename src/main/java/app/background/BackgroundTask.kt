/*
 * Runs one of several background jobs picked by an integer type code against a single untyped
 * target, so one Callable can serve cache trimming, loader runs, ad object setup, a billing
 * connection handshake and view snapshots. call() switches on taskType, casts target to the type
 * its branch expects, and returns that branch's result or null. The billing branch probes
 * subscription and then in-app support levels over a binder, stores the outcome on the client
 * reached through the target, and then reports one result plus a stats event. The view constructor
 * wraps the view weakly, so a queued snapshot does not keep it alive.
 */
package app.background

import adcore.AdRequestContext
import adcore.AdServices
import adutil.AdGlobals
import adutil.AdSettings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.os.OperationCanceledException
import cache.DiskCache
import callback.ConsumerCallbackBase
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.s_2
import com.google.android.gms.internal.ads.b8
import com.google.android.gms.internal.ads.r6_2
import com.google.android.gms.internal.ads.s6_2
import com.google.android.gms.internal.play_billing.b_2
import com.google.android.gms.internal.play_billing.j4_2
import com.google.android.gms.internal.play_billing.r0_2
import com.google.android.gms.internal.play_billing.s3
import com.google.android.gms.internal.play_billing.t3_2
import com.elritix.data.useraction.UserActionWrapper
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import loader.LoaderTask

/**
 * The same instance works as a Callable through call() and as a ConsumerCallbackBase through
 * apply(); taskType alone decides how target is read, so a target of the wrong type fails with a
 * ClassCastException when it is cast.
 */
class BackgroundTask (val target : Any?, val taskType : Int) : Callable<Any?>, ConsumerCallbackBase {

    /**
     * Ignores input and hands back the target itself; a null or non-Serializable target makes the
     * cast throw.
     */
    override fun apply(input: Any?): Any? {
        return target as Serializable
    }
    /**
     * Type 8 has no branch of its own and falls through to else, which expects exactly this
     * WeakReference to a View.
     */
    constructor (view: View) : this(WeakReference(view), 8)
    override fun call(): Any? {
        // Each branch recasts target on every use, so the target must match the type code for the
        // whole run.
        when(taskType){
            7 -> {
                // Locking on the cache object itself keeps this trim and compaction from running
                // alongside other code that synchronizes on the same instance.
                synchronized(target as DiskCache) {
                    // Does nothing once writer is null, so a task that runs after the writer is
                    // gone is harmless.
                    if ((target as DiskCache).writer != null) {
                        (target as DiskCache).trim()
                        // pendingOps is reset only after compact() has run, so the counter
                        // restarts only when a compaction actually happened.
                        if ((target as DiskCache).needsCompaction()) {
                            (target as DiskCache).compact()
                            (target as DiskCache).pendingOps = 0
                        }
                    }
                }
                return null
            }
            6 -> {
                val settings: AdSettings = AdGlobals.settings
                val globals: AdGlobals = AdServices.instance.globals
                // The settings and globals reads above have no effect on the result, which is
                // whatever AdGlobals.fromUri returns for the target Uri.
                return AdGlobals.fromUri(target as Uri)
            }
            5 -> {
                val b1 = target as LoaderTask
                // Flagged before any work starts, so observers of taskInvoked see the task as
                // started even if loading then fails.
                b1.taskInvoked.set(true)
                var cursor: Any? = null
                try {
                    // Lowers this worker thread's priority so that loading does not compete with
                    // the UI thread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    try {
                        cursor = b1.loader.onLoadInBackground()
                    } catch (opE: OperationCanceledException) {
                        // A cancellation exception is expected only when cancelled is already set;
                        // any other cancellation is rethrown to the outer handler.
                        if (!b1.cancelled.get()) {
                            throw opE
                        }
                    }
                    // Pushes any queued binder commands out before the result is posted.
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    try {
                        // On any failure the task is marked cancelled and the error is rethrown,
                        // but the finally block still posts whatever cursor was obtained, which
                        // may be null, so the loader always receives a result.
                        b1.cancelled.set(true)
                        throw e
                    } finally {
                        b1.postResult(cursor)
                    }
                }
                // Reached only on success, so postResult runs exactly once on each path.
                b1.postResult(cursor)
                return cursor
            }
            4 -> {
                val b1 = target as AdRequestContext
                val adUnitId = b1.config.adUnitId
                val appContext = b1.context
                // Calls the static t on the app context before the r6_2 instance is built from the
                // same context and the ad unit id; the built object is then wrapped in s_6_2 and
                // returned.
                r6_2.t(appContext, false)
                val settings = r6_2(appContext, adUnitId, false)
                return s6_2(settings)
            }
            3 -> return target as Serializable
            2 -> return (target as com.google.android.gms.ads.nonagon.signalgeneration.a_2).getViewSignals()
            1 -> {
                val b1 = target as s_2
                // If the shared state already equals 3, the task returns without reporting
                // anything; otherwise the prior value is kept so the code can later tell whether
                // it was 1.
                val previousState = synchronized(b1.b.a) {
                    if (b1.b.b == 3) {
                        return null
                    }
                    b1.b.b
                }
                var useSubsBundle: Bundle? = null
                if (!TextUtils.isEmpty(null)) {
                    useSubsBundle = Bundle()
                    useSubsBundle.putString("accountName", null)
                    val b3 = b1.b
                    r0_2.b(useSubsBundle, b3.c, b3.z)
                }
                var responseCode = 0
                var statsResponseCode = 0
                var statsMsg: String? = null
                var startStats = false
                try {
                    val connectInterface = synchronized(b1.b.a) {
                        b1.b.h
                    }
                    // With no connection interface, the state is set to 0 and the e0_2.l result is
                    // both recorded through x(119, 6, ...) and delivered through a(), ending the
                    // task.
                    if (connectInterface == null) {
                        b1.b.p(0)
                        val client = b1.b
                        val setupFailed = e0_2.l
                        client.x(119, 6, setupFailed)
                        b1.a(setupFailed)
                        return null
                    }
                    val pkgName: String = b1.b.f.getPackageName()
                    responseCode = 3
                    // Highest API level that supports subscriptions
                    var conId = 23
                    // Probes levels from 23 down to 3 and stops at the first reply of 0. Each
                    // probe writes the level, the package name and "subs" into a parcel, runs
                    // transaction 1 and reads one int reply.
                    for(api in 23 downTo 3) {
                        if (useSubsBundle == null) {
                            val bi: b8 = connectInterface as b_2
                            val _data = bi.T3()
                            _data.writeInt(api)
                            _data.writeString(pkgName)
                            _data.writeString("subs")
                            val _reply = bi.U3(_data, 1)
                            val result = _reply.readInt()
                            _reply.recycle()
                            responseCode = result
                        } else {
                            responseCode = (connectInterface as b_2).V3(api, pkgName, "subs", useSubsBundle)
                        }
                        if(responseCode == 0) {
                            r0_2.f("BillingClient", "highestLevelSupportedForSubs: $api")
                            break
                        }
                        // conId tracks the next level to try: if 23 and 22 fail and 21 succeeds,
                        // conId ends at 21; if all fail it ends at 2, which the check below treats
                        // as no subscription support.
                        conId = api-1
                    }
                    b1.b.j = conId >= 3
                    if (conId < 3) {
                        r0_2.f("BillingClient",
                                "In-app billing API does not support subscription on this device.")
                        statsResponseCode = 9
                    } else {
                        statsResponseCode = 1
                    }
                    // Highest API level that supports in-app purchases
                    for(api in 23 downTo 3) {
                        if(useSubsBundle == null) {
                            val bi: b8 = connectInterface as b_2
                            val _data = bi.T3()
                            _data.writeInt(api)
                            _data.writeString(pkgName)
                            _data.writeString("inapp")
                            val _reply = bi.U3(_data, 1)
                            val result = _reply.readInt()
                            _reply.recycle()
                            responseCode = result
                        } else {
                            responseCode = (connectInterface as b_2).V3(api, pkgName, "inapp", useSubsBundle)
                        }
                        if(responseCode == 0) {
                            b1.b.k = api
                            r0_2.f("BillingClient", "mHighestLevelSupportedForInApp: $api")
                            break
                        }
                    }
                    val client = b1.b
                    val inAppLevel = client.k
                    // Each flag is true when the in-app level reaches its threshold; for example,
                    // level 17 turns on r, q, p, o, n, m and l and leaves s, t and u off.
                    client.u = inAppLevel >= 21
                    client.t = inAppLevel >= 20
                    client.s = inAppLevel >= 19
                    client.r = inAppLevel >= 17
                    client.q = inAppLevel >= 16
                    client.p = inAppLevel >= 15
                    client.o = inAppLevel >= 14
                    client.n = inAppLevel >= 10
                    client.m = inAppLevel >= 9
                    client.l = inAppLevel >= 6
                    if (inAppLevel < 3) {
                        r0_2.a
                        statsResponseCode = 36
                    }
                    // responseCode here is the last in-app probe's reply, so a failed in-app
                    // search takes the else branch even if subscriptions succeeded.
                    if (responseCode == 0) {
                        val clientsResult = synchronized(client.a) {
                            // The state is checked again under the lock because it may have
                            // changed to 3 while the unlocked probes ran.
                            if (b1.b.b == 3) {
                                return null
                            }
                            // startStats is false only when the state before this task was 1, and
                            // that choice decides which reporting path runs below.
                            startStats = previousState != 1
                            b1.b.p(2)
                            if (b1.b.e != null) b1.b.e else null
                        }
                        if (clientsResult != null) {
                            clientsResult.n(b1.b.u)
                        }
                    } else {
                        startStats = previousState != 1
                        client.p(0)
                    }
                } catch (ex: Exception) {
                    startStats = previousState != 1
                    r0_2.a
                    // DeadObjectException extends RemoteException, so it must be tested first or
                    // it would be reported as 100 instead of 101.
                    statsResponseCode = if (ex is DeadObjectException) {
                        101
                    } else if (ex is RemoteException) {
                        100
                    } else if(ex is SecurityException) {
                        102
                    } else {
                        42
                    }
                    // Only the catch-all code 42 carries the exception text, which is built by
                    // c0_2.a.
                    statsMsg = if (statsResponseCode == 42) c0_2.a(ex) else null
                    b1.b.p(0)
                    responseCode = 6
                }
                // Any failure in logging is swallowed, so the final a() callback is always reached
                // whether or not stats were recorded.
                if (responseCode == 0) {
                    if (!startStats) {
                        try {
                            b1.b.n(c0_2.d(6))
                        } catch (ex: Throwable) {
                            r0_2.a
                        }
                    } else {
                        try {
                            val uaw: UserActionWrapper = b1.b.g
                            val logEntity = j4_2.o()
                            // Builds a stats entry with code 0 and logs it through the client's
                            // UserActionWrapper.
                            val builder: s3 = t3_2.r()
                            builder.f(0)
                            logEntity.e()
                            j4_2.n(logEntity.b as j4_2, builder.c() as t3_2)
                            uaw.logStatsEvent(logEntity.c() as j4_2)
                        } catch (ex: Throwable) {
                            r0_2.a
                        }
                    }
                    b1.a(e0_2.k)
                } else {
                    // The a and b fields of the error result become the entry's code and debug
                    // text, with statsResponseCode and any statsMsg attached.
                    val BSErr = e0_2.a
                    if (!startStats) {
                        try {
                            b1.b.y(statsResponseCode, 6, BSErr, statsMsg)
                        } catch (ex: Throwable) {
                            r0_2.a
                        }
                    } else {
                        try {
                            val builder: s3 = t3_2.r()
                            builder.f(BSErr.a)
                            val debugMessage = BSErr.b
                            builder.e()
                            t3_2.o(builder.b as t3_2, debugMessage)
                            builder.g(statsResponseCode)
                            if (statsMsg != null) {
                                builder.e()
                                t3_2.n(builder.b as t3_2, statsMsg)
                            }
                            val uaw: UserActionWrapper = b1.b.g
                            val logEntity = j4_2.o()
                            val event = builder.c() as t3_2
                            logEntity.e()
                            j4_2.n(logEntity.b as j4_2, event)
                            uaw.logStatsEvent(logEntity.c() as j4_2)
                        } catch (ex: Throwable) {
                            r0_2.a
                        }
                    }
                    b1.a(e0_2.a)
                }
                return null
            }
            0 -> {
                // Same lock, trim and compaction steps as type 7, applied to a
                // BindOrLoginEmailViewModel target.
                synchronized(target as BindOrLoginEmailViewModel) {
                    if ((target as BindOrLoginEmailViewModel).writer != null) {
                        (target as BindOrLoginEmailViewModel).trim()
                        if ((target as BindOrLoginEmailViewModel).needsCompaction()) {
                            (target as BindOrLoginEmailViewModel).compact()
                            (target as BindOrLoginEmailViewModel).pendingOps=0
                        }
                    }
                }
                return null
            }
            else -> {
                // Low-quality JPEG snapshot of the root view, Base64 without line wrapping
                val view = (target as WeakReference<*>).get() as View?
                var base64ViewImg = ""
                // Returns the empty string when the view has been collected or has not been laid
                // out yet, because creating a bitmap with a zero width or height would throw.
                if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
                    // RGB_565 uses 2 bytes per pixel, so a 1080×1920 view needs about 4,147,200
                    // bytes before compression.
                    val bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565)
                    val localCanvas = Canvas(bitmap)
                    view.draw(localCanvas)
                    val localByteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, localByteArrayOutputStream)
                    base64ViewImg = Base64.encodeToString(localByteArrayOutputStream.toByteArray(), 2)
                }
                return base64ViewImg
            }
        }
    }
}
