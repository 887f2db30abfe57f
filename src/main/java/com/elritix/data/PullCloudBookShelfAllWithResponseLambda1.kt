/*
 * Parses the raw cloud-shelf response body into a CloudBookDataModel with the Moshi instance held
 * by the cache client.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import okhttp3.ResponseBody

internal class PullCloudBookShelfAllWithResponseLambda1(private val repository: BookShelfDataRepository) :
    ((ResponseBody) -> CloudBookDataModel?) {
    override operator fun invoke(it: ResponseBody): CloudBookDataModel? {
        val keyValueStore = repository.coreStore.keyValueStore
        // string() reads the whole body into memory and consumes it, so the body cannot be read
        // again.
        val json = it.string()
        // The cast throws ClassCastException if the cache is not a CacheClient. A JSON null body
        // gives a null model.
        return CloudBookDataModelJsonAdapter((keyValueStore.cache as CacheClient).getMoshi()).fromJson(json)
    }
}
