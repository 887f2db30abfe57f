/*
 * Hosts one web page in a WebView with pull-to-refresh and an animated progress bar, taking its
 * start address from the fragment arguments. The lifecycle sets things up in order: onCreate reads
 * url, onCreateView finds the views, starts a user-info fetch and listens for a local login
 * broadcast, and onViewCreated configures the WebView, attaches a script bridge, turns cookies
 * off, installs both clients and makes the first loadUrl call. loadUrl adds the current user's id
 * as a query parameter when there is a user. A login broadcast, a swipe or an OK result for
 * request 100 loads the page again, and onDestroyView releases the receiver, animator and
 * subscription.
 */
package com.evbetor.app.ui.common.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.reader.analytics.event.Analytics
import com.platform.web.bridge.JavaScriptBridge
import app.jsbridge.WebCallbackSender
import android.webkit.WebViewClient
import com.platform.web.bridge.proxy.ProxyBridge
import com.toolkit.android.core.web.loader.util.DateUtils2
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.R
import org.common.util.io.reader.text.InputStreams
import java.io.IOException

class ActWebFragment : Fragment() {

    /**
     * Set in onCreateView, so every method that reads it works only between onCreateView and
     * onDestroyView.
     */
    private lateinit var webView: WebView
    private lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Created on the first animateProgress call and reused after that, so at most one progress
     * animation runs at a time.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Built around webView in onCreateView; onViewCreated reads its webViewRef to reach the same
     * WebView for the script bridge.
     */
    private lateinit var delegate: WebCallbackSender
    /**
     * Filled from the "url" argument in onCreate. If the fragment has no arguments it stays unset,
     * and the first read in onViewCreated throws UninitializedPropertyAccessException, so
     * instances should come from newInstance.
     */
    private lateinit var url: String

