/*
 * Hosts one web page in a WebView and connects the app's own H5 pages to native login, analytics,
 * routing and billing. A URL from the fragment arguments goes through loadUrl, which adds user_id
 * and lang query parameters when the host is an H5 host. Pages on those hosts also get a JsBridge
 * handler through WebDelegate. Two local broadcasts react to outside events: a login broadcast
 * reloads the first URL, and a purchase broadcast answers the JS callback stored in
 * pendingFunctions by sku. Each load sends start, success or fail analytics events that read
 * currentUrl.
 */
package com.lanmevia.i18n.app.ui.common

import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evbetor.app.util.AndroidBug5497Workaround
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.billing.SingleBillDelegateFragment

import com.reader.analytics.event.Analytics
import com.evbetor.app.injection.RepositoryProvider
import app.channel.ChannelUtils
import app.config.Constant
import app.device.DeviceIdHelper
import app.navigation.UriRouter
import app.util.WebViewUtils
import app.web.WebUtils
import config.AppConfig
import web.bridge.JsHandler
import web.bridge.WebDelegate

import java.io.IOException

import org.json.JSONObject

/**
 * The view fields are lateinit and are set in onCreateView and onViewCreated. Any code that
 * touches mWebView or mDelegate must run after those two methods.
 */
class ExtenalWebFragment : Fragment() {

  /**
   * Read from the "url" argument in onCreate; when that key is missing it is the empty string.
   */
  private lateinit var mUrl: String
  private var showTitleBar = false
  private lateinit var mWebView: WebView
  private lateinit var mRefreshLayout: SwipeRefreshLayout
  private lateinit var mProgressBar: ProgressBar
  /**
   * Wraps mWebView; it is enabled and given a JsBridge only when the first URL's host passes
   * isH5Host.
   */
  private lateinit var mDelegate: WebDelegate

  private var mAnimator: ObjectAnimator? = null

  private lateinit var appName: String

