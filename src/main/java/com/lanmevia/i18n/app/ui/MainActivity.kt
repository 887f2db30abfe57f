/*
 * Runs the home screen: it hosts three bottom-navigation tabs, turns incoming intents and deferred
 * deeplinks into routes, and ties view-model streams to dialogs, badges and the navigation bar. In
 * onCreate the layout is bound, background work is queued and a payment platform is picked. Then
 * ensureSubscribes attaches every Rx stream and handleIntentTab selects the starting tab. Deferred
 * links arrive from a watched preferences file, from application-level LiveData and from Facebook
 * app-link data fetched in onResume. All of them pass through handleDeeplinkUri and share the
 * deeplinkHandled flag. Subscriptions live in disposables2 until onDestroy.
 */
package com.lanmevia.i18n.app.ui

import billing.AcknowledgeResult
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import billing.ConsumeResult
import billing.PaymentResult
import billing.PurchaseRecord
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.evbetor.app.data.Preferences
import com.facebook.applinks.AppLinkData
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.common.GoogleApiAvailability
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.worker.ReportInstallReferrerWorker
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.telrezo.app.analytics.SensorsAnalytics
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.BuildConfig
import com.lanmevia.i18n.app.EvbetorApp
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment
import com.lanmevia.i18n.app.ui.bookrecommend.RecommendFragment
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import com.lanmevia.i18n.app.ui.bookshelf.ShelfViewModel
import com.lanmevia.i18n.app.view.ExitDialog
import config.RemoteConfigHolder
import app.binding.MainBinding
import app.util.ErrorMessages
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentManager
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import model.AppVersion
import payment.sku.BillingActions
import app.navigation.UriRouter
import order.CompleteOrder
import org.json.JSONObject
import platforms.PaymentClients
import app.popup.action.UserActionDialogData
import app.popup.action.UserActionPop
import resource.Success
import app.work.WorkScheduler
import app.device.DeviceIdHelper
import y6.ChapterApi

/**
 * 入口窗口
 */
@Suppress("UNUSED_PARAMETER")
class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, PaymentListener {
    /**
     * Assigned only on the first open after install, so on later launches it stays null and the
     * unregister in onStop does nothing.
     */
    private var deferredDeeplinkPrefs: SharedPreferences? = null
    /**
     * Kept in a field so onStop can unregister the same instance; it is registered only in
     * onCreate, so it is not attached again after a restart.
     */
    private var prefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    /**
     * Shared by handleDeferredDeeplink and the firebase branch of handleDeeplinkUri, so that at
     * most one Google deferred link is acted on per activity instance.
     */
    private var deeplinkHandled = false

    /**
     * Assigned at the top of onCreate; every other member that reads it runs after that point.
     */
    lateinit var mViewBinding: MainBinding

    /** The bottom navigation of activity_main. */
    private val MainBinding.mainHomeNavigation get() = navigation
    /**
     * Built on first access, which is ensureSubscribes, so its subjects already have observers
     * when requestUpdate runs later in onCreate.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(2)).get(MainViewModel::class.java)
    }

    private val mShelfEditStatusViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(7)).get(
            ShelfViewModel::class.java
        )
    }

    /**
     * The Play services status is only checked when more than one platform is configured. If the
     * result is anything but 0 (ConnectionResult.SUCCESS), "googleplay" is removed: ["googleplay",
     * "web"] without Play services becomes ["web"], while a build whose only entry is "googleplay"
     * keeps it. The list must keep at least one entry, because onCreate reads index 0.
     */
    private val _platforms: List<String> by lazy {
        val channalScheme = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)

