/*
 * Shows a book's top-fans ranking in a swipe-to-refresh list, with a status row for the logged-in
 * user's own place and a short animation after a gift is chosen. The view model is built lazily
 * from the book id read in onAttach, and every data stream from it is subscribed in onViewCreated
 * and cleared in onDestroyView. Swipe, retry and gift selection all call requestBookRewardList and
 * set isRefresh. The ranking stream then fills the adapter, scrolls to the top once and redraws
 * the user's rank row. Page-state and user-info streams drive the status layout and the user's
 * avatar and name.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.evbetor.app.common.config.PageState
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.gift.GiftSelectionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import app.binding.FanListBinding

class TopFansFragment : PageTrackingFragment(), GiftSelectionListener, ScreenAutoTracker {
    private var binding: FanListBinding? = null
    private var bookId: String = ""

    /**
     * The adapter lives as long as the fragment, not the view, so it can still hold rows when the
     * view is rebuilt; onViewCreated clears it for that reason.
     */
    private val mAdapter by lazy { TopFansAdapter() }
    private val disposables = CompositeDisposable()
    private val mViewModel by lazy {
        // Parses the id from onAttach on first access, so that access must come after a numeric
        // book_id argument is set, since toInt() throws on any other string.
        val bookId = this@TopFansFragment.bookId.toInt()
        ViewModelProvider(this, TopFansViewModelFactory(bookId, 0)).get(TopFansViewModel::class.java)
    }
    /**
     * Starts true so the first list emission scrolls to the top; each request sets it again, and
     * the ranking observer resets it after scrolling once.
     */
    private var isRefresh = true
    internal lateinit var mStateHelper: StatusLayoutHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { arguments ->
            bookId = arguments.getString("book_id") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FanListBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops rows kept from an earlier view so the EMPTY and LOADING checks below see only this
        // view's data.
        mAdapter.data.clear()
        binding!!.giftListRefresh.setScollUpChild(binding!!.giftList)
        binding!!.giftList.adapter = mAdapter
        binding!!.giftList.layoutManager = LinearLayoutManager(context)
        mStateHelper = StatusLayoutHelper(binding!!.giftState).apply {
            setEmptyState(
                R.drawable.img_list_empty_order,
                getString(R.string.state_order_list_empty)
            )
            // Retry asks for the list again and marks it as a refresh, just as a swipe does.
            setRetryListener {
                mViewModel.requestBookRewardList()
                isRefresh = true
            }
        }
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding!!.toolbar.title = getString(R.string.top_fans_title)
        // Each pull gesture only starts a request; the spinner is switched off later by the
        // ranking observer when new data arrives.
        disposables.add(
            binding!!.giftListRefresh.refreshes()
                .doOnNext {
                    mViewModel.requestBookRewardList()
                    isRefresh = true
                }
                .subscribe()
        )
        disposables.add(
            mViewModel.rewardListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Replaces the whole list with each emission, so every emission must hold the
                    // complete ranking.
                    mAdapter.setNewData(it)
                    if (isRefresh) {
                        binding!!.giftList.scrollToPosition(0)
                        isRefresh = false
                    }
                    binding!!.giftListRefresh.isRefreshing = false
                    val data = mAdapter.data
                    // The user's own status row appears only when logged in; otherwise it is
                    // hidden whatever the data holds.
                    if (RepositoryProvider.isLogin()) {
                        binding!!.userListStatus.visibility = View.VISIBLE
                        val coreStoreCount = RepositoryProvider.getUserId()
                        var hasRank = false
                        data.forEach {
                            // Matches the logged-in user id against each row; if it appears more
                            // than once, the last match decides what the row shows.
                            if (it.userId == coreStoreCount) {
                                /* 前三名显示头像框和排名徽章，其余显示排名文字 */
                                hasRank = true
                                // Example: rank 5 hides the badge and avatar frame and shows the
                                // formatted rank text with 5; rank 2 shows the second-place frame
                                // and badge.
                                if (it.rank > 3) {
                                    binding!!.fanRank.visibility = View.INVISIBLE
                                    binding!!.fanRankNum.visibility = View.VISIBLE
                                    binding!!.fanRankNum.text = String.format(getString(R.string.top_fans_list_status1), it.rank)
                                    binding!!.fanAvatar.visibility = View.INVISIBLE
                                } else {
                                    binding!!.fanRank.visibility = View.VISIBLE
                                    binding!!.fanRankNum.visibility = View.INVISIBLE
                                    binding!!.fanAvatar.visibility = View.VISIBLE
                                    binding!!.fanAvatar.setBackgroundResource(
                                        when (it.rank) {
                                            1 -> R.drawable.head_fan_rank_one
                                            2 -> R.drawable.head_fan_rank_two
                                            else -> R.drawable.head_fan_rank_three
                                        }
                                    )
                                    binding!!.fanRank.setBackgroundResource(
                                        when (it.rank) {
                                            1 -> R.drawable.icon_fan_rank_one
                                            2 -> R.drawable.icon_fan_rank_two
                                            else -> R.drawable.icon_fan_rank_three
                                        }
                                    )
                                }
                            }
                        }
                        // The user is logged in but not in the list, so the status row shows a
                        // fixed text with no badge or frame.
                        if (!hasRank) {
                            binding!!.fanAvatar.visibility = View.INVISIBLE
                            binding!!.fanRank.visibility = View.INVISIBLE
                            binding!!.fanRankNum.visibility = View.VISIBLE
                            binding!!.fanRankNum.text = getString(R.string.top_fans_list_status4)
                        }
                        // Set after the rank handling, so an empty ranking hides the whole row
                        // even though the branch above made parts of it visible.
                        if (data.isEmpty()) {
                            binding!!.userListStatus.visibility = View.GONE
                        }
                    } else {
                        binding!!.userListStatus.visibility = View.GONE
                    }
                }
        )
        disposables.add(
            mViewModel.userDataSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Null emissions are ignored, and so is any state not listed here.
                    when (it ?: return@subscribe) {
                        PageState.COMPLETE -> {
                            mStateHelper.showContent()
                        }
                        PageState.EMPTY -> {
                            // The empty view shows only while the adapter has no rows.
                            if (mAdapter.itemCount == 0) {
                                mStateHelper.showEmpty()
                            }
                        }
                        PageState.ERROR -> {
                            mStateHelper.showError()
                        }
                        PageState.LOADING -> {
                            // While loading with no rows, the content view is shown instead of a
                            // separate loading view.
                            if (mAdapter.data.isEmpty()) {
                                mStateHelper.showContent()
                            }
                        }
                        else -> {
                        }
                    }
                }
        )
        //访问自己的数据
        disposables.add(
            mViewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each non-null emission fills the user's header from its avatar and nick; a
                    // failed image load falls back to the default user picture.
                    it?.apply {
                        Glide.with(requireContext())
                            .load(avatar)
                            .apply(
                                AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user)
                                    .error(R.drawable.account_center_img_user)
                            )
                            .into(binding!!.fanHead)
                        binding!!.fanName.text = nick
                    }
                }
        )
    }

    override fun onDestroyView() {
        // Clear keeps the container usable, so a rebuilt view can add new subscriptions; without
        // it the old ones would keep writing to a released binding.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The gift id is used as a drawable resource id for the success image.
     */
    override fun onGiftSelected(giftId: Int) {
        binding!!.giftSuccessFrame.visibility = View.VISIBLE
        val image = binding!!.giftSuccessImage.apply {
            setImageResource(giftId)
        }
        //放大
        val animX = ObjectAnimator.ofFloat(
            image, "scaleX", 0.0f, 1.0f, 0.75f, 1.0f, 0.85f, 1.0f, 1.0f
        ).apply {
            duration = 2000
        }
        val animY = ObjectAnimator.ofFloat(
            image, "scaleY", 0.0f, 1.0f, 0.75f, 1.0f, 0.85f, 1.0f, 1.0f
        ).apply {
            duration = 2000
        }
        //渐变
        val alphaHide = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f).apply {
            duration = 500
        }
        // Ten values give nine equal steps, so over 2000 ms the image fades in during roughly the
        // first 222 ms and then stays opaque.
        val alphaShow = ObjectAnimator.ofFloat(image, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f).apply {
            duration = 2000
        }
        AnimatorSet().run {
            // Scale and fade-in run together for 2000 ms, then the 500 ms fade-out follows, so the
            // frame is hidden about 2.5 s after the start.
            play(animX).with(animY).with(alphaShow).before(alphaHide)
            start()
            // Added after start(), but the set has not ended yet, so the end callback still fires
            // and hides the frame.
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding!!.giftSuccessFrame.visibility = View.GONE
                    }
                }
            )
        }
        // Reloads the ranking so the new gift is counted, and scrolls it to the top when it
        // arrives.
        mViewModel.requestBookRewardList()
        isRefresh = true
        // Marks the host activity's result as OK so its caller can tell that a gift was given.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /** The ranking's view model, under the name the retry button's listener uses. */
    internal val viewModel get() = mViewModel

    /**
     * The screen name and title property sent with page-tracking events.
     */
    override fun getScreenUrl(): String = "top_funs"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "top_funs")

}
