package com.elritix.data

import com.elritix.data.network.model.ComplaintChapterModel

import app.model.ComplaintChapter
import app.network.mapper.DataMapper

/**
 * Converts a ComplaintChapterModel into a ComplaintChapter through DataMapper.toComplaintChapter,
 * with no status check, unlike ReportChapterComplaintMapper.
 */
internal object ReportCommentMapper : (ComplaintChapterModel) -> ComplaintChapter {
    override fun invoke(it: ComplaintChapterModel): ComplaintChapter {
        return DataMapper.toComplaintChapter(it)
    }
}
