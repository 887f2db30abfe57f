/*
 * Fetches the reminder book list from the network, caches the raw response for the current user,
 * and converts it to a BookShelfItemsResult. It then emits the incoming message instead of that
 * result.
 */
package com.elritix.data

import app.model.BookShelfItemsResult
import app.model.ReminderBook
import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel
import com.elritix.common.transform.applyResultTransform
import io.reactivex.SingleSource

internal class AddReminderBookFunction(
    private val repository: AccountDataRepository
) : (MessageModel) -> SingleSource<MessageModel> {
    override fun invoke(message: MessageModel): SingleSource<MessageModel> {
        // The raw response is saved before applyResultTransform sees it.
        return repository.coreStore.network.service.getReminderBooks().doOnSuccess {
            repository.coreStore.let { c ->
                c.keyValueStore.saveReminderBookList(it, c.getUserId())
            }
        }.compose(applyResultTransform()).map {
            BookShelfItemsResult(it.list.map {
                ReminderBook(
                    it.id,
                    it.name,
                    it.chapters,
                    it.updateStatus,
                    it.lastChapterId,
                    it.status,
                    it.author,
                    it.cover?.let { c -> h_2.p(c) },
                    it.score
                )
            })
        }.map {
            // The built BookShelfItemsResult is dropped here; downstream receives only the message
            // passed to invoke.
            message
        }
    }
}
