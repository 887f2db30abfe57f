package com.elritix.data

class AdsDataRepository(val coreStore: CoreStore) {
    /**
     * Errors go to the handler, then still reach the subscriber.
     */
    fun fetchAdsConfig() =
        io.reactivex.internal.operators.single.e_2(
            coreStore.network
                .api
                .run {
                    // A user id of zero or below fetches the logged-out list.
                    if (coreStore.currentUserId() > 0) {
                        getAdsList(0)
                    } else {
                        getUnloginAdsList()
                    }
                }
                .map(fetchAdsConfigMapper),
            fetchAdsConfigFlatMapper(this),
            1
        )
            .doOnError(fetchAdsConfigErrorHandler(this))
}
