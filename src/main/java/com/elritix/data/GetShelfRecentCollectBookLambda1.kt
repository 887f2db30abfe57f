/*
 * Converts a RecentCollectModel from the network into a RecentCollect and leaves all field mapping
 * to DataMapper.toRecentCollect.
 */
package com.elritix.data

import app.network.mapper.DataMapper
import com.elritix.data.network.model.RecentCollectModel
import app.model.RecentCollect

internal object GetShelfRecentCollectBookLambda1 : ((RecentCollectModel) -> RecentCollect) {
    override operator fun invoke(it: RecentCollectModel): RecentCollect {
        return DataMapper.toRecentCollect(it)
    }
}
