package com.lanmevia.i18n.app.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.d1_2
import binding.EditorActionObservable
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import rxutil.RxSearchObservable
import util.DebugLog

open class SearchActivity : BaseActivity() {
    lateinit var searchView: EditText
    lateinit var toolbar: Toolbar
    lateinit var cancelView: View
    lateinit var presenter: SearchResultViewModel

    val disposables = CompositeDisposable()

    var resultFragment: SearchResultFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        searchView = findViewById(R.id.search_view)
        toolbar = findViewById(R.id.toolbar)
        cancelView = findViewById(R.id.search_view_cancel)
        presenter = SearchResultViewModel(RepositoryProvider.provideSearchStore())

        // Text is cleared after finish() while the text-change subscription is still live, since
        // disposal happens only in onDestroy.
        cancelView.setOnClickListener {
            finish()
            searchView.setText("")
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The text-change observers are chained by hand and subscribed to the search view.
        val textChanges = RxSearchObservable.textChangesFlow(searchView)
        val textConsumer = SearchActivityConsumer(this, 0)
        val emptyConsumer = io.reactivex.internal.functions.b_2.d
        val emptyAction = io.reactivex.internal.functions.b_2.c
        val unit = TimeUnit.MILLISECONDS
        val scheduler = pi.c_2.a()
        // Fails fast with this message when unit is null, before any observer is built.
        io.reactivex.internal.functions.b_2.b(unit, "unit is null")
        val delayedConsumer = SearchActivityConsumer(this, 1)
        val resultConsumer = SearchActivityConsumer(this, 2)
        val errorHandler = io.reactivex.internal.functions.b_2.e
        val observer = LambdaObserver<Any>(resultConsumer, errorHandler, emptyAction, emptyConsumer)
        // Subscribe-time failures may leave only as NullPointerException; other throwables are
        // wrapped with the original as the cause.
        val delayedObserver = try {
            io.reactivex.internal.operators.observable.j_2(observer, delayedConsumer, emptyConsumer, emptyAction)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw AppUtils.createSubscribeError(e, e, "Actually not, but can't throw other exceptions due to RS", e)
        }
        try {
            // Chain order: text changes pass the kind-0 consumer, then the millisecond timed
            // operator on the scheduler, then the kind-1 consumer, and end in the kind-2
            // LambdaObserver.
            val timedObserver = io.reactivex.internal.operators.observable.g(
                io.reactivex.observers.c_2(delayedObserver), unit, scheduler.b()
            )
            textChanges.subscribe(
                io.reactivex.internal.operators.observable.j_2(timedObserver, textConsumer, emptyConsumer, emptyAction)
            )
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // Fatal errors are rethrown as they are, before any wrapping.
            RxSearchObservable.rethrowIfFatal(e)
            com.facebook.appevents.k_2.n(e)
            val exception = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            exception.initCause(e)
            throw exception
        }
        // Only the final observer is held; disposing it in onDestroy tears down the whole upstream
        // chain.
        disposables.b(observer)

        val editorActions = EditorActionObservable(searchView, SearchActionPredicate())
        // Only editor actions accepted by SearchActionPredicate reach the kind-3 consumer.
        disposables.b(
            io.reactivex.internal.operators.observable.k_2(
                editorActions, SearchActivityConsumer(this, 3), emptyConsumer, emptyAction
            ).d()
        )

        searchView.setOnFocusChangeListener(com.google.android.material.datepicker.i_2(this, 3))

        val fm = supportFragmentManager
        // An existing hint fragment is reused so a recreated activity does not build a second one.
        var hintFragment: Fragment? = fm.findFragmentByTag("com.lanmevia.i18n.app.ui.search.SearchHintFragment")
        if (hintFragment == null) hintFragment = SearchHintFragment()
        val transaction = androidx.fragment.app.a_2(fm)
        transaction.e(hintFragment, "com.lanmevia.i18n.app.ui.search.SearchHintFragment", R.id.container)
        transaction.h()

        val uri = intent.data
        if (uri != null) {
            val keyword = uri.getQueryParameter("keyword")
            uri.getQueryParameter("section")
            if (keyword != null) {
                // Setting the text goes through the text-change chain subscribed above; the cursor
                // is placed after the keyword.
                searchView.setText(keyword)
                searchView.setSelection(keyword.length)
            }
        }
    }

    fun onKeywordChanged(keyword: CharSequence) {
        val fragmentManager = supportFragmentManager
        if (keyword.isNotEmpty()) {
            cancelView.visibility = View.VISIBLE
            // While a result fragment with this tag exists, later keywords do not create another
            // one.
            if (fragmentManager.findFragmentByTag("com.lanmevia.i18n.app.ui.search.h") != null) return
            val fragment = SearchResultFragment()
            val args = Bundle(1)
            args.putString("args_keyword", keyword.toString())
            fragment.arguments = args
            resultFragment = fragment
            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.e(fragment, "com.lanmevia.i18n.app.ui.search.h", R.id.container)
            transaction.c("com.lanmevia.i18n.app.ui.search.h")
            transaction.h()
        } else {
            fragmentManager.x(d1_2(fragmentManager, -1, 0), false)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Tapping anywhere except the search field or the cancel button clears focus; the cancel
        // button is excluded so its click still lands.
        if (ev.action == MotionEvent.ACTION_UP && searchView.isFocused) {
            val view = DebugLog.findViewAt(window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt())
            if (view != searchView && view != cancelView) searchView.clearFocus()
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        searchView.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes through onBackPressed, which also clears the search text.
        if (item.itemId == android.R.id.home) onBackPressed()
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * EVENT is a single shared instance; setKeyword overwrites the keyword for every holder and
     * returns it for chaining.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword: String? = null
            private set

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }
}