    /**
     * Created on first use, which is the user-info fetch in onCreateView, and kept for the
     * fragment's lifetime.
     */
    private val viewModel by lazy {
        ActViewModel(RepositoryProvider.provideUserRepository())
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so a login broadcast only
     * reloads while webView exists. The reload lets loadUrl add the newly signed-in user's id.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            loadUrl()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.web_frag, container, false)
        webView = view.findViewById(R.id.web_view)
        refreshLayout = view.findViewById(R.id.web_refresh_layout)
        progressBar = view.findViewById(R.id.web_progress)

        // The cast throws ClassCastException if the provider returns another repository type.
        // doOnSuccess hands the fetched info to ActSubscriber built on the view model before the
        // empty success callback runs.
        val disposable = (viewModel.repository as UserDataRepository).getUserInfo()
                .doOnSuccess(ActSubscriber(viewModel))
                // Signed out (or offline) the fetch fails and the page loads without a user; the
                // error is taken here, as RxJava's default handler would end the app.
                .subscribe({}, {})
        // Kept in the view model's container so onDestroyView can dispose it if the fetch is still
        // pending.
        viewModel.addDisposable(disposable)

        delegate = WebCallbackSender(webView)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                loginReceiver,
                IntentFilter("elritix.intent.action.USER_LOGIN")
        )
        return view
    }

    /**
     * The animator is cancelled first so it stops writing to progressBar once the view is gone.
     * Unregistering here pairs with the registration in onCreateView.
     */
    override fun onDestroyView() {
        progressAnimator?.cancel()
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        viewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setScollUpChild(webView)
        val host = Uri.parse(url).host ?: ""
        if (host.contains("")) {
            // error() throws IllegalStateException when the delegate holds no reference, and the
            // !! on get() throws if the referenced WebView is null.
            val webViewRef = delegate.webViewRef ?: error("WebView is Null!!!")
            webViewRef.get()!!.settings.javaScriptEnabled = true

            webView.settings.run {
                javaScriptEnabled = true
                // setAppCacheEnabled(true) and setAppCachePath(<cache dir>/hai/cache) were here: the
                // Application Cache they turned on is gone from WebView (the calls were removed in API 33),
                // so pages are cached by the HTTP cache that cacheMode governs.
                cacheMode = WebSettings.LOAD_DEFAULT // 设置缓存模式, 默认
                displayZoomControls = false
                builtInZoomControls = false
                domStorageEnabled = true
                userAgentString = "HrxsApp/Android"
                setSupportZoom(false)
            }
            // js, webview 特性
            val apiLevel = Build.VERSION.SDK_INT
            with(webView) {
                // Removes interfaces under these names that some older WebView versions register
                // by themselves, so page script sees only the interface this code adds.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }
            // JsBridge receives events and toast requests from page script through the ProxyBridge
            // registered as "AndroidProxy" below.
            val bridge = JsBridge()
            val bridgeTarget = (delegate.webViewRef ?: error("WebView is Null!!!")).get()!!

            ProxyBridge(bridgeTarget.context).apply {
                setWxJsBridge(bridge)
                // addJavascriptInterface only affects pages loaded after the call, so it must run
                // before the loadUrl at the end of this method.
                bridgeTarget.addJavascriptInterface(this, "AndroidProxy")
            }
        }
        // CookieManager is a process-wide singleton, so this turns cookies off for every WebView
        // in the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(false)
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance()
                    .setAcceptThirdPartyCookies(webView, false)
        }

        // WebViewClient
        webView.webViewClient = object : WebViewClient() {
            // isAdded guards against callbacks that arrive after the fragment is detached. The bar
            // animates from its current value to 100 and is hidden when that animation ends.
            override fun onPageFinished(view: WebView, url: String) {
                if (isAdded) {
                    super.onPageFinished(view, url)
                    animateProgress(
                            progressBar.progress,
                            100,
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    progressBar.visibility = View.GONE
                                }
                            })
                }
            }

            // This four-argument callback reports main-frame errors. Network-type codes show the
            // bundled nonetwork.html, and any other code shows loadfailed.html.
            override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
            ) {
                if (isAdded) {
                    try {
                        when (errorCode) {
                            ERROR_HOST_LOOKUP, ERROR_UNSUPPORTED_AUTH_SCHEME, ERROR_AUTHENTICATION, ERROR_PROXY_AUTHENTICATION, ERROR_CONNECT, ERROR_IO, ERROR_TIMEOUT -> {
                                view.loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        InputStreams.readText(
                                                requireContext().assets.open("nonetwork.html")
                                        )!!.toString(),
                                        "text/html",
                                        "utf-8",
                                        null
                                )
                            }
                            else -> {
                                view.loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        InputStreams.readText(
                                                requireContext().assets.open("loadfailed.html")
                                        )!!.toString(),
                                        "text/html",
                                        "UTF-8",
                                        null
                                )
                            }
                        }
                    } catch (e: IOException) {
                        // An asset that fails to open is only logged, so the WebView keeps
                        // whatever it was showing.
                        e.printStackTrace()
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
            ): Boolean {
                // Routes the request-based callback into the string overload below, so both API
                // paths handle URLs the same way.
                shouldOverrideUrlLoading(view, request.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    // Every navigation is handed to DateUtils2.handleUrl. Returning true stops the
                    // WebView from loading the URL itself, so a page changes only if handleUrl
                    // loads it. An IOException from it is dropped.
                    DateUtils2.handleUrl(view, url)
                } catch (ignore: IOException) {
                }
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Each progress report animates from the bar's current value, so jumps such as 10
                // to 70 move smoothly over 200 ms instead of snapping.
                animateProgress(progressBar.progress, newProgress, null)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                activity?.apply {
                    // Titles that match a web address pattern are skipped, so the activity keeps
                    // its previous title instead of showing a URL.
                    if (!Patterns.WEB_URL.matcher(title).matches()) {
                        this@apply.title = title
                    }
                }
            }
        }
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // onPageFinished hid the bar, so a refresh resets it to 0 and shows it again
                // before loading. The swipe spinner is turned off at once, leaving the bar to show
                // loading.
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
                loadUrl()
                refreshLayout.isRefreshing = false
            }
        })
        loadUrl()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // reload() repeats the page currently shown rather than calling loadUrl, so any user_id
        // already in its address is kept as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            webView.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString falls back to "" when the bundle lacks the key. With no arguments at all,
            // url is never assigned.
            url = it.getString("url", "")
        }
    }

    inner class JsBridge : JavaScriptBridge() {
        /**
         * Each Bundle value becomes its toString form and null becomes "". For example, {count=3,
         * tag=null} is logged as {count="3", tag=""} together with the current user id.
         */
        override fun onEvent(eventName: String, params: Bundle) {
            val map: MutableMap<String, String> = mutableMapOf()
            params.apply {
                with(this.keySet()) {
                    for (key in this) {
                        val value = this@apply.get(key)
                        map[key] = value?.toString() ?: ""
                    }
                }
            }
            Analytics.logEvent(eventName, RepositoryProvider.getUserId(), map)
        }

        override fun showToast(toast: String?) {
            // A null message from the page is ignored and shows no toast.
            if (toast != null) {
                Toast.makeText(requireContext(), toast, Toast.LENGTH_SHORT).show()
            }
        }

    }

    fun loadUrl() {
        val host = Uri.parse(url).host ?: ""
        if (host.contains("")) {
            val user = viewModel.userStore.currentUser()
            if (user != null) {
                val u = Uri.parse(url).buildUpon().apply {
                    appendQueryParameter("user_id", user.id.toString())
                }.build()
                DateUtils2.loadH5Page(webView, u.toString())
            } else {
                DateUtils2.loadH5Page(webView, url)
            }
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Reuses one animator. A running animation is cancelled and given new start and end values, so
     * the newest request always wins.
     */
    private fun animateProgress(start: Int, end: Int, listener: Animator.AnimatorListener?) {
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
            progressAnimator!!.setIntValues(start, end)
        } else {
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", start, end).also {
                it.duration = 200
                it.interpolator = AccelerateDecelerateInterpolator()
            }
        }
        // Listeners are cleared before start, so a listener from an earlier call, such as the
        // hide-on-end one from onPageFinished, is not attached to this run.
        progressAnimator?.removeAllListeners()
        if (listener != null) {
            progressAnimator?.addListener(listener)
        }
        progressAnimator?.start()

    }

    companion object {

        /**
         * Puts the address under the "url" key that onCreate reads. This is the way to create the
         * fragment with its url argument set.
         */
        fun newInstance(url: String): ActWebFragment {
            val fragment = ActWebFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

}
