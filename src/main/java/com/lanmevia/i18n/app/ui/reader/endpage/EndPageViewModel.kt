package com.lanmevia.i18n.app.ui.reader.endpage

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class EndPageViewModel(
    val type: Int,
    val bookRepo: BookDataRepository,
    val recommendRepository: RecommendDataRepository
) : DisposableHolder() {
    init {
        // This subject is not kept, so nothing can emit to it or observe it.
        io.reactivex.subjects.c_2<Any>()
    }

    /**
     * Loading and book state use AppUtils.newSubject, while errors use an event subject.
     */
    val pageSubject = io.reactivex.subjects.c_2<Any>()
    val loadingSubject = AppUtils.newSubject("create(...)")
    val errorSubject = AppUtils.newEventSubject("create(...)")
    val bookSubject = AppUtils.newSubject("create(...)")

}
