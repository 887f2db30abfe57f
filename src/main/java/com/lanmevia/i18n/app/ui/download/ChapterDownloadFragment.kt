/*
 * Lets the user pick one of up to three chapter-download bundles for a book, pay with coins to
 * unlock them if needed, and queue the chapter ids with a bound NewDownloadService. On creation
 * the fragment binds the service and asks DownloadViewModel to load data. Rx subjects on the view
 * model then push the user account, the bundle list, cached and ordered chapter ids, errors and
 * unlock results, which the fragment keeps in fields and renders. The unlock button uses the
 * selected bundle and the combined balance to enqueue a download, open PaymentActivity, or ask the
 * view model to subscribe chapters. Enqueuing works out the chapter id range, drops ids already
 * downloading or cached, records per-chapter state in the service's shared task map and finishes
 * the activity with a result.
 */
package com.lanmevia.i18n.app.ui.download

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.service.DownloadBaseInfo
import com.evbetor.app.service.DownloadInfo
import com.evbetor.app.service.DownloadServiceBinder
import com.evbetor.app.service.NewDownloadService
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import app.binding.ChapterDownloadBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.BookExtension
import app.model.DownloadChapterItem
import app.model.User
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Aliases for the two balance text views, used by the user and bundle-list observers below.
 */
private val ChapterDownloadBinding.chapterDownloadBalance get() = balanceValue
private val ChapterDownloadBinding.chapterDownloadBalanceSpecial get() = balanceValueSpecial

class ChapterDownloadFragment : PageTrackingFragment(), ScreenAutoTracker {
    private var binding: ChapterDownloadBinding? = null
    /**
     * Book id from the "book_id" argument, or 0 when the fragment has no arguments; read lazily,
     * so arguments must be set before first use.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }
    /**
     * First chapter of the download range ("begin_chapter_id"); 0 means no start chapter, and
     * getChaptersToDownload then starts from index 0.
     */
    private val mChapterId by lazy {
        arguments?.getInt("begin_chapter_id") ?: 0
    }

    /** The book whose chapters this screen downloads (its "book_id" argument). */
    val bookId: Int
        get() = mBookId
    private val mBookName by lazy {
        arguments?.getString("book_name") ?: ""
    }
    /**
     * Latest account from userSubject; until it arrives, the unlock button does nothing and its
     * label is not updated.
     */
    private var userAccount: User? = null
    /**
     * Extra balance from the bundle list, added to coin and premium in every affordability check.
     */
    private var specialBalance = 0
    private var selectedChapter: DownloadChapterItem? = null
    /**
     * Assigned in onViewCreated; the retry action reloads the download data.
     */
    internal lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Non-null only while the service connection is up; every service access below checks it first
     * and otherwise skips the step.
     */
    private var downloadService: DownloadServiceBinder? = null
    /**
     * Last value from subscribeSubject, returned to the caller as "is_subscribe_click" by
     * finishWithResult.
     */
    private var isSubscribeClicked: Boolean? = false
    /**
     * Mirrors BookExtension.favorite; addBookToLibrary skips the shelf call only when this is
     * exactly true, so null or false both add the book.
     */
    private var isExtensionEnabled: Boolean? = false
    /**
     * Index (0..2) of the highlighted bundle view; it is kept across reloads, so setData shows the
     * same position again.
     */
    internal var selectedChapterIndex = 0
    private val disposables = CompositeDisposable()
    internal val mViewModel: DownloadViewModel by lazy {
        val factory = DownloadViewModelFactory(mBookId, mChapterId)
        ViewModelProvider(this, factory).get(DownloadViewModel::class.java)
    }

    /**
     * Ordered chapter ids of the book, used to slice the range between the start chapter and the
     * bundle's last chapter.
     */
    private var chapterIds: List<Int> = ArrayList()
    /**
     * Ids of chapters already cached, kept as strings, so getChaptersToDownload compares each id
     * through toString().
     */
    private var cacheIds: Set<String> = emptySet()

    private val serviceConnection = object : ServiceConnection {
        // The cast expects the binder returned by NewDownloadService; the progress listener is
        // registered per book id.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            downloadService = service as DownloadServiceBinder
            downloadService?.addProgressListener(mBookId, downloadListener)
        }

