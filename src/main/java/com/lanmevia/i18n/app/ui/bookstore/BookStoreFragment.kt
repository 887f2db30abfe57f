/*
 * Hosts one bookstore recommendation page, picked by the "section" argument, and fills a
 * VirtualLayoutManager-driven list from a BookStoreViewModel. The home request starts in onAttach,
 * and onViewCreated then builds the delegate adapter chain and subscribes on the main thread to
 * three view model subjects plus the pull-to-refresh stream. A home result rebuilds the whole
 * chain: banner, navigator, per-recommendation adapters, a title, the book grid and the footer.
 * Later book pages are appended to the grid, and itemOffset and loadState are updated; the footer
 * adapter reads loadState. All subscriptions sit in compositeDisposable, which onDestroyView
 * clears before the binding is dropped.
 */
package com.lanmevia.i18n.app.ui.bookstore

import app.bookstore.adapter.BannerHeaderAdapter
import app.bookstore.adapter.BookGridAdapter
import app.bookstore.adapter.NavigatorAdapter
import app.bookstore.adapter.RecommendAdapters
import app.bookstore.adapter.BookTitleAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BookStoreRecommendBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import app.holder.ObjectHolder
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ErrorState
import resource.SuccessState
import util.AppUtils
import app.util.MultiCallback
import app.util.TaggedDelegate

class BookStoreFragment : PageTrackingFragment() {

    companion object {
        /**
         * Prefixes "channel_" to a localized page label: channel 1 takes the girl label, and every
         * other value, including 0 or negatives, falls back to the boy label.
         */
        fun channelKey(fragment: BookStoreFragment, channel: Int): String =
            if (channel == 1) {
                "channel_" + fragment.getString(R.string.store_page_girl)
            } else {
                "channel_" + fragment.getString(R.string.store_page_boy)
            }

    }

    lateinit var layoutManager: VirtualLayoutManager
    lateinit var recommendAdapter: BookstoreDelegateAdapter

    private var binding: BookStoreRecommendBinding? = null
    private var listAdapter: BannerHeaderAdapter? = null
    private var sectionAdapter: NavigatorAdapter? = null
    private var moreAdapter: BookGridAdapter? = null
    var footerAdapter: BookStoreFooterAdapter? = null
    private var statusController: StatusLayoutHelper? = null
    /**
     * Running count of guess-you-like books received. Each recommendsSubject emission adds its
     * size and pull-to-refresh resets it to 0, so pages of 20 and 15 give 35.
     */
    var itemOffset = 0
    /**
     * Read by BookStoreFooterAdapter on each bind. It starts at -1 and becomes 0 after any pending
     * response or a non-empty page, or 2 after an empty page.
     */
    var loadState = -1
    private var compositeDisposable = CompositeDisposable()
    var viewModelProvider: ObjectHolder? = null


    /**
     * First touched in onAttach after super.onAttach, so the isNewUser lookup it reads can already
     * call requireContext.
     */
    val storeViewModel by lazy {
        BookStoreViewModel(
            RepositoryProvider.provideStoreRepository(),
            RepositoryProvider.provideUserRepository(),
            isNewUser
        )
    }

    /**
     * Defaults to 1 and is replaced in onAttach from the "section" argument. It is then copied
     * into the view model's page and handed to every recommend adapter.
     */
    var section = 1

