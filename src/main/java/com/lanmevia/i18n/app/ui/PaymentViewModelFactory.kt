/*
 * Builds one of two payment ViewModels from the billing clients and platform list given at
 * construction, taking purchase, system and VIP repositories anew on each create call.
 */
package com.lanmevia.i18n.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.VipDataRepository
import com.lanmevia.i18n.app.ui.vip.VipSubsViewModel
import payment.sku.BillingActions

/**
 * Factory for the payment ViewModels: kind 0 builds [RestoreBillViewModel], any other kind [VipSubsViewModel].
 */
class PaymentViewModelFactory(
        private val paymentClients: Map<String, BillingActions>,
        private val platforms: List<String>,
        private val kind: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> {
            // isAssignableFrom passes RestoreBillViewModel or any of its supertypes; any other
            // class throws before a repository is made.
            if (!modelClass.isAssignableFrom(RestoreBillViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            val repo = RepositoryProvider.providePurchaseRepository()
            // A new VipDataRepository is built over RepositoryProvider.coreStore on every call.
            val vipRepository = VipDataRepository(RepositoryProvider.coreStore)
            val systemRepo = RepositoryProvider.provideSystemRepository()
            RestoreBillViewModel(repo, systemRepo, vipRepository, platforms, paymentClients) as T
        }
        else -> {
            // Same check against VipSubsViewModel; a mismatch throws ClassCastException instead.
            if (!modelClass.isAssignableFrom(VipSubsViewModel::class.java)) {
                throw ClassCastException("not a valid class")
            }
            val repo = RepositoryProvider.providePurchaseRepository()
            val vipRepository = VipDataRepository(RepositoryProvider.coreStore)
            val systemRepo = RepositoryProvider.provideSystemRepository()
            VipSubsViewModel(repo, systemRepo, vipRepository, platforms, paymentClients) as T
        }
    }
}
