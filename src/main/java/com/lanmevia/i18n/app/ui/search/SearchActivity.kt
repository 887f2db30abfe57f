/*
 * Runs the search screen around one EditText. Its text changes and keyboard search actions go to
 * SearchTextConsumer objects tagged with kinds 0 to 3. A hint fragment fills the container at
 * start. onKeywordChanged swaps it for a result fragment on the back stack while a keyword exists,
 * and pops it when the keyword is empty. A link's keyword parameter pre-fills the box, and a tap
 * outside the box clears its focus, which saves the keyword to history.
 */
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
import android.view.inputmethod.EditorInfo
import com.evbetor.app.util.CommonUtils
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

open class SearchActivity : BaseActivity() {
    lateinit var searchView: EditText
    lateinit var toolbar: Toolbar
    lateinit var cancelView: View
    lateinit var presenter: SearchResultViewModel

    /**
     * Holds the text-change and editor-action subscriptions; onDestroy clears it so they stop
     * reaching this activity.
     */
    val disposables = CompositeDisposable()

    /**
     * Points at the newest result fragment made by onKeywordChanged; nothing resets it when that
     * fragment is popped.
     */
    @JvmField
    var resultFragment: SearchResultFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        searchView = findViewById(R.id.search_view)!!
        toolbar = findViewById(R.id.toolbar)!!
        cancelView = findViewById(R.id.search_view_cancel)!!
        presenter = SearchResultViewModel(RepositoryProvider.provideSearchStore())

        // finish only schedules the close, so the text is still cleared and the empty value
        // reaches the text-change subscription.
        cancelView.setOnClickListener {
            finish()
            searchView.setText("")
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // Back navigation goes through onBackPressed so the search box is cleared too.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The cancel button follows the text at once; after a 500 ms pause in typing the result
        // screen is shown and the keyword handed on.
        val observer = searchView.textChanges()
            .doOnNext(SearchTextConsumer(this, 0))
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext(SearchTextConsumer(this, 1))
            .subscribe(SearchTextConsumer(this, 2))
        disposables.add(observer)

        // Only the keyboard's search action reaches the kind-3 consumer.
        val editorActions = searchView.editorActions { it == EditorInfo.IME_ACTION_SEARCH }
        disposables.add(editorActions.subscribe(SearchTextConsumer(this, 3)))

        // Losing focus keeps the trimmed keyword in the history (never a blank one) and hides the
        // keyboard.
        searchView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val keyword = searchView.text.toString().trim()
                if (keyword.isNotEmpty()) {
                    presenter.addHistory(keyword)
                }
                CommonUtils.showOrHideSoftInput(searchView, false)
            }
        }

        // After recreation the hint fragment may already be registered under this tag, and reusing
        // it avoids a second instance; the hint is not put on the back stack.
        val fm = supportFragmentManager
        var hintFragment: Fragment? = fm.findFragmentByTag("com.lanmevia.i18n.app.ui.search.SearchHintFragment")
        if (hintFragment == null) hintFragment = SearchHintFragment()
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.container, hintFragment, "com.lanmevia.i18n.app.ui.search.SearchHintFragment")
        transaction.commit()

        // The cursor goes to the end of the pre-filled keyword, and setText feeds the text-change
        // pipeline just as typing does.
        val uri = intent.data
        if (uri != null) {
            val keyword = uri.getQueryParameter("keyword")
            uri.getQueryParameter("section")
            if (keyword != null) {
                searchView.setText(keyword)
                searchView.setSelection(keyword.length)
            }
        }
    }

    /**
     * A non-empty keyword shows the cancel button and, only if no result fragment carries the tag
     * yet, pushes one holding the keyword as args_keyword; an empty keyword pops the back stack.
     * Example: "ab" then "abc" pushes a single fragment built with "ab", and the second call
     * returns early.
     */
    fun onKeywordChanged(keyword: CharSequence) {
        val fragmentManager = supportFragmentManager
        if (keyword.isNotEmpty()) {
            cancelView.visibility = View.VISIBLE
            if (fragmentManager.findFragmentByTag("com.lanmevia.i18n.app.ui.search.h") != null) return
            val fragment = SearchResultFragment()
            val args = Bundle(1)
            args.putString("args_keyword", keyword.toString())
            fragment.arguments = args
            resultFragment = fragment
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment, "com.lanmevia.i18n.app.ui.search.h")
            transaction.addToBackStack("com.lanmevia.i18n.app.ui.search.h")
            transaction.commit()
        } else {
            fragmentManager.popBackStack()
        }
    }

    /**
     * When a finger lifts while the box is focused, a point outside both the box and the cancel
     * button clears focus and so runs the focus listener; the event is still dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && searchView.isFocused) {
            val view = findViewAt(window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt())
            if (view != searchView && view != cancelView) searchView.clearFocus()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Clearing after the pop sends an empty keyword through the text pipeline.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        searchView.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item is handled as back navigation before the default handling and
        // tracking.
        if (item.itemId == android.R.id.home) onBackPressed()
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    /** The deepest visible view under the point (x, y) of the window, or null. */
    private fun findViewAt(parent: ViewGroup, x: Int, y: Int): View? {
        // Later children draw on top, so scanning from the last child finds the topmost hit.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val location = IntArray(2)
            child.getLocationOnScreen(location)
            if (x >= location[0] && x < location[0] + child.width && y >= location[1] && y < location[1] + child.height) {
                // A group is returned itself when none of its visible children contain the point.
                return if (child is ViewGroup) findViewAt(child, x, y) ?: child else child
            }
        }
        return null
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
     * EVENT is the only instance, so setKeyword changes state shared by every holder and returns
     * that same instance; readers see the keyword from the latest call.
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
