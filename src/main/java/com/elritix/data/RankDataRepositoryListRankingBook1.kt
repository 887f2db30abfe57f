/*
 * Wraps DataMapper.toRankingBookList as a function object, turning one ranking-book network model
 * into its entity wherever a mapper is passed.
 */
package com.elritix.data

import app.model.RankingBookListEntity
import app.network.mapper.DataMapper
import com.elritix.data.network.model.RankingBookListModel

internal object RankDataRepositoryListRankingBook1 :
    Function1<RankingBookListModel, RankingBookListEntity> {
    override fun invoke(model: RankingBookListModel): RankingBookListEntity {
        return DataMapper.toRankingBookList(model)
    }
}
