/*
 * Shows the home page of discover channels as a ViewPager2 with a matching tab indicator, plus
 * welfare, search and section-switch buttons. The channel lists and badge data come from the
 * activity-scoped MainViewModel's orderSubject and themeSubject. A load is started with
 * fetchDiscoverChannel, both at the end of onViewCreated and from the two click listeners. The
 * stored "section" int from ChapterApi picks the section icon and the first page, and the section
 * button flips it. The binding exists only between onCreateView and onDestroyView, and every view
 * subscription is cleared in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.bookrecommend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import y6.ChapterApi
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.MainViewModel
import com.lanmevia.i18n.app.ui.actcenter.ActCenterActivity
import com.lanmevia.i18n.app.ui.bookdetail.topfans.Function1Adapter
import com.lanmevia.i18n.app.ui.search.SearchActivity
import app.binding.HomeFragmentBinding
import app.util.ErrorMessages
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import androidx.viewpager2.widget.ViewPager2
import app.holder.ObjectHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import app.model.DiscoverChannel
import app.model.UserBadge
import org.json.JSONException
import org.json.JSONObject
import app.work.WorkScheduler

class RecommendFragment : PageTrackingFragment(), ScreenAutoTracker {

    /**
     * Set in onCreateView and nulled in onDestroyView, so each binding!! access assumes the view
     * currently exists.
     */
    var binding: HomeFragmentBinding? = null
    lateinit var stateHelper: StatusLayoutHelper
    lateinit var adapter: BookRecommendAdapter
    lateinit var viewModel: RepositoryViewModel
    /**
     * The provider is scoped to the activity, so fragments of the same activity share this
     * MainViewModel and its subjects.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(2)).get(MainViewModel::class.java)
    }
    /**
     * clear() rather than dispose() is used on this set, so it stays usable and can take new
     * subscriptions when the view is created again.
     */
    val disposables = CompositeDisposable()
    /**
     * Rebuilt from the channel names whenever a different channel list arrives; tabList reads an
     * empty list until then.
     */
    var titles: ArrayList<String>? = null

    // keep the tab indicator in step with the pager
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            binding!!.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) = binding!!.magicIndicator.onPageSelected(position)

        override fun onPageScrollStateChanged(state: Int) =
            binding!!.magicIndicator.onPageScrollStateChanged(state)
    }

    /** The tab titles and the pager, as the tab adapter reads them. */
    val tabList: List<String> get() = titles.orEmpty()
    val viewPager2: ViewPager2 get() = binding!!.recommendPager

    fun updateGenderIcon() {
        // Reads the stored section with -1 as the default; 1 gives the girl icon, 2 the boy icon,
        // and any other value leaves the icon as it is.
        when (ChapterApi.instance().getInt(-1, "section")) {
            1 -> binding!!.recommendSection.setImageResource(R.drawable.ic_girl)
            2 -> binding!!.recommendSection.setImageResource(R.drawable.ic_boy)
        }
    }

    override fun getScreenUrl(): String {
        return "home"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "home")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach and paired with clearDisposables in onDetach.
        viewModel = RepositoryViewModel(RepositoryProvider.provideUserRepository(), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.bind(
            inflater.inflate(R.layout.bookrecommend_frag, container, false)
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the click and subject subscriptions before the binding goes away, so no callback
        // touches a null binding.
        disposables.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        disposables.clear()
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        ErrorMessages.applyWindowStyle(requireActivity().window, true)
        // Runs on every resume, so the icon shows whatever section value is stored at that time.
        updateGenderIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is tied to the view lifecycle, not the fragment's, so it follows each view
        // instance.
        stateHelper = StatusLayoutHelper(binding!!.mainStatus).also { helper ->
            val owner = viewLifecycleOwner
            helper.lifecycleOwner = owner
            owner.lifecycle.addObserver(helper)
            helper.setEmptyImageAndDesc(R.drawable.img_list_empty, getString(R.string.state_list_empty))
            // The retry listener is type 1, which shows loading and calls
            // fetchDiscoverChannel(false) again.
            helper.showErrorWithRetry(getString(R.string.state_error),
                RecommendClickListener(1)
            )
        }
        adapter = BookRecommendAdapter(childFragmentManager, this.lifecycle)
        adapter.items = emptyList<DiscoverChannel>()
        adapter.imageLoader = ObjectHolder(this, 18)
        binding!!.recommendSection.setOnClickListener(RecommendClickListener(2))

        val onError = Functions.ON_ERROR_MISSING
        val onComplete = Functions.EMPTY_ACTION
        val onSubscribe = Functions.emptyConsumer<io.reactivex.disposables.Disposable>()

        val welfareObserver = LambdaObserver<Unit>(
            Function1Adapter(7) { _: Unit ->
                val context = requireContext()
                context.startActivity(Intent(context, ActCenterActivity::class.java))
            },
            onError,
            onComplete,
            onSubscribe
        )
        // clicks() emits one Unit per tap; adding the observer to disposables ends the click
        // subscription in onDestroyView.
        binding!!.welfareIcon.clicks().subscribe(welfareObserver)
        disposables.add(welfareObserver)

        val searchObserver = LambdaObserver<Unit>(
            Function1Adapter(8) { _: Unit ->
                SearchActivity.start(requireContext())
            },
            onError,
            onComplete,
            onSubscribe
        )
        binding!!.searchView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(searchObserver)
        disposables.add(searchObserver)

        val themeSubject = mainViewModel.themeSubject
        val notificationObserver = LambdaObserver<UserBadge>(
            Function1Adapter(9) { notification: UserBadge ->
                notification.eventCenter?.let {
                    binding!!.welfareIcon
                        .visibility = if (it.show) View.VISIBLE else View.GONE
                }
                Unit
            },
            onError,
            onComplete,
            onSubscribe
        )
        // hide() exposes the subject only as an Observable; a badge whose eventCenter is null
        // leaves the welfare icon's visibility unchanged.
        themeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(notificationObserver)
        disposables.add(notificationObserver)

        val orderSubject = mainViewModel.orderSubject
        disposables.add(
            orderSubject.hide()
                    .throttleFirst(1000, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(
                Function1Adapter(10) { channels: List<DiscoverChannel> ->
                    stateHelper.showContent()
                    // List equality skips the rebuild when the same channels arrive again, which
                    // keeps the current page and tabs.
                    if (adapter.items != channels) {
                        adapter.items = channels
                        adapter.notifyDataSetChanged()
                        // The tab titles follow the channel order, so tab i names pager page i.
                        titles = ArrayList<String>(channels.map {
                            it.name
                        })
                        val navigator = CommonNavigator(requireContext())
                        navigator.adapter = TabAdapter(this@RecommendFragment, 0)
                        binding!!.magicIndicator.navigator = navigator
                        binding!!.recommendPager.adapter = adapter
                        binding!!.recommendPager.offscreenPageLimit = 1
                        // With saving off, the pager doesn't restore its own state; the page is
                        // chosen below from the stored section.
                        binding!!.recommendPager.isSaveEnabled = false
                        // keep the tab indicator in step with the pager
                        binding!!.recommendPager.unregisterOnPageChangeCallback(pageChangeCallback)
                        // This block runs for every new channel list, so unregistering first keeps
                        // a single callback and avoids forwarding each scroll to the indicator
                        // twice.
                        binding!!.recommendPager.registerOnPageChangeCallback(pageChangeCallback)
                        // A section of 1 opens page 1; a section of 2, or the default -1, opens
                        // page 0.
                        val pageIndex = if (ChapterApi.instance().getInt(-1, "section") == 1) {
                            1
                        } else {
                            0
                        }
                        // The indicator is moved by hand as well, because setCurrentItem without
                        // smooth scroll may not report a selection the callback can forward.
                        binding!!.magicIndicator.navigator?.onPageSelected(pageIndex)
                        binding!!.recommendPager.setCurrentItem(pageIndex, false)
                    }
                })
                .subscribe()
        )
        // Shows loading until the first channel list reaches the doOnNext above, which calls
        // showContent.
        stateHelper.showLoading()
        mainViewModel.fetchDiscoverChannel(false)
    }

    /**
     * A type of 1 is the retry action of the error state, and a type of 2 is the section button.
     */
    private inner class RecommendClickListener(
        val type: Int
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (type) {
                1 -> {
                    stateHelper.showLoading()
                    mainViewModel.fetchDiscoverChannel(false)
                }
                2 -> {
                    // Flips the section, so 1 becomes 2 and queues a sync with "male", and 2
                    // becomes 1 and queues "female". Any other stored value, such as the default
                    // -1, is left unchanged, but the reload below still runs.
                    when (ChapterApi.instance().getInt(-1, "section")) {
                        1 -> {
                            ChapterApi.instance().putInt(2, "section")
                            WorkScheduler.enqueueSyncPreferenceSettings("male")
                        }
                        2 -> {
                            ChapterApi.instance().putInt(1, "section")
                            WorkScheduler.enqueueSyncPreferenceSettings("female")
                        }
                    }
                    updateGenderIcon()
                    stateHelper.showLoading()
                    // Passes true here, while the first load and the retry pass false.
                    mainViewModel.fetchDiscoverChannel(true)
                }
            }
        }
    }
}
