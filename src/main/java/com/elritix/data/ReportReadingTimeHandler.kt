package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel

class ReportReadingTimeHandler(
    private val repository: BookDataRepository,
    private val userId: Int,
    private val date: Int
) : (ReadingReportModel) -> Unit {

    /**
     * Only the date given at construction is written; nothing from the model is stored.
     */
    override fun invoke(model: ReadingReportModel) {
        val dao = repository.local.authDao.databaseHolder.database.readingTimeDao()
        // Record the report date under user 0 and under the reporting user.
        dao.saveReadingTime(0, date)
        dao.saveReadingTime(userId, date)
    }
}
