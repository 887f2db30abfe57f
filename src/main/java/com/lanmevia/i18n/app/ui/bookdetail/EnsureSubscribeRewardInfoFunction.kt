/*
 * Updates the detail screen's gift area from the top-givers result. A null result changes nothing.
 * Otherwise, each list entry's avatar is loaded into a header image, and the labels and the two
 * header panels switch between the received and none-received states.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import com.bumptech.glide.Glide
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import app.model.RewardTopThree

internal class EnsureSubscribeRewardInfoFunction(private val activity: BookDetailActivity) : (RewardTopThree?) -> Unit {
    override fun invoke(it: RewardTopThree?) {
        if (it != null) {
            it.list.forEachIndexed { index, rewardUser ->
                when (index) {
                    // Cards are only made visible here, never hidden, so a card shown on an
                    // earlier call stays shown.
                    0 -> activity.mViewHeaderCard1.visibility = View.VISIBLE
                    1 -> activity.mViewHeaderCard2.visibility = View.VISIBLE
                    2 -> activity.mViewHeaderCard3.visibility = View.VISIBLE
                }
                Glide.with(activity).load(rewardUser.avatar)
                    .apply(AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user)
                        .error(R.drawable.account_center_img_user))
                    .into(
                        when (index) {
                            // The first entry goes to header1 and the second to header2; every
                            // later entry goes to header3.
                            0 -> activity.header1.value
                            1 -> activity.header2.value
                            else -> activity.header3.value
                        }
                    )
            }
            // An empty list shows sendNum with the no-gifts text and hides sendNum2. A non-empty
            // list does the reverse and shows the received text.
            if (it.list.isNotEmpty()) {
                activity.sendNum2.value.visibility = View.VISIBLE
                activity.sendNum.value.visibility = View.GONE
                activity.sendNum2.value.text = activity.getString(R.string.gifts_received)
            } else {
                activity.sendNum2.value.visibility = View.GONE
                activity.sendNum.value.visibility = View.VISIBLE
                activity.sendNum.value.text = activity.getString(R.string.gifts_no_received)
            }
            if (it.list.isEmpty()) {
                activity.mViewHeaderNoView.visibility = View.VISIBLE
                activity.mViewHeaderView.visibility = View.GONE
            } else {
                activity.mViewHeaderNoView.visibility = View.GONE
                activity.mViewHeaderView.visibility = View.VISIBLE
            }
        }
    }
}
