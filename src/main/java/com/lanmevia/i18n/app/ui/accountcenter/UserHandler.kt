/*
 * Fills the account center header and balance views from a user object, first marking the fragment
 * as logged in. It loads the avatar as a circle with a fallback image and shows the nickname, id,
 * coins, VIP badge and check-in label. It then chooses how to display the premium balance from the
 * two premium counts and sets the last-login icon.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import app.model.User

class UserHandler(private val fragment: AccountCenterFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        fragment.updateLoginState(true)
        val requestManager = Glide.with(fragment)
            .load(user.avatar)
            .apply(AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user)
                .error(R.drawable.account_center_img_user)
                .circleCrop()
                .dontAnimate())
        requestManager.into(fragment.binding.accountCenterHeader.accountCenterHeaderAvatar)

        fragment.binding.accountCenterHeader.accountCenterHeaderNick.text =
            user.nick.ifEmpty { "书友" }
        fragment.binding.accountCenterHeader.accountCenterHeaderId.text =
            StringBuilder(fragment.getString(R.string.user_id)).append(":").append(user.id).toString()
        fragment.binding.accountCenterCoin.text = user.coin.toString()
        if (user.vipLevel > 0) {
            fragment.binding.accountCenterHeader.accountCenterHeaderImgVip.visibility = View.VISIBLE
        } else {
            fragment.binding.accountCenterHeader.accountCenterHeaderImgVip.visibility = View.GONE
        }
        val signBackgroundResId =
            if (user.checkIn) R.string.status_text_checked_in else R.string.status_text_check_in
        fragment.binding.accountCenterSign.text = fragment.getString(signBackgroundResId)

        val d: Drawable? =
            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_coin_explain)
        // When both premium counts are zero, the text is "0" with no explain icons. With only
        // ordinary premium, the plain number is shown. When dedicated premium is non-zero, the two
        // are shown as "a+b", so 30 and 5 give "30+5", and both labels get the explain icon.
        if (user.premium + user.dedicatedPremium == 0) {
            fragment.binding.accountCenterCoinExplain.setCompoundDrawables(null, null, null, null)
            fragment.binding.accountCenterPremiumExplain.setCompoundDrawables(null, null, null, null)
            fragment.binding.accountCenterPremium.text = "0"
        } else if (user.dedicatedPremium == 0) {
            fragment.binding.accountCenterCoinExplain.setCompoundDrawables(null, null, null, null)
            fragment.binding.accountCenterPremiumExplain.setCompoundDrawables(null, null, null, null)
            fragment.binding.accountCenterPremium.text = user.premium.toString()
        } else {
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // sized to its minimum dimensions first.
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            fragment.binding.accountCenterCoinExplain.setCompoundDrawables(null, null, d, null)
            fragment.binding.accountCenterPremiumExplain.setCompoundDrawables(null, null, d, null)
            val content =
                "%d+%d".format(user.premium, user.dedicatedPremium)
            fragment.binding.accountCenterPremium.text = content
        }

        fragment.binding.accountCenterHeader.loginType.visibility = View.VISIBLE
        // lastLoginType is used directly as an index into the icon collection, so it must fall
        // within that collection's range.
        fragment.binding.accountCenterHeader.loginType.setImageResource(fragment.motionMenuIcons[user.lastLoginType])
    }
}
