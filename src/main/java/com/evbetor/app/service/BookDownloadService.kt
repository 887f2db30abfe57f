/*
 * Bound service that relays download events to per-book listeners on the main thread, and shows a
 * toast naming the book when a download fails or completes. Events arrive as Handler messages.
 * Each one is delivered to the listener list stored under currentBookId, and progress messages
 * carry progress and total in arg1 and arg2.
 */
package com.evbetor.app.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.ToastUtils
import com.lanmevia.i18n.app.R
import java.util.concurrent.Executors

class BookDownloadService : Service() {
    private val binder = DownloadBinder()
    private val downloader = RepositoryProvider.provideBookRepository()
    /**
     * currentBookId selects which listener list receives events. bookName fills the error and
     * completion toasts. totalCount, which starts at 4, is the value every state-change callback
     * here receives.
     */
    private var currentBookId: Int = 0
    private var bookName: String = ""
    private var totalCount: Int = 4

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * The handler is bound to the main looper, so listeners and toasts run on the UI thread
     * whichever thread posts the message. listeners is declared further down but is only read when
     * a message is handled, after construction has finished.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // listeners[id, mutableListOf()] falls back to an empty list, so an id with no
                // registered listeners dispatches nothing.
                MESSAGE_START_DOWNLOAD -> listeners[currentBookId, mutableListOf()].forEach {
                    it.onStateChanged(totalCount)
                }
                MESSAGE_ON_ERROR -> {
                    ToastUtils.show(
                        applicationContext,
                        getString(R.string.download_error, bookName)
                    )
                    listeners[currentBookId, mutableListOf()].forEach { it.onStateChanged(totalCount) }
                }
                MESSAGE_ON_COMPLETE -> {
                    ToastUtils.show(
                        applicationContext,
                        getString(R.string.download_complete, bookName)
                    )
                    listeners[currentBookId, mutableListOf()].forEach { it.onStateChanged(totalCount) }
                }
                // Progress reaches listeners as arg1 out of arg2. For example, arg1 40 and arg2
                // 200 means 40 of 200.
                MESSAGE_PROGRESS_UPDATE -> listeners[currentBookId, mutableListOf()].forEach {
                    it.onProgress(
                        msg.arg1,
                        msg.arg2
                    )
                }
            }
        }
    }

    inner class DownloadBinder() : Binder()

    interface DownloadListener {
        fun onProgress(progress: Int, total: Int)
        fun onStateChanged(totalCount: Int)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    private val listeners: SparseArray<List<DownloadListener>> = SparseArray()

    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops the executor from accepting new tasks but lets tasks already submitted
        // finish.
        executor.shutdown()
    }

    companion object {
        /**
         * handleMessage matches these codes by value, so each one must stay distinct.
         */
        private const val MESSAGE_START_DOWNLOAD = 1
        private const val MESSAGE_ON_ERROR = 3
        private const val MESSAGE_ON_COMPLETE = 2
        private const val MESSAGE_PROGRESS_UPDATE = 5
    }
}
