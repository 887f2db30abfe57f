/*
 * Shows a book's chapter catalog with pull-to-refresh, a sort toggle and a whole-book download
 * button, and binds a download service to label that button. onCreate feeds clicks and view-model
 * subjects into Rx chains whose steps are BookIndexListener objects picked by an integer id, so
 * each stream's handling lives in that class. Results land in CatalogAdapter's list and id sets,
 * followed by a redraw. The service binding lasts from onCreate to onDestroy.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.ServiceConnection
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.service.DownloadServiceBinder
import com.evbetor.app.service.NewDownloadService
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.RxFunctionAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.content.ComponentName
import android.os.IBinder
import app.model.ChapterBuyInfo
import app.model.BookInfo
import org.json.JSONObject
import elritix.io.component.widget.IconTextView

class BookIndexActivity : BaseActivity(), ScreenAutoTracker {
    lateinit var toolbar: Toolbar

    lateinit var refreshLayout: SwipeRefreshLayout

    lateinit var indexList: ListView

    lateinit var sortButton: IconTextView

    lateinit var downloadButton: IconTextView

    /**
     * Read from the book_id extra and is -1 when the extra is missing; onResume skips its query
     * for -1.
     */
    @JvmField
    var bookId = 0

    var bookInfo: BookInfo? = null

    /**
     * Flipped by the sort branch and read on each load, so new results keep the chosen order.
     */
    var sortReversed = false

    val disposables = CompositeDisposable()

    lateinit var adapter: CatalogAdapter

    lateinit var viewModel: CatalogViewModel

    /**
     * Set only when the service connects, which is why onDestroy checks isInitialized.
     */
    lateinit var downloadManager: DownloadServiceBinder

    val serviceConnection = DownloadConnection()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_book_index)

        toolbar = findViewById(R.id.toolbar)
        refreshLayout = findViewById(R.id.book_detail_refresh)
        indexList = findViewById(R.id.book_index_list)
        sortButton = findViewById(R.id.book_index_sort)
        downloadButton = findViewById(R.id.book_index_download)

        // BIND_AUTO_CREATE starts the service if needed; the matching unbindService call is in
        // onDestroy.
        bindService(
            Intent(this@BookIndexActivity, NewDownloadService::class.java), serviceConnection, BIND_AUTO_CREATE
        )

        bookId = intent.getIntExtra("book_id", -1)

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = getString(R.string.title_directory)

        // Branch 7 refuses downloads while this spinner runs.
        refreshLayout.isRefreshing = true

        // 反转目录
        sortButton.clicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(BookIndexListener(this, 0)).subscribe()

        // 下载全本
        downloadButton.clicks().observeOn(AndroidSchedulers.mainThread()).filter(BookIndexListener(this, 6))
            .doOnNext(BookIndexListener(this, 7)).subscribe()

        // 刷新
        disposables.addAll(refreshLayout.refreshes().doOnNext(BookIndexListener(this, 8)).subscribe())

        adapter = CatalogAdapter(this, ArrayList())
        indexList.adapter = adapter

        viewModel = CatalogViewModel(bookId, RepositoryProvider.provideBookRepository(), RepositoryProvider.provideUserRepository())

        // Login state gates the download button (id 6). The first catalog load only runs for a
        // logged-in user, and a pull to refresh (id 8) reloads with true; a signed-out reader
        // loads by that pull, which a running spinner would refuse, so it stops for them.
        viewModel.addDisposable(
            viewModel.userRepo.rxUser()
                .doOnNext { viewModel.isSubscribeBook = it.isLogin() }
                .doOnNext { if (it.isLogin()) viewModel.observeCatalog(false) else refreshLayout.isRefreshing = false }
                .subscribe()
        )

        // Book info goes through chapterSubject to id 4, which stores bookInfo for the download
        // intent.
        viewModel.addDisposable(
            viewModel.bookRepo.getBook(viewModel.bookId, false)
                .doOnSuccess { viewModel.chapterSubject.onNext(it) }
                .subscribe()
        )

        // Ids become strings because the adapter looks them up by chapterId.toString();
        // errorSubject carries them to id 5, which fills historyChapterIds. A failure emits
        // nothing to the subject and, with onErrorReturnItem, ends without an unhandled error.
        viewModel.addDisposable(
            viewModel.bookRepo.getCachedChapterIds(viewModel.bookId)
                .map { ids -> ids.map { it.toString() }.toSet() }
                .doOnNext { viewModel.errorSubject.onNext(it) }
                .onErrorReturnItem(emptySet())
                .subscribe()
        )

        // Filter 9 drops failed results after stopping the spinner and showing a toast. On
        // success, id 10 stops the spinner, id 1 reverses the list if sortReversed is set, and id
        // 2 swaps it into the adapter, so a reload keeps the reader's order.
        disposables.add(
            viewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BookIndexListener(this, 9))
                .map(RxFunctionAdapter(7))
                .doOnNext(BookIndexListener(this, 10))
                .doOnNext(BookIndexListener(this, 1))
                .subscribe(BookIndexListener(this, 2))
        )

        // Subscribed ids from onResume reach id 3, which unlocks those chapters in the adapter.
        disposables.add(
            viewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookIndexListener(this, 3)).subscribe()
        )

        disposables.add(
            viewModel.chapterSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookIndexListener(this, 4)).subscribe()
        )

        disposables.add(
            viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookIndexListener(this, 5)).subscribe()
        )

        indexList.onItemClickListener = ItemClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.dispose()

        disposables.dispose()
        // Skipped when the service never connected, since reading the lateinit field would throw.
        if (::downloadManager.isInitialized) downloadManager.removeListener(bookId, downloadListener)
        unbindService(serviceConnection)
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the lock icons are recomputed; false leaves allUnlocked off,
        // and the empty error handler keeps a failed query silent.
        if (bookId != -1) {
            viewModel.addDisposable(
                viewModel.bookRepo.getSubscriptionChapterIds(viewModel.bookId)
                    .doOnSuccess { viewModel.refreshSubject.onNext(ChapterBuyInfo(it.toIntArray(), false)) }
                    .subscribe({ }, { })
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts as back, but the item still reaches super and the menu tracker.
        if (item.itemId == android.R.id.home) onBackPressed()
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    /**
     * 跟踪页面信息
     */
    override fun getScreenUrl() = "catalog"

    override fun getTrackProperties(): JSONObject =
        JSONObject().put("title", "catalog")

    /**
     * Kept as one instance, so the object removed later is the one added on connect.
     */
    val downloadListener = BookIndexClickListener(this, 0)

    /**
     * Holds the download service while the screen is bound to it: listens to this book's downloads
     * and shows whether one is running.
     */
    inner class DownloadConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder must be a DownloadServiceBinder or this cast throws.
            downloadManager = service as DownloadServiceBinder
            downloadManager.addProgressListener(bookId, downloadListener)
            updateDownloadText(this@BookIndexActivity)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            downloadManager.removeProgressListener(bookId, downloadListener)
        }
    }

    companion object {
        @JvmStatic
        fun updateDownloadText(activity: BookIndexActivity) {
            val manager = activity.downloadManager
            // A task counts when its key's text contains the id anywhere: for bookId 12, any key
            // including "12" matches, and once the flag is true it stays true.
            val key = activity.bookId.toString() + ""
            var downloading = false
            // Iterates while holding the binder's lock.
            synchronized(manager) {
                for (entry in manager.service.taskMap.entries) {
                    downloading = downloading || (entry.key as CharSequence).contains(key)
                }
            }
            if (downloading) {
                activity.downloadButton.text = activity.getString(R.string.downloading)
            } else {
                activity.downloadButton.text = activity.getString(R.string.download)
            }
        }
    }
}
