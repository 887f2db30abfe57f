/*
 * Home activity with a three-tab bottom navigation. Tags and menu ids sit in parallel arrays; the
 * tab comes from the intent's last path segment or its "tab" extra, and defaults to the recommend
 * tab. Each onResume replays a stored deep link, handles an incoming link callback, pushes the
 * user to customer service, fetches remote and app config, and runs the state check. Subscriptions
 * made in onCreate are released in onDestroy. Pressing back shows an exit dialog instead of
 * leaving at once.
 */
package com.evbetor.app.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.evbetor.app.BaseActivity
import com.evbetor.app.check.AppStateChecker
import com.evbetor.app.data.Preferences
import com.evbetor.app.data.track.AnalyticsTracker
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.link.LinkHandler
import com.evbetor.app.ui.accountcenter.AccountCenterFragment
import com.evbetor.app.ui.bookrecommend.RecommendFragment
import com.evbetor.app.ui.bookshelf.BookshelfFragment2
import com.evbetor.app.ui.welfare.WelfareActivity
import com.evbetor.app.view.ExitDialog
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.shared.analytics.Analytics
import com.shared.domain.model.UserBackground
import com.elritix.data.ThemeDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.R
import e1.b.f.a.r.c.x1
import q0.p.a0
import org.json.JSONObject

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var mViewModel: MainViewModel
    /**
     * Created on first use, which is the observeConfig subscription in onCreate.
     */
    private val mConfigViewModel: ConfigViewModel by lazy { a0(this).a(ConfigViewModel::class.java) }
    /**
     * Holds the activity's own subscriptions from onCreate; onDestroy handles them next to the
     * view model's.
     */
    private val disposables = w0.c.c0.a()

    /**
     * Parallel to navItemIds: index i of one matches index i of the other, e.g. main_nav_store at
     * index 1 maps to "recommend". onNavigationItemSelected and updateSelectedTab rely on this
     * pairing.
     */
    private val tags = arrayOf("bookshelf", "recommend", "user")
    private val navItemIds = arrayOf(R.id.main_nav_bookshelf, R.id.main_nav_store, R.id.main_nav_user)

    companion object {
        // The implicit action is limited to this package, so only this app's matching activity can
        // receive it.
        fun startHome(context: Context) {
            context.startActivity(
                Intent("open.page.HOME")
                    .setPackage(context.packageName)
            )
        }
    }

    interface NavigationCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Analytics.onMainCreate()
        mViewModel = MainViewModel(ServiceLocator.provideRepository())
        // The casts assume the repository is a ThemeDataRepository; any other implementation
        // throws ClassCastException here.
        mViewModel.addDisposable(
            (mViewModel.themeRepository as ThemeDataRepository).fetchThemes().e()
        )
        mViewModel.addDisposable(
            (mViewModel.themeRepository as ThemeDataRepository).themeConfig()
                .a(ThemeConfigConsumer(mViewModel))
                .c()
        )
        x1.a(window)
        AnalyticsTracker.onHomeCreate()
        findViewById<BottomNavigationView>(R.id.main_home_navigation).setOnNavigationItemSelectedListener(this)
        disposables.a(
            mConfigViewModel.observeConfig().b(ConfigConsumer).e(),
            mViewModel._themeConfig.a().b { loadThemeBackground(it) }.e()
        )
        // Runs after the listener is set, because selecting an item calls
        // onNavigationItemSelected, which adds the tab's fragment.
        updateSelectedTab()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.setIntent(intent) // 免得 getIntent() 没更新
        updateSelectedTab()
    }

    override fun onResume() {
        super.onResume()
        val link2 = Preferences.mPreferences2.getString("deep_link", null)
        // The stored link is cleared only when LinkHandler reports it handled, so an unhandled
        // link is tried again on every resume.
        if (link2 != null) {
            val realUrl = link2.replace("", "")
            val isHandled = LinkHandler().handle(this, realUrl)
            if (isHandled) {
                Preferences.setDeepLink(null)
            }
        }

        h.i.w.b.a(this, object : h.i.w.b.a {
            override fun a(linkData: h.i.w.b?) {
                if (linkData != null) {
                    val deepLink: Uri? = linkData.a_4
                    if (deepLink != null) {
                        // Adds shield=true, e.g. ".../book?id=5" becomes
                        // ".../book?id=5&shield=true", then opens it inside this app only. A
                        // failure to start it is printed, not rethrown.
                        val uri = deepLink.buildUpon()
                            .appendQueryParameter("shield", "true")
                            .build()
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                .setPackage(packageName)
                                .addCategory(Intent.CATEGORY_BROWSABLE)
                                .addCategory(Intent.CATEGORY_DEFAULT)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        val user = ServiceLocator.currentUser()
        if (user != null) {
            val userInfo = YSFUserInfo()
            // Name and avatar are escaped with JSONObject.quote; the id and the version string are
            // put inside quotes unescaped.
            userInfo.data = """
            [{"key":"real_name", "value": ${JSONObject.quote(user.name)}},
            {"key":"avatar", "value": ${JSONObject.quote(user.avatar)}},
            {"index": 0, "key":"UID", "label": "用户ID", "value": "${user.id}"},
            {"index": 1, "key":"version", "label": "应用版本", "value": "${h.j.a.c.e.l.x.c.a(this as Context)}"}]""".trimIndent()
            // The customer-service user id comes from currentUserId, not from user.id used in the
            // data above.
            userInfo.userId = ServiceLocator.currentUserId().toString()
            Unicorn.setUserInfo(userInfo)
        }
        // Inside apply, this is the object returned by a("firebase"), and it is handed to
        // RemoteConfigFetchListener.
        FirebaseApp.getInstance().a(h.j.b.r.j::class.java).a("firebase").apply {
            a().a(RemoteConfigFetchListener(this))
        }
        mConfigViewModel.fetchConfig()
        // Called on every resume, so the config fetch and the state check repeat whenever the
        // screen returns.
        AppStateChecker.check()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.disposables.a()
        disposables.a()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An item id missing from navItemIds gives index -1, and tags[-1] throws
        // ArrayIndexOutOfBoundsException before the when is reached.
        var tag = tags[navItemIds.indexOf(item.itemId)]
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment
        when (tag) {
            "bookshelf" -> {
                // Each selection builds a new fragment instance for the chosen tag.
                fragment = BookshelfFragment2()
            }
            "recommend" -> {
                fragment = RecommendFragment.newInstance()
            }
            "user" -> {
                fragment = AccountCenterFragment.newInstance()
            }
            else -> {
                throw IllegalArgumentException("there is no fragment for tag:$tag")
            }
        }
        transaction.a(R.id.main_home_container, fragment, tag)
        transaction.a()
        return true
    }

    public override fun onBackPressed() {
        // The benefits option shows only when "has_benefits" (default true) is set and
        // currentUserId is zero or more.
        val benefitsShow =
            (mViewModel.userRepository as UserDataRepository).local.prefs.getBoolean("has_benefits", true) &&
                    ServiceLocator.currentUserId() >= 0
        val exitDialog = ExitDialog(this, benefitsShow)
        exitDialog.resultListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                1 -> {
                    super.onBackPressed()
                }
                2 -> {
                    WelfareActivity.launcher.start(this)
                }
                else -> {
                }
            }
        }
        exitDialog.show()
    }

    private fun updateSelectedTab() {
        var initialTab: String? = null
        val initialData = intent.data
        initialTab = if (initialData != null) {
            // E.g. data ending in "/user" gives "user", which selects the user tab.
            initialData.lastPathSegment
        } else {
            // 没有 data 时尝试取 extra
            intent.getStringExtra("tab")
        }
        if (initialTab != null) {
            // A linear search; a tag not found in tags falls through to the default tab.
            for (i in tags.indices) {
                if (tags[i] == initialTab) {
                    findViewById<BottomNavigationView>(R.id.main_home_navigation).setSelectedItemId(
                        navItemIds[i]
                    )
                    return
                }
            }
        }
        // 默认选中推荐页
        findViewById<BottomNavigationView>(R.id.main_home_navigation).setSelectedItemId(navItemIds[1])
    }

    private fun loadThemeBackground(background: UserBackground) {
        // A blank URL keeps the current navigation background.
        if (background.imageUrl.isBlank()) {
            return
        }

        x1.a(this)
            .a(background.imageUrl)
            .a(object : h.e.a.r.h.d<BottomNavigationView, Drawable>(
                findViewById<BottomNavigationView>(R.id.main_home_navigation)
            ) {
                override fun a(drawable: Drawable?) {
                }

                // Receives the loaded Drawable and sets it as the bottom navigation's background.
                override fun a(resource: Drawable, transition: h.e.a.r.i.d<in Drawable>?) {
                    findViewById<BottomNavigationView>(R.id.main_home_navigation).background = resource
                }
            })
    }
}
