package com.lanmevia.i18n.app.ui.payment.dialog

import app.binding.EventItemBinding
import app.binding.RechargeDialogBinding

/* The recharge success dialog's views under the names it binds them by: the coupon line carries
 * the value days; each event row has its image, title, description and root. */
internal val RechargeDialogBinding.rechargeValueDays get() = couponText
internal val EventItemBinding.itemEventImage get() = coverImage
internal val EventItemBinding.itemEventTitle get() = nameText
internal val EventItemBinding.itemEventDesc get() = descText
internal val EventItemBinding.itemEventRoot get() = container
