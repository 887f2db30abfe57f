/*
 * Loads the ads configuration and maps it with AdsConfigMapper, then hands results to
 * AdsConfigSaver and errors to AdsConfigErrorHandler, both built with this repository.
 */
package com.elritix.data

class AdsDataRepository(val coreStore: CoreStore) {
    fun fetchAdsConfig() =
            coreStore.network
                .api
                .run {
                    // A positive user id selects getAdsList(0), while zero or negative selects
                    // getUnloginAdsList.
                    if (coreStore.currentUserId() > 0) {
                        getAdsList(0)
                    } else {
                        getUnloginAdsList()
                    }
                }
                .map(AdsConfigMapper)
            .doOnSuccess(AdsConfigSaver(this, -1))
            .doOnError(AdsConfigErrorHandler(this))
}
