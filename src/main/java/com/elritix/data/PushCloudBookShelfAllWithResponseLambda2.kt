/*
 * Pushes the given sync items together with a section and turns the server's reply into a list of
 * BookShelfItemDto. The items are wrapped in a BookShelfSyncListModel, serialised to UTF-8 JSON
 * with a custom BookShelfItem adapter and posted through pushBookShelfSyncResponse.
 * PushCloudBookShelfAllWithResponseLambda21 then parses the raw reply body.
 */
package com.elritix.data

import cloud.BookShelfItemDto
import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import io.reactivex.internal.operators.single.f_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import rx.PurchaseSingle
import sync.BookShelfItem
import kotlin.Pair

internal class PushCloudBookShelfAllWithResponseLambda2(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean,
    private val section: String
) :
    ((Pair<Int, List<BookShelfItem>>) -> PurchaseSingle<List<BookShelfItemDto>>) {
    override operator fun invoke(it: Pair<Int, List<BookShelfItem>>): PurchaseSingle<List<BookShelfItemDto>> {
        val network = repository.coreStore.network
        // The second value is 0 here against 1 in the migration push, and only this model carries
        // the section.
        val model = BookShelfSyncListModel(isFirst, 0, 2, it.second, section)
        val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        // A fresh Moshi is built on every call, with the custom adapter registered for
        // BookShelfItem so each item is written by RequestBookShelfListModelJsonAdapter.
        val moshi = Moshi.Builder().add(BookShelfItem::class.java, itemAdapter).build()
        val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return f_2(
            network.api.pushBookShelfSyncResponse(body),
            RxFunctionAdapter(5, PushCloudBookShelfAllWithResponseLambda21(repository)),
            2
        )
    }
}
