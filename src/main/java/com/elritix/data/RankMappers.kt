package com.elritix.data

import app.model.RankBookEntity
import com.elritix.data.network.model.RankBookModel
import com.elritix.domain.model.Image

/**
 * A ranked book as the ranking pages show it.
 */
internal fun RankBookModel.toRankBookEntity(): RankBookEntity = RankBookEntity(
    bookId, sectionId, name, wordCount, status, intro, label, cover?.let { Image(it.vert) }, className, subclassName,
    tags, authorName, score, rankValue, rank, lastChapterTitle, readNum, badge, vipType, evaluation
)
