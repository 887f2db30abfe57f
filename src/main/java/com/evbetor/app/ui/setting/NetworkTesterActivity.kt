/*
 * Screen that runs a network check and shows its log. Pressing start clears the shared text
 * buffer, disables the report button and shows the progress bar. It then subscribes to an
 * observable built from NetworkTestSource on the IO scheduler, passing each emission to
 * OnStartHandler and completion to ResultConsumer on the main thread. The report button copies the
 * buffer to the clipboard, and the toolbar acts as back. Only one subscription is kept, so a new
 * start or destroying the activity cancels the running one.
 */
package com.evbetor.app.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.lanmevia.i18n.app.R
import core.app.base.BaseActivity
import core.app.base.ui.setting.NetworkTestSource
import core.app.base.ui.setting.OnStartHandler
import core.app.base.ui.setting.ResultConsumer
import core.lib.kit.common.extension.helper.util.DateUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotterknife.bindView

class NetworkTesterActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, since the screen needs no arguments.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NetworkTesterActivity::class.java)
        }
    }

    private val mToolbar: Toolbar by bindView(R.id.toolbar)
    private val mStarter: Button by bindView(R.id.network_tester_start)
    private val mReport: Button by bindView(R.id.network_tester_report)
    private val mProgress: ProgressBar by bindView(R.id.network_tester_progress)
    private val mConsole: TextView by bindView(R.id.network_tester_console)
    private val mScroller: NestedScrollView by bindView(R.id.network_tester_scroller)
    /**
     * Cleared at the start of every run and copied as-is by the report button.
     */
    private val consoleText = StringBuilder()

    // Hosts checked by the network test
    private val hosts = mutableListOf<String>()

    /**
     * The single running test; replaced on each start and disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * Converts the log text to styled text: newlines become breaks, √ is shown green and × red;
     * for example "a√\nb" becomes "a<span style='color:#00ff00'>√</span><br/>b".
     */
    fun formatResult(content: String): Spanned {
        val s = content.replace("\n", "<br/>")
                .replace("√", "<span style='color:#00ff00'>√</span>")
                .replace("×", "<span style='color:#ff0000'>×</span>")
        val spanned: Spanned
        spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(s)
            }
        return spanned
    }

    init {
        // Runs at construction, before onCreate; the !! throws if a URL has no host part.
        hosts.add(Uri.parse("https://api.service.example/").host!!)
        hosts.add(Uri.parse("https://web.service.example/").host!!)
        hosts.add(Uri.parse("https://cdn.service.example/").host!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any bound view is used, because the bindView delegates look views up in
        // this layout on first access.
        setContentView(R.layout.network_test_act)

        mStarter.setOnClickListener(ClickListener(0, this))
        mReport.setOnClickListener(ClickListener(1, this))
        mToolbar.setOnClickListener(ClickListener(2, this))
    }

    override fun onDestroy() {
        // Stops a test still in progress so its main-thread callbacks don't touch views of a
        // destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }

    // 0: start the test, 1: copy the report, 2: go back
    private class ClickListener internal constructor(private val action: Int, private val activity: NetworkTesterActivity) : View.OnClickListener {

        @Suppress("DEPRECATION")
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    activity.consoleText.setLength(0)
                    activity.mReport.isEnabled = false
                    activity.mProgress.visibility = View.VISIBLE
                    // Cancels any earlier run so two tests never run at once.
                    activity.disposable?.dispose()
                    val observable = Observable.create(NetworkTestSource(activity))
                    // Work happens on the IO scheduler, while the doOnNext and doOnComplete
                    // handlers run on the main thread and may update views.
                    activity.disposable = observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(OnStartHandler(activity))
                            .doOnComplete(ResultConsumer(activity))
                            .subscribe()
                }
                1 -> {
                    val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies whatever the buffer holds at the moment of the click.
                    cmb.setPrimaryClip(ClipData.newPlainText("test", activity.consoleText))
                    DateUtils2.showToast(activity, "已拷貝檢測結果")
                }
                2 -> activity.onBackPressed()
            }
        }
    }
}
