package app.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View

import app.template.TemplateHolder
import app.util.MultiCallback
import app.util.TaggedDelegate

import common.SessionLimits
import common.VersionPolicy
import common.VersionSelection
import common.VersionSource

import com.airbnb.epoxy.d0_2
import com.airbnb.epoxy.e0_2
import com.airbnb.epoxy.i0_2
import com.airbnb.epoxy.p0_2
import com.google.android.gms.ads.internal.overlay.g
import com.google.android.gms.ads.internal.overlay.i_2
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.internal.ads.vb_2
import com.google.android.gms.internal.ads.wi_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.p6_2
import com.google.android.gms.internal.measurement.p9
import com.google.android.gms.internal.measurement.q6_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.internal.measurement.r6_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.x6_2
import com.google.android.gms.internal.measurement.x8
import com.google.android.gms.internal.measurement.z8
import com.google.android.gms.measurement.internal.x_2
import com.google.firebase.crashlytics.internal.settings.a_2

import config.ReaderCallback
import ads.AdGlobals
import ads.AdLogger
import broadcast.LocalBroadcast
import sdk.integration.FlagValueProvider

import java.io.Serializable
import java.util.Collections
import java.util.Objects

import org.json.JSONObject

/**
 * The kind value chooses what zza() returns. The View constructor always uses kind 1, which zza()
 * handles in its else branch.
 */
