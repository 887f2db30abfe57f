package com.lanmevia.i18n.app.ui.bookdetail.topfans

import app.binding.FanListBinding

// The fan ranking screen names the binding's views by shorter names.
internal val FanListBinding.giftList get() = giftListRv
internal val FanListBinding.giftState get() = giftListState
internal val FanListBinding.fanRank get() = fanUserRank
internal val FanListBinding.fanRankNum get() = fanUserRankNum
internal val FanListBinding.fanAvatar get() = fanUserAvatar
internal val FanListBinding.fanHead get() = fanUserHead
internal val FanListBinding.fanName get() = fanUserName
