/*
 * Removes the given book ids from the current user's cached reminder book list and saves the
 * result, ignoring the message it receives. It reads the cached JSON under a key built from the
 * user id, decodes it with a Moshi adapter, filters the entries, and writes them back through
 * saveReminderBookList.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.io.IOException
import com.elritix.data.network.model.MessageModel
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReminderBookListModelJsonAdapter

internal class RemoveReminderBookFunction(
    private val repository: AccountDataRepository,
    private val bookIds: IntArray
) : (MessageModel) -> Unit {

    override fun invoke(message: MessageModel): Unit =
        repository.coreStore.let { c ->
            c.keyValueStore.let { k ->
                val json = k.getString("reminder_book_list_" + c.getUserId())
                // The cast assumes the key-value store's cache is a CacheClient; any other type
                // throws ClassCastException.
                val adapter: JsonAdapter<ReminderBookListModel> =
                    ReminderBookListModelJsonAdapter((k.cache as CacheClient).moshi())
                // A missing or unreadable cache entry counts as an empty list
                val model = if (json.isEmpty()) {
                    ReminderBookListModel(emptyList())
                } else {
                    try {
                        adapter.fromJson(json) ?: ReminderBookListModel(emptyList())
                    } catch (e: IOException) {
                        ReminderBookListModel(emptyList())
                    } catch (e: JsonDataException) {
                        ReminderBookListModel(emptyList())
                    }
                }
                val rl = model.list.toMutableList()

                // Every entry matching any id is dropped, duplicates included; ids not in the list
                // change nothing, and an empty bookIds saves the list unchanged.
                bookIds.forEach { bookId ->
                    rl.removeAll { it.id == bookId }
                }
                k.saveReminderBookList(
                    model.copy(rl),
                    c.getUserId()
                )
            }
        }
}
