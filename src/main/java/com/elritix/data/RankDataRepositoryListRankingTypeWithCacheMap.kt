/*
 * Builds one RankName per rank-name model from its type and name fields, keeping list order; empty
 * input yields empty output.
 */
package com.elritix.data

import app.model.RankName
import com.elritix.data.network.model.RankNameModel

internal object RankDataRepositoryListRankingTypeWithCacheMap :
    Function1<List<RankNameModel>, List<RankName>> {
    override fun invoke(list: List<RankNameModel>): List<RankName> {
        return list.map { RankName(it.type, it.name) }
    }
}
