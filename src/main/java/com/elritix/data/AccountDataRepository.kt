/*
 * Fetches paged account history records from coreStore.network.api, one endpoint per method. Each
 * method runs the same chain: call the endpoint with the caller's paging values and any fixed
 * literals, apply applyPairResultTransform, then map the result with its own mapper.
 * listPremiumLog alone also passes the transformed stream through
 * ApiTransform(coreStore).singleRefreshBalance before mapping.
 */
package com.elritix.data

import com.elritix.data.transform.ApiTransform

class AccountDataRepository(val coreStore: CoreStore) {

    /**
     * Only this method takes a userId, which is passed to the endpoint ahead of limit and offset.
     */
    fun listBatchSubscribeDetail(userId: Int, limit: Int, offset: Int) =
        coreStore.network.api
            .getBatchSubscribeDetails(userId, limit, offset)
            .applyPairResultTransform()
            .map(batchSubscribeDetailMapper)

    /**
     * The caller picks limit here, and the fixed 16 goes in as a third argument, whereas
     * listCostBooks puts 16 straight after offset.
     */
    fun listCostBookDetail(limit: Int, offset: Int) =
        coreStore.network.api
            .getCostDetails(limit, offset, 16)
            .applyPairResultTransform()
            .map(costBookDetailMapper)

    fun listCostBooks(offset: Int) =
        coreStore.network
            .api
            .getCostList(offset, 16)
            .applyPairResultTransform()
            .map(costBooksMapper)

    fun listOldPremiumLog(offset: Int) =
        coreStore.network
            .api
            .getPremiumMore(offset, 15)
            .applyPairResultTransform()
            .map(oldPremiumLogMapper)

    fun listPremiumLog(offset: Int) =
        coreStore.network
            .api
            .getPremiumList(offset, 15)
            .applyPairResultTransform()
            .let { ApiTransform(coreStore).singleRefreshBalance(it) }
            .map(premiumLogMapper)

    fun listPurchaseDetail(offset: Int) =
        coreStore.network
            .api
            .getChargeRecords(offset, 15)
            .applyPairResultTransform()
            .map(purchaseDetailMapper)

    fun listRewardLog(offset: Int) =
        coreStore.network
            .api
            .getRewardDetails(offset, 15)
            .applyPairResultTransform()
            .map(rewardLogMapper)
}
