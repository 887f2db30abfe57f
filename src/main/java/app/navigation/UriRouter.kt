/*
 * Routes links to screens and web pages. Addresses starting with "http" whose host is h5 or h5cdn
 * are rewritten onto the in-app web base and shown through openWeb. Other such addresses go to an
 * outside browser. Links with the hrxsapp scheme are matched against routes and rewritten to a
 * navigator intent. Any other link is ignored. Each instance method hands off to the companion,
 * and a call returns false only when a login route is asked for with no user id above zero.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity

/**
 * 导航路由器
 *
 * Callers use it both through an instance and through the class; both reach the same routing.
 */
class UriRouter {

    @JvmName("routeWith")
    fun route(context: Context, uri: Uri, source: String): Boolean = Companion.route(context, uri, source)

    /** A link given as text (the welfare page's rule, banner and task links). */
    @JvmName("routeTextWith")
    fun route(context: Context, uri: String, source: String): Boolean = Companion.routeString(context, uri, source)

    /**
     * An omitted source becomes an empty string.
     */
    @JvmName("routeStringWith")
    fun routeString(context: Context, uri: String?, source: String = ""): Boolean =
        Companion.routeString(context, uri, source)

    @JvmName("routeUrlWith")
    fun routeUrl(context: Context, url: String?): Boolean = Companion.routeUrl(context, url)

    /** Opens the page of a payment order; the order's url is routed like any other link. */
    fun openPayUrl(context: Context, url: String?, source: String): Boolean =
        Companion.routeString(context, url, source)

    companion object {

    /**
     * 导航路由（路径正则 to 是否需要登录）
     */
    val routes: List<Pair<Regex, Boolean>> = listOf(
        "/pay" to true,
        "/lottery" to false,
        "/fuel" to false,
        "/reader/\\d+(?:/\\d+)?" to false,
        "/book/\\d+" to false,
        "/novel/read/\\d+(?:/\\d+)?" to false,
        "/novel/detail/\\d+" to false,
        "/actcenter" to false,
        "/genre/detail" to false,
        "/genre" to false,
        "/ranking(?:/[^/]+)" to false,
        "/done" to false,
        "/log/premium" to true,
        "/log/pay" to true,
        "/vip" to true,
        "/cardbox" to true,
        "/notification" to true,
        "/topic/\\d+" to false,
        "/search" to false,
        "/ranking" to false,
        "/new_book" to false,
        "/free" to false,
        "/account/info" to true,
        "/account/link" to true,
        "/settings" to false,
        "/topic" to true,
        "/more/\\d+" to false,
        "/tagbooks" to false,
        "/h5" to false
    ).map { it.first.toRegex() to it.second }

    /**
     * 解析并导航
     */
    @JvmStatic
    fun routeString(context: Context, uri: String?, source: String = ""): Boolean =
        route(context, Uri.parse(uri?.trim()), source)

    // No source is passed, so the default empty source is used. Without @JvmStatic, Java reaches
    // this through Companion.
    fun routeUrl(context: Context, url: String?): Boolean = routeString(context, url)

    @JvmStatic
    fun route(context: Context, uri: Uri, source: String): Boolean {

        // The trimmed string is compared case-sensitively, so the "http" prefix test covers https
        // addresses too.
        val uriStr = uri.toString().trim()
        when {
            uriStr.startsWith("http") -> {
                //  统一使用内部webview加载
                if (uri.host == "h5") {
                    val newUrl = uriStr.replace("https://h5/", "https://web.example/v1/", true)
                    openWeb(context, newUrl, source)
                }else if (uri.host == "h5cdn") {
                    val newUrl = uriStr.replace("https://h5cdn/", "https://web.example/v1/", true)
                    openWeb(context, newUrl, source)
                }else {
                      //外部浏览器加载
                           try {
                               // The BROWSABLE and DEFAULT categories let an outside browser app
                               // pick up the address. A failure to start one is only printed.
                               val intent = Intent(Intent.ACTION_VIEW).apply {
                                   addCategory(Intent.CATEGORY_BROWSABLE)
                                   addCategory(Intent.CATEGORY_DEFAULT)
                                   data = Uri.parse(uriStr)
                               }
                               context.startActivity(intent)
                           } catch (e: Exception) {
                               e.printStackTrace()
                           }
                }
                // Every http link reports true, even when nothing could be started.
                return true
            }
            uri.scheme == "hrxsapp" -> {

                // The first entry whose regex is found anywhere in the path wins, so order
                // matters. For example, "/topic/7" hits "/topic/\\d+" (no login), while "/topic"
                // skips it and hits "/topic" (login). A null path gives no match.
                val match = uri.path?.let { path -> routes.find { it.first.find(path) != null } }
                val found = match != null
                val needLogin = match?.second == true

                // buildUpon keeps the query and fragment and swaps only the scheme, authority and
                // path. An unmatched path becomes "home".
                val navigationUri = uri.buildUpon()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority("navigator")
                    .path(if (found) uri.path else "home")
                    .build()

                // Login-only routes return false and start nothing when getUserId() is
                // zero or less.
                if (needLogin && RepositoryProvider.getUserId() <= 0) return false

                try {
                    // The package filter keeps the navigation intent inside this app.
                    val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = navigationUri
                        setPackage(context.packageName)
                    }
                    context.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed start is printed but still reported as handled.
                    return true

                }
            }
            else -> {

                // Links with other schemes start nothing and still return true.
                return true
            }
        }
    }

    /** Same as [routeString]: true when the link was handled. */
    @JvmStatic
    fun navigate(context: Context, uri: String?, source: String): Boolean = routeString(context, uri, source)

    /**
     * Opens a web address in the in-app web page, through the navigation intent of its path /h5
     * (the page reads url and source from the query).
     */
    private fun openWeb(context: Context, url: String, source: String) {
        // The target address and source go in as query parameters, and appendQueryParameter
        // encodes them.
        val uri = Uri.Builder()
            .scheme(context.getString(R.string.navigation_uri_scheme))
            .authority("navigator")
            .path("h5")
            .appendQueryParameter("url", url)
            .appendQueryParameter("source", source)
            .build()
        try {
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = uri
                setPackage(context.packageName)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    }
}
