/*
 * Holds a batch log's ids and repository, with subjects that carry requested offsets in and
 * results out.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.elritix.data.AccountDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject

class BatchSubscribeLogViewModel(
    val bookId: Int,
    val batchId: Int,
    val repository: AccountDataRepository
) :
    DisposableHolder(0) {

    /**
     * Fed 0 on retry and the loaded row count on load more.
     */
    val pageSubject: PublishSubject<Int> = PublishSubject.create()
    val resultSubject: PublishSubject<SubscribeRecordBase> = PublishSubject.create()

    /** The last offset asked for. */
    var page = 0

    fun clear() = clearDisposables()

}