  private lateinit var mBugFixed: AndroidBug5497Workaround
  /**
   * A child fragment without a view that does the purchase work for JsBridge.purchase and for
   * request code 2020 in onActivityResult.
   */
  private lateinit var _singleBillDelegateFragment: SingleBillDelegateFragment
  /**
   * Holds the last URL that loadUrl really loaded, with any added query parameters; the three
   * report methods build their "url" extra from it.
   */
  private var currentUrl = ""
  /**
   * Cleared by each loadUrl call and set by onReceivedError; while set, onPageFinished skips the
   * success event.
   */
  private var loadFailed = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      mUrl = it.getString("url", "").also {
        currentUrl = it
      }
      showTitleBar = it.getBoolean("show_title_bar")
    }

    // Back goes through the WebView history first and finishes the activity only when there is
    // nothing to go back to; because the fragment is the lifecycle owner, the callback works only
    // while the fragment is started.
    activity?.onBackPressedDispatcher?.addCallback(
        this@ExtenalWebFragment,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            if (mWebView.canGoBack()) {
              mWebView.goBack()
            } else {
              activity?.finish()
            }
          }
        })


    // Done in onCreate so _singleBillDelegateFragment exists before any bridge call or activity
    // result reaches it.
    addBillDelegateFragment()

    // Kept here because the WebView client's appLabel() returns this value.
    appName = getAppLabel(requireContext().applicationContext).toString()

    activity?.onBackPressedDispatcher?.addCallback(
        this@ExtenalWebFragment,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            if (mWebView.canGoBack()) {
              mWebView.goBack()
            } else {
              activity?.finish()
            }
          }
        })
  }

  private fun addBillDelegateFragment() {
    val transaction = childFragmentManager.beginTransaction()
    _singleBillDelegateFragment = SingleBillDelegateFragment()
    // The fragment is added by tag with no container, so it has no UI; commit() runs the
    // transaction asynchronously.
    transaction.add(_singleBillDelegateFragment, "BillDelegateFragment")
    transaction.commit()
  }

  /**
   * Get the application Label (aka the app name as shown on the home screen).
   *
   * @return the app Label.  An empty String if not found.
   */
  private fun getAppLabel(context: Context?): CharSequence {
    if (context == null) {
      return ""
    }
    // Any exception while looking up the package gives the empty label, the same result as a null
    // context.
    return try {
      val pm: PackageManager = context.packageManager
      val ai: ApplicationInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
      ai.loadLabel(pm)
    } catch (ignored: Exception) {
      ""
    }
  }

  // Callbacks invoked by the H5 pages through the JS bridge
  inner class JsBridge : JsHandler() {

    override fun getUserId(): Int {
      val uid = RepositoryProvider.getUserId()
      // A user id of 0 reaches the page as -1; every other value passes through unchanged.
      return if (uid == 0) -1 else uid
    }

    override fun getToken(): String {
      return RepositoryProvider.coreStore.currentToken ?: ""
    }

    override fun getInstallId(): String {
      return DeviceIdHelper.getInstallId(requireContext())
    }

    override fun login() {
      val intent = LoginActivity.createIntent(requireContext(), "h5")
      // Request code 100 is the one onActivityResult checks, and it reloads the WebView on
      // RESULT_OK.
      startActivityForResult(intent, 100)
    }

    override fun openUri(uri: String) {
      UriRouter().routeString(requireContext(), uri)
    }

    override fun trackEvent(eventName: String, params: Bundle) {
      // Turns every bundle value into a string, and null values into "". For example, {"page": 3}
      // is logged as {"page": "3"}.
      val extras = mutableMapOf<String, String>().apply {
        for (key in params.keySet()) {
          put(key, params[key]?.toString() ?: "")
        }
      }
      Analytics.logEvent(
          eventName,
          RepositoryProvider.getUserId(),
          extras
      )
    }

    override fun purchase(
      skuId: String,
      position: Int,
      category: Int,
      amount: Float,
      actionType: Int,
      isAvailable: Boolean,
      functionId: String
    ) {
      // The JS function id is stored by sku so purchaseReceiver can call it later; a second
      // purchase of the same sku replaces the earlier id, and an empty id stores nothing.
      if (functionId.isNotEmpty()) {
        pendingFunctions[skuId] = functionId
      }
      _singleBillDelegateFragment.purchase(skuId)
    }

    override fun showToast(payload: String?) {
      payload?.let {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
      }
    }

    override fun canHandleUri(uri: String): Boolean {
      return ChannelUtils.isValidUri(uri)
    }
  }

  private val loginReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      // Loads the first URL again so the user_id query parameter is rebuilt after login.
      loadInitialUrl()
    }
  }

  // JS callback ids waiting for a purchase result, keyed by sku
  private val pendingFunctions: MutableMap<String, String> = mutableMapOf()

  /**
   * Runs only for a broadcast whose "sku" extra has a pending entry. It calls that JS function
   * once with {"sku": sku} and then removes the entry, so the same broadcast sent again does
   * nothing.
   */
  private val purchaseReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      intent?.let {
        it.getStringExtra("sku")?.let { sku ->
          pendingFunctions[sku]?.let { fid ->
            mDelegate.callJs(fid, JSONObject(mapOf("sku" to sku)))
            pendingFunctions.remove(sku)
          }
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Code 100 comes from JsBridge.login and code 2020 goes to the billing fragment; any other
    // code only reaches super.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      mWebView.reload()
    } else if (requestCode == 2020) {
      _singleBillDelegateFragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.external_web_frag, container, false).apply {
      mWebView = findViewById(R.id.web_view)
      mRefreshLayout = findViewById(R.id.web_refresh_layout)
      mProgressBar = findViewById(R.id.web_progress)
      mDelegate = WebDelegate(mWebView)

      // Both receivers are registered here and unregistered in onDestroyView, so they live as long
      // as the view.
      LocalBroadcastManager.getInstance(requireContext())
          .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))

      LocalBroadcastManager.getInstance(requireContext())
          .registerReceiver(purchaseReceiver,
              IntentFilter("elritix.intent.action.H5_PURCHASE_SUCCESS"))
    }
  }

  override fun onDestroyView() {
    mAnimator?.removeAllListeners()
    mAnimator?.cancel()
    // mBugFixed is created in onViewCreated, so it exists whenever this view is being destroyed.
    mBugFixed.release()
    super.onDestroyView()

    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)

    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
  }

  override fun onPause() {
    super.onPause()
    // The layout listener and the WebView are paused here and resumed in onResume, as a pair.
    mBugFixed.removeLayoutListener()
    mWebView.onPause()
  }

  override fun onResume() {
    super.onResume()
    mBugFixed.addLayoutListener()
    mWebView.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mBugFixed = AndroidBug5497Workaround(requireActivity())

    // Only the first URL decides whether the bridge is set up; pages reached later through
    // navigation keep whatever this choice was.
    if (isH5Host(Uri.parse(mUrl).host)) {
      mDelegate.enable()
      WebViewUtils.setup(mWebView)
      mDelegate.setJsHandler(JsBridge())
    }

    requireView().findViewById<View>(R.id.topPanel).visibility =
        if (showTitleBar) View.VISIBLE else View.GONE

    requireView().findViewById<Toolbar>(R.id.toolbar).apply {
      inflateMenu(R.menu.web_menu)
      setOnMenuItemClickListener {
        if (it.itemId == R.id.web_action_menu) {
          // The progress bar is reset and shown before the reload; onPageFinished hides it again.
          mProgressBar.progress = 0
          mProgressBar.visibility = View.VISIBLE
          mWebView.reload()
        }
        return@setOnMenuItemClickListener true
      }
      setNavigationOnClickListener { activity?.finish() }

    }

    // Cookies are accepted, but third-party cookies are refused on API 21 and above, where
    // setAcceptThirdPartyCookies exists.
    CookieManager.getInstance().setAcceptCookie(true)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, false)
    }
    mWebView.webViewClient = object : WebDelegate.Client() {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mProgressBar.visibility = View.VISIBLE
        mProgressBar.progress = 0
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        mProgressBar.visibility = View.GONE
        // A load that hit onReceivedError sends only the fail event, never the success event.
        if (!loadFailed) reportOpenSuccess()
      }

      override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
      ) {
        // requireContext() below would throw once the fragment is detached, so errors that come
        // late are ignored.
        if (!isAdded) return
        loadFailed = true
        reportOpenFail(errorCode)
        mProgressBar.visibility = View.GONE
        try {
          when (errorCode) {
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,
            WebViewClient.ERROR_AUTHENTICATION,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_IO,
            WebViewClient.ERROR_TIMEOUT -> {
              val unknownHtml =
                  requireContext().assets.open("nonetwork.html").reader().use { it.readText() }
              view.loadDataWithBaseURL(
                  "file:///android_asset/", unknownHtml, "text/html", "utf-8", null
              )
            }
            else -> {
              val fileHtml =
                  requireContext().assets.open("loadfailed.html").reader().use { it.readText() }
              view.loadDataWithBaseURL("file:///android_asset/", fileHtml, "text/html", "UTF-8", null)
            }
          }
        } catch (e: IOException) {
          e.printStackTrace()
        }

      }

      // On API 21 and above the request form passes its URL string to the overload below, so both
      // forms take the same path.
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(view, request.url.toString())
      }


      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host
        // Links to H5 hosts go back through loadUrl so they pick up user_id and lang. Every other
        // link is handed to UriRouter.routeUrl. Returning true means the WebView never follows a
        // link on its own.
        if (isH5Host(host)) {
          loadUrl(url)
          return true
        }
        UriRouter.routeUrl(requireContext(), url)
        return true
      }

      // Returns the label cached in onCreate, or "" when getAppLabel could not find it.
      override fun appLabel(): String {
        return appName
      }

      override fun appTag(): String {
        return "hrxsapp"
      }

      override fun appVersion(): String {
        return "4.3.1"
      }
    }

    mWebView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        // The value 100 is skipped; onPageFinished hides the bar when the page is done.
        if (newProgress == 100) {
          return
        }
        mProgressBar.progress = newProgress
      }


      override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        activity?.let {
          // A title that matches Patterns.WEB_URL is not shown, so the toolbar keeps the title it
          // had before.
          if (!Patterns.WEB_URL.matcher(title).matches()) {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = title
          }
        }
      }
    }


    // Pull-to-refresh starts disabled; if it is enabled, the listener reloads and stops the
    // spinner at once, and the progress bar then shows the loading.
    mRefreshLayout.isEnabled = false
    mRefreshLayout.setOnRefreshListener {
      mProgressBar.progress = 0
      mProgressBar.visibility = View.VISIBLE
      mWebView.reload()

      mRefreshLayout.isRefreshing = false
    }

    // loadUrl sets currentUrl before reportOpenStart reads it, so the start event carries the URL
    // with the added parameters.
    loadInitialUrl()

    reportOpenStart()
  }

  private fun loadInitialUrl() {
    loadUrl(mUrl)
  }

  /**
   * Case is ignored. With base host B, "B" and "m.B" match but "xB" does not, because a suffix
   * match needs the leading dot. Exact matches with the hosts of H5_BASE_URL and H5_BASE_URL_CDN
   * are also accepted.
   */
  private fun isH5Host(host: String?): Boolean {
    if (host == null || host.isEmpty()) return false
    val base = Constant.H5_BASE_HOST
    return host.equals(base, ignoreCase = true) ||
        host.endsWith(".$base", ignoreCase = true) ||
        host.equals(Uri.parse(Constant.H5_BASE_URL).host, ignoreCase = true) ||
        host.equals(Uri.parse(Constant.H5_BASE_URL_CDN).host, ignoreCase = true)
  }

  /**
   * A URL without a host is ignored: nothing loads, and both currentUrl and loadFailed stay as
   * they were. appendQueryParameter always adds a parameter, so a URL that already has user_id
   * ends up with a second one.
   */
  private fun loadUrl(url: String) {
    val uri = Uri.parse(url)
    val host = uri.host
    if (host != null) {
      loadFailed = false
      if (isH5Host(host)) {
        val u = Uri.parse(url).buildUpon()
            .appendQueryParameter("user_id", RepositoryProvider.getUserId().toString())
            .appendQueryParameter("lang", AppConfig.LANG)
            .build()
        u.toString().apply { WebUtils.loadUrl(mWebView, this) }.also {
          currentUrl = u.toString()
        }
      } else {
        mWebView.loadUrl(url).also {
          currentUrl = url
        }
      }
    }

  }


  companion object {
    /**
     * showTitleBar defaults to true here, but onCreate reads false when the argument is missing.
     */
    fun newInstance(url: String, showTitleBar: Boolean = true): ExtenalWebFragment =
        ExtenalWebFragment().apply {
          arguments = Bundle().apply {
            putString("url", url)
            putBoolean("show_title_bar", showTitleBar)
          }
        }
  }


  private fun reportOpenStart() {

    val extras = mutableMapOf<String, String>()
    // If currentUrl contains H5_BASE_URL, that prefix is removed; otherwise the CDN prefix is
    // removed. removePrefix returns the string unchanged when it does not start with that prefix,
    // so other URLs are logged whole.
    if (currentUrl.contains(Constant.H5_BASE_URL)) {
      extras.put("url",currentUrl.removePrefix(Constant.H5_BASE_URL))
    } else {
      extras.put("url",currentUrl.removePrefix(Constant.H5_BASE_URL_CDN))
    }


    Analytics.logEvent(
        "web_open_start",
        RepositoryProvider.getUserId(),
        extras
    )
  }

  /**
   * Builds the "url" extra the same way as reportOpenStart; onPageFinished calls it only when
   * loadFailed is false.
   */
  private fun reportOpenSuccess() {

    val extras = mutableMapOf<String, String>()
    if (currentUrl.contains(Constant.H5_BASE_URL)) {
      extras.put("url",currentUrl.removePrefix(Constant.H5_BASE_URL))
    } else {
      extras.put("url",currentUrl.removePrefix(Constant.H5_BASE_URL_CDN))
    }

    Analytics.logEvent(
        "web_open_success",
        RepositoryProvider.getUserId(),
        extras
    )
  }

  private fun reportOpenFail(errorCode:Int) {

    val extras = mutableMapOf<String, String>()
    if (currentUrl.contains(Constant.H5_BASE_URL)) {
      extras.put("url",currentUrl.removePrefix(Constant.H5_BASE_URL))
    } else {
      extras.put("url",currentUrl.removePrefix(Constant.H5_BASE_URL_CDN))
    }
    // The error code is the raw WebViewClient value that onReceivedError received, written as a
    // decimal string.
    extras.put("error_code",errorCode.toString())
    Analytics.logEvent(
        "web_open_fail",
        RepositoryProvider.getUserId(),
        extras
    )
  }
}
