package group.deny.app.reader

import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers

/**
 * While the reader is open, reports every minute that the current chapter of the book is being
 * read, so the server counts reading time.
 */
class ReadingTimeReporter(private val activity: ReaderActivity) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running || activity.isFinishing) return
            report()
            handler.postDelayed(this, PERIOD_MS)
        }
    }

    /**
     * Starts reporting after delaySeconds; a running reporter keeps its schedule.
     */
    fun start(delaySeconds: Int) {
        if (running) return
        running = true
        handler.postDelayed(tick, delaySeconds * 1000L)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    private fun report() {
        val vm = activity.mViewModel
        val chapter = vm.chapterDetail ?: return
        vm.addDisposable(
            vm.bookRepository.reportReadingTime(vm.bookId, chapter.id, true)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { it.printStackTrace() })
        )
    }

    companion object {
        private const val PERIOD_MS = 60_000L
    }
}
