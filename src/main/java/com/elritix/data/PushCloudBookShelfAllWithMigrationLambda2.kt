/*
 * Serialises the given sync items into a BookShelfSyncListModel and sends them to
 * pushBookShelfSync as a UTF-8 JSON body.
 */
package com.elritix.data

import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import mi.c_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import sync.BookShelfItem
import kotlin.Pair

internal class PushCloudBookShelfAllWithMigrationLambda2(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean
) :
    ((Pair<Int, List<BookShelfItem>>) -> c_2) {
    override operator fun invoke(it: Pair<Int, List<BookShelfItem>>): c_2 {
        val network = repository.coreStore.network
        // isFirst carries the stored migration flag. Unlike the response variant, this model gets
        // 1 as its second value and no section.
        val model = BookShelfSyncListModel(isFirst, 1, 2, it.second)
        val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        // BookShelfItem values are written by RequestBookShelfListModelJsonAdapter, itself built
        // on a plain Moshi. Adding it with add puts it ahead of Moshi's built-in adapters.
        val moshi = Moshi.Builder().add(BookShelfItem::class.java, itemAdapter).build()
        val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return io.reactivex.internal.operators.completable.c_2(network.api.pushBookShelfSync(body), 3)
    }
}
