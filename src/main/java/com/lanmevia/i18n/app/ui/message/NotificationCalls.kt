package com.lanmevia.i18n.app.ui.message

import app.model.DeepLinkMessage
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.UserDataRepository
import io.reactivex.Single
import model.MessageCount
import model.MessageList

// The notification calls the notification screen makes on the user repository.

private const val PAGE_SIZE = 20

/** The page of notifications of [type] after the first [offset], with every type's unread count. */
internal fun UserDataRepository.getMessageList(type: Int, offset: Int): Single<MessageList> =
    coreStore.network.api.dlMessageList(offset, PAGE_SIZE, type)
        .compose(ExceptionTransform())
        .map { page ->
            MessageList(
                page.typeList.map { MessageCount(it.type, it.unReadCount) },
                page.list.map {
                    DeepLinkMessage(
                        it.id, it.title, it.content, it.deepLink, it.image, it.dataType, it.dataId,
                        it.readStatus, it.createTime, it.endTime, null, it.allMessageId
                    )
                }
            )
        }

/** Marks the notifications [ids] as read. */
internal fun UserDataRepository.readMessages(ids: IntArray): Single<List<Int>> = batchReadDLMessageList(ids)
