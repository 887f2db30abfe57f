/*
 * Builds the Epoxy item list for a notification screen from a locally held list of messages plus
 * three load-more flags. Callers feed data with setData or addData, change it with refresh,
 * refreshAll, delete or deleteData, and set footer state with the showLoadMore methods. These
 * mutating calls request a model rebuild; setData does so only for a non-empty list. The rebuild
 * runs buildModels, which lays out a header, one row per message and at most one footer. Row
 * callbacks are forwarded to the nullable listener properties set by the host.
 */
package com.lanmevia.i18n.app.ui.message

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.ui.message.epoxy_models.LoadMoreEndedItemModel_
import com.lanmevia.i18n.app.ui.message.epoxy_models.LoadMoreFailedItemModel_
import com.lanmevia.i18n.app.ui.message.epoxy_models.LoadMoreViewItemModel_
import com.lanmevia.i18n.app.ui.message.epoxy_models.NotificationActiveItemModel_
import com.lanmevia.i18n.app.ui.message.epoxy_models.NotificationBookItemModel_
import com.lanmevia.i18n.app.ui.message.epoxy_models.NotificationItemModel_
import com.lanmevia.i18n.app.ui.message.epoxy_models.NotificationTopItemModel_
import app.model.DeepLinkMessage

class NotificationController(val type: Int) : EpoxyController() {

    /**
     * 书籍(book) NotificationBookItemModel
     * 活动(image) NotificationActiveItemModel
     * 其他NotificationItemModel
     */

    private val totalNotifications = ArrayList<DeepLinkMessage>()
    /**
     * More than one footer flag can be true at once; buildModels then shows only one, preferring
     * ended, then failed, then loading.
     */
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    var readAllListener: (() -> Unit)? = null
    var clickMessageListener: ((DeepLinkMessage) -> Unit)? = null
    var actionListener: ((DeepLinkMessage, View) -> Unit)? = null
    var expandListener: ((DeepLinkMessage) -> Unit)? = null
    var messageItemVisibleChangeListener: ((DeepLinkMessage, Boolean) -> Unit)? = null

    private var showReadAll: Boolean = false

    /**
     * Rebuilds only when the value actually changes, so repeated calls with the same value cost no
     * rebuild.
     */
    fun setShowReadAll(showReadAll: Boolean) {
        if (this.showReadAll != showReadAll) {
            this.showReadAll = showReadAll
            requestModelBuild()
        }
    }

    private fun onItemVisibleChangeListener(
        message: DeepLinkMessage,
        isVisible: Boolean
    ) {
        messageItemVisibleChangeListener?.invoke(message, isVisible)
    }

    /**
     * Replaces the whole list but keeps the load-more flags. An empty list clears the data without
     * requesting a rebuild, so rows already built stay on screen until a later call rebuilds.
     */
    fun setData(notifications: List<DeepLinkMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }

