/*
 * Shows a gift package screen: it loads package data through a view model and fills a header
 * banner, a progress bar and step grid, a countdown and a gift list, and lets the user claim
 * rewards or open other pages. onViewCreated subscribes to three view-model streams on the main
 * thread: package results go to setupResult, claim results to handleClaimResult, and page actions
 * to openPage. Swipe refresh and the status layout's retry button both call load again. The
 * validity window saved by setupResult gates claiming and page opening, so before the first
 * successful load both are refused with a toast.
 */
package com.evbetor.app.ui.giftpackage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.util.ErrorMessages
import com.evbetor.app.widget.LoadingDialog
import resource.Resource
import com.evbetor.app.domain.ComponentResourceState
import com.evbetor.app.widget.StatusLayoutHelper
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.ui.giftpackage.dialog.GiftRewardsDialog
import com.evbetor.app.ui.giftpackage.widget.GiftLimitChronometer
import com.evbetor.app.ui.giftpackage.widget.RoundCornerImageView
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout

import com.lanmevia.i18n.app.R

import com.app.domain.model.GiftReward
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evbetor.app.util.CommonUtils
import com.data.model.entity.GiftPackageResponse
import com.data.repository.GiftPackageApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GiftPackageFragment : Fragment() {
    private val adapter = GiftPackageAdapter()
    private val progressAdapter = GiftPackageProgressAdapter()
    /**
     * Built lazily because it needs type, which is only read in onAttach; first touching viewModel
     * before onAttach would build it with an empty type.
     */
    private val viewModel: GiftPackageViewModel by lazy {
        GiftPackageViewModel(RepositoryProvider.provideGiftPackageRepository(), type)
    }
    /**
     * Holds the fragment's own subscriptions to the view model streams; cleared, not disposed, in
     * onDestroyView so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()
    private var type = ""
    /**
     * startTime and endTime are in seconds, as isWithinGiftPeriod and the date text multiply them
     * by 1000; both stay 0 until a successful load.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var giftId = ""
    /**
     * Reused list handed to progressAdapter; one flag per gift, true when that gift's status is 2.
     */
    private val progressItems = mutableListOf<Boolean>()
    private lateinit var stateHelper: StatusLayoutHelper
    private lateinit var loadingDialog: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the key written by newInstance; a missing bundle or key both give an empty type.
        type = arguments?.getString("type", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gift_package_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() keeps both composites usable, so subscriptions made after the view is recreated
        // are not disposed at once.
        viewModel.disposables.clear()
        disposables.clear()
        // loadingDialog is set in onViewCreated, so this relies on that having run before the view
        // is destroyed.
        dismissLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Triggers the first fetch; its result reaches setupResult through the giftPackages stream
        // subscribed below.
        viewModel.load()
        loadingDialog = LoadingDialog(requireContext())

        // All three streams are moved to the main thread because their handlers change views, show
        // dialogs and start activities.
        val genreList = viewModel.giftPackages.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(::setupResult)
        val claimResult = viewModel.claims.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(handleClaimResult(this)).subscribe()
        val openResult = viewModel.openPages.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(openPage(this)).subscribe()

        disposables.addAll(claimResult, openResult, genreList)

        // Starts with an empty list so the header can be attached before any data arrives.
        adapter.setNewData(mutableListOf())
        // Ties the refresh gesture to the gift list's scroll position, so pulling down only
        // refreshes once the list is scrolled to its top.
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.gift_package_refresh).setScollUpChild(requireView().findViewById<RecyclerView>(R.id.gift_package_view))
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.gift_package_refresh).setOnRefreshListener (refreshListener(this))
        // Nested scrolling is turned off so the list does not pass scroll events up to a scrolling
        // parent.
        requireView().findViewById<RecyclerView>(R.id.gift_package_view).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.gift_package_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.gift_package_view).layoutManager = LinearLayoutManager(context)
        // Everything arrives in one load, so paging is off; setupResult still calls
        // loadMoreComplete after each success.
        adapter.setEnableLoadMore (false)
        requireView().findViewById<RecyclerView>(R.id.gift_pack_progress_list).adapter = progressAdapter
        //init header
        val headerView = layoutInflater.inflate(R.layout.item_gift_header, requireView().findViewById<RecyclerView>(R.id.gift_package_view), false)
        // The header is inflated once here and then refilled on every successful load through
        // adapter.headerLayout.
        adapter.setHeaderView(headerView)
        // init item decoration
        requireView().findViewById<RecyclerView>(R.id.gift_package_view).addItemDecoration(GiftItemDecoration())
        // init click listeners
        requireView().findViewById<RecyclerView>(R.id.gift_package_view).addOnItemTouchListener(GiftItemTouchListener(this))

        stateHelper = StatusLayoutHelper(requireView().findViewById<NewStatusLayout>(R.id.gift_package_status)).apply {
            setRetryListener(statusRetryListener(this@GiftPackageFragment))
        }
    }

    private fun refreshListener(fragment: GiftPackageFragment): SwipeRefreshLayout.OnRefreshListener {
        // Pull to refresh reloads the whole package; setupResult stops the spinner when the result
        // arrives.
        return SwipeRefreshLayout.OnRefreshListener { viewModelOf(fragment).load() }
    }

    private fun statusRetryListener(fragment: GiftPackageFragment): View.OnClickListener {
        return View.OnClickListener { viewModelOf(fragment).load() }
    }

    fun viewModelOf(fragment: GiftPackageFragment): GiftPackageViewModel {
        // Gives the listener helpers and other classes that receive the fragment access to its
        // private view model.
        return fragment.viewModel
    }

    private fun handleClaimResult(fragment: GiftPackageFragment): (Resource<*>) -> Unit {
        return { resource: Resource<*> ->
            fragment.dismissLoading()
            when (resource.state) {
                ComponentResourceState.ResourceSuccess -> {
                    fragment.viewModel.onClaimed()
                    // Starts the refresh spinner; setupResult turns it off again when it handles
                    // the next package result.
                    fragment.requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.gift_package_refresh).isRefreshing = true
                    // The payload is cast unchecked; the rewards dialog appears only when there is
                    // at least one reward.
                    val gifts = resource.data as List<GiftReward>?
                    if (!gifts.isNullOrEmpty()) {
                        val dialog = GiftRewardsDialog()
                        dialog.setGifts(gifts)
                        dialog.show(fragment.requireFragmentManager(), null)
                    }
                }
                is ComponentResourceState.ResourceError -> {
                    // Maps the error code and message into a readable text before showing it as a
                    // toast.
                    val errorMessage = ErrorMessages.getMessage(fragment.requireContext(), resource.state.code, resource.state.message)
                    CommonUtils.showToast(fragment.requireContext(), errorMessage)
                }
            }
        }
    }

    fun claimGift(fragment : GiftPackageFragment, giftId: Int) {
        // A claim outside the window never reaches the network and only shows the invalid hint.
        if (fragment.isWithinGiftPeriod()) {
            fragment.showLoading("")
            val viewModel = fragment.viewModel
            // The claim response is mapped by ClaimMapper built on the view model; nothing is
            // handled in subscribe, and the disposable is registered with the view model rather
            // than this fragment.
            val disposable = (viewModel.api as GiftPackageApi).claim(giftId).map(ClaimMapper(viewModel)).subscribe()
            viewModel.addDisposable(disposable)
        } else {
            CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.gift_invalid_hint))
        }
    }

    private fun showLoading(message: String) {
        loadingDialog.message = message
        loadingDialog.show()
    }

    private fun dismissLoading() {
        loadingDialog.dismiss()
    }

    private fun openPage(fragment: GiftPackageFragment): (String) -> Unit {
        return { action ->
            if (fragment.isWithinGiftPeriod()) {
                // Builds an implicit intent from the action string, limited to this app's own
                // package so no other app can answer it.
                val intent = Intent(action)
                intent.setPackage(fragment.requireContext().packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The home action clears activities above the home screen and asks it to open the
                // bookshelf tab.
                if (action == "open.page.HOME") {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("tab", "bookshelf")
                }
                // If no activity matches the action, the exception is caught and nothing happens.
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {

                }
            } else{
                CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.gift_invalid_hint))
            }
        }
    }

    // 有效时间
    private fun isWithinGiftPeriod(): Boolean {
        // Converts seconds to milliseconds and needs now strictly between the two; with startTime
        // 1000 and endTime 2000 only clock times from 1,000,001 to 1,999,999 ms pass, and the
        // initial zeros always fail.
        return startTime * 1000 < System.currentTimeMillis() &&
                endTime * 1000 > System.currentTimeMillis()
    }

    private fun setupResult(setupResult: Resource<GiftPackageResponse>) {
        when (setupResult.state) {
            ComponentResourceState.ResourceSuccess -> {
                val data = setupResult.data
                data?.let {
                    val info = it.info
                    if (info != null) {
                        // Saving the window here is what later enables claimGift and openPage.
                        startTime = info.startTime
                        endTime = info.endTime
                        giftId = info.id.toString()
                        Glide.with(requireContext())
                            .load(info.imageUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(requireView().findViewById<AppCompatImageView>(R.id.gift_pack_img))
                        // Gives the fraction of steps done; progress 2 of total 5 gives 0.4.
                        var percent = (info.progress.toFloat() / info.total) * 100 / 100f
                        val totalWidth =
                            requireView().findViewById<AppCompatImageView>(R.id.gift_progress_img).width
                        val parma =
                            requireView().findViewById<RoundCornerImageView>(R.id.gift_progress_round_color).layoutParams as RelativeLayout.LayoutParams
                        // Sets the filled bar to the done share of the track width; with a 300 px
                        // track and 0.4, 300 * 0.6 = 180 is removed, leaving 120 px.
                        parma.width =
                            totalWidth - (totalWidth * (1 - percent)).toInt()
                        requireView().findViewById<RoundCornerImageView>(R.id.gift_progress_round_color).layoutParams =
                            parma
                        // Redraws the bar after its layout params change.
                        requireView().findViewById<RoundCornerImageView>(R.id.gift_progress_round_color).postInvalidate()

                        //礼包完成进度
                        progressItems.clear()
                        // Cleared before refill so repeated loads do not stack old flags.
                        progressItems.addAll(it.gifts.map { gift -> gift.status == 2 })
                        requireView().findViewById<RecyclerView>(R.id.gift_pack_progress_list).layoutManager =
                            GridLayoutManager(context, info.total)
                        progressAdapter.setProgress(info.progress)
                        progressAdapter.setNewData(progressItems)
                        progressAdapter.notifyDataSetChanged()

                        requireView().findViewById<GiftLimitChronometer>(R.id.gift_pack_title_chronometer).styled = true
                        // The countdown gets endTime in seconds as given by the package info.
                        requireView().findViewById<GiftLimitChronometer>(R.id.gift_pack_title_chronometer).setElapseTime(info.endTime)
                        requireView().findViewById<GiftLimitChronometer>(R.id.gift_pack_title_chronometer).start()
                        //有效期
                        val rawHint = requireContext().getText(R.string.gift_package_time).toString()
                        val finalString =
                            String.format(rawHint, CommonUtils.formatDate(info.endTime * 1000, "yyyy.MM.dd"))
                        requireView().findViewById<TextView>(R.id.gift_pack_header_time).text =
                            finalString
                        //提示文字
                        if (info.hint.isNotEmpty()) {
                            requireView().findViewById<TextView>(R.id.gift_pack_progress_list_hint).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.gift_pack_progress_list_hint).text =
                                info.hint
                            requireView().findViewById<TextView>(R.id.gift_pack_progress_list_hint)
                                .post(ProgressHintRunnable(this, info, data))
                        } else {
                            // An empty hint hides the line completely instead of leaving blank
                            // space.
                            requireView().findViewById<TextView>(R.id.gift_pack_progress_list_hint).visibility =
                                View.GONE
                        }
                    }
                    if (it.headers.isNotEmpty()) {
                        // Only the first header entry is shown; any further entries are ignored.
                        val model = it.headers[0]

                        val headerView = adapter.headerLayout
                        val title = headerView.findViewById<TextView>(R.id.item_gift_header_title)
                        val desc = headerView.findViewById<TextView>(R.id.item_gift_header_desc)
                        val header = headerView.findViewById<AppCompatImageView>(R.id.item_gift_header_img)
                        val action = headerView.findViewById<TextView>(R.id.item_gift_header_action)
                        val status = headerView.findViewById<AppCompatImageView>(R.id.item_header_img_status)

                        Glide.with(requireContext()).load(model.imageUrl).into(header)
                        val rawString = getString(R.string.gift_package_header_title)
                        val fullTitle = String.format(rawString, model.amount, model.count, model.name)
                        val spannableString = SpannableString(fullTitle)
                        // Colors the first amount.length + 1 characters; an amount of "50" colors
                        // characters 0 to 2.
                        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, model.amount.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        title.text = spannableString
                        desc.text = model.description

                        // Picks the action button or the status badge by status: ready and pending
                        // show the button, received shows a finished badge, and any other value
                        // shows a lost badge.
                        when (model.status) {
                            "receive" -> {
                                action.text = getString(R.string.gift_status_ready)
                                action.visibility = View.VISIBLE
                                status.visibility = View.GONE
                                action.setBackgroundResource(R.drawable.img_gift_ready)
                            }
                            "already_received" -> {
                                action.text = getString(R.string.gift_status_finished)
                                action.visibility = View.GONE
                                status.visibility = View.VISIBLE
                                status.setImageResource(R.drawable.img_gift_finished)
                            }
                            "hang_in_the_air" -> {
                                // Pending gifts show server-supplied text instead of a fixed
                                // string.
                                action.text = model.pendingText
                                action.visibility = View.VISIBLE
                                status.visibility = View.GONE
                                action.setBackgroundResource(R.drawable.img_gift_pending)
                            }
                            else -> {
                                action.text = getString(R.string.gift_status_lose)
                                action.visibility = View.GONE
                                status.visibility = View.VISIBLE
                                status.setImageResource(R.drawable.img_gift_lose)
                            }
                        }

                        headerView.setOnClickListener(GiftHeaderClickListener(this, model))
                    }

                    // The gift rows are replaced on every success, even when the package had no
                    // info or header.
                    adapter.setNewData(it.gifts)
                }
                adapter.loadMoreComplete()
                // Shown on any success, also when data is null and nothing was filled.
                stateHelper.showContent()

            }
            is ComponentResourceState.ResourceError -> {
                var errorMessage = ErrorMessages.getMessage(requireContext(), setupResult.state.code, setupResult.state.message)
                // Switches the status layout to its error view, whose retry button calls load
                // again.
                stateHelper.showError()
                stateHelper.setErrorMessage(errorMessage)
            }
        }

        // Stops the spinner for both outcomes, including the refresh started after a successful
        // claim.
        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.gift_package_refresh).isRefreshing = false
    }

    companion object {
        /**
         * Stores type under the key that onAttach reads back.
         */
        fun newInstance(type: String): Fragment {
            val fragment = GiftPackageFragment()
            val arg = Bundle()
            arg.putString("type", type)
            fragment.arguments = arg
            return fragment
        }
    }
}