    private val analyticsViewModel: ExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0)).get(ExposureViewModel::class.java)
    }

    /**
     * Yields 1 while now is before install time plus days, otherwise 0. If the package lookup
     * fails, install time is taken as now, so the user counts as new.
     */
    private val isNewUser by lazy {
        val context = requireContext()
        val firstInstallTime = try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (ignore: PackageManager.NameNotFoundException) {
            ignore.printStackTrace()
            System.currentTimeMillis()
        }
        // 安装当天结束后再往后六天以内都算作新用户
        val days = CommonUtils.getStartOfDay(TimeUnit.DAYS.toMillis(1) + firstInstallTime) - 1 - firstInstallTime + TimeUnit.DAYS.toMillis(6)

        // days holds milliseconds, not a day count, and is measured from the install time, so the
        // window ends at getStartOfDay(install + 1 day) - 1 + 6 days.
        if (System.currentTimeMillis() < firstInstallTime + days) 1 else 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            section = requireArguments().getInt("section", 1)
        }
        compositeDisposable = CompositeDisposable()
        // This request runs before onViewCreated subscribes to the view model's subjects. Whether
        // its result reaches the UI therefore depends on how those subjects deliver to late
        // subscribers.
        storeViewModel.run {
            page = section
            requestHomeData(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookStoreRecommendBinding.bind(inflater.inflate(R.layout.book_store_frag, container, false))
        return binding!!.root
    }

    /**
     * Clearing first stops the subject and refresh callbacks from using binding once it is nulled.
     * The next onViewCreated subscribes again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Released on detach, which pairs with onAttach where the requests start, rather than with
        // the view lifecycle.
        storeViewModel.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.bookStoreRefresh.apply {
            setProgressViewEndTarget(true, AppUtils.roundDpToPx(72))
            setProgressViewOffset(true, 0, AppUtils.roundDpToPx(72))
            setScollUpChild(binding!!.bookStoreRecommends)
        }
        statusController = StatusLayoutHelper(binding!!.homeRecommendStatus).apply {
            // Retry forces requestHomeData(true), the same call pull-to-refresh makes, whereas the
            // first load in onAttach passes false.
            setRetryListener(View.OnClickListener { storeViewModel.requestHomeData(true) })
        }
        layoutManager = VirtualLayoutManager(requireContext())
        recommendAdapter = BookstoreDelegateAdapter(layoutManager, true)
        binding!!.bookStoreRecommends.apply {
            layoutManager = this@BookStoreFragment.layoutManager
            adapter = recommendAdapter
            addOnItemTouchListener(RecommendItemBinder(this@BookStoreFragment))
            addOnScrollListener(BookStoreScrollListener(this@BookStoreFragment))
        }
        listAdapter = BannerHeaderAdapter()
        sectionAdapter = NavigatorAdapter()
        // Banner and navigator are added up front. The success path later clears the chain and
        // re-adds them ahead of everything else.
        recommendAdapter.run {
            addAdapter(listAdapter)
            addAdapter(sectionAdapter)
        }
        moreAdapter = BookGridAdapter()
        footerAdapter = BookStoreFooterAdapter(this, requireContext())

        // Every pending emission stops the spinner and sets loadState to 0, whatever its state.
        // Success rebuilds the chain, error shows the error layout, and other states change
        // nothing more.
        storeViewModel.pendingSubject.run {
            this.hide().observeOn(AndroidSchedulers.mainThread())
        }.doOnNext {
            binding!!.bookStoreRefresh.run {
                setRefreshing(false)
                loadState = 0
                when(it.state) {
                is SuccessState -> {

                    val home = it.data
                    home?.let {
                        val header = listAdapter!!
                        header.items.clear()
                        // Each banner is cast to app.model.Banner, so an element of another type
                        // throws ClassCastException inside this callback.
                        header.items.addAll(it.banners.map {
                            ModuleHolder().apply { module = it as app.model.Banner }
                        })
                        header.notifyItemChanged(0)

                        sectionAdapter?.run {
                            items.clear()
                            items.addAll(it.navigations as List<Nothing>)
                            notifyItemChanged(0)
                        }

                        // Counts items across recommendations using only the first non-empty list,
                        // in the order books, novels, ranks, topics. A row with 6 books and 3
                        // ranks adds 6, and an empty row adds 0.
                        var size = 0
                        recommendAdapter.run {
                            // The chain is emptied and rebuilt in a fixed order: banner,
                            // navigator, the adapters for each recommendation, the guess-you-like
                            // title, the grid, then the footer.
                            clear()
                        }
                        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
                        listAdapter?.let {
                            adapters.add(it)
                        }
                        sectionAdapter?.let {
                            adapters.add(it)
                        }
                        for (i in it.recommends.indices) {
                            RecommendAdapters.addRecommendItems(
                                adapters,
                                i,
                                it.recommends[i].type,
                                it.recommends,
                                section,
                                MultiCallback(this@BookStoreFragment, 19)
                            )
                            val recommend = it.recommends[i]
                            size += when {
                                recommend.books.isNotEmpty() -> recommend.books.size
                                recommend.novels.isNotEmpty() -> recommend.novels.size
                                recommend.ranks.isNotEmpty() -> recommend.ranks.size
                                recommend.topics.isNotEmpty() -> recommend.topics.size
                                else -> {
                                    0
                                }
                            }
                        }
                        // The last argument is the index of the final recommendation, so 5
                        // recommends give 4, and an empty list gives 0 rather than -1.
                        val info = ItemSensorData(
                            "",
                            0,
                            size,
                            if (it.recommends.isNotEmpty()) it.recommends.size - 1 else 0
                        )

                        adapters.add(BookTitleAdapter(getString(R.string.store_guess_you_like)))
                        // The grid instance survives rebuilds, so its section info and item
                        // listener are reassigned every time it is re-added.
                        moreAdapter?.let {
                            adapters.add(it)
                            it.sectionInfo = info
                            it.setItemListener(TaggedDelegate(this@BookStoreFragment,22))
                        }

                        footerAdapter?.let {
                            adapters.add(it)
                        }
                        recommendAdapter.run {
                            addAdapters(adapters)
                            notifyDataSetChanged()
                        }

                        // Content is shown only when success carries non-null data; a null payload
                        // leaves the status layout unchanged.
                        statusController?.showContent()
                    }
                }
                is ErrorState -> {
                    statusController?.showError()
                }
                else -> Unit
                }
            }
        }.subscribe().let {
            compositeDisposable.add(it)
        }

        // Appends each page of books to the grid. After a page of 20 and then an empty page,
        // itemOffset is 20 and loadState is 2, so the footer switches to its completed text.
        storeViewModel.recommendsSubject.run {
            hide().observeOn(AndroidSchedulers.mainThread())
        }.doOnNext {
            binding!!.bookStoreRefresh.setRefreshing(false)
        }.subscribe {
            itemOffset += it.size
            moreAdapter!!.run {
                books.addAll(it)
                notifyItemChanged(0)
            }
            loadState = if (it.isEmpty()) 2 else 0
            // A full refresh makes the footer rebind and re-read the loadState just set.
            footerAdapter!!.notifyDataSetChanged()
        }.let {
            compositeDisposable.add(it)
        }

        // Home data emissions only stop the refresh spinner here.
        storeViewModel.homeDataSubject.run {
            hide().observeOn(AndroidSchedulers.mainThread())
        }.subscribe {
            binding!!.bookStoreRefresh.setRefreshing(false)
        }.let {
            compositeDisposable.add(it)
        }

        binding!!.bookStoreRefresh.apply {
            this.setRefreshing(false)
        }

        // Refresh resets paging: the offset goes back to 0, the grid is emptied, and a forced home
        // request follows. loadState is left as is until a response arrives.
        binding!!.bookStoreRefresh.refreshes().subscribe {
            itemOffset = 0
            moreAdapter!!.run {
                books.clear()
                notifyItemChanged(0)
            }
            recommendAdapter.notifyDataSetChanged()
            storeViewModel.requestHomeData(true)
        }.let {
            compositeDisposable.add(it)
        }
    }
}
