/*
 * Hosts the network tester screen: lazily bound views, a console buffer, and the hosts of the
 * app's API and web endpoints. The start button, the report button and the toolbar each get a
 * NetworkTesterClickListener, told apart by mode 0, 1 or 2. Whatever Disposable is stored in
 * disposable is disposed when the screen is destroyed.
 */
package com.lanmevia.i18n.app.ui.setting

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.Disposable

class NetworkTesterActivity : BaseActivity() {
    /**
     * Each view is looked up on first access, so none may be read before setContentView in
     * onCreate.
     */
    val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    val starterButton: Button by lazy { findViewById(R.id.network_tester_start) }
    val reportButton: Button by lazy { findViewById(R.id.network_tester_report) }
    val progressBar: ProgressBar by lazy { findViewById(R.id.network_tester_progress) }
    val consoleView: TextView by lazy { findViewById(R.id.network_tester_console) }
    val scrollerView: NestedScrollView by lazy { findViewById(R.id.network_tester_scroller) }

    val consoleBuffer = StringBuilder()
    var disposable: Disposable? = null

    /**
     * These are parsed when the activity is constructed; !! throws if a URL has no host.
     */
    val hosts: List<String> = listOf(
        Uri.parse("https://api.example/").host!!,
        Uri.parse("https://web.example/").host!!,
        Uri.parse("https://web.example/").host!!
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.network_test_act)

        starterButton.setOnClickListener(NetworkTesterClickListener(this, 0))
        reportButton.setOnClickListener(NetworkTesterClickListener(this, 1))
        toolbar.setOnClickListener(NetworkTesterClickListener(this, 2))
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