        // Unregisters before dropping the reference so the service does not keep calling this
        // fragment's listener.
        override fun onServiceDisconnected(name: ComponentName?) {
            downloadService?.removeProgressListener(mBookId, downloadListener)
            downloadService = null
        }
    }

    /**
     * Registered with the service for this book; every callback is empty, so progress is not shown
     * on this screen.
     */
    private val downloadListener = object : NewDownloadService.ProgressListener {
        override fun onStart(dbi: DownloadBaseInfo?) {}
        override fun onProgress(pairs: MutableList<Pair<DownloadBaseInfo, Int>?>?) {}

        override fun onFail(dbi: DownloadBaseInfo?, one: Int, total: Int) {}

        override fun onSuccess(dbi: DownloadBaseInfo?, one: Int, total: Int) {}
    }

    /**
     * Screen name and "$title" property reported to the Sensors Analytics ScreenAutoTracker; the
     * backslash only escapes the dollar sign in Kotlin.
     */
    override fun getScreenUrl(): String = "download_chapter"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().also { json ->
            json.put("\$title", "download_chapter")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChapterDownloadBinding.bind(
            inflater.inflate(
                R.layout.chapter_download_frag,
                container,
                false
            )
        )

        // Binding with BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
        // onServiceConnected, so downloadService may still be null when the first clicks happen.
        requireActivity().bindService(
            Intent(requireContext(), NewDownloadService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )

        // Starts the load whose results come back through the subjects subscribed in
        // onViewCreated.
        mViewModel.loadDownloadData()

        return binding!!.root
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable, so subscriptions added when
        // the view is recreated are not disposed at once.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding here pairs with the bindService call in onCreateView; the listener is removed
        // first because unbinding does not call onServiceDisconnected.
        downloadService?.removeProgressListener(mBookId, downloadListener)
        requireActivity().unbindService(serviceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Signals balanceActionSubject on every resume, including the return from PaymentActivity
        // opened by the unlock button.
        mViewModel.balanceActionSubject.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mStateHelper = StatusLayoutHelper(binding!!.commentListStatus).apply {
            setRetryListener(View.OnClickListener {
                mViewModel.loadDownloadData()
            })
        }
        binding!!.toolbar.title = getString(R.string.download_page_title)
        // Back navigation also returns RESULT_OK with the subscribe flag rather than cancelling.
        binding!!.toolbar.setNavigationOnClickListener {
            finishWithResult()
        }

        //按钮
        val unlock = binding!!.chapterDownloadUnlock.clicks()
            .subscribe {
                // Every press first puts the book on the shelf, unless it is already marked
                // favorite.
                addBookToLibrary()
                selectedChapter?.let { chapter ->
                    userAccount?.let { account ->
                        if (chapter.unlockNum <= 0) {
                            // Task key from book, start chapter, bundle's last chapter and count,
                            // e.g. book 7, start 11, last 13, count 3 gives "7_11__13_3"; the same
                            // format is built in the progress observer and in downloadChapters.
                            val key = "${mBookId}_${mChapterId}__${chapter.chapterId}_${chapter.count}"
                            val binder = downloadService
                            val taskMap = if (binder != null) {
                                synchronized(binder) {
                                    binder.service.taskMap
                                }
                            } else {
                                null
                            }

                            // With no task map, or an empty one, the download starts at once;
                            // otherwise a task with the same key only shows the "already
                            // downloading" toast.
                            if (taskMap != null && taskMap.isNotEmpty()) {
                                if (taskMap.containsKey(key)) {
                                    CommonUtils.showToast(requireContext(), getString(R.string.download_tasking))
                                } else {
                                    downloadChapters(chapter)
                                }
                            } else {
                                downloadChapters(chapter)
                            }
                        } else if (account.coin + account.premium + specialBalance < chapter.coins) {
                            startActivity(
                                PaymentActivity.start(
                                    requireContext(),
                                    false,
                                    mBookId.toString(),
                                    "download_chapter"
                                )
                            )
                        } else if (chapter.unlockNum > 0) {
                            //解锁 + 下载
                            mViewModel.subscribeChapters(chapter.count, mChapterId)
                        }
                    }
                }
            }
        disposables.addAll(unlock)

        //监听用户信息
        val user = mViewModel.userSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { account ->
                userAccount = account
                // Both this observer and showSelectedChapter set the button label, because the
                // account and the selected bundle can arrive in either order.
                binding!!.chapterDownloadBalance.text = String.format(
                    getString(R.string.subscribe_balance_label),
                    account.coin,
                    account.premium
                )
                selectedChapter?.let { chapter ->
                    binding!!.chapterDownloadUnlock.text = getString(
                        if (chapter.unlockNum <= 0) {
                            R.string.detail_download
                        } else {
                            if (account.coin + account.premium + specialBalance < chapter.coins) {
                                R.string.get_coins_to_unlock
                            } else {
                                R.string.chapter_download_unlock
                            }
                        }
                    )
                }
            }
            .subscribe()

        val downloadList = mViewModel.downloadListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                specialBalance = list.specialBalance
                // Both branches keep the special-balance view visible; with no special balance it
                // shows 0.
                if (specialBalance > 0) {
                    binding!!.chapterDownloadBalanceSpecial.visibility = View.VISIBLE
                    binding!!.chapterDownloadBalanceSpecial.text = String.format(
                        getString(R.string.subscribe_balance_label_special),
                        list.specialBalance
                    )
                } else {
                    binding!!.chapterDownloadBalanceSpecial.text =
                        String.format(getString(R.string.subscribe_balance_label_special), 0)
                    binding!!.chapterDownloadBalanceSpecial.visibility = View.VISIBLE
                }
                // Rendering happens after specialBalance is updated, so the button label from
                // showSelectedChapter uses the new value.
                setData(list.items)
            }
            .subscribe()

        //状态
        val errorList = mViewModel.errorListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mStateHelper.showError()
            }
            .subscribe()

        val subscribe = mViewModel.subscribeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A finished subscribe changes which chapters are stored locally, so the cached id
                // set is queried again.
                mViewModel.queryCaches()
                isSubscribeClicked = it
            }
            .subscribe()

        val error = mViewModel.errorSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The second element of the error pair is the message shown in the toast.
                CommonUtils.showToast(requireContext(), it.second)
            }
            .subscribe()

        //监听更新缓存的章节
        val cachedChapters = mViewModel.cacheIdsSubject
            .hide()
            .doOnNext {
                cacheIds = it
            }
            .subscribe()

        //章节ids 用来智能切割下载的章节
        val chapterIdList = mViewModel.chapterIdsSubject
            .hide()
            .doOnNext {
                chapterIds = it
            }
            .subscribe()

        disposables.addAll(user, subscribe, downloadList, error, errorList, cachedChapters, chapterIdList)

        //下载章节（是否要下载这章）
        disposables.add(
            mViewModel.progressSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // After a successful unlock the auto-load switch decides: when checked, the
                    // unlocked range is queued and the screen closes; otherwise the list is
                    // reloaded to show the new unlock state.
                    if (binding!!.autoLoadSwitch.isChecked) {
                        CommonUtils.showToast(requireContext(), getString(R.string.download_downloading_books))

                        selectedChapter?.let { chapter ->
                            val ids = getChaptersToDownload(chapter)
                            val key = "${mBookId}_${mChapterId}__${chapter.chapterId}_${chapter.count}"

                            addDownloadTask(
                                DownloadInfo(
                                    mBookId,
                                    mBookName,
                                    mChapterId,
                                    chapter.chapterId,
                                    chapter.count,
                                    key,
                                    ids
                                )
                            )
                        }

                        // Finishes even if addDownloadTask already finished the activity or no
                        // bundle is selected.
                        finishWithResult()
                    } else {
                        CommonUtils.showToast(requireContext(), getString(R.string.download_success_unlock))
                        mViewModel.loadDownloadData()
                    }
                }
                .subscribe()
        )

        val bookExtension = mViewModel.bookExtensionSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showBookExtension)
        disposables.add(bookExtension)
    }

    private fun showBookExtension(it: BookExtension) {
        isExtensionEnabled = it.favorite
    }

    private fun addBookToLibrary() {
        if (isExtensionEnabled != true) {
            // Reports the shelf add to analytics before the view model adds the book.
            app.tracking.AppEvents.trackAddToShelf(mBookId.toString())

            mViewModel.addToLibrary()
        }
    }

    /**
     * Locks on the fragment instance while computing the ids still to download for a bundle.
     */
    @Synchronized
    private fun getChaptersToDownload(chapter: DownloadChapterItem): ArrayList<Int> {
        // 第一个待下载章节索引, 第二待下载章节索引
        var fromIndex = 0
        var toIndex = 0
        // A start chapter not found in chapterIds leaves fromIndex at 0, so the range starts at
        // the first chapter.
        if (mChapterId != 0 && chapterIds.contains(mChapterId)) {
            fromIndex = chapterIds.indexOf(mChapterId)
            if (fromIndex <= 0) fromIndex = 0
        }

        // A last chapter not found leaves toIndex at 0.
        if (chapter.chapterId != 0 && chapterIds.contains(chapter.chapterId)) {
            toIndex = chapterIds.indexOf(chapter.chapterId)
            if (toIndex <= 0) toIndex = 0
        }

        //要下载的chapterId列表
        val indexList = ArrayList<Int>()
        // The slice includes both ends; e.g. ids [10,11,12,13,14], start 11, last 13 give indices
        // 1 and 3 and subList(1, 4) = [11,12,13]. When the last chapter is the final id (14, index
        // 4), subList(1, 4) plus last() gives [11,12,13,14].
        if (chapterIds.size > toIndex + 1) {
            indexList.addAll(chapterIds.subList(if (fromIndex > 0) fromIndex else 0, toIndex + 1))
        } else {
            indexList.addAll(chapterIds.subList(if (fromIndex > 0) fromIndex else 0, toIndex))
            indexList.add(chapterIds.last())
        }

        //正在下载的
        val binder = downloadService
        // Only the reference to the service's shared downloadTasks is read under the binder's
        // lock; the loops below run without it.
        val downloadTasks = if (binder != null) {
            synchronized(binder) {
                NewDownloadService.downloadTasks
            }
        } else {
            null
        }

        val downloadingIds = ArrayList<Int>()
        if (downloadTasks != null && downloadTasks.isNotEmpty()) {
            // Each value maps DownloadBaseInfo to a done flag; chapters of this book in any task
            // count as in progress, whether finished or not.
            for (concurrentMap in downloadTasks.values) {
                for (entry in concurrentMap.entries) {
                    if (entry.key.bookId == mBookId) {
                        downloadingIds.add(entry.key.chapter)
                    }
                }
            }
        }

        //与downloadingIds的差值
        val differences = indexList.filter {
            !downloadingIds.contains(it)
        }

        //排除已经存在的
        return differences.filterTo(ArrayList()) {
            !cacheIds.contains(it.toString())
        }
    }

    /**
     * Returns to the opening activity with RESULT_OK and the subscribe flag, then finishes with
     * any shared-element transition.
     */
    internal fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("is_subscribe_click", isSubscribeClicked)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        ActivityCompat.finishAfterTransition(requireActivity())
    }

    //设置视图
    private fun setData(list: List<DownloadChapterItem>) {
        // Only the first three bundles are shown, in the three fixed item views; later items are
        // ignored.
        if (list.isNotEmpty()) {
            list.forEachIndexed { index, item ->
                when (index) {
                    0 -> bindChapterItem(item, binding!!.chapterDownloadItemOne.root, 0)
                    1 -> bindChapterItem(item, binding!!.chapterDownloadItemTwo.root, 1)
                    2 -> bindChapterItem(item, binding!!.chapterDownloadItemThree.root, 2)
                }
            }
            binding!!.chapterDownloadItemOne.root.isSelected = true
            // Expects selectedChapterIndex to be within the new list, since it is kept from the
            // previous selection.
            showSelectedChapter(list[selectedChapterIndex], selectedChapterIndex)
            mStateHelper.showContent()
        } else {
            // An empty list shows the empty state and leaves selectedChapter unchanged.
            mStateHelper.showEmpty()
        }
    }

    private fun bindChapterItem(item: DownloadChapterItem, view: View, index: Int) {
        view.visibility = View.VISIBLE
        view.apply {
            val titleView = findViewById<AppCompatTextView>(R.id.download_title)
            val descView = findViewById<AppCompatTextView>(R.id.download_desc)
            val discountView = findViewById<AppCompatTextView>(R.id.download_discount)
            val priceView = findViewById<AppCompatTextView>(R.id.original_price)
            // A count of -1 marks the "all remaining chapters" bundle; other counts are formatted
            // into the title.
            titleView.text =
                if (item.count == -1) getString(R.string.all_rest_chapters) else String.format(
                    getString(R.string.download_list_title),
                    item.count
                )
            descView.text = String.format(getString(R.string.download_list_desc), item.chapterCount)
            priceView.text = String.format(getString(R.string.download_page_item_spend), item.price)

            discountView.text = item.discountText
            // A discount factor below 1.0 strikes through the original price and shows the
            // discount label; otherwise the strike flag is cleared, because the same views are
            // bound again on every reload.
            if (item.discount < 1.0f) {
                priceView.paint.flags = priceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                discountView.isVisible = true
            } else {
                priceView.paint.flags = priceView.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                discountView.isVisible = false
            }
        }

        // Selection is kept only in selectedChapterIndex and selectedChapter; nothing is reloaded.
        view.setOnClickListener {
            selectedChapterIndex = index
            showSelectedChapter(item, index)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showSelectedChapter(item: DownloadChapterItem, index: Int) {
        selectedChapter = item
        binding!!.downloadUnlockNum.text =
            String.format(getString(R.string.download_chapters_to_unlock_num), item.unlockNum)
        binding!!.downloadUnlockCoin.text =
            String.format(getString(R.string.chapter_download_coins), item.coins)
        // Unlock count, coin cost and the auto-load switch only matter when some chapters still
        // need unlocking.
        binding!!.downloadUnlockNum.isVisible = item.unlockNum > 0
        binding!!.downloadUnlockCoin.isVisible = item.unlockNum > 0
        binding!!.autoLoadSwitch.isVisible = item.unlockNum > 0
        binding!!.autoLoadSwitchDesc.isVisible = item.unlockNum > 0

        userAccount?.let {
            binding!!.chapterDownloadUnlock.text = getString(
                if (item.unlockNum <= 0) {
                    R.string.detail_download
                } else {
                    if (it.coin + it.premium + specialBalance < item.coins) {
                        R.string.get_coins_to_unlock
                    } else {
                        R.string.chapter_download_unlock
                    }
                }
            )
        }
        // Exactly one of the three item views is highlighted; any other index changes no
        // highlight.
        when (index) {
            0 -> {
                binding!!.chapterDownloadItemOne.root.isSelected = true
                binding!!.chapterDownloadItemTwo.root.isSelected = false
                binding!!.chapterDownloadItemThree.root.isSelected = false
            }
            1 -> {
                binding!!.chapterDownloadItemOne.root.isSelected = false
                binding!!.chapterDownloadItemTwo.root.isSelected = true
                binding!!.chapterDownloadItemThree.root.isSelected = false
            }
            2 -> {
                binding!!.chapterDownloadItemOne.root.isSelected = false
                binding!!.chapterDownloadItemTwo.root.isSelected = false
                binding!!.chapterDownloadItemThree.root.isSelected = true
            }
        }
    }

    /**
     * Queues a download with the service, records its chapters in the shared task map and closes
     * the screen.
     */
    private fun addDownloadTask(info: DownloadInfo) {
        // 每个章节的下载状态，初始为未完成
        val chapterMap = ConcurrentHashMap<DownloadBaseInfo, Boolean>()
        // Each chapter starts as not done; the map is keyed by book and chapter id.
        info.ids.forEach {
            chapterMap[DownloadBaseInfo(mBookId, it)] = false
        }

        val binder = downloadService
        val downloadTasks = if (binder != null) {
            synchronized(binder) {
                NewDownloadService.downloadTasks
            }
        } else {
            null
        }
        // The task is recorded only when the service is bound; otherwise the put is skipped.
        downloadTasks?.put(info.key, chapterMap)

        addBookToLibrary()

        val current = downloadService
        val queue = if (current != null) {
            synchronized(current) {
                current.service.taskQueue
            }
        } else {
            null
        }

        // An equal DownloadInfo already in the queue shows the "already downloading" toast and
        // keeps the screen open; otherwise the task is enqueued and the screen finishes.
        if (queue != null && queue.isNotEmpty()) {
            if (!queue.contains(info)) {
                downloadService?.enqueueDownload(info)
                finishWithResult()
            } else {
                CommonUtils.showToast(requireContext(), getString(R.string.download_tasking))
            }
        } else {
            downloadService?.enqueueDownload(info)
            finishWithResult()
        }
    }

    private fun downloadChapters(item: DownloadChapterItem) {
        // Nothing left after removing downloading and cached chapters shows the "already
        // downloaded" toast instead.
        val ids = getChaptersToDownload(item)

        if (ids.isNotEmpty()) {
            //网络情况
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Checks connectivity through the active network; no network or no connection shows
            // the no-network toast and queues nothing.
            val networkInfo = connectivityManager.activeNetworkInfo

            if (networkInfo != null && networkInfo.isConnected) {
                CommonUtils.showToast(requireContext(), getString(R.string.download_downloading_books))

                val chapter = selectedChapter
                // Without a selected bundle, the last id and count fall back to 0, which changes
                // the task key accordingly.
                val lastId = chapter?.chapterId ?: 0
                val number = chapter?.count ?: 0
                val key = "${mBookId}_${mChapterId}__${lastId}_$number"

                addDownloadTask(
                    DownloadInfo(
                        mBookId,
                        mBookName,
                        mChapterId,
                        lastId,
                        number,
                        key,
                        ids
                    )
                )
            } else {
                CommonUtils.showToast(requireContext(), getString(R.string.no_network))
            }
        } else {
            CommonUtils.showToast(requireContext(), getString(R.string.download_downloaded))
        }
    }
}
