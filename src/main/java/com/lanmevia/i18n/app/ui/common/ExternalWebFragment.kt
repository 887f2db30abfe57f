/*
 * Shows a web page in a WebView, taking the URL and display flags from the fragment arguments.
 * Pages on the app's own host also get user and language query parameters, extra headers,
 * JavaScript and a native bridge. onCreate reads the arguments. onViewCreated registers three
 * local broadcast receivers, sets up the WebView, its clients and the toolbar, and then calls
 * loadUrl. onDestroyView unregisters the receivers and destroys the WebView. onResume and onPause
 * add and remove a global layout listener through the keyboard workaround object, which must
 * already exist from onViewCreated.
 */
package com.lanmevia.i18n.app.ui.common

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings

import androidx.activity.OnBackPressedCallback
import androidx.collection.ArrayMap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanmevia.i18n.app.BuildConfig
import app.binding.WebActivityBinding
import app.jsbridge.WebBridge
import app.jsbridge.WebCallbackSender
import app.util2.TaggedHandler

import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.util.GlobalLayoutListener
import com.evbetor.app.util.KeyboardResizeWorkaround
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils
import com.lanmevia.i18n.app.BaseBindingFragment
import com.lanmevia.i18n.app.R

import java.io.FileOutputStream
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Also reports a fixed screen name and title to the analytics tracker through ScreenAutoTracker.
 */
open class ExternalWebFragment : BaseBindingFragment<WebActivityBinding>(), ScreenAutoTracker {
    /**
     * Set only in onCreate from the arguments, so the fragment needs arguments before
     * onViewCreated reads url.
     */
    lateinit var url: String
    lateinit var source: String
    var showTitleBar: Boolean = false
    var permitThemeLight: Boolean = false

