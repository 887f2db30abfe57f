package com.lanmevia.i18n.app.ui.payment.premium

import app.binding.PremiumListBinding

// The voucher list screen names the binding's views by shorter names.
internal val PremiumListBinding.refreshLayout get() = premiumListRefresh
internal val PremiumListBinding.premiumList get() = premiumListView
internal val PremiumListBinding.statusLayout get() = premiumListStatus
internal val PremiumListBinding.premiumText get() = tvPremium
internal val PremiumListBinding.dedicatedPremiumText get() = tvDedicatedPremium
