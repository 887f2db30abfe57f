/*
 * Copies a network reading report into the domain ReadingReport, passing id, read time, book id
 * and chapter id by position.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import domain.ReadingReport

object ReadingReportMapping : (ReadingReportModel) -> ReadingReport {

    override fun invoke(model: ReadingReportModel): ReadingReport =
        ReadingReport(
            model.id, model.readTime, model.bookId, model.chapterId
        )
}
