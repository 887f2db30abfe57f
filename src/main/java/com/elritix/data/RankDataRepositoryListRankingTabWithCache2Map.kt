/*
 * Function object that hands a ranking-tab list model to DataMapper.toRankingTabList and returns
 * the single RankingTabEntity it builds.
 */
package com.elritix.data

import app.model.RankingTabEntity
import app.network.mapper.DataMapper
import com.elritix.data.network.model.RankingTabListModel

internal object RankDataRepositoryListRankingTabWithCache2Map :
    Function1<RankingTabListModel, RankingTabEntity> {
    override fun invoke(model: RankingTabListModel): RankingTabEntity {
        return DataMapper.toRankingTabList(model)
    }
}
