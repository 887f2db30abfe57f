package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

class ChapterSubscribeRecordsHandler(private val fragment: ChapterSubscribeFragment) : Function1<List<RecordViewModel.Record>, Unit> {
    override fun invoke(list: List<RecordViewModel.Record>) {
        with(fragment) {
            // Appends each delivered page; rows already shown are kept.
            adapter.addData(list)
        }
    }
}
