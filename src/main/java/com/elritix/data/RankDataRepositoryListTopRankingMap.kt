/*
 * Maps each top-ranking model to a TopRankingEntity that keeps its name and id, converting the
 * nested books one by one through DataMapper.toRankBook.
 */
package com.elritix.data

import app.model.TopRankingEntity
import app.network.mapper.DataMapper
import com.elritix.data.network.model.TopRankingModel

internal object RankDataRepositoryListTopRankingMap : Function1<List<TopRankingModel>, List<TopRankingEntity>> {
    override fun invoke(list: List<TopRankingModel>): List<TopRankingEntity> {
        return list.map { TopRankingEntity(it.name, it.id, it.books.map { book -> DataMapper.toRankBook(book) }) }
    }
}
