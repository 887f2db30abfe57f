/*
 * A bottom dialog that lets the reader send a gift for a book, either by paying coins for one of
 * the priced gifts or by watching a rewarded ad for the free entry at position 0. onCreate builds
 * the gift list, and onViewCreated fills the grid and wires the streams. selectedIndex is set by
 * item taps and by onAdConfigLoaded. The balance arrives on viewModel.resultSubject and sets coins
 * and the button label. A commit either shows the ad, calls viewModel.reward or opens
 * PaymentActivity, and the outcome returns on rewardSubject, where EmptyState notifies the
 * listener and dismisses while ErrorState shows a toast.
 */
package com.lanmevia.i18n.app.ui.gift

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogRewardBinding
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.topfans.TopFansViewModelFactory
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import group.deny.ad.admob.AdDelegateFragmentLazy
import group.deny.ad.admob.AdInteractionCallback
import group.deny.ad.admob.LoadingState
import ads.AdConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.model.RewardItem
import resource.EmptyState
import resource.ErrorState
import app.util.ErrorMessages

/**
 * The same key names the ad delegate's page, the placement lookup, loadAd and showAd, so all four
 * must match.
 */
private const val PAGE_REWARD_LIST = "reward_item_list"

class RewardDialog : DialogFragment(), AdInteractionCallback {
    /**
     * Set in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: DialogRewardBinding
    private val disposables = CompositeDisposable()
    /**
     * Filled in onCreate; selectedIndex indexes straight into this list, so a list position, an
     * adapter position and an index here are the same thing.
     */
    private lateinit var rewardItems: ArrayList<RewardItem>
    private var listener: GiftSelectionListener? = null
    /** Who is told which gift was chosen (the book detail screen plays its animation). */
    fun setListener(listener: GiftSelectionListener) { this.listener = listener }
    private val adapter: RewardListAdapter by lazy { RewardListAdapter() }
    /**
     * Sum of coin and premium from the latest resultSubject value. It stays 0 until one arrives,
     * so until then every paid gift takes the payment branch. For example, coin 30 plus premium 40
     * gives 70, which covers a 50 gift but not a 100 one.
     */
    private var coins = 0
    /**
     * Gives 0 when there are no arguments or the key is missing.
     */
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val adsFragment by AdDelegateFragmentLazy({ arrayListOf(PAGE_REWARD_LIST) }, this)

    /**Selected item index.  If zero, the user has selected ad show mode.*/
    private var selectedIndex = 1
    /**
     * First used in onViewCreated, so bookId is read at that point; the ViewModel is scoped to
     * this fragment.
     */
    private val viewModel: RewardViewModel by lazy {
        ViewModelProvider(this, TopFansViewModelFactory(bookId, 1)).get(RewardViewModel::class.java)
    }

