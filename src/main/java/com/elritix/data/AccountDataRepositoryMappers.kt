package com.elritix.data

import com.evbetor.app.injection.applyResultTransform
import io.reactivex.Single

// The steps AccountDataRepository puts in its record lists.

internal val batchSubscribeDetailMapper = BatchSubscribeDetailListMapper

internal val costBookDetailMapper = CostDetailListMapper

internal val costBooksMapper = CostBookListMapper

internal val oldPremiumLogMapper = OldPremiumLogListMapper

internal val premiumLogMapper = PremiumLogListMapper

internal val purchaseDetailMapper = PurchaseDetailListMapper

internal val rewardLogMapper = RewardDetailListMapper

/**
 * The result unwrapping of the record lists, which answer with the plain list.
 */
internal fun <T : Any> Single<T>.applyPairResultTransform(): Single<T> = applyResultTransform()
