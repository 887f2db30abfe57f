/*
 * Launches intents described by an AdLaunchInfo and also serves as a version policy, a settings
 * transform and a maker of two shared token managers. launchOverlay checks the overlay and either
 * passes on its ready-made intent or builds an ACTION_VIEW intent from its URL, MIME type,
 * package, component and flag strings. It then adds Custom Tabs data based on two flags and calls
 * launchIntent, which starts the intent through AdGlobals and reports the result to the listener.
 * Both token managers are created lazily under a lock on the AppLauncher class object.
 */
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

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ads.LaunchResultListener
import ads.LaunchCondition
import ads.AdLaunchInfo
import ads.AdFlags
import crashsettings.Settings

import config.ReaderCallback
import ads.AdGlobals
import ads.AdLogger
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import crashsettings.CurrentTimeProvider

import java.io.Serializable
import java.util.Collections
import java.util.Objects

import org.json.JSONObject

/**
 * The kind value chooses what readFlag() returns. The View constructor always uses kind 1, which readFlag()
 * handles in its else branch.
 */
class AppLauncher(val kind : Int) : androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback,
    VersionPolicy, crashsettings.SettingsTransform {

    constructor(view : View) : this(1) {
        // On API 30 and above the view goes into a SoftwareKeyboardControllerCompat. Lower levels
        // use a TaggedDelegate instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            androidx.core.view.SoftwareKeyboardControllerCompat(view)
        } else {
            TaggedDelegate(view, 2)
        }
    }
    companion object {
        /** Reason given by [readFlag]: the analytics library whose flags it reads is not in this build. */
        const val ANALYTICS_FLAGS_MISSING = "the analytics flags are not part of this build"


        /**
         * Volatile, so a value written on one thread is seen by reads on other threads without
         * locking.
         */
        @Volatile
        @JvmField
        var instance : AppLauncher? = null

        @JvmStatic
        fun toCharSequence(o : Any) : CharSequence {
            // A null argument makes requireNonNull throw NullPointerException; a CharSequence
            // comes back unchanged, and anything else becomes its toString(), e.g. 42 gives "42".
            return Objects.requireNonNull(o) as? CharSequence ?: o.toString()
        }

        @JvmStatic
        fun createSettings (provider: CurrentTimeProvider): Settings {

            // Every value is fixed and the provider is never read; the first argument is one hour
            // from now, 1000 * 60 * 60 = 3,600,000 ms added to the current time, computed as a
            // Long because 60.toLong() binds first.
            return Settings(
                System.currentTimeMillis() + 1000 * 60 * 60.toLong(),
                SessionLimits(8,11),
                crashsettings.FeatureFlags(true,false,false),
                10.0,
                1.2,
                60
            )
        }

        /**
         * In the external path the overlay gets the numeric result code; in the other path it gets
         * a boolean. condition.onIntentStarted() runs only after a launch call returns without throwing.
         */
        @JvmStatic
        fun launchIntent(
            context: Context?,
            intent: Intent,
            condition: LaunchCondition?,
            launcherOverlay: LaunchResultListener?,
            launchExternalIntent: Boolean
        ) : Boolean

            // callback MUST be called before returning
        {

            // External path: openUri supplies the result code, and the method returns true only
            // when that code is 5; an ActivityNotFoundException sets the code to 6, so the call
            // returns false.
            if (launchExternalIntent) {
                var resultCode : Int
                val url = intent.data
                try {
                    resultCode = AdGlobals.openUri(context, url)
                    if (condition != null)
                        condition.onIntentStarted()
                } catch (e: ActivityNotFoundException) {
                    AdLogger.error(e.message)
                    resultCode = 6
                }

                // This comes after the try/catch, so the listener gets the code on success and on
                // ActivityNotFoundException alike.
                launcherOverlay?.onLaunchResult(resultCode)
                return resultCode == 5
            } else {
                try {
                    AdLogger.debug("Launching an intent: " + intent.toURI())

                    AdGlobals.startActivity(context, intent)
                    if (condition != null) {
                        condition.onIntentStarted()
                    }

                    // onLaunched(true) is reached only after startActivity and onIntentStarted
                    // both return; an ActivityNotFoundException gives onLaunched(false) and false
                    // instead.
                    launcherOverlay?.onLaunched(true)
                    return true
                } catch (e: ActivityNotFoundException) {
                    AdLogger.error(e.message)
                    launcherOverlay?.onLaunched(false)
                    return false
                }

            }
        }

        @JvmStatic
        fun launchOverlay(
            context: Context?,
            launcherOverlay: AdLaunchInfo?,
            condition: LaunchCondition?,
            adOverlay: LaunchResultListener?
        ): Boolean
        {
            // With no overlay the call returns before AdFlags is initialised, and no listener is
            // told.
            if (launcherOverlay == null) {
                AdLogger.error("No intent data for launcher overlay.")
                return false
            }

            // Runs on every path that can go on to launch, before either the ready-made intent or
            // a built one is used.
            AdFlags.initialize(context)

            // Read once, so the ready-made intent and the built intent go through the same launch
            // mode.
            val launchExternalIntent = launcherOverlay.useExternalHandler
            if (launcherOverlay.intent != null) {
                // A ready-made intent is launched as it is
                return launchIntent(
                    context,
                    launcherOverlay.intent,
                    condition,
                    adOverlay,
                    launchExternalIntent
                )
            }
            val i = Intent()
            val url = launcherOverlay.url
            // A null or empty URL ends the call with false, without calling launchIntent or any
            // listener.
            if (TextUtils.isEmpty(url)) {
                AdLogger.error("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = launcherOverlay.mimeType
            // setDataAndType keeps both values; assigning data alone clears any type set earlier,
            // so it is used only when no MIME type is given.
            if (!TextUtils.isEmpty(mimeType)) {
                i.setDataAndType(Uri.parse(url), mimeType)
            } else {
                i.data = Uri.parse(url)
            }
            i.action = Intent.ACTION_VIEW
            val packageName = launcherOverlay.packageName
            // Without a package the intent is not tied to one app, and the system resolves any
            // handler that matches.
            if (!TextUtils.isEmpty(packageName)) {
                i.`package` = packageName
            }
            val strClassName = launcherOverlay.className
            if (!TextUtils.isEmpty(strClassName)) {
                // The class name must have the form "package/class"; limit = 2 keeps later slashes
                // in the class part, e.g. "com.example/.Main/x" gives ["com.example", ".Main/x"],
                // while a string with no slash gives one part and the call returns false.
                val strArray = strClassName.split("/", limit = 2).toTypedArray()
                if (strArray.size < 2) {
                    AdLogger.error(
                        "Could not parse component name from open GMSG: $strClassName"
                    )
                    return false
                }
                i.setClassName(strArray[0], strArray[1])
            }
            val strIntentFlags = launcherOverlay.intentFlags
            // If the string is not a number, the error is logged, intentFlags stays 0 and
            // addFlags(0) leaves the intent's flags as they were.
            if (!TextUtils.isEmpty(strIntentFlags)) {
                var intentFlags = 0
                try {
                    intentFlags = strIntentFlags.toInt()
                } catch (e: NumberFormatException) {
                    AdLogger.error("Could not parse intent flags.")
                }
                i.addFlags(intentFlags)
            }
            // Custom Tabs handling
            if (ReaderCallback.instance.flags.get(AdFlags.CUSTOM_TABS_OPT_OUT) as Boolean) {
                // Opt-out is checked first, so when both flags are set the intent gets NEW_TASK
                // and the opt-out extra, and prepareCustomTabs is not called. Both flag values
                // must be Booleans for the casts to work.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (ReaderCallback.instance.flags.get(AdFlags.CUSTOM_TABS) as Boolean){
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
    /**
     * A hidden model is still bound; only visibility changes. bind gets no previously bound model
     * and an empty payload list, so the model binds in full.
     */
    fun bindModel(model: EpoxyModel<*>, holder: EpoxyViewHolder, position: Int) {
        holder.itemView.visibility = if (model.isShown) View.VISIBLE else View.GONE
        holder.bind(model, null, Collections.emptyList(), position)
    }

    /**
     * The remote version is asked first, and a non-zero value sets selection to 1 without a local
     * lookup. Otherwise the local version is fetched, and a non-zero value sets selection to -1.
     * E.g. remote 0, local 3 gives selection -1; if both are 0, selection keeps the
     * VersionSelection default.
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
     * Double-checked creation: once the manager exists the lock is skipped, and inside the lock
     * the instance is read again, so two threads that both see null still create just one manager
     * here.
     */
    fun getSessionTracker() : fbtokens.AccessTokenManager {
        val sessionTracker1 = fbtokens.AccessTokenManager.instance
        if (sessionTracker1 == null) {
            synchronized(AppLauncher::class.java) {

                var sessionTracker = fbtokens.AccessTokenManager.instance
                if (sessionTracker == null) {
                    // The new manager sends its broadcasts through a LocalBroadcastManager built
                    // from the SDK's application context.
                    val appContext = com.facebook.FacebookSdk.getApplicationContext()
                    val broadcastManager = LocalBroadcastManager.getInstance(appContext)
                    sessionTracker = fbtokens.AccessTokenManager(broadcastManager, MultiCallback(8))
                    fbtokens.AccessTokenManager.instance = sessionTracker
                }

                return sessionTracker
            }
        } else {
            return sessionTracker1
        }
    }
    /**
     * Unlike getSessionTracker, every read takes the lock. Both use the same class lock, so the
     * two managers are never created at the same time.
     */
    val eventSink : fbtokens.AuthenticationTokenManager
        get() { synchronized(AppLauncher::class.java) {

            if (fbtokens.AuthenticationTokenManager.instance == null) {
                val appContext = com.facebook.FacebookSdk.getApplicationContext()
                val broadcastManager = LocalBroadcastManager.getInstance(appContext)
                fbtokens.AuthenticationTokenManager.instance = fbtokens.AuthenticationTokenManager(broadcastManager, TemplateHolder(10))
            }
            // The throw is reached only if instance is null again after the check and assignment
            // above.
            return fbtokens.AuthenticationTokenManager.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

        } }
    override fun onResultReceived(code: Int, data: Any?) {
        // no-op
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    /**
     * The JSON is not read; the result is always the fixed values from createSettings.
     */
    override fun parseSettings(
        provider: CurrentTimeProvider,
        settingsJson: JSONObject
    ): Settings {
        return createSettings(provider)
    }

    /**
     * Each listed kind and the else branch throw the same exception, so readFlag never returns a
     * value for any kind.
     */
    fun readFlag(): Any? {
        return when (this.kind) {
            12 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            13 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            14 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            15 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            16 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            17 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            18 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            19 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            20 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            21 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            22 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            23 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            24 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            25 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            26 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            27 -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
            else -> {
                throw UnsupportedOperationException(ANALYTICS_FLAGS_MISSING)
            }
        }
    }
}