    override fun dismiss() {
        super.dismiss()
        // A disposed CompositeDisposable also disposes anything added to it later, so the streams
        // stay off after dismissal.
        disposables.dispose()
        disposable?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry 0 must stay first, because index 0 is what the code treats as watch-an-ad mode,
        // with no price check and no prize sent.
        rewardItems = arrayListOf(
            RewardItem(0, 0, R.drawable.ic_send_gift0, "", "FREE"),
            RewardItem(
                161, 50, R.drawable.ic_send_gift1, "",
                getString(R.string.premium_unit)
            ),
            RewardItem(
                162, 100, R.drawable.ic_send_gift2, "",
                getString(R.string.premium_unit)
            ),
            RewardItem(
                163, 200, R.drawable.ic_send_gift3, "",
                getString(R.string.premium_unit)
            ),
            RewardItem(
                164, 500, R.drawable.ic_send_gift4, "",
                getString(R.string.premium_unit)
            ),
            RewardItem(
                165, 1000, R.drawable.ic_send_gift5, "",
                getString(R.string.premium_unit)
            ),
            RewardItem(
                166, 2000, R.drawable.ic_send_gift6, "",
                getString(R.string.premium_unit)
            ),
            RewardItem(
                193, 5000, R.drawable.ic_send_gift7, "",
                getString(R.string.premium_unit)
            ),
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout params are not applied; the window
        // size is set in onStart instead.
        val view = layoutInflater.inflate(R.layout.dialog_reward, null, false)
        mBinding = DialogRewardBinding.bind(view)
        return mBinding.root
    }

    /**
     * Holds the built reward pipeline, which is not yet subscribed; disposable below holds the
     * live subscription.
     */
    private var observable: Observable<*>? = null
    private var disposable: Disposable? = null

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Stays null until onViewCreated builds the pipeline; a new subscription is made on every
        // resume.
        disposable = observable?.subscribe()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            // Full-screen and transparent, so the layout's own backdrop fills the screen and
            // frameLayout can catch outside taps to dismiss.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window
            window?.let {
                it.setLayout(width, height)
                it.setGravity(Gravity.BOTTOM)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }


    /**
     * The lint check is suppressed because every subscription is kept in disposables or in
     * observable.
     */
    @SuppressLint("CheckResult")
    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsFragment.addCallback(this)
        // Clearing first keeps the lazily created adapter, which outlives the view, from doubling
        // its items when the view is recreated.
        adapter.data.clear()
        adapter.selectedPosition = selectedIndex
        adapter.addData(rewardItems)
        mBinding.rewardList.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(requireContext(), 4)
        mBinding.rewardList.adapter = adapter

        // Only the index is recorded here; the commit click reads it later.
        adapter.setOnItemChildClickListener { _, _, position ->
            selectedIndex = position
            mBinding.dialogRewardCommit.isEnabled = true
        }
        // Subscribed in onResume and disposed in onPause
        observable = viewModel.rewardSubject
            .hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Re-enables the button that the commit click disabled while the request was
                // pending; in ad mode it stays disabled.
                if (selectedIndex != 0 ) {
                    mBinding.dialogRewardCommit.isEnabled = true
                }
                val res = it.status
                // EmptyState is treated as success, so the chosen gift's image goes to the
                // listener before the dialog closes.
                if (res is EmptyState) {
                    listener?.onGiftSelected(rewardItems[selectedIndex].img)
                    dismiss()
                } else if (res is ErrorState) {
                    CommonUtils.showToast(
                        requireContext(),
                        ErrorMessages.format(requireContext(), res.msg, res.code)
                    )
                }
            }
        disposables.add(mBinding.dialogRewardCommit.clicks().subscribe {
            if (selectedIndex == 0) {
                // The button is greyed out and disabled even when no ad is ready, so a tap with no
                // ad leaves the user waiting for onAdConfigLoaded to re-enable it.
                if (adsFragment.hasAvailableRewardItem()) {
                    adsFragment.showAd(PAGE_REWARD_LIST)
                }
                mBinding.dialogRewardCommit.isEnabled = false
                mBinding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                return@subscribe
            }
            // With coins at 70, index 1 (50) sends that item's prizeId, while index 2 (100) opens
            // the payment screen and leaves the button enabled.
            if (coins >= rewardItems[selectedIndex].value) {
                viewModel.reward(rewardItems[selectedIndex].prizeId)
                mBinding.dialogRewardCommit.isEnabled = false
            } else {
                startActivity(PaymentActivity.createIntent(requireContext()))
            }
        })
        disposables.add(mBinding.dialogRewardClose.clicks().subscribe {
            dismiss()
        })
        disposables.add(mBinding.frameLayout.clicks().subscribe {
            dismiss()
        })
        // The empty handler makes the content view take taps, so they do not reach the dismissing
        // backdrop behind it.
        disposables.add(mBinding.rewardView.clicks().subscribe {
        })
        disposables.add(viewModel.resultSubject
            .hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                coins = (it.coin + it.premium)
                // In ad mode the label ignores the balance; otherwise it switches between send and
                // get-coins, using the same comparison as the commit click.
                if (selectedIndex == 0) {
                    mBinding.dialogRewardCommit.text = requireContext().getString(R.string.send_gift_watch_ad)
                    return@doOnNext
                }
                if (coins >= rewardItems[selectedIndex].value) {
                    mBinding.dialogRewardCommit.text = requireContext().getString(R.string.gift_dialog_send)
                } else {
                    mBinding.dialogRewardCommit.text = requireContext().getString(R.string.get_coins_dia)
                }
            }
            .subscribe())


        // An ad loads only when the page has a non-empty placement configured.
        adsFragment.adManager.run {
            pageToPlacement[PAGE_REWARD_LIST]?.let { placementId ->
                if (placementId.isNotEmpty()) {
                    loadAd(PAGE_REWARD_LIST, placementId)
                }
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Load, open and close events change nothing here; only the reward and config callbacks act.
     */
    override fun onAdLoadStateChanged(loadingState: LoadingState) {
    }

    override fun onAdLoadingFinished(page: String, loadingState: LoadingState) {

    }

    override fun onAdClosed(page: String) {
    }

    override fun onAdOpened(page: String) {
    }

    override fun onAdStateChanged(loadingState: LoadingState) { }

    override fun onRewardEarned(amount: Int, page: String) {
        // Passes the earned amount to the same call the paid path uses. The result then returns
        // through rewardSubject, and with selectedIndex 0 the listener gets the free item's image.
        viewModel.reward(amount)
    }

    // Switches to the free ad option once a rewarded ad is available
    override fun onAdConfigLoaded(configs: Map<String, AdConfig>) {
        // This overrides any selection the user has already made, and it does nothing when no
        // rewarded item is available.
        if(adsFragment.hasAvailableRewardItem()) {
            selectedIndex = 0
            adapter.selectedPosition = selectedIndex
            adapter.notifyDataSetChanged()
            mBinding.dialogRewardCommit.text = requireContext().getString(R.string.send_gift_watch_ad)
            mBinding.dialogRewardCommit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
            mBinding.dialogRewardCommit.isEnabled = true
        }
    }

    /**
     * Only reports to analytics, with no UI change.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
