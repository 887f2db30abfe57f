package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.evbetor.app.injection.AppUtils
import com.elritix.data.AccountDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class BatchSubscribeLogViewModel(
    val bookId: Int,
    val pageSize: Int,
    val repository: AccountDataRepository
) :
    DisposableHolder(0) {

    /**
     * pageSubject carries the offset to load; the listeners push 0 to restart and the row count to
     * page on.
     */
    val pageSubject = AppUtils.createPageSubject("create(...)")
    val resultSubject = AppUtils.createResultSubject("create(...)")

}
