package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

class ChapterSubscribeRecordsHandler(private val fragment: ChapterSubscribeFragment) : Function1<List<RecordViewModel.Record>, Unit> {
    override fun invoke(list: List<RecordViewModel.Record>) {
        with(fragment) {
            // The first page replaces the rows shown; each later page is appended to them.
            if (viewModel.nowPage == 0) adapter.setNewData(list) else adapter.addData(list)
        }
    }
}
