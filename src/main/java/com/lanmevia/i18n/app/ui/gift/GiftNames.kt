package com.lanmevia.i18n.app.ui.gift

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogRewardBinding
import app.model.RewardItem
import resource.ErrorState

// The names the reward dialog reads an item, its views and a failure by.
internal val RewardItem.prizeId: Int get() = prize_id
internal val RewardItem.coinName: String get() = coin_name
internal val DialogRewardBinding.rewardList: RecyclerView get() = dialogRewardRv

/** The dialog's outer area; a tap there closes the dialog. */
internal val DialogRewardBinding.frameLayout: View get() = dialogRewardRoot
internal val ErrorState.msg: String get() = desc