    /**
     * Appends a page and clears every footer flag; the reset comes before the rebuild, so the old
     * footer goes away in the same pass that adds the new rows.
     */
    fun addData(notifications: List<DeepLinkMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    /**
     * Returns null instead of throwing for any position outside the list, for example -1 or the
     * list size. The position counts messages only, not the header row that the built list starts
     * with.
     */
    fun getItemDate(position: Int): DeepLinkMessage? {
        return if (position in totalNotifications.indices)
            totalNotifications[position] else null
    }

    fun getTotalItemCount() = totalNotifications.size

    /**
     * An empty list adds nothing at all, so there is no header and no footer whatever the flags
     * say.
     */
    override fun buildModels() {
        if (totalNotifications.isNotEmpty()) {
            NotificationTopItemModel_()
                .withStringId("notificationTopItem $type")
                .type(type)
                .showReadAll(showReadAll)
                .listener { readAllListener?.invoke() }
                .addTo(this@NotificationController)

            // Each row is compared with the one before it, so the first row always gets sameDay
            // false; both createTime values are multiplied by 1000 before CommonUtils.isSameDay,
            // for example 1700000000 becomes 1700000000000.
            totalNotifications.forEachIndexed { index, message ->
                val sameDay = if (index > 0) {
                    val prevDate = totalNotifications[index - 1].createTime
                    val currDate = message.createTime
                    CommonUtils.isSameDay(prevDate * 1000L, currDate * 1000L)
                } else false

                // Row kind is chosen in order: a book id other than 0 gives a book row, otherwise
                // a non-empty image gives an active row, otherwise a plain row. A missing book
                // counts as id 0.
                val fid = message.book?.id ?: 0
                val messageId = message.messageId
                // Model ids are built from messageId, which keeps a row's identity stable across
                // rebuilds when messages are appended or marked read.
                if (fid != 0) {
                    NotificationBookItemModel_()
                        .withStringId("notificationBookItem $messageId")
                        .message(message)
                        .sameDay(sameDay)
                        .listener { clickMessageListener?.invoke(it!!) }
                        .actionListener { msg, view -> actionListener?.invoke(msg!!, view!!) }
                        .expandListener { expandListener?.invoke(it!!) }
                        .visibleChangeListener { visible, msg ->
                            onItemVisibleChangeListener(msg!!, visible!!)
                        }
                        .fullVisibleChangeListener { _, _ -> }
                        .addIf(true, this@NotificationController)
                } else if (message.image.isNotEmpty()) {
                    NotificationActiveItemModel_()
                        .withStringId("notificationActiveItem $messageId")
                        .message(message)
                        .sameDay(sameDay)
                        .listener { clickMessageListener?.invoke(it!!) }
                        .actionListener { msg, view -> actionListener?.invoke(msg!!, view!!) }
                        .expandListener { expandListener?.invoke(it!!) }
                        .visibleChangeListener { visible, msg ->
                            onItemVisibleChangeListener(msg!!, visible!!)
                        }
                        .fullVisibleChangeListener { _, _ -> }
                        .addIf(true, this@NotificationController)
                } else {
                    // Plain rows get no expand listener, unlike book and active rows.
                    NotificationItemModel_()
                        .withStringId("notificationItem $messageId")
                        .message(message)
                        .sameDay(sameDay)
                        .listener { clickMessageListener?.invoke(it!!) }
                        .actionListener { msg, view -> actionListener?.invoke(msg!!, view!!) }
                        .visibleChangeListener { visible, msg ->
                            onItemVisibleChangeListener(msg!!, visible!!)
                        }
                        .fullVisibleChangeListener { _, _ -> }
                        .addIf(true, this@NotificationController)
                }
            }
            when {
                showLoadMoreEnded -> LoadMoreEndedItemModel_()
                    .withLoadMoreEndedId()
                    .addIf(true, this@NotificationController)
                showLoadMoreFailed -> LoadMoreFailedItemModel_()
                    .withLoadMoreFailedId()
                    .addIf(true, this@NotificationController)
                showLoadMore -> LoadMoreViewItemModel_()
                    .withLoadMoreViewId()
                    .addIf(true, this@NotificationController)
            }
        }
    }

    /**
     * Swaps the matching message for the copy returned by DeepLinkMessage.markAsRead; an index of
     * -1 means no match, and then nothing is rebuilt.
     */
    fun refresh(messageId: Int) {
        val index = CommonUtils.indexOfMatch(totalNotifications) {
            it.messageId == messageId
        }
        if (index > -1) {
            val message = totalNotifications[index]
            totalNotifications[index] = DeepLinkMessage.markAsRead(message)
            requestModelBuild()
        }
    }

    /**
     * Assigning by index while iterating is allowed here because the list size does not change.
     */
    fun refreshAll() {
        totalNotifications.forEachIndexed { index, message ->
            totalNotifications[index] = DeepLinkMessage.markAsRead(message)
        }
        requestModelBuild()
    }

    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    /**
     * Clears the flags without rebuilding, so a caller that needs the footer removed at once must
     * request a build, as addData does.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Removes every message with that id and rebuilds even when none matched.
     */
    fun delete(messageId: Int) {
        totalNotifications.removeAll { it.messageId == messageId }
        requestModelBuild()
    }

    /**
     * Deletes all messages whose id is in ids and returns how many remain. For example, a list
     * with ids 1, 2, 3 and ids [2, 2, 5] loses one message and returns 2; the set collapses the
     * duplicate 2.
     */
    fun deleteData(ids: IntArray): Int {
        val messageIds = ids.toSet()
        val deletedMessages = ArrayList<DeepLinkMessage>()
        totalNotifications.forEach {
            if (messageIds.contains(it.messageId)) deletedMessages.add(it)
        }
        // Matches are collected first and removed afterwards, so the list is not changed while
        // forEach walks it.
        totalNotifications.removeAll(deletedMessages)
        requestModelBuild()
        return totalNotifications.size
    }
}
