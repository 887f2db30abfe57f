/*
 * Shows a reward dialog that tells the user how many coins they earned and closes when the OK
 * button is tapped. The layout is inflated and filled in onCreate, and the window width is fixed
 * in onStart. show() also starts a timer that dismisses the dialog on the main thread. That timer
 * is kept in a composite that is cleared when the window detaches, so a pending timer is disposed
 * once the dialog leaves the screen.
 */
package com.lanmevia.i18n.app.ads

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.lanmevia.i18n.app.R
import app.binding.RewardDialogBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.AppUtils
import java.util.concurrent.TimeUnit

class UserEarnedRewardDialog(context: Context, private val coinAmount: Int) : Dialog(
    context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
) {
    private lateinit var mBinding: RewardDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = RewardDialogBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_user_earned_reward,
                null,
                false
            )
        )

        setContentView(mBinding.rootView)

        // The string resource is used as a format pattern, and coinAmount is substituted into its
        // placeholder through String.format.
        mBinding.rewardCoin.text =
            context.getString(R.string.gift_dialog_coin).format(coinAmount)

        mBinding.rewardOk.setOnClickListener { dismiss() }
    }

    /**
     * Holds the auto-close timer so it can be cleared when the window detaches.
     */
    private val disposables = CompositeDisposable()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the window exists by then: the width is 276 dp
        // converted to pixels, and the height wraps the content.
        window?.setLayout(AppUtils.roundDpToPx(276), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun show() {
        super.show()
        // Closes the dialog on its own after three seconds.
        val disposable = Observable.timer(3000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { dismiss() }
            .subscribe()
        disposables.add(disposable)
    }
}
