/*
 * Glide request listener that, once an image has loaded, caches the first item of the held
 * ActBanner as JSON in the key-value store reached through the BookmarkRepository, and then
 * records when it was cached. The item is copied field by field into an ActOperationModel and
 * serialized with the Moshi-based ActOperationModelJsonAdapter. Both store keys are scoped by the
 * stored system language and the current user ID. A failed load writes nothing.
 */
package com.evbetor.app.data.work

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import app.model.ActBanner
import repository.BookmarkRepository

class ActOperationCacheListener(
    val holder: BookmarkRepository,
    val operations: ActBanner
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only the first item is cached, and an empty items list throws here before anything is
        // stored.
        val operation = operations.items[0]
        // The holder must really be a BookmarkDataRepository, or this cast throws
        // ClassCastException.
        val coreStore = (holder as BookmarkDataRepository).coreStore
        val store = coreStore.keyValueStore
        val operationModel = ActOperationModel(
            id = operation.id,
            title = operation.title,
            desc = operation.desc,
            url = operation.url,
            groupId = operation.groupId,
            startTime = operation.startTime,
            endTime = operation.endTime,
            updateTime = operation.updateTime,
            popPosition = operation.popPosition,
            popType = operation.popType,
            popRelationId = operation.popRelationId,
            image = operation.image,
            cancelRect = operation.cancelRect,
            confirmRect = operation.confirmRect,
            type = operation.type
        )
        val userId = coreStore.getUserId()
        // 按语言和用户缓存活动闪屏，并记录缓存时间
        val lang = store.getString("system:lang")
        val key = "$lang:act_splash:$userId"
        store.setString(
            key,
            ActOperationModelJsonAdapter(store.cache.moshi).toJson(operationModel)
        )
        // The time key wraps the data key, which already starts with the language, so with lang
        // "en" and user 7 it becomes "en:en:act_splash:7:time".
        store.setTime(System.currentTimeMillis(), "$lang:$key:time")
        // Returning true tells Glide the event is handled, so the target itself is not handed the
        // drawable.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false
    }
}
