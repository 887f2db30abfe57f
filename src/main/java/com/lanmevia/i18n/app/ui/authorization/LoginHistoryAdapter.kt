/*
 * Binds each UserHistory to an item_login_history row: nick, an "ID:" label, a Glide-loaded avatar
 * and an icon for the last login type. LoginHistoryDialog supplies the rows through setNewData.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import com.elritix.data.UserHistory

class LoginHistoryAdapter(private val context: Context) :
    BaseQuickAdapter<UserHistory, BaseViewHolder>(R.layout.item_login_history, ArrayList()) {
    /**
     * Indexed by UserHistory.lastLoginType, so this order must match those values; index 0 draws
     * nothing.
     */
    private val logoIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_logo_twitter,
        R.drawable.ic_logo_line,
        R.drawable.ic_logo_google,
        R.drawable.ic_logo_facebook,
        R.drawable.ic_logo_wechat,
        R.drawable.ic_email
    )

    /**
     * The avatar shows img_sign_user while it loads and if loading fails. For example,
     * lastLoginType 3 shows ic_logo_google. The array has seven entries, so a value outside 0..6
     * throws ArrayIndexOutOfBoundsException.
     */
    override fun convert(helper: BaseViewHolder, item: UserHistory) {
        helper.setText(R.id.login_history_name, item.nick)
            .setText(R.id.login_history_id, "ID:${item.userId}")

        val avatar = helper.getView<ImageView>(R.id.login_history_avatar)
        val image = helper.getView<AppCompatImageView>(R.id.login_history_image)

        Glide.with(context).load(item.avatar)
            .placeholder(R.drawable.img_sign_user).error(R.drawable.img_sign_user).into(avatar)
        image.setImageResource(logoIcons[item.lastLoginType])
    }

}
