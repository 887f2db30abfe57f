/*
 * Converts a ComplaintChapterModel into a ComplaintChapter with DataMapper.toComplaintChapter, but
 * first checks the result status.
 */
package com.elritix.data

import com.elritix.data.network.model.ComplaintChapterModel

import app.model.ComplaintChapter
import app.network.mapper.DataMapper

internal class ReportChapterComplaintMapper(
    private val repository: BaseRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (ComplaintChapterModel) -> ComplaintChapter {

    override fun invoke(itr: ComplaintChapterModel): ComplaintChapter {
        // A status of exactly 1 ends the call with a NullPointerException, so the caller gets no
        // result; any other status is converted.
        if (itr.result.status == 1) {
            throw NullPointerException()
        }
        return DataMapper.toComplaintChapter(itr)
    }
}