    /**
     * Called and then cleared in onActivityResult when request code 1001 comes back.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    lateinit var delegate: WebCallbackSender

    /**
     * Created in onViewCreated; onResume, onPause and onDestroyView all use it, so they rely on
     * the view having been created.
     */
    lateinit var bugFixed: KeyboardResizeWorkaround
    lateinit var statusHelper: StatusLayoutHelper
    lateinit var appName: String

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = WebActivityBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))

    /**
     * Builds the toolbar menu dialog, with one callback for item selection and one for the action
     * chosen when the dialog is dismissed.
     */
    fun createMenuDialog(): MenuDialog {
        return MenuDialog().apply {
            // An item that carries an "action" string sends it to the page as a callback with an
            // empty JSON object; the dialog is dismissed either way.
            itemSelectedCallback = {
                if (it.getString("action") != null) {
                    delegate.sendCallback(it.getString("action"), JSONObject())
                }
                dismiss()
            }

            dismissCallback = { action ->
                when (action) {
                    Action.BACK -> binding.webView.goBack()
                    Action.FORWARD -> binding.webView.goForward()
                    // Resets the progress bar to 0 and shows it before reloading, so progress
                    // shows from the start of the new load.
                    Action.REFRESH -> {
                        binding.webProgress.run {
                            progress = 0
                            isVisible = true
                        }
                        binding.webView.reload()
                    }

                    // Captures the WebView's drawing cache as a bitmap and writes it to
                    // webview_snapshot.jpg in the cache directory as a JPEG at quality 70. The
                    // path becomes null if compression returns false or anything throws.
                    Action.REPORT -> {
                        var path: String? = null
                        binding.webView.isDrawingCacheEnabled = true
                        val bitmap = binding.webView.drawingCache
                        try {
                            path = requireActivity().cacheDir.toString() + "/webview_snapshot.jpg"
                            FileOutputStream(path).use { fos ->
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)) path = null
                            }
                            bitmap.recycle()
                        } catch (e: Exception) {
                            path = null
                        } finally {
                            bitmap.recycle()
                            // Turns the drawing cache off again whether or not the write worked.
                            binding.webView.isDrawingCacheEnabled = false
                            binding.webView.destroyDrawingCache()
                            // Set to the written file path, or null when writing failed.
                            snapshotPath = path
                        }
                        // Opens the report dialog with the current page URL and the snapshot path,
                        // which may be null.
                        val url = binding.webView.url
                        val dialog = WebReportDialog()
                        val args = Bundle()
                        args.putString("web_url", url)
                        args.putString("photo_file", snapshotPath)
                        dialog.arguments = args
                        dialog.show(childFragmentManager)
                        // Cleared once it is in the arguments, so a later report cannot pick up
                        // this path.
                        snapshotPath = null
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so fragments in the same activity share one instance.
     */
    val viewModel: ActionViewModel by activityViewModels()

    /**
     * Each receiver is registered for one action in onViewCreated and unregistered in
     * onDestroyView.
     */
    val refreshReceiver = WebBroadcastReceiver(this, 2)

    val loginReceiver = WebBroadcastReceiver(this, 0)

    val purchaseReceiver = WebBroadcastReceiver(this, 1)

    var snapshotPath: String? = null

    /**
     * The listener added in the latest onResume, kept so that onPause removes that same instance.
     */
    private var resumedLayoutListener: GlobalLayoutListener? = null

    /** Web callbacks waiting for a purchase result, by sku. */
    val handlers = ArrayMap<String, String>()

    /**
     * Returns without loading when the URL has no host; for example, an empty url from missing
     * arguments parses with no host.
     */
    fun loadUrl(url: String) {
        val host = Uri.parse(url).host ?: return
        // Pages on the app's own H5 host get the user, language and app headers
        if (isAppHost(host)) {
            val uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("user_id", RepositoryProvider.getUserId().toString())
            val lang = CommonUtils.getAppLocale()
            // Only SIMPLIFIED_CHINESE maps to zh-CN; every other locale gets zh-TW.
            val langName = when (lang) {
                Locale.SIMPLIFIED_CHINESE -> "zh-CN"
                Locale.TRADITIONAL_CHINESE -> "zh-TW"
                else -> "zh-TW"
            }
            val targetUri = uri.appendQueryParameter("lang", langName).build()

            // These headers go only with this request, not with later navigations inside the page.
            val headers = ArrayMap<String, String>()
            headers["X-App-Channel"] = BuildConfig.CHANNEL
            headers["X-App-Version"] = BuildConfig.VERSION_NAME
            binding.webView.loadUrl(
                targetUri.toString(),
                headers
            )
        } else {
            // URLs on other hosts load unchanged, with no added parameters or headers.
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Compares case-insensitively through Locale.ROOT and matches the exact host or any subdomain.
     * Because the suffix includes the dot, xh5host.example does not match.
     */
    fun isAppHost(host: String?): Boolean {
        if (host == null) return false
        val h = host.lowercase(Locale.ROOT)
        return h == "h5host.example" || h.endsWith(".h5host.example")
    }

    override fun getScreenUrl() = "h5"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "h5")
    }

    /**
     * Request 100 reloads the page only on RESULT_OK. Request 2020 is passed on to the child
     * fragment tagged PaymentDialogFragment if one exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            100 ->
                if (resultCode == Activity.RESULT_OK) {
                    binding.webView.reload()
                }
            2020 -> childFragmentManager.findFragmentByTag(
                "PaymentDialogFragment"
            )?.onActivityResult(requestCode, resultCode, intent)
            // Result of the page's file chooser
            1001 -> {
                // A null intent gives null. Otherwise dataString is checked second, so when both
                // are present its single URI replaces the clip list.
                val results: Array<Uri>? = when {
                    intent != null -> {
                        val dataString = intent.dataString
                        val clipData = intent.clipData
                        var results: Array<Uri>? = null
                        if (clipData != null) {
                            results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                        }
                        if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        }
                        results
                    }
                    else -> null
                }
                // The callback also receives null, and it is cleared afterwards so a later result
                // cannot reach it.
                filePathCallback?.onReceiveValue(results)
                filePathCallback = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw behind a transparent status bar.
        activity?.apply {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }

        // url defaults to "" and source to "0" when those keys are absent.
        arguments?.let {
            url = it.getString("url", "")
            source = it.getString("source", "0")
            println(url)
            showTitleBar = it.getBoolean("show_title_bar")
            permitThemeLight = it.getBoolean("permit_theme_light")
        }
        // Tied to this fragment's lifecycle and enabled, so while the fragment is started back
        // presses reach this empty handler and nothing else.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
        appName = AppInfoUtils.getAppName(requireContext().applicationContext).toString()
    }

    override fun onDestroyView() {
        // Dropping the observer makes the next onResume fetch a fresh one for the new view.
        bugFixed.run {
            layoutListener = null
        }
        binding.webView.destroy()
        super.onDestroyView()
        // Undoes the three registrations from onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Removal is attempted only on a live observer; a dead ViewTreeObserver cannot be used.
        bugFixed.layoutListener?.let {
            if (!(it.isAlive)) return@let
            resumedLayoutListener?.let { l -> it.removeOnGlobalLayoutListener(l) }
        }

        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        bugFixed.run {
            // Fetches the content child's observer when there is none or the stored one is no
            // longer alive.
            if (layoutListener == null || !(layoutListener!!.isAlive)) {
                layoutListener = contentChild?.let { it.viewTreeObserver }
            }

            // A new listener is made on every resume and stored so that the matching onPause can
            // remove it.
            val listener = GlobalLayoutListener(
                bugFixed.layoutCallback,
                0
            )
            resumedLayoutListener = listener
            layoutListener?.addOnGlobalLayoutListener(listener)
        }
        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created first, because the bridge setup below reaches the WebView through it.
        delegate = WebCallbackSender(binding.webView)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loginReceiver,
            IntentFilter("elritix.intent.action.USER_LOGIN")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            purchaseReceiver,
            IntentFilter("elritix.intent.action.H5_PURCHASE_SUCCESS")
        )

        // Must exist before onResume, which runs after onViewCreated and uses it.
        bugFixed = KeyboardResizeWorkaround(requireActivity())

        val uri = Uri.parse(url)
        val host = uri.host
        // Only the app's own H5 pages get JavaScript and the native bridge
        if (isAppHost(host)) {
            delegate.webViewRef.get()?.let { webView ->
                webView.settings.let { s ->
                    s.javaScriptEnabled = true
                }
            }
            binding.webView.settings.run {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setDisplayZoomControls(false)
                builtInZoomControls = false
                domStorageEnabled = true
                userAgentString = "HrxsApp/Android"
                setSupportZoom(false)
            }
            binding.webView.run {
                // Removes interfaces that some platform WebView versions register by default, so
                // page script sees only the bridge added below.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }
            // The bridge is exposed to page script under the name AndroidProxy, with this handler
            // as its host.
            val callback = TaggedHandler(this, 23)
            delegate.webViewRef.get()?.let { webView ->
                val bridge = WebBridge(webView.context)
                bridge.host = callback
                webView.addJavascriptInterface(bridge, "AndroidProxy")
            }
        }

        statusHelper =
            StatusLayoutHelper(binding.statusLayout).apply {
                // Retrying from the status layout goes through WebActionClickListener with mode 0,
                // and toolbar navigation uses mode 1.
                setRetryListener(WebActionClickListener(this@ExternalWebFragment, 0))
            }
        binding.run {
            // The title bar stays hidden unless the show_title_bar argument was true.
            topPanel.isGone = !showTitleBar
            toolbar.apply {
                inflateMenu(R.menu.web_menu)
                setOnMenuItemClickListener(WebRefreshMenuListener(this@ExternalWebFragment))
                setNavigationOnClickListener(WebActionClickListener(this@ExternalWebFragment, 1))
            }
            // Accepts first-party cookies globally but refuses third-party cookies for this
            // WebView.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            val cookieManager2 = CookieManager.getInstance()
            cookieManager2.setAcceptThirdPartyCookies(binding.webView, false)

            webView.webViewClient = ExternalWebViewClient(this@ExternalWebFragment)
            webView.webChromeClient = ExternalWebChromeClient(this@ExternalWebFragment)

            // Pull-to-refresh starts disabled; the listener only fires if something enables it
            // later.
            webRefreshLayout.apply {
                isEnabled = false
                setOnRefreshListener(WebRefreshMenuListener(this@ExternalWebFragment))
            }
        }
        // Called last, so the first load already has the settings, bridge and clients set above.
        loadUrl(url)
    }
}
