/*
 * Binds each BookReward in the fan ranking list to a row. It loads the avatar with Glide, using
 * the default user image when loading fails, and shows the nickname. Ranks below 4 get medal
 * images, and higher ranks get a two-digit number. A level badge is shown only for levelType 3.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import entity.BookReward

class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {

    override fun convert(helper: BaseViewHolder, bookReward: BookReward) {
        Glide.with(mContext).apply {
            load(bookReward.avatar)
                .apply(
                    AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user).error(R.drawable.account_center_img_user),
                ).into(helper.getView<ImageView>(R.id.fan_user_head))
        }

        helper.setText(R.id.fan_user_name, bookReward.nickname)
        val rankNum = bookReward.rank
        // Ranks below 4 show the rank icon and higher ranks show the numeric label. The branch
        // below sets both again, together with the avatar frame.
        helper.setVisible(R.id.fan_user_rank, rankNum < 4)
        helper.setVisible(R.id.fan_user_rank_num, rankNum > 3)
        if (rankNum < 4) {
            helper.setVisible(R.id.fan_user_avatar, true)
            helper.setVisible(R.id.fan_user_rank_num, false)
            helper.setVisible(R.id.fan_user_rank, true)
            // Ranks 1 and 2 have their own images. Every other rank below 4, which includes 3 and
            // also zero or negative values, falls to the third-place image.
            helper.setImageResource(
                R.id.fan_user_avatar,
                when (rankNum) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                },
            )
            helper.setImageResource(
                R.id.fan_user_rank,
                when (rankNum) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                },
            )
        } else {
            helper.setVisible(R.id.fan_user_avatar, false)
            helper.setVisible(R.id.fan_user_rank_num, true)
            helper.setVisible(R.id.fan_user_rank, false)
            // Pads to two digits, so rank 7 shows as 07 and rank 12 stays 12.
            helper.setText(R.id.fan_user_rank_num, "%02d".format(rankNum))
        }

        if (bookReward.levelType != 3) {
            helper.setVisible(R.id.fan_user_level, false)
        } else {
            helper.setVisible(R.id.fan_user_level, true)
        }
    }
}
