/*
 * Copies id, chapterId, content and weight from a network author-word model into the domain
 * ChapterAuthorWord, field for field.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterAuthorWordModel
import domain.ChapterAuthorWord

object ChapterAuthorWordMapper : (ChapterAuthorWordModel) -> ChapterAuthorWord {
    override fun invoke(model: ChapterAuthorWordModel): ChapterAuthorWord {
        return ChapterAuthorWord(
            id = model.id,
            chapterId = model.chapterId,
            content = model.content,
            weight = model.weight
        )
    }
}