class AppLauncher(val kind : Int) : androidx.profileinstaller.c_2,
    VersionPolicy, e0_2, x_2, com.google.firebase.crashlytics.internal.settings.c_2 {

    constructor(view : View) : this(1) {
        // On API 30 and above the view goes into androidx.core.view.d0_2's d field. Lower levels
        // use a TaggedDelegate instead.
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.d0_2(view, 2).d = view
        } else {
            TaggedDelegate(view, 2)
        }
    }
    companion object {

        @Volatile
        @JvmField
        var instance : AppLauncher? = null

        @JvmStatic
        fun toCharSequence(o : Any) : CharSequence {
            // A CharSequence is returned as it is; anything else goes through toString(). A null
            // argument throws NullPointerException.
            return Objects.requireNonNull(o) as? CharSequence ?: o.toString()
        }

        @JvmStatic
        fun createSettings (fvp: FlagValueProvider): a_2 {

            // The first value is one hour from now: 1000 * 60 * 60 = 3,600,000 ms added to the
            // current time.
            return a_2(
                System.currentTimeMillis() + 1000 * 60 * 60.toLong(),
                SessionLimits(8,11),
                com.bumptech.glide.load.engine.j_2(true,false,false),
                10.0,
                1.2,
                60
            )
        }

        /**
         * In the external path the overlay gets the numeric result code; in the other path it gets
         * a boolean. condition.d() runs only after a launch call returns without throwing.
         */
        @JvmStatic
        fun launchIntent(
            context: Context?,
            intent: Intent,
            condition: i_2?,
            launcherOverlay: g?,
            launchExternalIntent: Boolean
        ) : Boolean

            // callback MUST be called before returning
        {

            // The external path passes only intent.data on, so the intent's action, flags and
            // extras are not used here.
            if (launchExternalIntent) {
                var resultCode : Int
                val url = intent.data
                try {
                    resultCode = AdGlobals.openUri(context, url)
                    if (condition != null)
                        condition.d()
                } catch (e: ActivityNotFoundException) {
                    wi_2.y(e.message)
                    // Any code other than 5 makes this method return false, so an
                    // ActivityNotFoundException always yields false.
                    resultCode = 6
                }

                // This runs on success and on ActivityNotFoundException alike. Other exceptions
                // propagate and skip it.
                launcherOverlay?.f(resultCode)
                return resultCode == 5
            } else {
                try {
                    AdLogger.debug("Launching an intent: " + intent.toURI())

                    AdGlobals.startActivity(context, intent)
                    if (condition != null) {
                        condition.d()
                    }

                    launcherOverlay?.g(true)
                    return true
                } catch (e: ActivityNotFoundException) {
                    wi_2.y(e.message)
                    launcherOverlay?.g(false)
                    return false
                }

            }
        }

        @JvmStatic
        fun launchOverlay(
            context: Context?,
            launcherOverlay: zzc?,
            condition: i_2?,
            adOverlay: g?
        ): Boolean
        {
            // Returns false before anything is launched.
            if (launcherOverlay == null) {
                wi_2.y("No intent data for launcher overlay.")
                return false
            }

            vb_2.a(context)

            // j decides between the external and in-app paths, both for a ready-made intent and
            // for one built below.
            val launchExternalIntent = launcherOverlay.j
            if (launcherOverlay.h != null) {
                // A ready-made intent is launched as it is
                return launchIntent(
                    context,
                    launcherOverlay.h,
                    condition,
                    adOverlay,
                    launchExternalIntent
                )
            }
            val i = Intent()
            val url = launcherOverlay.b
            // An empty or null URL stops the launch, and no intent is started.
            if (TextUtils.isEmpty(url)) {
                wi_2.y("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = launcherOverlay.c
            // setDataAndType is used because setting data on its own clears any MIME type.
            if (!TextUtils.isEmpty(mimeType)) {
                i.setDataAndType(Uri.parse(url), mimeType)
            } else {
                i.data = Uri.parse(url)
            }
            i.action = Intent.ACTION_VIEW
            val packageName = launcherOverlay.d
            if (!TextUtils.isEmpty(packageName)) {
                i.`package` = packageName
            }
            val strClassName = launcherOverlay.e
            if (!TextUtils.isEmpty(strClassName)) {
                // With limit 2, only the first "/" splits, so "a.b/a.b.Main" gives package "a.b"
                // and class "a.b.Main". A value with no "/" gives one element and ends the launch.
                val strArray = strClassName.split("/", limit = 2).toTypedArray()
                if (strArray.size < 2) {
                    wi_2.y(
                        "Could not parse component name from open GMSG: $strClassName"
                    )
                    return false
                }
                i.setClassName(strArray[0], strArray[1])
            }
            val strIntentFlags = launcherOverlay.f
            if (!TextUtils.isEmpty(strIntentFlags)) {
                var intentFlags = 0
                try {
                    // Only decimal text parses. "0x10000000" fails here, so 0 is added and the
                    // launch goes ahead with no extra flags.
                    intentFlags = strIntentFlags.toInt()
                } catch (e: NumberFormatException) {
                    wi_2.y("Could not parse intent flags.")
                }
                i.addFlags(intentFlags)
            }
            // Custom Tabs handling
            if (ReaderCallback.instance.flags.get(vb_2.P3) as Boolean) {
                // The P3 flag wins over O3. When P3 is set, the intent starts a new task and opts
                // out of Custom Tabs.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (ReaderCallback.instance.flags.get(vb_2.O3) as Boolean){
                AdGlobals.prepareCustomTabs(context, i)
            }
            return launchIntent(
                context,
                i,
                condition,
                adOverlay,
                launchExternalIntent
            )

        }

    }
    override fun i(model: d0_2, holder: i0_2, position: Int) {
        p0_2.c(holder, model)
        holder.b(model, null, Collections.emptyList(), position)
    }

    /**
     * A nonzero remote version wins (selection 1). The local version is asked for only when the
     * remote one is 0, and a nonzero local version gives -1. If both are 0, selection keeps its
     * default.
     */
    override fun selectVersion(context: Context?, name: String?, installerPackageName: VersionSource): VersionSelection {
        val localResult: VersionSelection = VersionSelection()

        localResult.remoteVersion = installerPackageName.getRemoteVersion(context, name, true)
        if (localResult.remoteVersion != 0) {
            localResult.selection = 1
        } else {
            localResult.localVersion = installerPackageName.getLocalVersion(context, name)
            if (localResult.localVersion != 0) {
                localResult.selection = -1
            }
        }
        return localResult
    }

    /**
     * Double-checked: the shared field is read without the lock first, then read again inside it,
     * so only one tracker is built per lock holder.
     */
    fun getSessionTracker() : com.facebook.g {
        val sessionTracker1 = com.facebook.g.g
        if (sessionTracker1 == null) {
            synchronized(this) {

                var sessionTracker = com.facebook.g.g
                if (sessionTracker == null) {
                    val localBroadcastManager = com.facebook.r_2.a()
                    val tokenCachingStrategy = LocalBroadcast.getInstance(localBroadcastManager)
                    sessionTracker = com.facebook.g(tokenCachingStrategy, MultiCallback(8))
                    com.facebook.g.g = sessionTracker
                }

                return sessionTracker
            }
        } else {
            return sessionTracker1
        }
    }
    /**
     * The throw is reached only if the shared field reads back null after being assigned.
     */
    val eventSink : com.facebook.j_2
        @Synchronized get() {

            if (com.facebook.j_2.g == null) {
                val localBroadcastManager = com.facebook.r_2.a()
                val tokenCachingStrategy = LocalBroadcast.getInstance(localBroadcastManager)
                com.facebook.j_2.g = com.facebook.j_2(tokenCachingStrategy, TemplateHolder(10))
            }
            return com.facebook.j_2.g
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

        }
    override fun b(code: Int, data: Serializable?) {
        // no-op
    }

    /**
     * settingsJson is ignored; the result always comes from createSettings.
     */
    override fun a(
        sfs: FlagValueProvider,
        settingsJson: JSONObject
    ): a_2 {
        return createSettings(sfs)
    }

    /**
     * The result type depends on kind: Boolean, Long, Int or String?. Kinds outside 12–27 fall to
     * the else branch.
     */
    override fun zza(): Any? {
        return when (this.kind) {
            12 -> {
                // The get() result is only cast, never kept. A mismatched type throws
                // ClassCastException before the value is read.
                x8.b.get() as z8
                z8.d.a() as Boolean
            }
            13 -> {
                b7_2.b.get() as d7_2
                d7_2.c.a() as Boolean
            }
            14 -> {
                f8_2.b.get() as h8_2
                h8_2.a.a() as Boolean
            }
            15 -> {
                p6_2.b.get() as r6_2
                r6_2.a.a() as Boolean
            }
            16 -> {
                p9.b.get() as q9_2
                q9_2.a.a() as Boolean
            }
            17 -> {
                q6_2.b.get() as s6_2
                s6_2.d0.a() as Long
            }
            18 -> {
                q6_2.b.get() as s6_2
                s6_2.h.a() as Long
            }
            19 -> {
                q6_2.b.get() as s6_2
                s6_2.y.a() as Long
            }
            20 -> {
                q6_2.b.get() as s6_2
                s6_2.D.a() as Long
            }
            // toInt keeps the low 32 bits of the Long, so 4294967297 becomes 1.
            21 -> {
                q6_2.b.get() as s6_2
                (s6_2.q.a() as Long).toInt()
            }
            22 -> {
                q6_2.b.get() as s6_2
                s6_2.M.a() as Long
            }
            23 -> {
                q6_2.b.get() as s6_2
                s6_2.A.a() as String?
            }
            24 -> {
                q6_2.b.get() as s6_2
                s6_2.H.a() as Long
            }
            25 -> {
                x8.b.get() as z8
                z8.b.a() as Boolean
            }
            26 -> {
                v6_2.b.get() as x6_2
                (x6_2.a.a() as Long).toInt()
            }
            27 -> {
                q6_2.b.get() as s6_2
                s6_2.E.a() as String?
            }
            else -> {
                g8_2.b.get() as i8_2
                i8_2.b.a() as Boolean
            }
        }
    }
}
