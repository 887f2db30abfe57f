/*
 * Converts rank-book network models to entities one by one with toRankBookEntity, keeping their
 * order; an empty list gives an empty list.
 */
package com.elritix.data

import app.model.RankBookEntity
import com.elritix.data.network.model.RankBookModel

internal object RankDataRepositoryListRankingList :
    Function1<List<RankBookModel>, List<RankBookEntity>> {
    override fun invoke(list: List<RankBookModel>): List<RankBookEntity> {
        return list.map { it.toRankBookEntity() }
    }
}