        val platforms = BuildConfig.PLATFORMS.toMutableList()
        if (platforms.size != 1 && channalScheme != 0) {
            platforms.remove("googleplay")
        }
        platforms
    }

    /**
     * One client per remaining platform. Each client is added as a lifecycle observer, so it
     * follows this activity's start, stop and destroy events without further calls.
     */
    private val _paymentClients: Map<String, BillingActions> by lazy {
        val clients = PaymentClients.create(this, this, _platforms)
        clients.values.forEach { this.lifecycle.addObserver(it) }
        clients
    }

    /**
     * Uses the same client map and platform list; the first access here is what creates
     * _paymentClients.
     */
    private val mRestoreBillViewModel by lazy {
        ViewModelProvider(
            this, PaymentViewModelFactory(_paymentClients, _platforms, 0)
        ).get(RestoreBillViewModel::class.java)
    }

    /**
     * Index i in tabNames matches index i in tabMenuIds; the names also serve as fragment tags and
     * as the values a tab intent may carry.
     */
    private val tabNames = arrayOf(
        "bookshelf", "recommend", "user"
    )

    private val tabMenuIds = arrayOf(
        R.id.main_nav_bookshelf, R.id.main_nav_store, R.id.main_nav_user
    )

    /**
     * Set from the first platform in onCreate and used to pick the client that consumes restored
     * subscription tokens.
     */
    lateinit var _currPlatform: String

    /**
     * Holds every subscription made in ensureSubscribes and is disposed in onDestroy, so no
     * callback touches the views after that.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * Added to the lifecycle in onCreate and removed in onDestroy; both version dialogs also start
     * the update through it.
     */
    internal val lifecycleObserver = SnackbarUpdateLifecycle(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = MainBinding.bind(layoutInflater.inflate(R.layout.activity_main, null, false))
        setContentView(mViewBinding.root)

        ErrorMessages.setupWindow(window)

        // REPLACE means a launch that finds a pending request under this name swaps it out, so at
        // most one of these jobs is queued.
        val oldBookPushRequest =
            WorkScheduler.createWorkRequest("BookShelfOldPushWorker", null)
        WorkScheduler.mWorkManager.beginUniqueWork(
            "BookShelfOldPushWorker", ExistingWorkPolicy.REPLACE,
            oldBookPushRequest
        ).enqueue()
        WorkScheduler.enqueueBookHistoryPush()


        // The listener is set before handleIntentTab assigns selectedItemId, so that selection
        // reaches onNavigationItemSelected and puts the first fragment into the container.
        mViewBinding.mainHomeNavigation.setOnNavigationItemSelectedListener(this)

        // Throws if the platform list is empty.
        _currPlatform = _platforms[0]

        // The streams are subscribed before the version request below, so a reply to that request
        // already has an observer.
        ensureSubscribes()
        handleIntentTab()

        // The check time is written only when the optional update dialog is shown. With the
        // default of 0, or when a forced update was shown, or when no update was found, the
        // request is repeated on every launch.
        if (!CommonUtils.isToday(Preferences.mPreferences2.getLong("version_check_time", 0L))) {
            mViewModel.requestUpdate()
        }


        if (!Preferences.mPreferences2.getBoolean("google_ddl_track", false)) {
            Preferences.mPreferences2.edit().putBoolean("google_ddl_track", true).apply()
        }
        lifecycle.addObserver(lifecycleObserver)

        // On the first open, a link already saved in the deferred-deeplink file is handled at
        // once, and later writes are caught by the listener. The flag is then cleared, so later
        // launches skip this whole block.
        if (Preferences.mPreferences2.getBoolean("google_ddl_track_first_open", true)) {
            deferredDeeplinkPrefs =
                getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
            // The empty default is passed through, and handleDeferredDeeplink ignores it because
            // of its isNotEmpty check.
            deferredDeeplinkPrefs?.getString("deeplink", "")?.let { handleDeferredDeeplink(it) }

            prefsChangeListener =
                SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    if (key == "deeplink") {
                        val deeplink = sharedPreferences?.getString("deeplink", null)
                        // Removing the key or writing an empty value also fires the callback,
                        // which is why blank values are filtered out here.
                        if (!deeplink.isNullOrEmpty()) {
                            handleDeferredDeeplink(deeplink)
                        }
                    }
                }
            deferredDeeplinkPrefs?.registerOnSharedPreferenceChangeListener(prefsChangeListener)
            Preferences.mPreferences2.edit().putBoolean("google_ddl_track_first_open", false).apply()
        }

        val splashAction = intent.getStringExtra("splash_act").orEmpty()
        // When the splash action cannot be routed, the raw string goes to the login screen as its
        // intent data instead.
        if (splashAction.isNotBlank() && !UriRouter().routeString(
                this, splashAction, ""
            )
        ) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("source_page", "home")
            intent.data = Uri.parse(splashAction)
            startActivity(intent)
        }


        // Started after the first-open block, so a Google link that block has already taken is
        // skipped by the flag check in the firebase branch.
        resolveDeferredDeeplinkIntent()

        // Queued on every launch while this flag reads false. APPEND adds each new request behind
        // the existing chain under the same name instead of dropping it. The linear backoff waits
        // about 5, 10, then 15 minutes between retries.
        if (!mViewModel.systemRepository.coreStore.keyValueStore.getBoolean(
                "save_report_install_referrer", false
            )
        ) {
            val uploadWorkRequest =
                OneTimeWorkRequestBuilder<ReportInstallReferrerWorker>()
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                    .addTag("InstallReferrerWorker")
                    .build()

            WorkScheduler.mWorkManager.beginUniqueWork(
                "InstallReferrerWorker",
                ExistingWorkPolicy.APPEND, uploadWorkRequest
            ).enqueue()
        }

        // A value of 1 syncs "female" and 2 syncs "male"; any other value syncs nothing.
        when (ChapterApi.instance().getInt(-1, "section")) {
            1 -> WorkScheduler.enqueueSyncPreferenceSettings("female")
            2 -> WorkScheduler.enqueueSyncPreferenceSettings("male")
            else -> {}
        }
    }

    internal fun handleDeferredDeeplink(deeplink: String) {
        if (deeplink.isNotEmpty() && !deeplinkHandled) {
            // Only the first deferred deeplink is taken per activity instance. The flag is set once
            // the link has been handled, as the firebase branch of handleDeeplinkUri checks it
            // first; later calls with a non-empty link do nothing.
            val uri = Uri.parse(deeplink).buildUpon()
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_firebase")
                .build()

            DeviceIdHelper.reportEvent(
                this.applicationContext, "13000", ""
            )

            handleDeeplinkUri(uri, true)
            deeplinkHandled = true  //本次仅取1个
        }
    }

    /**
     * The link is passed with consume set to true, so the LiveData is reset to null after
     * handling. LiveData hands its last value to each new observer, and the null check below then
     * ignores the reset value.
     */
    private fun resolveDeferredDeeplinkIntent() {
        val viewModel = (application as EvbetorApp).deferredDeeplink
        viewModel.observe(this) { uri ->
            if (uri != null) {
                handleDeeplinkUri(uri, true)
            }
        }

    }

    private fun recordInstallChannel(source: String) {
        // Runs only while this flag reads true, and it defaults to true. If the analytics instance
        // is null, the profile write is skipped, but the channel is still saved and its report is
        // still queued.
        if (mViewModel.systemRepository.coreStore.keyValueStore.getBoolean("is_first_update_channel", true)) {
            val properties = JSONObject()
            properties.put("from_channel", source)
            SensorsAnalytics.sensorsApi?.profileSetOnce(properties)
            mViewModel.systemRepository.saveChannel(source)
            WorkScheduler.enqueueChannelReport()
        }
    }

    private fun handleDeeplinkUri(uri: Uri, consume: Boolean) {
        // the ndl_-prefixed query parameters are reported as ad extras
        val extras = linkedMapOf<String, String>()
        // For example, ?ndl_a=1&ndl_b=&x=2 yields {ndl_a=1}: blank values and names without the
        // prefix are dropped, and the linked map keeps the order of the URL.
        for (name in uri.queryParameterNames) {
            if (name.startsWith("ndl_")) {
                val value = uri.getQueryParameter(name)
                if (!value.isNullOrBlank()) {
                    extras[name] = value
                }
            }
        }

        // When ddl_type is missing or unknown, nothing is routed, but the ad extras are still
        // queued below.
        val ddlType = uri.getQueryParameter("ddl_type").orEmpty()
        when (ddlType) {
            "ddl_type_onelink" -> {
                UriRouter().routeString(this, uri.toString(), "ddl_onelink")
            }

            "ddl_type_firebase" -> {
                // The flag is set before routing, so a second Google link arriving during the
                // route or afterwards is ignored.
                if (!deeplinkHandled) {
                    SensorsAnalytics.trackStartDeferDeeplink("google", extras)
                    recordInstallChannel("gads")
                    deeplinkHandled = true

                    val handled = UriRouter().routeString(this, uri.toString(), "ddl_google")
                    // When routing fails, the login screen opens with source_page "home" but
                    // without the link itself as its data.
                    if (!handled) {
                        // 跳转登录页
                        val refer = uri.getQueryParameter("refer").orEmpty()
                        if (refer.isBlank()) {}
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.putExtra("source_page", "home")

                        startActivity(intent)
                    }
                }
            }

            "ddl_type_fb" -> {
                // This branch has no once-only flag, so each Facebook link that arrives is
                // recorded and routed.
                recordInstallChannel("fbads")

                SensorsAnalytics.trackStartDeferDeeplink("facebook", extras)
                AppEventsLogger.newLogger(this).logEvent(
                    "fb_mobile_content_view", bundleOf("fb_content_type" to "deep_link")
                )

                // A routing exception is only printed, so the extras are still queued and
                // consumption still happens afterwards.
                try {
                    UriRouter().routeString(
                        this, uri.toString(), "ddl_fb"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Queued for every link, including one with an empty extras map.
        WorkScheduler.enqueueAdCovert(extras)

        // The Facebook path passes false, because its link does not come from the LiveData and
        // there is nothing there to clear.
        if (consume) {
            (application as EvbetorApp).deferredDeeplink.value = null
        }
    }


    override fun onResume() {
        super.onResume()
        mViewModel.userFlowSubject.onNext(Unit)

        Preferences.mPreferences2.getString("deep_link", null)?.let { scheme ->
            val convertedUrl = scheme.replace(
                "https://app.example/applinks",
                "exampleapp://navigator"
            )

            if (UriRouter().routeString(this, convertedUrl, "")) {
                Preferences.mPreferences2.edit().remove("deep_link").apply()
            }
        }

        // The result is handed to the main thread, where the routing and any screen start happen.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
            appLinkData?.targetUri?.let { targetUri ->
                runOnUiThread { handleDeeplinkUri(targetUri, false) }
            }
        }

        // Runs only when a user is stored. JSONObject.quote escapes the nick and avatar, and wraps
        // each in quotes, before they are placed into the JSON array; the id and the version name
        // are inserted between literal quotes as they are.
        RepositoryProvider.coreStore.user?.let {
            val ySFUserInfo = YSFUserInfo().apply {
                data = """
            [{"key":"real_name", "value": ${JSONObject.quote(it.nick)}},
            {"key":"avatar", "value": ${JSONObject.quote(it.avatar)}},
            {"index": 0, "key":"UID", "label": "用户ID", "value": "${it.id}"},
            {"index": 1, "key":"version", "label": "应用版本", "value": "${CommonUtils.getVersionName(this@MainActivity)}"}]
        """.trimIndent()
                userId = RepositoryProvider.getUserId().toString()

            }
            Unicorn.setUserInfo(ySFUserInfo)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        //保存 intent 内容
        setIntent(intent)
        handleIntentTab()
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables2.dispose()
        lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering with a null listener happens on every stop after the first open; the field
        // is then cleared, which makes the later calls no-ops.
        deferredDeeplinkPrefs?.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
        prefsChangeListener = null
    }

    /**
     * The tab name comes from the last path segment of the intent data, or from the "tab" extra
     * when there is no data. An "h5" segment routes its url parameter and keeps the default tab.
     * For example, a path ending in /user selects index 2, while a missing or unknown name selects
     * index 1.
     */
    private fun handleIntentTab() {
        val data = intent.data
        val intentTabName: String? = if (data != null) {
            if (data.lastPathSegment != null && data.lastPathSegment == "h5") {
                UriRouter().routeString(
                    this, data.getQueryParameter("url").orEmpty(), ""
                )
                null
            } else {
                data.lastPathSegment
            }
        } else {
            intent.getStringExtra("tab")
        }

        val tabIndex = tabNames.indexOfFirst { it == intentTabName }.takeIf { it >= 0 } ?: 1
        mViewBinding.mainHomeNavigation.selectedItemId = tabMenuIds[tabIndex]

        val deeplink = intent.getStringExtra("deeplink")
        if (!deeplink.isNullOrEmpty()) {
            // The intent is replaced by an empty one, so a later call on this instance does not
            // route the same link again. It also loses the tab data, and such a call falls back to
            // index 1.
            setIntent(Intent())
            UriRouter().routeString(this, deeplink, "")
        }
    }

    override fun onBackPressed() {
        // A remote "APP" popup takes priority. When tryShowDialog reports true, the exit dialog is
        // not shown.
        val pop: UserActionDialogData? = RemoteConfigHolder.userActionDialogData
        val popBusiness = pop?.pops?.get("APP") as UserActionPop?
        if (pop != null && popBusiness != null && tryShowDialog("APP", popBusiness, "exit")) {
            return
        }
        // Benefits are shown only when the stored flag reads true (its default) and the user id is
        // zero or more.
        val hasBenefits = RepositoryProvider.coreStore.keyValueStore.getBoolean("has_benefits", true) &&
            RepositoryProvider.getUserId() >= 0

        val alertDialog = ExitDialog(
            this, hasBenefits
        )

        alertDialog.clickListener = DialogInterface.OnClickListener { dialog, which ->
            onExitDialogClick(this, dialog, which)
        }
        alertDialog.show()
    }

    /**
     * Runs the inherited back behaviour and skips the exit-dialog override; only the companion's
     * exit button calls it.
     */
    private fun exitBack() = super.onBackPressed()

    /**
     * Shows the tab's fragment, reusing the one already added under the tab's tag (bookshelf,
     * recommend or user).
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The item id must appear in tabMenuIds, because indexOf returns -1 for an unknown id and
        // the array access would throw. Any tag other than "user" or "bookshelf" gets a
        // RecommendFragment.
        val fragmentTag = tabNames[tabMenuIds.indexOf(item.itemId)]
        val fragment: Fragment = supportFragmentManager.findFragmentByTag(fragmentTag) ?: when (fragmentTag) {
            "user" -> AccountCenterFragment()
            "bookshelf" -> BookshelfFragment()
            else -> RecommendFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_home_container, fragment, fragmentTag)
            .commit()
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    fun selectStoreTab() {
        // Also brings back a navigation bar that was hidden by a bookshelf edit or show-all state.
        mViewBinding.mainHomeNavigation.visibility = View.VISIBLE
        mViewBinding.mainHomeNavigation.selectedItemId = tabMenuIds[1]
    }

    fun updateNavBadge(index: Int, text: String, show: Boolean) {
        val navigation = mViewBinding.mainHomeNavigation
        // The first child of the navigation view is expected to be the menu view, and its children
        // the items in tab order, which is why both casts are unchecked.
        if (navigation.itemIconSize >= index && index >= 0) {
            val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
            val itemView = menuView.getChildAt(index) as BottomNavigationItemView
            // an added badge sits after the item's icon and labels
            val badgeView: View = itemView.getChildAt(2)
                ?: LayoutInflater.from(navigation.context)
                    .inflate(R.layout.layout_bottom_nav_badge, menuView, false)
            if (show) {
                // The badge layout must contain tv_badge, or the assertion throws. On a repeat
                // call with show set to true, only the text changes, and the view is added just
                // once.
                badgeView.findViewById<TextView>(R.id.tv_badge)!!.text = text
                if (itemView.indexOfChild(badgeView) == -1) {
                    itemView.addView(badgeView)
                }
            } else {
                itemView.removeView(badgeView)
            }
        }
    }

    /**
     * The optional prompt can be dismissed, and showing it records today's check time, so the
     * version request is skipped for the rest of the day.
     */
    private fun showNewVersionDialog(version: AppVersion) {
        val title = getString(R.string.version_dia_title)
        val desc = getString(R.string.version_dia_desc)
        val negative = getString(R.string.version_dia_negative)
        val positive = getString(R.string.version_dia_positive)
        val dialog = NormalDialog()
        dialog.arguments = Bundle().apply {
            putString("dia_title", title)
            putString("dia_desc", desc)
            putString("dia_negative", negative)
            putString("dia_positive", positive)
            putBoolean("dia_dismiss", true)
        }
        dialog.onPositiveClick = { lifecycleObserver.startUpdate(version.updateType) }
        dialog.showDialog(supportFragmentManager)
        Preferences.mPreferences2.edit().putLong("version_check_time", System.currentTimeMillis()).apply()
    }

    /**
     * The forced prompt cannot be cancelled, and declining closes this activity. It writes no
     * check time, so it comes back on every launch until the app is updated.
     */
    private fun showNewVersionForcedDialog(version: AppVersion) {
        val title = getString(R.string.version_dia_title)
        val desc = getString(R.string.version_dia_desc_forced)
        val negative = getString(R.string.version_dia_negative_forced)
        val positive = getString(R.string.version_dia_positive)
        val dialog = NormalDialog()
        dialog.arguments = Bundle().apply {
            putString("dia_title", title)
            putString("dia_desc", desc)
            putString("dia_negative", negative)
            putString("dia_positive", positive)
            putBoolean("dia_dismiss", false)
        }
        dialog.onNegativeClick = { finish() }
        dialog.onPositiveClick = { lifecycleObserver.startUpdate(version.updateType) }
        dialog.isCancelable = false
        dialog.showDialog(supportFragmentManager)
    }


    private fun ensureSubscribes() {
        // A successful restored subscription stores its token and consumes it. The client for the
        // current platform is cast to the Google types, so any other client type would throw here.
        val subscriptionResult = mRestoreBillViewModel.subscriptionResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result.status == Success) {
                    val data = result.data
                    if (data != null) {
                        val client = _paymentClients[_currPlatform]
                        if (client != null) {
                            mRestoreBillViewModel.systemRepo.saveSubscriptionPurchaseToken(data.purchaseToken)
                            ((client as GooglePaymentClient).paymentImpl as GooglePaymentManager)
                                .consumeToken(data.purchaseToken)
                        }
                    }
                }
            }
            .subscribe()
        disposables2.add(subscriptionResult)

        val themeConfig = mViewModel.discoverChannelSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { config ->
                val imageUrl = config.image
                // A blank image URL leaves the current navigation icons unchanged.
                if (!imageUrl.isBlank()) {
                    Glide.with(this).load(imageUrl)
                        .into(BottomNavIconTarget(this, mViewBinding.mainHomeNavigation))
                }
            }
            .subscribe()
        val disposable1 = mViewModel.statusSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result.status == Success) {
                    val version = result.data
                    if (version != null) {
                        // If the package info cannot be found, the installed code is taken as 0,
                        // so any server version above 0 causes a prompt.
                        val versionCode = try {
                            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0
                        }
                        // With server code 120 and installed 118 the prompt appears; with equal
                        // codes it appears only when forcePrompt is 1. An updateType of 0 picks
                        // the optional dialog, and any other value picks the forced one.
                        if (version.versionCode > versionCode || version.forcePrompt == 1) {
                            if (version.updateType == 0) {
                                showNewVersionDialog(version)
                            } else {
                                showNewVersionForcedDialog(version)
                            }
                        }
                    }
                }
            }
            .subscribe()
        disposables2.add(disposable1)
        // This stream has no observeOn, so it runs on whatever thread emits. Status 3 hides the
        // bar while editMode is true, status 11 hides it while showAll is true, and any other
        // status is ignored.
        val shelfEditStatus = mShelfEditStatusViewModel.observeActions()
            .doOnNext { status ->
                if (status != null && status == 3) {
                    mViewBinding.mainHomeNavigation.visibility =
                        if (!mShelfEditStatusViewModel.editMode) View.VISIBLE else View.GONE
                }
                if (status != null && status == 11) {
                    mViewBinding.mainHomeNavigation.visibility =
                        if (!mShelfEditStatusViewModel.showAll) View.VISIBLE else View.GONE
                }
            }
            .subscribe()
        disposables2.addAll(themeConfig, shelfEditStatus)
        // Called after all the streams above are subscribed, so restore results have observers
        // when they arrive.
        mRestoreBillViewModel.restoreBills()

        val userNotification = mViewModel.badgeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notification ->
                val badge = notification.message
                if (badge != null) {
                    if (badge.show) {
                        val count = badge.count
                        // Index 2 is the user tab; a count of 150 shows "99+", while the launcher
                        // badge gets the exact count.
                        updateNavBadge(2, if (count > 99) "99+" else count.toString(), true)
                        CommonUtils.setBadgeCount(applicationContext, count)
                    } else {
                        updateNavBadge(2, "", false)
                        CommonUtils.setBadgeCount(applicationContext, 0)
                    }
                }
            }
        disposables2.add(userNotification)


        val bookshelfUpdateStateCount = mViewModel.bookshelfUpdateCountSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { count ->
                if (count > 0) {
                    // Index 0 is the bookshelf tab, and zero or negative counts remove the badge.
                    updateNavBadge(0, if (count > 99) "99+" else count.toString(), true)
                } else {
                    updateNavBadge(0, "", false)
                }
            }
            .subscribe()

        disposables2.add(bookshelfUpdateStateCount)
    }

    override fun onPurchasesRestored(restoreSkus: List<PurchaseRecord>) {
        for (record in restoreSkus) {
            // Each restored purchase becomes one order, pushed in list order to the view model's
            // subject.
            val order = CompleteOrder(
                packageName, record.skuId, record.purchaseToken, record.orderId
            )
            mRestoreBillViewModel.completeOrderSubject.onNext(order)
        }
    }

    override fun onPaymentResult(purchaseResult: PaymentResult) {
    }

    override fun onProductsQueried(restoreSubsSkus: List<PurchaseRecord>, refreshed: Boolean) {
        for (record in restoreSubsSkus) {
            // Only records marked as new are completed; the refreshed argument is not used.
            if (record.isNew) {
                mRestoreBillViewModel.completeGooglePlaySubscription(
                    packageName, record.skuId, record.purchaseToken
                )
            }
        }
    }

    override fun onPaymentError(acknowledgeResult: AcknowledgeResult) {
    }

    override fun onPaymentCompleted(consumeResult: ConsumeResult) {
    }

    override fun onPaymentCancelled() {
    }

    /** A tab's page, as the older boutique list names itself. */
    interface NavigationCallback

    /** A tab's page that can scroll back to its top. */
    interface ScrollToTopListener {
        fun scrollToTop()
    }

    companion object {
        /** The exit dialog's buttons: 1 leaves the app, 2 opens the lottery page. */
        @JvmStatic
        fun onExitDialogClick(activity: MainActivity, dialog: DialogInterface, which: Int) {
            when (which) {
                // Before leaving, the font scale is reset to 1.0 unless the system font is followed. Otherwise
                // the application's current scale is kept.
                1 -> {
                    val fontScale = activity.applicationContext.resources.configuration.fontScale
                    val res = activity.resources
                    val configuration = res.configuration
                    // The font scale is set to 1.0 unless "settings_system_font" is on, in which
                    // case the application's current scale is copied into the activity's
                    // configuration.
                    configuration.fontScale = if (!Preferences.mPreferences.getBoolean("settings_system_font", false)) 1.0f else fontScale
                    res.updateConfiguration(configuration, res.displayMetrics)
                    activity.exitBack()
                }

                2 -> {
                    val intent = Intent("open.page.LOTTERY")
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // Because setPackage limits the implicit action to this app's own package, the
                    // lottery page can only resolve inside the app.
                    intent.setPackage(activity.packageName)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Opens the home screen through its implicit action, kept inside this package.
         */
        fun startHome(context: Context) {
            context.startActivity(
                Intent("open.page.HOME")
                    .setPackage(context.packageName)
            )
        }
    }

}
